/*
 * Lists the mixed ingredients of one production-method entry: each MixedIngredientsBean in the
 * inherited mList becomes one item_p_promethod_child row showing name, provider, time and amount.
 * Taps and long presses are reported to the inherited mClickListener with only a tag, 1 or 2, and
 * with no position or bean. ProMethodListAdapter uses this adapter for its nested list and adds
 * its own position and bean when it forwards the tag.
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
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.struct.submission.production.MixedIngredientsBean;

public class ProMethodChildAdapter extends BaseRecyclerViewAdapter {

    public ProMethodChildAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_p_promethod_child, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, final int position) {
        final ViewHolder viewHolder = (ViewHolder) holder;
        final MixedIngredientsBean bean = (MixedIngredientsBean) mList.get(position);

        // 原料名称
        viewHolder.itemName.setText(bean.material_name);
        // 供应商
        viewHolder.itemProduction.setText(bean.material_provider);
        viewHolder.itemDate.setText(bean.material_time);
        // 使用数量
        viewHolder.itemUseamount.setText(bean.material_amount);

        // The divider separates rows, so it is hidden only under the last one. With three
        // ingredients, positions 0 and 1 show it and position 2 (size - 1) hides it. Both branches
        // set visibility because a recycled holder keeps its previous state.
        if (position == mList.size() - 1) {
            viewHolder.divider.setVisibility(View.GONE);
        } else {
            viewHolder.divider.setVisibility(View.VISIBLE);
        }

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(1);
                }
            }
        });

        viewHolder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mClickListener != null) {
                    mClickListener.onItemClick(2);
                }
                // Returning true consumes the long press so no tap event follows it.
                return true;
            }
        });
    }

    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_name)
        FormTextView itemName;
        @BindView(R.id.item_production)
        FormTextView itemProduction;
        @BindView(R.id.item_date)
        FormTextView itemDate;
        @BindView(R.id.item_useamount)
        FormTextView itemUseamount;
        @BindView(R.id.divider)
        View divider;

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
