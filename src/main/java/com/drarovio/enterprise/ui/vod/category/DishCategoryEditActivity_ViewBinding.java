/*
 * Connects DishCategoryEditActivity's five view fields to their views in the layout and
 * disconnects them again. The one-argument constructor looks the views up in the activity window's
 * decor view, and the two-argument one fills each field by id, failing if a view is missing or has
 * the wrong type.
 */
package com.drarovio.enterprise.ui.vod.category;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;

public class DishCategoryEditActivity_ViewBinding implements Unbinder {
  private DishCategoryEditActivity target;

  @UiThread
  public DishCategoryEditActivity_ViewBinding(DishCategoryEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DishCategoryEditActivity_ViewBinding(DishCategoryEditActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.dishCategoryName = Utils.findRequiredViewAsType(source, R.id.dish_category_name, "field 'dishCategoryName'", EditText.class);
    target.dishCategorySort = Utils.findRequiredViewAsType(source, R.id.dish_category_sort, "field 'dishCategorySort'", EditText.class);
  }

  @Override
  public void unbind() {
    DishCategoryEditActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each bound field is set back to null so the activity holds no view references after
    // unbinding.
    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.dishCategoryName = null;
    target.dishCategorySort = null;
  }
}
