/*
 * Shows opening-report records in a RecyclerView, one inflated item_p_openingreport row per
 * OpeningReportBean in the inherited mList. onCreateViewHolder inflates the row and wraps it in
 * ViewHolder, whose views are bound by their @BindView ids. onBindViewHolder then copies the
 * bean's fields into those views and attaches click handlers. Taps and long presses go to the
 * inherited mClickListener, when one is set, as a tag (1 for tap, 2 for long press), the position
 * and the bean.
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
import com.drarovio.enterprise.struct.submission.production.OpeningReportBean;

public class OpeningReportAdapter extends BaseRecyclerViewAdapter {


    public OpeningReportAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself. The parent is still
        // passed so the row's layout parameters are resolved against it.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_p_openingreport, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        // mList must hold OpeningReportBean objects; any other element type fails this cast.
        final OpeningReportBean bean = (OpeningReportBean) mList.get(position);

        viewHolder.itemTargetTime.setText(bean.getLog_time());

        // Both branches set visibility because holders are reused, and a row hidden for one bind
        // would otherwise stay hidden. The food-type row is hidden when the ActManager type flag
        // is Constant.Food or Constant.Circluation, and its text is still set either way.
        if (ActManager.getTypeFlag(mContext) == Constant.Food || ActManager.getTypeFlag(mContext) == Constant.Circluation) {
            viewHolder.itemFoodType.setVisibility(View.GONE);
        } else {
            viewHolder.itemFoodType.setVisibility(View.VISIBLE);
        }
        viewHolder.itemFoodType.setText(bean.getFood_category());
        viewHolder.itemContactName.setText(bean.getContact());
        viewHolder.itemContactPhone.setText(bean.getPhone());
        viewHolder.itemCloseStarttime.setText(bean.getClosure_end_time());

        viewHolder.itemOpenTime.setText(bean.getOpening_time());

        viewHolder.itemReason.setText(bean.getReason());
        viewHolder.itemDesc.setText(bean.getDescription());
        // A true is_self_checking flag shows "是"; false shows "否".
        viewHolder.itemSelfcheck.setText(bean.isIs_self_checking() ? "是" : "否");

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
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
                // Returning true consumes the long press, so the tap listener does not also fire
                // for it.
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
        @BindView(R.id.item_close_starttime)
        FormTextView itemCloseStarttime;
        @BindView(R.id.item_open_time)
        FormTextView itemOpenTime;
        @BindView(R.id.item_reason)
        FormTextView itemReason;
        @BindView(R.id.item_desc)
        FormTextView itemDesc;
        @BindView(R.id.item_selfcheck)
        FormTextView itemSelfcheck;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
