/*
 * Shows closure and production-stop report records in a RecyclerView, one card per
 * ClosureReportBean taken from mList. onCreateViewHolder inflates item_p_closurereport, and its
 * ViewHolder holds eight FormTextView rows. onBindViewHolder fills them from the bean and installs
 * tap and long-press handlers that forward the row to the shared click listener. Every entry in
 * mList must be a ClosureReportBean, since each one is cast without a check.
 */
package com.drarovio.enterprise.adapter.submission.production;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseRecyclerViewAdapter;
import com.drarovio.enterprise.common.base.BaseRecyclerViewHolder;
import com.drarovio.enterprise.common.entity.ActManager;
import com.drarovio.enterprise.common.entity.Constant;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.struct.submission.production.ClosureReportBean;

/*
 * 歇业、停产报告
 */

public class ClosureReportAdapter extends BaseRecyclerViewAdapter {

    public ClosureReportAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the item root its layout params while
        // leaving it to the RecyclerView to add the view.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_p_closurereport, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        final ClosureReportBean bean = (ClosureReportBean) mList.get(position);

        viewHolder.itemTargetTime.setText(bean.getLog_time());
        // The food category row is hidden when the type flag read from the context equals
        // Constant.Food or Constant.Circluation, and shown for any other flag. Its text is set
        // again after this branch in every case.
        if (ActManager.getTypeFlag(mContext) == Constant.Food || ActManager.getTypeFlag(mContext) == Constant.Circluation) {
            viewHolder.itemFoodType.setText(bean.getFood_category());
            viewHolder.itemFoodType.setVisibility(View.GONE);
        } else {
            // Visibility is set in both branches because holders are recycled, and a holder hidden
            // on an earlier bind would otherwise keep that state.
            viewHolder.itemFoodType.setVisibility(View.VISIBLE);
        }
        viewHolder.itemFoodType.setText(bean.getFood_category());
        viewHolder.itemContactName.setText(bean.getContact());
        viewHolder.itemContactPhone.setText(bean.getPhone());
        viewHolder.itemReason.setText(bean.getReason());
        viewHolder.itemCloseStarttime.setText(bean.getClosure_start_time());
        viewHolder.itemCloseEndtime.setText(bean.getClosure_end_time());
        viewHolder.itemOpenTime.setText(bean.getOpening_time());


        // The handler captures the position and bean of this bind. A tap reports code 1 with them,
        // and does nothing when no click listener is set.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(1, position, bean);
                }
            }
        });
        // A long press reports code 2. Returning true consumes the press, so no tap is delivered
        // after it.
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(2, position, bean);
                }
                return true;
            }
        });

    }


    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_target_time)
        FormTextView itemTargetTime;
        @BindView(R.id.item_foodType)
        FormTextView itemFoodType;
        @BindView(R.id.item_contactName)
        FormTextView itemContactName;
        @BindView(R.id.item_contactPhone)
        FormTextView itemContactPhone;
        @BindView(R.id.item_reason)
        FormTextView itemReason;
        @BindView(R.id.item_close_starttime)
        FormTextView itemCloseStarttime;
        @BindView(R.id.item_close_endtime)
        FormTextView itemCloseEndtime;
        @BindView(R.id.item_open_time)
        FormTextView itemOpenTime;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
