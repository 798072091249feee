/*
 * Wires an ExamTrainingEditActivity's view fields to the views of its inflated layout and later
 * releases them. The constructor looks up each id once and stores the cast view in the activity's
 * matching field. unbind clears those same fields and drops the activity reference. Construction
 * must come after the activity's layout is set, and unbind may run only once per binding object.
 */
package com.drarovio.enterprise.ui.submission.drugs.examinetraining;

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

public class ExamTrainingEditActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind and null afterwards, which is how unbind detects a
   * second call.
   */
  private ExamTrainingEditActivity target;

  /**
   * Searches from the window's decor view, so the content view must already be set or every lookup
   * in the other constructor fails.
   */
  public ExamTrainingEditActivity_ViewBinding(ExamTrainingEditActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws, naming the field, when the id is missing from source or the view is not of
   * the stated class, so the layout and the field types must match. FormTimeView is the type for
   * the three people-count fields as well as for the two time fields.
   */
  public ExamTrainingEditActivity_ViewBinding(ExamTrainingEditActivity target, View source) {
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.spinnerTypeflag = Utils.findRequiredViewAsType(source, R.id.spinner_typeflag, "field 'spinnerTypeflag'", FormSpinnerView.class);
    target.tvTargettime = Utils.findRequiredViewAsType(source, R.id.tv_targettime, "field 'tvTargettime'", FormTimeView.class);
    target.spinnerMethod = Utils.findRequiredViewAsType(source, R.id.spinner_method, "field 'spinnerMethod'", FormSpinnerView.class);
    target.etTrainingcontent = Utils.findRequiredViewAsType(source, R.id.et_trainingcontent, "field 'etTrainingcontent'", FormEditView.class);
    target.etTrainingteacher = Utils.findRequiredViewAsType(source, R.id.et_trainingteacher, "field 'etTrainingteacher'", FormEditView.class);
    target.tvTrainingtime = Utils.findRequiredViewAsType(source, R.id.tv_trainingtime, "field 'tvTrainingtime'", FormTimeView.class);
    target.tvAllPeople = Utils.findRequiredViewAsType(source, R.id.tv_allPeople, "field 'tvAllPeople'", FormTimeView.class);
    target.tvQualifiedPeople = Utils.findRequiredViewAsType(source, R.id.tv_qualifiedPeople, "field 'tvQualifiedPeople'", FormTimeView.class);
    target.tvUnqualifiedPeople = Utils.findRequiredViewAsType(source, R.id.tv_unqualifiedPeople, "field 'tvUnqualifiedPeople'", FormTimeView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'etRemark'", FormEditView.class);
    target.attachmentUploadView = Utils.findRequiredViewAsType(source, R.id.attachmentUploadView, "field 'attachmentUploadView'", AttachmentUploadView.class);
  }

  @Override
  public void unbind() {
    ExamTrainingEditActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so a later call fails at the check above even
    // though the fields are already null.
    this.target = null;

    // After this point the activity's view fields are null, and any listener or callback that
    // still touches them gets a NullPointerException.
    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.spinnerTypeflag = null;
    target.tvTargettime = null;
    target.spinnerMethod = null;
    target.etTrainingcontent = null;
    target.etTrainingteacher = null;
    target.tvTrainingtime = null;
    target.tvAllPeople = null;
    target.tvQualifiedPeople = null;
    target.tvUnqualifiedPeople = null;
    target.etRemark = null;
    target.attachmentUploadView = null;
  }
}
