/*
 * Renders ExtListBean entries as title-and-value rows in a FormTextView, adding a full-width colon
 * after each title. A long press on any row sends only the code 2 to the click listener, with no
 * position or item. CirculationCommonListAdapter nests this adapter in each record row and turns
 * that code into its own long-press callback for the whole record.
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
import com.drarovio.enterprise.struct.submission.circulation.ExtListBean;

/**
 * 项目名称:Enterprise
 * 类描述:流通记录其他信息的适配器
 */
public class CirculationCommonExtraAdapter extends BaseRecyclerViewAdapter {
    public CirculationCommonExtraAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_c_common_extra, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        // The casts assume every holder comes from onCreateViewHolder and every list item is an
        // ExtListBean.
        ViewHolder viewHolder = (ViewHolder) holder;
        final ExtListBean bean = (ExtListBean) mList.get(position);
        // For example, a title "Batch" shows as "Batch：".
        viewHolder.itemTv.setTitle(bean.getTitle() + "：");
        viewHolder.itemTv.setText(bean.getValue());
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(2);
                }
                // Returning true consumes the long press, so no click follows it.
                return true;
            }
        });
    }

    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_tv)
        FormTextView itemTv;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
