/*
 * Shows each selected ListBean of the inherited mList with its title and parent item, plus remark
 * and feedback lines that appear only when they have content. The two buttons forward clicks to
 * the inherited mClickListener with a type code and the row's position.
 */
package com.drarovio.enterprise.adapter.check;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseRecyclerViewAdapter;
import com.drarovio.enterprise.common.base.BaseRecyclerViewHolder;
import com.drarovio.enterprise.struct.check.CheckCommonBean;

/**
 * 选中的检查项：显示备注与整改情况，点击"备注"回调(1,位置)，点击"整改反馈"回调(2,位置)
 */
public class InspResultAdapter extends BaseRecyclerViewAdapter {

    public InspResultAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_check_result, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        CheckCommonBean.ListBean bean = (CheckCommonBean.ListBean) mList.get(position);

        viewHolder.itemTitle.setText(bean.getTitle());
        viewHolder.itemFather.setText(bean.getFather_item());
        // The remark line is hidden when the remark is null or empty, but its text is set either
        // way.
        viewHolder.itemRemark.setVisibility(TextUtils.isEmpty(bean.getRemark()) ? View.GONE : View.VISIBLE);
        viewHolder.itemRemark.setText("备注：" + bean.getRemark());
        // Only the solution decides whether the feedback line shows; the line combines solution,
        // handler and due time into one sentence.
        boolean noFeedback = TextUtils.isEmpty(bean.getSolution());
        viewHolder.itemFeedback.setVisibility(noFeedback ? View.GONE : View.VISIBLE);
        viewHolder.itemFeedback.setText("整改情况：" + bean.getSolution() + "，负责人：" + bean.getHandler()
                + "，整改期限：" + bean.getDue_time());

        // Listeners are set again on each bind, replacing the previous ones. They read
        // getAdapterPosition at click time rather than the bound position, so a row that moved
        // after binding still reports where it is now; a row no longer in the adapter reports
        // RecyclerView.NO_POSITION (-1).
        viewHolder.btnRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, clicks do nothing.
                if (mClickListener != null) {
                    mClickListener.onItemClick(1, viewHolder.getAdapterPosition());
                }
            }
        });
        viewHolder.btnFeedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(2, viewHolder.getAdapterPosition());
                }
            }
        });
    }

    static class ViewHolder extends BaseRecyclerViewHolder {
        TextView itemTitle;
        TextView itemFather;
        TextView itemRemark;
        TextView itemFeedback;
        TextView btnRemark;
        TextView btnFeedback;

        ViewHolder(View itemView) {
            super(itemView);
            itemTitle = itemView.findViewById(R.id.item_title);
            itemFather = itemView.findViewById(R.id.item_father);
            itemRemark = itemView.findViewById(R.id.item_remark);
            itemFeedback = itemView.findViewById(R.id.item_feedback);
            btnRemark = itemView.findViewById(R.id.btn_remark);
            btnFeedback = itemView.findViewById(R.id.btn_feedback);
        }
    }
}
