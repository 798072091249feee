/*
 * Assigns UnqualifiedEditActivity's annotated view fields from the views with matching ids and
 * releases them again. The constructor looks up each of the fifteen views under the given root and
 * fails on a view that is missing or of the wrong type. unbind clears the same fields and can run
 * only once.
 */
package com.drarovio.enterprise.ui.submission.production.unqualified;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.AttachmentUploadView;
import com.drarovio.enterprise.common.view.FormEditButton;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormSpinnerView;
import com.drarovio.enterprise.common.view.FormTimeView;

public class UnqualifiedEditActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private UnqualifiedEditActivity target;

  public UnqualifiedEditActivity_ViewBinding(UnqualifiedEditActivity target) {
    // Uses the window's decor view as the search root, so every id is looked up across the
    // activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  public UnqualifiedEditActivity_ViewBinding(UnqualifiedEditActivity target, View source) {
    this.target = target;

    // Each lookup names its field in the message, so a missing or wrongly typed view in the layout
    // is reported by field name.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.spinnerTypeflag = Utils.findRequiredViewAsType(source, R.id.spinner_typeflag, "field 'spinnerTypeflag'", FormSpinnerView.class);
    target.tvTargettime = Utils.findRequiredViewAsType(source, R.id.tv_targettime, "field 'tvTargettime'", FormTimeView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", FormEditButton.class);
    target.etSpecification = Utils.findRequiredViewAsType(source, R.id.et_specification, "field 'etSpecification'", FormEditButton.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", FormEditView.class);
    target.etDesc = Utils.findRequiredViewAsType(source, R.id.et_description, "field 'etDesc'", FormEditView.class);
    target.etResult = Utils.findRequiredViewAsType(source, R.id.et_result, "field 'etResult'", FormEditView.class);
    target.etReportno = Utils.findRequiredViewAsType(source, R.id.et_reportno, "field 'etReportno'", FormEditView.class);
    target.etBatchnumber = Utils.findRequiredViewAsType(source, R.id.et_batchnumber, "field 'etBatchnumber'", FormEditView.class);
    target.tvProductiontime = Utils.findRequiredViewAsType(source, R.id.tv_productiontime, "field 'tvProductiontime'", FormTimeView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", FormEditView.class);
    target.attachmentUploadView = Utils.findRequiredViewAsType(source, R.id.attachmentUploadView, "field 'attachmentUploadView'", AttachmentUploadView.class);
  }

  @Override
  public void unbind() {
    // Reads and clears target first, so a second call throws instead of touching a released
    // activity; each field is then nulled so the views are no longer held.
    UnqualifiedEditActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.spinnerTypeflag = null;
    target.tvTargettime = null;
    target.etName = null;
    target.etSpecification = null;
    target.etAmount = null;
    target.etDesc = null;
    target.etResult = null;
    target.etReportno = null;
    target.etBatchnumber = null;
    target.tvProductiontime = null;
    target.etRemark = null;
    target.attachmentUploadView = null;
  }
}
