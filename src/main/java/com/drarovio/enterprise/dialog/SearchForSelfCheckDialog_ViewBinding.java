/*
 * Fills each annotated view field of SearchForSelfCheckDialog from the inflated layout, and clears
 * those fields again on unbind. ButterKnife.bind(this, this) in the dialog's onCreate reaches this
 * class, and the binding holds the dialog until unbind releases it.
 */
package com.drarovio.enterprise.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormTimeView;

public class SearchForSelfCheckDialog_ViewBinding implements Unbinder {
  private SearchForSelfCheckDialog target;

  public SearchForSelfCheckDialog_ViewBinding(SearchForSelfCheckDialog target) {
    // Searches from the dialog window's decor view, so it must run after setContentView or the
    // lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public SearchForSelfCheckDialog_ViewBinding(SearchForSelfCheckDialog target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent from the
    // layout or the view has another type, so dropping or retyping one of these ids fails at bind
    // time rather than later.
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageButton.class);
    target.etTitle = Utils.findRequiredViewAsType(source, R.id.et_title, "field 'etTitle'", FormEditView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", FormTimeView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", FormTimeView.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
  }

  @Override
  public void unbind() {
    SearchForSelfCheckDialog target = this.target;
    // A second unbind throws rather than doing nothing; clearing target first marks this binding
    // as used up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.etTitle = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.btnSearch = null;
  }
}
