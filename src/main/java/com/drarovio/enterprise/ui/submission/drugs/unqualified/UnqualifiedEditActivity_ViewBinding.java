/*
 * Wires each view field of UnqualifiedEditActivity to its layout view by id, and clears those
 * fields again on unbind. The constructor looks up each view with Utils.findRequiredViewAsType and
 * assigns it to the matching field. unbind nulls every field it set, and it can run only once per
 * binding.
 */
package com.drarovio.enterprise.ui.submission.drugs.unqualified;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.AttachmentUploadView;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormSpinnerView;
import com.drarovio.enterprise.common.view.FormTimeView;

public class UnqualifiedEditActivity_ViewBinding implements Unbinder {
  private UnqualifiedEditActivity target;

  /**
   * Uses the window's decor view as the root, so the lookups search the activity's whole view
   * tree.
   */
  public UnqualifiedEditActivity_ViewBinding(UnqualifiedEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Keeps the target so unbind can later clear the same fields it set here.
   */
  public UnqualifiedEditActivity_ViewBinding(UnqualifiedEditActivity target, View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class; if the view
    // is missing or of another type, it throws, and the message names the field. Every field below
    // follows the same rule.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.spinnerTypeflag = Utils.findRequiredViewAsType(source, R.id.spinner_typeflag, "field 'spinnerTypeflag'", FormSpinnerView.class);
    target.tvTargettime = Utils.findRequiredViewAsType(source, R.id.tv_targettime, "field 'tvTargettime'", FormTimeView.class);
    target.etDrugname = Utils.findRequiredViewAsType(source, R.id.et_drugname, "field 'etDrugname'", FormEditView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", FormEditView.class);
    target.etUnit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'etUnit'", FormEditView.class);
    target.etSpec = Utils.findRequiredViewAsType(source, R.id.et_spec, "field 'etSpec'", FormEditView.class);
    target.etReportno = Utils.findRequiredViewAsType(source, R.id.et_reportno, "field 'etReportno'", FormEditView.class);
    target.etProductcompany = Utils.findRequiredViewAsType(source, R.id.et_productcompany, "field 'etProductcompany'", FormEditView.class);
    target.tvProductdate = Utils.findRequiredViewAsType(source, R.id.tv_productdate, "field 'tvProductdate'", FormTimeView.class);
    target.tvExpirydate = Utils.findRequiredViewAsType(source, R.id.tv_expirydate, "field 'tvExpirydate'", FormTimeView.class);
    target.etBatchnumber = Utils.findRequiredViewAsType(source, R.id.et_batchnumber, "field 'etBatchnumber'", FormEditView.class);
    target.etReasoncontent = Utils.findRequiredViewAsType(source, R.id.et_reasoncontent, "field 'etReasoncontent'", FormEditView.class);
    target.spinnerResult = Utils.findRequiredViewAsType(source, R.id.spinner_result, "field 'spinnerResult'", FormSpinnerView.class);
    target.etProcessingPeople = Utils.findRequiredViewAsType(source, R.id.et_processing_people, "field 'etProcessingPeople'", FormEditView.class);
    target.tvProcessingDate = Utils.findRequiredViewAsType(source, R.id.tv_processing_date, "field 'tvProcessingDate'", FormTimeView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", FormEditView.class);
    target.attachmentUploadView = Utils.findRequiredViewAsType(source, R.id.attachmentUploadView, "field 'attachmentUploadView'", AttachmentUploadView.class);
  }

  @Override
  public void unbind() {
    UnqualifiedEditActivity target = this.target;
    // A second unbind throws instead of silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Drops the reference to the activity before clearing its fields, so the binding no longer
    // holds the activity.
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.spinnerTypeflag = null;
    target.tvTargettime = null;
    target.etDrugname = null;
    target.etAmount = null;
    target.etUnit = null;
    target.etSpec = null;
    target.etReportno = null;
    target.etProductcompany = null;
    target.tvProductdate = null;
    target.tvExpirydate = null;
    target.etBatchnumber = null;
    target.etReasoncontent = null;
    target.spinnerResult = null;
    target.etProcessingPeople = null;
    target.tvProcessingDate = null;
    target.etRemark = null;
    target.attachmentUploadView = null;
  }
}
