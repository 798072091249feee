/*
 * Shows the detail entries of a SelfInspectionBean, one line of text per
 * SelfInspectionBean.Details, in the item_r_selfinspection_detail layout. onBindViewHolder builds
 * a single string from the entry's result and, when present, its remark, solution, handler and due
 * time, and puts that string in itemTitle. Long presses go to mClickListener with code 2 only; no
 * position or bean is passed, and plain taps get no listener.
 */
package com.drarovio.enterprise.adapter.submission.restaurant;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseRecyclerViewAdapter;
import com.drarovio.enterprise.common.base.BaseRecyclerViewHolder;
import com.drarovio.enterprise.struct.submission.restaurant.SelfInspectionBean;

public class SelfInspectionDetailAdapter extends BaseRecyclerViewAdapter {


    public SelfInspectionDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_r_selfinspection_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        SelfInspectionBean.Details bean = (SelfInspectionBean.Details) mList.get(position);

        // Each part starts empty, so an absent field adds nothing to the string joined below.
        String remarkStr = "";
        String solutionStr = "";
        String handlerStr = "";


        if (!TextUtils.isEmpty(bean.getRemark())) {
            remarkStr = "备注：" + bean.getRemark();
        }
        if (!TextUtils.isEmpty(bean.getSolution())) {
            // The solution part gets a leading comma only when a remark part comes before it.
            solutionStr = TextUtils.isEmpty(remarkStr) ? "整改情况：" + bean.getSolution() :
                    "，整改情况：" + bean.getSolution();
        }

        // The handler and due-time parts start with a comma only when some part comes before them.
        if (!TextUtils.isEmpty(bean.getHandler())) {
            handlerStr = (TextUtils.isEmpty(remarkStr + solutionStr) ? "" : "，") + "负责人：" + bean.getHandler();
        }
        if (!TextUtils.isEmpty(bean.getDue_time())) {
            handlerStr += (TextUtils.isEmpty(remarkStr + solutionStr + handlerStr) ? "" : "，") + "整改期限：" + bean.getDue_time();
        }


        // Example: remark "A", no solution, handler "B" and due time "C" give s =
        // "备注：A，负责人：B，整改期限：C", and the text becomes the result, a newline, then " (" + s + ")";
        // when all four are empty, only the result is shown.
        String s = remarkStr + solutionStr + handlerStr;
        viewHolder.itemTitle.setText(bean.getResult() + (!TextUtils.isEmpty(s) ? "\n (" + s + ")" : ""));
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(2);
                }
                return true;
            }
        });
    }

    class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.item_title)
        TextView itemTitle;


        public ViewHolder(View view) {
            super(view);
        }
    }
}
