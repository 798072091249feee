/*
 * Looks up the eight views of a DishListAdapter.ViewHolder by id in the dish item layout: seven
 * FormTextViews and one MultiImageView. unbind clears all eight fields and drops the held target.
 * A second unbind throws.
 */
package com.drarovio.enterprise.adapter.dishes;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.MultiImageView;

public class DishListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Refers to the holder until unbind runs. A null value afterwards marks the binding as already
   * released.
   */
  private DishListAdapter.ViewHolder target;

  public DishListAdapter$ViewHolder_ViewBinding(DishListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup fails if its id is absent from the layout or the view found has a different
    // type.
    target.itemDishName = Utils.findRequiredViewAsType(source, R.id.item_dish_name, "field 'itemDishName'", FormTextView.class);
    target.itemDishSort = Utils.findRequiredViewAsType(source, R.id.item_dish_sort, "field 'itemDishSort'", FormTextView.class);
    target.itemDishPrice = Utils.findRequiredViewAsType(source, R.id.item_dish_price, "field 'itemDishPrice'", FormTextView.class);
    target.itemDishIsRealTime = Utils.findRequiredViewAsType(source, R.id.item_dish_is_real_time, "field 'itemDishIsRealTime'", FormTextView.class);
    target.itemDishCategoryName = Utils.findRequiredViewAsType(source, R.id.item_dish_category_name, "field 'itemDishCategoryName'", FormTextView.class);
    target.itemDishIsDetail = Utils.findRequiredViewAsType(source, R.id.item_dish_is_detail, "field 'itemDishIsDetail'", FormTextView.class);
    target.itemDishContent = Utils.findRequiredViewAsType(source, R.id.item_dish_content, "field 'itemDishContent'", FormTextView.class);
    // The only lookup that expects a MultiImageView instead of a FormTextView, so R.id.imgs must
    // be that view type in the layout.
    target.imgs = Utils.findRequiredViewAsType(source, R.id.imgs, "field 'imgs'", MultiImageView.class);
  }

  @Override
  public void unbind() {
    DishListAdapter.ViewHolder target = this.target;
    // Throwing here keeps unbind one-shot. The field is cleared just below, so any later call
    // reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemDishName = null;
    target.itemDishSort = null;
    target.itemDishPrice = null;
    target.itemDishIsRealTime = null;
    target.itemDishCategoryName = null;
    target.itemDishIsDetail = null;
    target.itemDishContent = null;
    target.imgs = null;
  }
}
