/*
 * Looks up SerachSamInsDialog's seven annotated views by id under a root view, casts each to its
 * declared type and assigns it to the dialog's package-visible field; unbind sets them back to
 * null. The one-argument constructor uses the window's decor view, which holds the inflated
 * content only after setContentView, so binding must happen after that call. Each description
 * string names its field so that a lookup failure can say which view was missing.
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

public class SerachSamInsDialog_ViewBinding implements Unbinder {
  private SerachSamInsDialog target;

  public SerachSamInsDialog_ViewBinding(SerachSamInsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  public SerachSamInsDialog_ViewBinding(SerachSamInsDialog target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is absent or the view is not of the given class, rather
    // than leaving a null field that would fail at first use.
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageButton.class);
    target.etFoodname = Utils.findRequiredViewAsType(source, R.id.et_foodname, "field 'etFoodname'", FormEditView.class);
    target.etFoodtype = Utils.findRequiredViewAsType(source, R.id.et_foodtype, "field 'etFoodtype'", FormEditView.class);
    target.tvStartDate = Utils.findRequiredViewAsType(source, R.id.tv_start_date, "field 'tvStartDate'", FormTimeView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_end_date, "field 'tvEndDate'", FormTimeView.class);
    target.etBureau = Utils.findRequiredViewAsType(source, R.id.et_bureau, "field 'etBureau'", FormEditView.class);
    target.btnSearch = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btnSearch'", Button.class);
  }

  @Override
  public void unbind() {
    SerachSamInsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.etFoodname = null;
    target.etFoodtype = null;
    target.tvStartDate = null;
    target.tvEndDate = null;
    target.etBureau = null;
    target.btnSearch = null;
  }
}
