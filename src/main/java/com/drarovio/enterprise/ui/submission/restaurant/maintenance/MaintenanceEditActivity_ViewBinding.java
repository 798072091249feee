/*
 * Fills the twelve view fields of MaintenanceEditActivity through ButterKnife's required-view
 * lookups and nulls them all on unbind. The activity's form fields, title bar buttons and
 * attachment view all come from this one binding.
 */
package com.drarovio.enterprise.ui.submission.restaurant.maintenance;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.AttachmentUploadView;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormSpinnerView;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.FormTimeView;

public class MaintenanceEditActivity_ViewBinding implements Unbinder {
  private MaintenanceEditActivity target;

  public MaintenanceEditActivity_ViewBinding(MaintenanceEditActivity target) {
    // The decor view is the window's root, so the activity's content must already be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public MaintenanceEditActivity_ViewBinding(MaintenanceEditActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another class, and names the quoted
    // field in the message; a failure here stops the binding at that field.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.spinnerTypeflag = Utils.findRequiredViewAsType(source, R.id.spinner_typeflag, "field 'spinnerTypeflag'", FormSpinnerView.class);
    target.tvTargettime = Utils.findRequiredViewAsType(source, R.id.tv_targettime, "field 'tvTargettime'", FormTimeView.class);
    target.spinnerFacility = Utils.findRequiredViewAsType(source, R.id.spinner_facility, "field 'spinnerFacility'", FormSpinnerView.class);
    target.spinnerMethod = Utils.findRequiredViewAsType(source, R.id.spinner_method, "field 'spinnerMethod'", FormSpinnerView.class);
    // The maintenance time field is looked up by the tv_maintain_time id.
    target.tvMaintaintime = Utils.findRequiredViewAsType(source, R.id.tv_maintain_time, "field 'tvMaintaintime'", FormTimeView.class);
    // etResult is a FormTextView found under the tv_result id, so its layout entry must keep that
    // type.
    target.etResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'etResult'", FormTextView.class);
    target.etManager = Utils.findRequiredViewAsType(source, R.id.et_manager, "field 'etManager'", FormEditView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", FormEditView.class);
    target.attachmentUploadView = Utils.findRequiredViewAsType(source, R.id.attachmentUploadView, "field 'attachmentUploadView'", AttachmentUploadView.class);
  }

  @Override
  public void unbind() {
    MaintenanceEditActivity target = this.target;
    // The target is cleared first, so calling unbind a second time fails here instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twelve fields bound in the constructor are nulled here; a field added there also needs a
    // matching line here.
    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.spinnerTypeflag = null;
    target.tvTargettime = null;
    target.spinnerFacility = null;
    target.spinnerMethod = null;
    target.tvMaintaintime = null;
    target.etResult = null;
    target.etManager = null;
    target.etRemark = null;
    target.attachmentUploadView = null;
  }
}
