/*
 * Fills a RecyclerView list of self-checks for expired or spoiled goods. Each row inflates
 * item_c_expiredcheck, and onBindViewHolder reads the ExpiredCheckBean at that position from the
 * base class's mList into the row's seven FormTextViews. Taps and long presses are forwarded to
 * mClickListener with code 1 or 2, the position and the bean, as in the other list adapters here.
 */
package com.drarovio.enterprise.adapter.submission.circulation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseRecyclerViewAdapter;
import com.drarovio.enterprise.common.base.BaseRecyclerViewHolder;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.struct.submission.circulation.ExpiredCheckBean;

/**
 * 过期变质自查列表
 */
public class ExpiredCheckListAdapter extends BaseRecyclerViewAdapter {

    public ExpiredCheckListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the returned row itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_c_expiredcheck, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final BaseRecyclerViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Every element of mList must be an ExpiredCheckBean, or this cast throws.
        final ExpiredCheckBean bean = (ExpiredCheckBean) mList.get(position);
        // A target time T with type flag F is shown as "T(F)"; a null value appears as the text
        // "null".
        viewHolder.itemTargetTime.setText(bean.getTarget_time() + "(" + bean.getType_flag() + ")");
        viewHolder.itemName.setText(bean.getName());
        viewHolder.itemAmount.setText(bean.getQuantity());
        viewHolder.itemSpec.setText(bean.getSpecification());
        // The self-check time goes into the check-date row and, below it, the disposal method into
        // the processing-method row.
        viewHolder.itemCheckdate.setText(bean.getSelf_check_time());
        viewHolder.itemProcessingMethod.setText(bean.getDisposal_method());
        viewHolder.itemChecker.setText(bean.getChecker());

        // 1 = click, 2 = long click
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is looked up when the tap happens, so one attached after binding
                // still receives it; with none set, the tap is ignored.
                if (mClickListener != null) {
                    mClickListener.onItemClick(1, position, bean);
                }
            }
        });
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(2, position, bean);
                }
                // Consuming the long press keeps the plain click listener from also firing for the
                // same touch.
                return true;
            }
        });
    }

    /**
     * Package-visible fields let the binding class in this package fill and clear them.
     */
    class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.item_target_time)
        FormTextView itemTargetTime;
        @BindView(R.id.item_name)
        FormTextView itemName;
        @BindView(R.id.item_amount)
        FormTextView itemAmount;
        @BindView(R.id.item_spec)
        FormTextView itemSpec;
        @BindView(R.id.item_checkdate)
        FormTextView itemCheckdate;
        @BindView(R.id.item_processing_method)
        FormTextView itemProcessingMethod;
        @BindView(R.id.item_checker)
        FormTextView itemChecker;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

}
