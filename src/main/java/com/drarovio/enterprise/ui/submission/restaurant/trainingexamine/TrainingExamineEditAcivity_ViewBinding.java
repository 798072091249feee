/*
 * Binds each annotated view field of TrainingExamineEditAcivity to its view in a layout and clears
 * those fields again on unbind. The one-argument constructor uses the activity's window decor view
 * as the search root. The two-argument constructor looks up every field by id with
 * Utils.findRequiredViewAsType, which fails when a view is absent or has another type. unbind may
 * be called only once per binding.
 */
package com.drarovio.enterprise.ui.submission.restaurant.trainingexamine;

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

public class TrainingExamineEditAcivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null, which marks this binding as cleared.
   */
  private TrainingExamineEditAcivity target;

  public TrainingExamineEditAcivity_ViewBinding(TrainingExamineEditAcivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TrainingExamineEditAcivity_ViewBinding(TrainingExamineEditAcivity target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the view with this id is
    // missing or is not of the given class.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.spinnerTypeflag = Utils.findRequiredViewAsType(source, R.id.spinner_typeflag, "field 'spinnerTypeflag'", FormSpinnerView.class);
    target.tvTargettime = Utils.findRequiredViewAsType(source, R.id.tv_targettime, "field 'tvTargettime'", FormTimeView.class);
    target.spinnerMethod = Utils.findRequiredViewAsType(source, R.id.spinner_method, "field 'spinnerMethod'", FormSpinnerView.class);
    target.tvTrainingtime = Utils.findRequiredViewAsType(source, R.id.tv_trainingtime, "field 'tvTrainingtime'", FormTimeView.class);
    target.etPnumbers = Utils.findRequiredViewAsType(source, R.id.et_pmembers, "field 'etPnumbers'", FormEditView.class);
    target.etTrainingcontent = Utils.findRequiredViewAsType(source, R.id.et_trainingcontent, "field 'etTrainingcontent'", FormEditView.class);
    target.etTrainingteacher = Utils.findRequiredViewAsType(source, R.id.et_trainingteacher, "field 'etTrainingteacher'", FormEditView.class);
    target.etTrainingresult = Utils.findRequiredViewAsType(source, R.id.et_trainingresult, "field 'etTrainingresult'", FormEditView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", FormEditView.class);
    target.attachmentUploadView = Utils.findRequiredViewAsType(source, R.id.attachmentUploadView, "field 'attachmentUploadView'", AttachmentUploadView.class);
  }

  @Override
  public void unbind() {
    TrainingExamineEditAcivity target = this.target;
    // A second unbind throws instead of doing nothing, because the first call already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field drops the activity's references to its views.
    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.spinnerTypeflag = null;
    target.tvTargettime = null;
    target.spinnerMethod = null;
    target.tvTrainingtime = null;
    target.etPnumbers = null;
    target.etTrainingcontent = null;
    target.etTrainingteacher = null;
    target.etTrainingresult = null;
    target.etRemark = null;
    target.attachmentUploadView = null;
  }
}
