/*
 * Lists DishCategoryBean objects held directly in mList, showing each category's name and its
 * numeric sort order as text. As in DishListAdapter, a tap reports code 1 and a long press code 2
 * to the base adapter's listener, along with the row's current adapter position and the bound
 * bean.
 */
package com.drarovio.enterprise.adapter.dishes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseRecyclerViewAdapter;
import com.drarovio.enterprise.common.base.BaseRecyclerViewHolder;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.struct.dish.DishCategoryBean;

public class DishListCategoryAdapter extends BaseRecyclerViewAdapter {

    public DishListCategoryAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_dish_category, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder baseHolder, int position) {
        final ViewHolder holder = (ViewHolder) baseHolder;
        // The cast assumes every element of mList is a DishCategoryBean.
        final DishCategoryBean bean = (DishCategoryBean) mList.get(position);
        holder.itemCategoryName.setText(bean.getName());
        // The numeric sort value is turned into a string before it is shown.
        holder.itemCategorySort.setText(String.valueOf(bean.getSort()));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is read when the tap happens, not at bind time, so it stays correct
                // after the list shifts.
                if (mClickListener != null) mClickListener.onItemClick(1, holder.getAdapterPosition(), bean);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mClickListener != null) mClickListener.onItemClick(2, holder.getAdapterPosition(), bean);
                // Returning true consumes the long press, so the code 1 tap callback does not also
                // fire for the same gesture.
                return true;
            }
        });

    }

    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_category_name)
        FormTextView itemCategoryName;
        @BindView(R.id.item_category_sort)
        FormTextView itemCategorySort;
        public ViewHolder(View view) {
            super(view);
        }
    }

}
