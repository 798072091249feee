/*
 * Connects each view field of DrugCuringEditActivity to the view with the matching id, looking
 * them up under a given root. Construction fills every field and unbind clears them again. The two
 * must pair one to one: unbind may run once per binding.
 */
package com.drarovio.enterprise.ui.submission.drugs.curing;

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

public class DrugCuringEditActivity_ViewBinding implements Unbinder {
  private DrugCuringEditActivity target;

  public DrugCuringEditActivity_ViewBinding(DrugCuringEditActivity target) {
    // Uses the window's decor view as the lookup root, so every view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  public DrugCuringEditActivity_ViewBinding(DrugCuringEditActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent under source or the view is not of the
    // given class; the quoted field name is used in that error.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.spinnerTypeflag = Utils.findRequiredViewAsType(source, R.id.spinner_typeflag, "field 'spinnerTypeflag'", FormSpinnerView.class);
    target.tvTargettime = Utils.findRequiredViewAsType(source, R.id.tv_targettime, "field 'tvTargettime'", FormTimeView.class);
    target.etCargolocation = Utils.findRequiredViewAsType(source, R.id.et_cargolocation, "field 'etCargolocation'", FormEditView.class);
    target.etDrugname = Utils.findRequiredViewAsType(source, R.id.et_drugname, "field 'etDrugname'", FormEditView.class);
    target.etProductcompany = Utils.findRequiredViewAsType(source, R.id.et_productcompany, "field 'etProductcompany'", FormEditView.class);
    target.etBatchnumber = Utils.findRequiredViewAsType(source, R.id.et_batchnumber, "field 'etBatchnumber'", FormEditView.class);
    target.etApprovalnumber = Utils.findRequiredViewAsType(source, R.id.et_approvalnumber, "field 'etApprovalnumber'", FormEditView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etAmount'", FormEditView.class);
    target.etUnit = Utils.findRequiredViewAsType(source, R.id.et_unit, "field 'etUnit'", FormEditView.class);
    target.etSpec = Utils.findRequiredViewAsType(source, R.id.et_spec, "field 'etSpec'", FormEditView.class);
    target.tvExpirydate = Utils.findRequiredViewAsType(source, R.id.tv_expirydate, "field 'tvExpirydate'", FormTimeView.class);
    target.etDrugsquality = Utils.findRequiredViewAsType(source, R.id.et_drugsquality, "field 'etDrugsquality'", FormEditView.class);
    target.etCuringresult = Utils.findRequiredViewAsType(source, R.id.et_curingresult, "field 'etCuringresult'", FormEditView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", FormEditView.class);
    target.attachmentUploadView = Utils.findRequiredViewAsType(source, R.id.attachmentUploadView, "field 'attachmentUploadView'", AttachmentUploadView.class);
  }

  @Override
  public void unbind() {
    DrugCuringEditActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first marks this binding as spent before the activity's fields are nulled.
    this.target = null;

    // After this the activity's view fields are null, so any later use of them fails.
    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.spinnerTypeflag = null;
    target.tvTargettime = null;
    target.etCargolocation = null;
    target.etDrugname = null;
    target.etProductcompany = null;
    target.etBatchnumber = null;
    target.etApprovalnumber = null;
    target.etAmount = null;
    target.etUnit = null;
    target.etSpec = null;
    target.tvExpirydate = null;
    target.etDrugsquality = null;
    target.etCuringresult = null;
    target.etRemark = null;
    target.attachmentUploadView = null;
  }
}
