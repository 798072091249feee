/*
 * Connects the inspection edit screen's 23 view fields to the views in its layout, and later
 * clears them again. Construction looks up each view by resource id and assigns it straight into
 * the activity's package-visible fields. unbind() nulls those same fields and drops the activity
 * reference, so it can run only once. The one-argument constructor searches the window's decor
 * view, so the activity's content must already be set when it runs.
 */
package com.drarovio.enterprise.ui.submission.production.factoryinspection;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.AttachmentUploadView;
import com.drarovio.enterprise.common.view.FormEditButton;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormSpinnerView;
import com.drarovio.enterprise.common.view.FormTimeView;

public class FactoryInspectionEditActivity_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind() knows which activity to clear. A null value means the bindings have
   * already been released.
   */
  private FactoryInspectionEditActivity target;

  /**
   * Binds against the whole window, so a view with a matching id anywhere in the activity's
   * content is found.
   */
  public FactoryInspectionEditActivity_ViewBinding(FactoryInspectionEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup searches under source and casts the view to the field's declared type. A missing
   * id or a view of an incompatible class makes the constructor fail, and the quoted field name
   * appears in the error message. Layout ids and field types must therefore stay in step.
   */
  public FactoryInspectionEditActivity_ViewBinding(FactoryInspectionEditActivity target,
      View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    // The custom form widgets here and below must be instances of the declared classes, such as
    // FormSpinnerView or FormTimeView, or the cast fails at bind time.
    target.spinnerTypeflag = Utils.findRequiredViewAsType(source, R.id.spinner_typeflag, "field 'spinnerTypeflag'", FormSpinnerView.class);
    target.tvTargettime = Utils.findRequiredViewAsType(source, R.id.tv_targettime, "field 'tvTargettime'", FormTimeView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", FormEditButton.class);
    target.tvProductiontime = Utils.findRequiredViewAsType(source, R.id.tv_productiontime, "field 'tvProductiontime'", FormTimeView.class);
    target.etBaseAmount = Utils.findRequiredViewAsType(source, R.id.et_baseAmount, "field 'etBaseAmount'", FormEditView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", FormEditView.class);
    target.etSpecification = Utils.findRequiredViewAsType(source, R.id.et_specification, "field 'etSpecification'", FormEditButton.class);
    target.tvSamplingtime = Utils.findRequiredViewAsType(source, R.id.tv_samplingtime, "field 'tvSamplingtime'", FormTimeView.class);
    target.etQualityLevel = Utils.findRequiredViewAsType(source, R.id.et_qualitylevel, "field 'etQualityLevel'", FormEditButton.class);
    target.etBatchnumber = Utils.findRequiredViewAsType(source, R.id.et_batchnumber, "field 'etBatchnumber'", FormEditView.class);
    target.etExcutestandard = Utils.findRequiredViewAsType(source, R.id.et_excutestandard, "field 'etExcutestandard'", FormEditButton.class);
    target.tvTesttime = Utils.findRequiredViewAsType(source, R.id.tv_testtime, "field 'tvTesttime'", FormTimeView.class);
    // The two result choices are bound as separate radio-button fields; no enclosing group view is
    // bound here.
    target.rbQualified = Utils.findRequiredViewAsType(source, R.id.rb_qualified, "field 'rbQualified'", RadioButton.class);
    target.rbUnQualified = Utils.findRequiredViewAsType(source, R.id.rb_unqualified, "field 'rbUnQualified'", RadioButton.class);
    target.etAttend = Utils.findRequiredViewAsType(source, R.id.et_attend, "field 'etAttend'", FormEditButton.class);
    target.etReportno = Utils.findRequiredViewAsType(source, R.id.et_reportno, "field 'etReportno'", FormEditView.class);
    target.isSample = Utils.findRequiredViewAsType(source, R.id.is_sample, "field 'isSample'", CheckBox.class);
    target.etSampleAmount = Utils.findRequiredViewAsType(source, R.id.et_sampleamount, "field 'etSampleAmount'", FormEditView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", FormEditView.class);
    target.attachmentUploadView = Utils.findRequiredViewAsType(source, R.id.attachmentUploadView, "field 'attachmentUploadView'", AttachmentUploadView.class);
  }

  @Override
  public void unbind() {
    // Copies the reference to a local before clearing the field, so the nulling below still has
    // the activity to work on.
    FactoryInspectionEditActivity target = this.target;
    // A second call fails loudly instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is cleared here, so the activity stops holding views from
    // its old layout. A new binding needs a matching line in both places.
    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.spinnerTypeflag = null;
    target.tvTargettime = null;
    target.etName = null;
    target.tvProductiontime = null;
    target.etBaseAmount = null;
    target.etAmount = null;
    target.etSpecification = null;
    target.tvSamplingtime = null;
    target.etQualityLevel = null;
    target.etBatchnumber = null;
    target.etExcutestandard = null;
    target.tvTesttime = null;
    target.rbQualified = null;
    target.rbUnQualified = null;
    target.etAttend = null;
    target.etReportno = null;
    target.isSample = null;
    target.etSampleAmount = null;
    target.etRemark = null;
    target.attachmentUploadView = null;
  }
}
