/*
 * Shows a list of InsecticideBean records as cards in the item_r_insecticide layout.
 * onCreateViewHolder inflates the row and wraps it in the inner ViewHolder, whose annotated fields
 * are filled by the matching binding class. onBindViewHolder reads the bean at the position from
 * the base class's mList and copies its text into those fields. Taps and long presses on a row go
 * to the base class's mClickListener, if one is set, with a code that tells them apart.
 */
package com.drarovio.enterprise.adapter.submission.restaurant;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseRecyclerViewAdapter;
import com.drarovio.enterprise.common.base.BaseRecyclerViewHolder;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.struct.submission.restaurant.InsecticideBean;

public class InsecticideListAdapter extends BaseRecyclerViewAdapter {

    public InsecticideListAdapter(Context context) {
        super(context);
    }


    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with attachToRoot false lets the RecyclerView add the row itself while the
        // parent's layout params still apply.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_r_insecticide, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final InsecticideBean bean = (InsecticideBean) mList.get(position);

        // The heading joins time and type flag, e.g. time "08:00" and flag "A" give "08:00(A)".
        viewHolder.itemTargetTime.setText(bean.getTarget_time() + "(" + bean.getType_flag() + ")");
        viewHolder.itemLocation.setText(bean.getLocation());
        viewHolder.itemAmount.setText(bean.getAmount());
        viewHolder.itemHandler.setText(bean.getHandler());
        viewHolder.itemName.setText(bean.getName());
        // Visibility is set in both branches because a recycled holder may still be GONE from an
        // earlier row that had no remark.
        if (TextUtils.isEmpty(bean.getRemark())) {
            viewHolder.itemRemark.setVisibility(View.GONE);
        } else {
            viewHolder.itemRemark.setVisibility(View.VISIBLE);
            viewHolder.itemRemark.setText(bean.getRemark());
        }
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // Code 1 marks a plain tap; the listener also gets the bound position and
                    // bean.
                    mClickListener.onItemClick(1, position, bean);
                }
            }
        });
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(2, position, bean);
                }
                // Returning true consumes the long press, so the tap listener does not also fire.
                return true;
            }
        });


    }

    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_target_time)
        FormTextView itemTargetTime;
        @BindView(R.id.item_name)
        FormTextView itemName;
        @BindView(R.id.item_amount)
        FormTextView itemAmount;
        @BindView(R.id.item_location)
        FormTextView itemLocation;
        @BindView(R.id.item_handler)
        FormTextView itemHandler;
        @BindView(R.id.item_remark)
        FormTextView itemRemark;

        public ViewHolder(View view) {
            super(view);
        }
    }
}
