/*
 * Assigns the four view fields of SearchForRestaurantDialog by id from a root view, and clears
 * them in unbind. A lookup throws an exception naming the field if its id is absent or the view
 * has another type.
 */
package com.drarovio.enterprise.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTimeView;

public class SearchForRestaurantDialog_ViewBinding implements Unbinder {
  private SearchForRestaurantDialog target;

  public SearchForRestaurantDialog_ViewBinding(SearchForRestaurantDialog target) {
    // Uses the dialog window's decor view as the root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  public SearchForRestaurantDialog_ViewBinding(SearchForRestaurantDialog target, View source) {
    this.target = target;

    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageButton.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", FormTimeView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", FormTimeView.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
  }

  @Override
  public void unbind() {
    SearchForRestaurantDialog target = this.target;
    // Throws if unbind has already run, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.btnSearch = null;
  }
}
