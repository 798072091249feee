/*
 * Renders mixed-ingredient records as four-field form rows: name, provider, date and amount used.
 * The values are read straight from the bean's public fields. A row tap sends code 1, the
 * bind-time position and the bean to the shared listener; long presses are not handled.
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

public class MixedIngredientsAdapter extends BaseRecyclerViewAdapter {

    public MixedIngredientsAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_p_mixedingredients, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // Every list entry must be a MixedIngredientsBean, or this cast fails.
        MixedIngredientsBean mixedIngredients = (MixedIngredientsBean) mList.get(position);

        // The bean's fields are read directly, without getters, and passed to the views unchanged.
        viewHolder.itemName.setText(mixedIngredients.material_name);
        viewHolder.itemProduction.setText(mixedIngredients.material_provider);
        viewHolder.itemDate.setText(mixedIngredients.material_time);
        viewHolder.itemUseamount.setText(mixedIngredients.material_amount);

        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mClickListener != null) {
                    // Code 1 matches the tap code used by the other production adapters. The
                    // position is the one captured when this row was bound.
                    mClickListener.onItemClick(1, position, mixedIngredients);
                }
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

        public ViewHolder(View view) {
            super(view);
        }
    }
}
