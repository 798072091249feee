/*
 * Assigns the category name and sort FormTextViews of a DishListCategoryAdapter.ViewHolder from
 * the item layout by id, and nulls both on unbind.
 */
package com.drarovio.enterprise.adapter.dishes;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;

public class DishListCategoryAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DishListCategoryAdapter.ViewHolder target;

  public DishListCategoryAdapter$ViewHolder_ViewBinding(DishListCategoryAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.itemCategoryName = Utils.findRequiredViewAsType(source, R.id.item_category_name, "field 'itemCategoryName'", FormTextView.class);
    target.itemCategorySort = Utils.findRequiredViewAsType(source, R.id.item_category_sort, "field 'itemCategorySort'", FormTextView.class);
  }

  @Override
  public void unbind() {
    DishListCategoryAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind reach the exception above.
    this.target = null;

    target.itemCategoryName = null;
    target.itemCategorySort = null;
  }
}
