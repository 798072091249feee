/*
 * Fills the annotated view fields of SelfInspFeedbackDialog from its inflated layout and nulls
 * them again on unbind. The dialog's ButterKnife.bind call in onCreate reaches this class after
 * setContentView, and the binding holds the dialog until unbind.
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

public class SelfInspFeedbackDialog_ViewBinding implements Unbinder {
  private SelfInspFeedbackDialog target;

  public SelfInspFeedbackDialog_ViewBinding(SelfInspFeedbackDialog target) {
    // The dialog window's decor view is the search root; it holds the views only after the layout
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  public SelfInspFeedbackDialog_ViewBinding(SelfInspFeedbackDialog target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the id is absent or the view
    // has another type; the due-date field is looked up under tv_enddate.
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btn_close, "field 'btnClose'", ImageButton.class);
    target.etSolution = Utils.findRequiredViewAsType(source, R.id.et_solution, "field 'etSolution'", FormEditView.class);
    target.etManager = Utils.findRequiredViewAsType(source, R.id.et_manager, "field 'etManager'", FormEditView.class);
    target.tvEndDate = Utils.findRequiredViewAsType(source, R.id.tv_enddate, "field 'tvEndDate'", FormTimeView.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
  }

  @Override
  public void unbind() {
    SelfInspFeedbackDialog target = this.target;
    // A second unbind throws; target is cleared first so the binding counts as used up.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnClose = null;
    target.etSolution = null;
    target.etManager = null;
    target.tvEndDate = null;
    target.btnConfirm = null;
  }
}
