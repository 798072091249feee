/*
 * Lists DishBean objects held directly in mList. Each row shows the dish's name, sort order,
 * real-time flag, category and detail flag. The price is shown only when is_real_time is exactly
 * "否", and the content only when is_detail is exactly "是". The dish's single picture URL is fed to
 * a MultiImageView, and tapping a picture opens PhotoViewPicker. Taps and long presses on the row
 * go to the base adapter's listener as codes 1 and 2, with the current position and the bean.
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
import com.drarovio.enterprise.common.view.MultiImageView;
import com.drarovio.enterprise.struct.dish.DishBean;
import com.drarovio.enterprise.ui.photoview.PhotoViewPicker;

import java.util.ArrayList;

public class DishListAdapter extends BaseRecyclerViewAdapter {

    public DishListAdapter(Context context) {
        super(context);
    }

    @Override
    public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_dish, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder baseHolder, int position) {
        final ViewHolder holder = (ViewHolder) baseHolder;
        final DishBean bean = (DishBean) mList.get(position);
        holder.itemDishName.setText(bean.getName());
        holder.itemDishSort.setText(String.valueOf(bean.getSort()));
        // equals is called on the getter's result, so getIs_real_time must not return null. Any
        // value other than exactly "否", for example "是", hides the price.
        if (bean.getIs_real_time().equals("否")) {
            holder.itemDishPrice.setText(String.valueOf(bean.getPrice()));
            holder.itemDishPrice.setVisibility(View.VISIBLE);
        } else holder.itemDishPrice.setVisibility(View.GONE);
        holder.itemDishIsRealTime.setText(bean.getIs_real_time());
        holder.itemDishCategoryName.setText(bean.getDish_category_name());
        holder.itemDishIsDetail.setText(bean.getIs_detail());
        // Same pattern as the price: the content shows only for is_detail exactly "是", is hidden
        // otherwise, and getIs_detail must not return null.
        if (bean.getIs_detail().equals("是")) {
            holder.itemDishContent.setText(bean.getContent());
            holder.itemDishContent.setVisibility(View.VISIBLE);
        } else holder.itemDishContent.setVisibility(View.GONE);
        // The same list object is captured by the image click listener below, so PhotoViewPicker
        // receives exactly the items the grid shows.
        final ArrayList imgs = new ArrayList();
        // Only a non-empty pic_url is added, so a dish without a picture gives the grid no items.
        if (!bean.getPic_url().equals("")) imgs.add(bean.getPic_url());
        holder.imgs.setList(imgs);
        holder.imgs.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // This position is the tapped image's index, which shadows the adapter position,
                // and it becomes the viewer's starting page.
                new PhotoViewPicker.Builder(mContext, imgs).setStartPosition(position).build();
            }
        });
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code 1 marks a plain tap. The bean captured at bind is sent together with the
                // position read at tap time.
                if (mClickListener != null) mClickListener.onItemClick(1, holder.getAdapterPosition(), bean);
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (mClickListener != null) mClickListener.onItemClick(2, holder.getAdapterPosition(), bean);
                // Returning true consumes the long press, so the row's plain tap callback does not
                // also fire.
                return true;
            }
        });

    }

    class ViewHolder extends BaseRecyclerViewHolder {
        @BindView(R.id.item_dish_name)
        FormTextView itemDishName;
        @BindView(R.id.item_dish_sort)
        FormTextView itemDishSort;
        @BindView(R.id.item_dish_price)
        FormTextView itemDishPrice;
        @BindView(R.id.item_dish_is_real_time)
        FormTextView itemDishIsRealTime;
        @BindView(R.id.item_dish_category_name)
        FormTextView itemDishCategoryName;
        @BindView(R.id.item_dish_is_detail)
        FormTextView itemDishIsDetail;
        @BindView(R.id.item_dish_content)
        FormTextView itemDishContent;
        @BindView(R.id.imgs)
        MultiImageView imgs;

        public ViewHolder(View view) {
            super(view);
        }
    }

}
