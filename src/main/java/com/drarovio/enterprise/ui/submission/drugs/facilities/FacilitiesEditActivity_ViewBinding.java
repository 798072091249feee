/*
 * Looks up the activity's back button, title, right button, form fields and attachment view by
 * resource id and stores them on the activity, then nulls them all on unbind. The one-argument
 * constructor searches from the window's decor view.
 */
package com.drarovio.enterprise.ui.submission.drugs.facilities;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.AttachmentUploadView;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormSpinnerView;

public class FacilitiesEditActivity_ViewBinding implements Unbinder {
  private FacilitiesEditActivity target;

  public FacilitiesEditActivity_ViewBinding(FacilitiesEditActivity target) {
    // The decor view is the window's root, so views in the activity's content are found from it
    // once the layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  public FacilitiesEditActivity_ViewBinding(FacilitiesEditActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is missing or the view
    // has another type, so a layout change fails at bind time.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.spinnerEquipment = Utils.findRequiredViewAsType(source, R.id.spinner_equipment, "field 'spinnerEquipment'", FormSpinnerView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", FormEditView.class);
    target.spinnerUnit = Utils.findRequiredViewAsType(source, R.id.spinner_unit, "field 'spinnerUnit'", FormSpinnerView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", FormEditView.class);
    target.attachmentUploadView = Utils.findRequiredViewAsType(source, R.id.attachmentUploadView, "field 'attachmentUploadView'", AttachmentUploadView.class);
  }

  @Override
  public void unbind() {
    FacilitiesEditActivity target = this.target;
    // Unbinding twice throws, since the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the views after unbinding.
    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.spinnerEquipment = null;
    target.etAmount = null;
    target.spinnerUnit = null;
    target.etRemark = null;
    target.attachmentUploadView = null;
  }
}
