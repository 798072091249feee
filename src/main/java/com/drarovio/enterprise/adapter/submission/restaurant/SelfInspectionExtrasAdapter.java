/*
 * Lists SelfInspectionBean.Details entries as title and value pairs in the
 * item_r_selfinspection_extras layout. onBindViewHolder takes the entry at the position from mList
 * and uses its content item as the FormTextView title and its result as the text. A long press on
 * a row is passed to mClickListener with code 2 alone, without a position or bean.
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
import com.drarovio.enterprise.struct.submission.restaurant.SelfInspectionBean;

public class SelfInspectionExtrasAdapter extends BaseRecyclerViewAdapter {


    public SelfInspectionExtrasAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_r_selfinspection_extras, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        SelfInspectionBean.Details bean = (SelfInspectionBean.Details) mList.get(position);
        // A full-width colon is appended, e.g. content item "X" gives the title "X：".
        viewHolder.itemTitle.setTitle(bean.getContent_item() + "：");
        viewHolder.itemTitle.setText(bean.getResult());
        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(2);
                }
                // Returning true marks the long press as handled, so no tap event follows it.
                return true;
            }
        });
    }

    class ViewHolder extends BaseRecyclerViewHolder {

        @BindView(R.id.item_title)
        FormTextView itemTitle;


        public ViewHolder(View view) {
            super(view);
        }
    }
}
