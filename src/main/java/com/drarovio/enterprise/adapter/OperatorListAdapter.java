/*
 * Lists operator accounts. Each row shows an OperatorListInfo's enterprise name and a name line,
 * and a tap passes the bound item to the base adapter's click listener.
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
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.struct.OperatorListInfo;

public class OperatorListAdapter extends BaseRecyclerViewAdapter {

    public OperatorListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OperatorListAdapter.ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_operator_list, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder baseHolder, int position) {
        final OperatorListAdapter.ViewHolder holder = (OperatorListAdapter.ViewHolder) baseHolder;
        // Items in mList must be OperatorListInfo; other types fail the cast.
        final OperatorListInfo info = (OperatorListInfo) mList.get(position);

        holder.itemEnterprise.setText(info.getEnterprise_name());
        // Name and username are joined by three spaces, so "A" and "a01" show as "A   a01". A null
        // part shows as the text null through string concatenation.
        holder.itemName.setText(info.getName() + "   " + info.getUsername());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    // Hands over the bound item itself, captured at bind time, rather than a
                    // position.
                    mClickListener.onItemClick(info);
                }
            }
        });
    }

    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_enterprise)
        TextView itemEnterprise;
        @BindView(R.id.item_name)
        FormTextView itemName;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
