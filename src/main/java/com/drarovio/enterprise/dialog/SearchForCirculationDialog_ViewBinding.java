/*
 * Binds the close button, the two date views and the search button of a SearchForCirculationDialog
 * by id under a source view, which defaults to the dialog's window decor view, and nulls them
 * again on unbind.
 */
package com.drarovio.enterprise.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTimeView;

public class SearchForCirculationDialog_ViewBinding implements Unbinder {
  private SearchForCirculationDialog target;

  public SearchForCirculationDialog_ViewBinding(SearchForCirculationDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SearchForCirculationDialog_ViewBinding(SearchForCirculationDialog target, View source) {
    this.target = target;

    // A missing id or a view of another type makes this lookup fail at once.
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageButton.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", FormTimeView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", FormTimeView.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
  }

  @Override
  public void unbind() {
    SearchForCirculationDialog target = this.target;
    // The target is cleared first, so unbinding twice throws here rather than clearing the fields
    // a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.btnSearch = null;
  }
}
