/*
 * Shows a list of MakeAdditiveBean records as rows built from the item_c_makeadditive layout.
 * onCreateViewHolder inflates a row and wraps it in the inner ViewHolder. onBindViewHolder copies
 * seven bean values into the holder's text views and installs click and long-click listeners.
 * These listeners report the row through the inherited mClickListener with an action code.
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
import com.drarovio.enterprise.struct.submission.circulation.MakeAdditiveBean;

public class MakeAdditiveListAdapter extends BaseRecyclerViewAdapter {

    public MakeAdditiveListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent supplies layout params, while false leaves attaching the row to the
        // RecyclerView, which adds it itself.
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_c_makeadditive, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        ViewHolder vh = (ViewHolder) holder;
        // Every entry in mList must be a MakeAdditiveBean, or this cast throws.
        final MakeAdditiveBean bean = (MakeAdditiveBean) mList.get(position);

        // A target time of "A" with type flag "B" reads "A(B)"; a null part prints as the text
        // "null".
        vh.itemTargetTime.setText(bean.getTarget_time() + "(" + bean.getType_flag() + ")");
        vh.itemAdditiveName.setText(bean.getAdditive_name());
        vh.itemAdditiveAmount.setText(bean.getQuantity());
        vh.itemHandler.setText(bean.getUser());
        vh.itemFoodname.setText(bean.getFood_name());
        vh.itemChecker.setText(bean.getChecker());
        vh.itemUseDate.setText(bean.getUse_time());

        // 1 = click, 2 = long click
        vh.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener registered the tap is ignored.
                if (mClickListener != null) {
                    mClickListener.onItemClick(1, position, bean);
                }
            }
        });

        vh.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(2, position, bean);
                }
                // Returning true consumes the long press, so the plain click listener does not
                // also fire for it.
                return true;
            }
        });
    }

    /**
     * Holds the row's seven FormTextViews, filled from the annotated ids by the matching
     * ViewBinding class.
     */
    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_target_time)
        FormTextView itemTargetTime;
        @BindView(R.id.item_foodname)
        FormTextView itemFoodname;
        @BindView(R.id.item_additiveName)
        FormTextView itemAdditiveName;
        @BindView(R.id.item_additiveAmount)
        FormTextView itemAdditiveAmount;
        @BindView(R.id.item_handler)
        FormTextView itemHandler;
        @BindView(R.id.item_checker)
        FormTextView itemChecker;
        @BindView(R.id.item_use_date)
        FormTextView itemUseDate;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
