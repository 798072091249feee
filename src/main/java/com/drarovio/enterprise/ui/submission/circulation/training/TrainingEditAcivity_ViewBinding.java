/*
 * Binds each annotated view field of the screen to the view with the matching id under a root
 * view, and clears those fields again on unbind. The binding must exist before initData or
 * bindListener read the fields.
 */
package com.drarovio.enterprise.ui.submission.circulation.training;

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

public class TrainingEditAcivity_ViewBinding implements Unbinder {
  private TrainingEditAcivity target;

  /**
   * Uses the window's decor view as the root, so every id is looked up across the whole screen.
   */
  public TrainingEditAcivity_ViewBinding(TrainingEditAcivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrainingEditAcivity_ViewBinding(TrainingEditAcivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type. The
    // quoted field name appears in that error message.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.spinnerTypeflag = Utils.findRequiredViewAsType(source, R.id.spinner_typeflag, "field 'spinnerTypeflag'", FormSpinnerView.class);
    target.tvTargettime = Utils.findRequiredViewAsType(source, R.id.tv_targettime, "field 'tvTargettime'", FormTimeView.class);
    target.tvTrainingtime = Utils.findRequiredViewAsType(source, R.id.tv_trainingtime, "field 'tvTrainingtime'", FormTimeView.class);
    target.etTrainingaddress = Utils.findRequiredViewAsType(source, R.id.et_trainingaddress, "field 'etTrainingaddress'", FormEditView.class);
    target.etPmembers = Utils.findRequiredViewAsType(source, R.id.et_pmembers, "field 'etPmembers'", FormEditView.class);
    target.etTrainingcontent = Utils.findRequiredViewAsType(source, R.id.et_trainingcontent, "field 'etTrainingcontent'", FormEditView.class);
    target.etTrainingteacher = Utils.findRequiredViewAsType(source, R.id.et_trainingteacher, "field 'etTrainingteacher'", FormEditView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", FormEditView.class);
    target.attachmentUploadView = Utils.findRequiredViewAsType(source, R.id.attachmentUploadView, "field 'attachmentUploadView'", AttachmentUploadView.class);
  }

  @Override
  public void unbind() {
    TrainingEditAcivity target = this.target;
    // Unbinding twice throws; target is set to null first, which marks the binding as spent before
    // any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field stops the screen from holding views after unbinding.
    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.spinnerTypeflag = null;
    target.tvTargettime = null;
    target.tvTrainingtime = null;
    target.etTrainingaddress = null;
    target.etPmembers = null;
    target.etTrainingcontent = null;
    target.etTrainingteacher = null;
    target.etRemark = null;
    target.attachmentUploadView = null;
  }
}
