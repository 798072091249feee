/*
 * Shows a one-line text list whose entries may be plain strings, CheckItemBean titles or
 * DirectoryBean.TypeFlag values. A tapped row's adapter position goes to the base class's
 * mClickListener, and the list and listener live in BaseRecyclerViewAdapter.
 */
package com.drarovio.enterprise.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseRecyclerViewAdapter;
import com.drarovio.enterprise.common.base.BaseRecyclerViewHolder;
import com.drarovio.enterprise.struct.DirectoryBean;
import com.drarovio.enterprise.struct.check.CheckItemBean;

public class CommonListAdapter extends BaseRecyclerViewAdapter {

    public CommonListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_common_list, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder baseHolder, int position) {
        // The cast holds because onCreateViewHolder creates only ViewHolder.
        ViewHolder holder = (ViewHolder) baseHolder;

        Object o = mList.get(position);
        // Entries of any other type set no text.
        if (o instanceof String) {
            String item = (String) o;
            holder.itemTv.setText(item);
        } else if (o instanceof CheckItemBean) {
            CheckItemBean item = (CheckItemBean) o;
            holder.itemTv.setText(item.getTitle());
        } else if (o instanceof DirectoryBean.TypeFlag) {
            DirectoryBean.TypeFlag item = (DirectoryBean.TypeFlag) o;
            holder.itemTv.setText(item.value);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    // Only the position is passed here, unlike the action-plus-position call in
                    // CameraListAdapter, so the listener type offers a single-int form.
                    mClickListener.onItemClick(holder.getAdapterPosition());
                }
            }
        });
    }


    /**
     * As a non-static inner class, each holder keeps a reference to its adapter.
     */
    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_tv)
        TextView itemTv;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
