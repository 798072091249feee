/*
 * Binds the activity's annotated view fields by looking up each id under a root view and casting
 * to the field's type, then clears them again on unbind. One instance serves one activity. unbind
 * can run only once, because it drops the target reference.
 */
package com.drarovio.enterprise.ui.submission.drugs.recall;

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

public class DrugsRecallEditActivity_ViewBinding implements Unbinder {
  private DrugsRecallEditActivity target;

  /**
   * Uses the window's decor view as the lookup root, so the content view must already be set when
   * this constructor runs.
   */
  public DrugsRecallEditActivity_ViewBinding(DrugsRecallEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws, naming the field in its message, if the id is missing from source or the
   * view has another type, so a layout change that drops or retypes any of these ids fails here.
   */
  public DrugsRecallEditActivity_ViewBinding(DrugsRecallEditActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.spinnerTypeflag = Utils.findRequiredViewAsType(source, R.id.spinner_typeflag, "field 'spinnerTypeflag'", FormSpinnerView.class);
    target.tvTargettime = Utils.findRequiredViewAsType(source, R.id.tv_targettime, "field 'tvTargettime'", FormTimeView.class);
    target.etDrugname = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etDrugname'", FormEditView.class);
    target.tvProductiontime = Utils.findRequiredViewAsType(source, R.id.tv_productiontime, "field 'tvProductiontime'", FormTimeView.class);
    target.etManufacturer = Utils.findRequiredViewAsType(source, R.id.et_manufacturer, "field 'etManufacturer'", FormEditView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", FormEditView.class);
    target.etUnit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'etUnit'", FormEditView.class);
    target.etSpecification = Utils.findRequiredViewAsType(source, R.id.et_spec, "field 'etSpecification'", FormEditView.class);
    target.etBatchnumber = Utils.findRequiredViewAsType(source, R.id.et_batchnumber, "field 'etBatchnumber'", FormEditView.class);
    target.etReason = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'etReason'", FormEditView.class);
    target.etHandler = Utils.findRequiredViewAsType(source, R.id.et_handler, "field 'etHandler'", FormEditView.class);
    target.etHandleResult = Utils.findRequiredViewAsType(source, R.id.et_handle_result, "field 'etHandleResult'", FormEditView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", FormEditView.class);
    target.attachmentUploadView = Utils.findRequiredViewAsType(source, R.id.attachmentUploadView, "field 'attachmentUploadView'", AttachmentUploadView.class);
  }

  /**
   * A second call throws because the first one sets target to null; nulling every field stops the
   * activity from holding its views after unbinding.
   */
  @Override
  public void unbind() {
    DrugsRecallEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.spinnerTypeflag = null;
    target.tvTargettime = null;
    target.etDrugname = null;
    target.tvProductiontime = null;
    target.etManufacturer = null;
    target.etAmount = null;
    target.etUnit = null;
    target.etSpecification = null;
    target.etBatchnumber = null;
    target.etReason = null;
    target.etHandler = null;
    target.etHandleResult = null;
    target.etRemark = null;
    target.attachmentUploadView = null;
  }
}
