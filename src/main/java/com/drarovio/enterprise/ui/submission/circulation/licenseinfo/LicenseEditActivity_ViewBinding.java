/*
 * Binds the views of LicenseEditActivity's layout to its fields with ButterKnife, then releases
 * them. The constructor looks up each id under a root view and casts it to the field's type, and
 * unbind clears every field it set. Binding is one-shot: after unbind this object cannot be
 * reused, and a second unbind fails.
 */
package com.drarovio.enterprise.ui.submission.circulation.licenseinfo;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormEditButton;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormSpinnerView;
import com.drarovio.enterprise.common.view.FormTimeView;

public class LicenseEditActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a repeated unbind is
   * detected.
   */
  private LicenseEditActivity target;

  /**
   * Uses the window's decor view as the root, so ids are looked up across the whole activity
   * window, whose content view must already be set.
   */
  public LicenseEditActivity_ViewBinding(LicenseEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LicenseEditActivity_ViewBinding(LicenseEditActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the named class;
    // the quoted string names the field in that error.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.spinnerTypeflag = Utils.findRequiredViewAsType(source, R.id.spinner_typeflag, "field 'spinnerTypeflag'", FormSpinnerView.class);
    target.tvTargettime = Utils.findRequiredViewAsType(source, R.id.tv_targettime, "field 'tvTargettime'", FormTimeView.class);
    target.etSuppliername = Utils.findRequiredViewAsType(source, R.id.et_suppliername, "field 'etSuppliername'", FormEditButton.class);
    // Field names follow the activity, not the ids: tvBusinessTime is filled from
    // tv_business_period, and tvLicenseTime from tv_license_period.
    target.tvBusinessTime = Utils.findRequiredViewAsType(source, R.id.tv_business_period, "field 'tvBusinessTime'", FormTimeView.class);
    target.rbHasLicense = Utils.findRequiredViewAsType(source, R.id.rb_has_license, "field 'rbHasLicense'", RadioButton.class);
    target.rbNoLicense = Utils.findRequiredViewAsType(source, R.id.rb_no_license, "field 'rbNoLicense'", RadioButton.class);
    target.tvLicenseTime = Utils.findRequiredViewAsType(source, R.id.tv_license_period, "field 'tvLicenseTime'", FormTimeView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", FormEditView.class);
    target.attachRecyclerview1 = Utils.findRequiredViewAsType(source, R.id.attach_recyclerview1, "field 'attachRecyclerview1'", RecyclerView.class);
    target.attachRecyclerview2 = Utils.findRequiredViewAsType(source, R.id.attach_recyclerview2, "field 'attachRecyclerview2'", RecyclerView.class);
    target.attachTips2 = Utils.findRequiredViewAsType(source, R.id.attach_tips2, "field 'attachTips2'", TextView.class);
    target.attachRecyclerview3 = Utils.findRequiredViewAsType(source, R.id.attach_recyclerview3, "field 'attachRecyclerview3'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LicenseEditActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views, so any use of these fields
    // after unbind raises a NullPointerException.
    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.spinnerTypeflag = null;
    target.tvTargettime = null;
    target.etSuppliername = null;
    target.tvBusinessTime = null;
    target.rbHasLicense = null;
    target.rbNoLicense = null;
    target.tvLicenseTime = null;
    target.etRemark = null;
    target.attachRecyclerview1 = null;
    target.attachRecyclerview2 = null;
    target.attachTips2 = null;
    target.attachRecyclerview3 = null;
  }
}
