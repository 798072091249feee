/*
 * Connects ExpiredCheckEditActivity to its layout. The constructor looks up each view by id under
 * a root view and stores it in the matching activity field, and unbind clears those fields again.
 * Construction must happen after the layout is set, and unbind may be called only once.
 */
package com.drarovio.enterprise.ui.submission.circulation.expiredcheck;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormSpinnerView;
import com.drarovio.enterprise.common.view.FormTimeView;

public class ExpiredCheckEditActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, which marks the binding as cleared.
   */
  private ExpiredCheckEditActivity target;

  public ExpiredCheckEditActivity_ViewBinding(ExpiredCheckEditActivity target) {
    // With no root given, the window's decor view is searched, so the whole activity layout is
    // covered.
    this(target, target.getWindow().getDecorView());
  }

  public ExpiredCheckEditActivity_ViewBinding(ExpiredCheckEditActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is missing or the view has another type, and the
    // quoted field name is used in that failure message.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.spinnerTypeflag = Utils.findRequiredViewAsType(source, R.id.spinner_typeflag, "field 'spinnerTypeflag'", FormSpinnerView.class);
    target.tvTargettime = Utils.findRequiredViewAsType(source, R.id.tv_targettime, "field 'tvTargettime'", FormTimeView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", FormEditView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", FormEditView.class);
    target.etSpecification = Utils.findRequiredViewAsType(source, R.id.et_specification, "field 'etSpecification'", FormEditView.class);
    target.tvSelfcheckDate = Utils.findRequiredViewAsType(source, R.id.tv_selfcheck_date, "field 'tvSelfcheckDate'", FormTimeView.class);
    target.etDisposalMethod = Utils.findRequiredViewAsType(source, R.id.et_disposal_method, "field 'etDisposalMethod'", FormEditView.class);
    target.etChecker = Utils.findRequiredViewAsType(source, R.id.et_checker, "field 'etChecker'", FormEditView.class);
  }

  @Override
  public void unbind() {
    ExpiredCheckEditActivity target = this.target;
    // A second unbind throws instead of doing nothing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views.
    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.spinnerTypeflag = null;
    target.tvTargettime = null;
    target.etName = null;
    target.etAmount = null;
    target.etSpecification = null;
    target.tvSelfcheckDate = null;
    target.etDisposalMethod = null;
    target.etChecker = null;
  }
}
