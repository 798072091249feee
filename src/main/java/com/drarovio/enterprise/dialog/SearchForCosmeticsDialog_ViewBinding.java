/*
 * Looks up the cosmetics search dialog's four views by id and assigns them to its fields, and
 * clears those fields again on unbind.
 */
package com.drarovio.enterprise.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTimeView;

public class SearchForCosmeticsDialog_ViewBinding implements Unbinder {
  private SearchForCosmeticsDialog target;

  public SearchForCosmeticsDialog_ViewBinding(SearchForCosmeticsDialog target) {
    // The dialog window's decor view is used as the search root, so it holds the views only once
    // the dialog's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchForCosmeticsDialog_ViewBinding(SearchForCosmeticsDialog target, View source) {
    this.target = target;

    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageButton.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", FormTimeView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", FormTimeView.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
  }

  @Override
  public void unbind() {
    SearchForCosmeticsDialog target = this.target;
    // target is cleared before the fields, so a second unbind call throws here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.btnSearch = null;
  }
}
