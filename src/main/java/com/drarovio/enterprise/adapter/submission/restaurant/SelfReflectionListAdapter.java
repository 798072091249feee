/*
 * Renders a list of SelfReflectionBean records, one card per record, by copying seven text values
 * from each bean straight into its FormTextView fields. Clicks and long clicks on a row reach
 * mClickListener with code 1 or 2, the row position and the bean.
 */
package com.drarovio.enterprise.adapter.submission.restaurant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseRecyclerViewAdapter;
import com.drarovio.enterprise.common.base.BaseRecyclerViewHolder;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.struct.submission.restaurant.SelfReflectionBean;

public class SelfReflectionListAdapter extends BaseRecyclerViewAdapter {
    public SelfReflectionListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_r_selfreflection, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Every entry in mList must be a SelfReflectionBean for this cast to hold.
        final SelfReflectionBean bean = (SelfReflectionBean) mList.get(position);

        // No field is ever hidden here, so each bind overwrites every value a recycled row still
        // holds.
        viewHolder.itemTargetTime.setText(bean.getLog_time());
        viewHolder.itemProblem.setText(bean.getProblem());
        viewHolder.itemReason.setText(bean.getReason());
        viewHolder.itemMeasure.setText(bean.getMeasure());
        viewHolder.itemReview.setText(bean.getReview());
        viewHolder.itemManagerOpinion.setText(bean.getManager_opinion());
        viewHolder.itemCorporationOpinion.setText(bean.getCorporation_opinion());

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position passed is the one captured at bind time, so it stays unchanged
                // until the row is bound again.
                if (mClickListener == null) return;
                mClickListener.onItemClick(1, position, bean);
            }
        });

        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true in both cases consumes the long press, so no click follows.
                if (mClickListener == null) return true;
                mClickListener.onItemClick(2, position, bean);
                return true;
            }
        });
    }

    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_target_time)
        FormTextView itemTargetTime;
        @BindView(R.id.item_problem)
        FormTextView itemProblem;
        @BindView(R.id.item_reason)
        FormTextView itemReason;
        @BindView(R.id.item_measure)
        FormTextView itemMeasure;
        @BindView(R.id.item_review)
        FormTextView itemReview;
        @BindView(R.id.item_manager_opinion)
        FormTextView itemManagerOpinion;
        @BindView(R.id.item_corporation_opinion)
        FormTextView itemCorporationOpinion;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
