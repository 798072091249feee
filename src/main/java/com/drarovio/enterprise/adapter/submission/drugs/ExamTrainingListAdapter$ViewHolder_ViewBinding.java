/*
 * Binds the ten views of one exam/training row into ExamTrainingListAdapter.ViewHolder, looking
 * each up by id in the row view, and clears them again in unbind(). The ids must match the
 * holder's @BindView ids, and unbind() works once per binding.
 */
package com.drarovio.enterprise.adapter.submission.drugs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.MultiImageView2;

public class ExamTrainingListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * unbind() sets this to null, so a repeat call is caught.
   */
  private ExamTrainingListAdapter.ViewHolder target;

  public ExamTrainingListAdapter$ViewHolder_ViewBinding(
      ExamTrainingListAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, with the quoted field name
    // in the error. Holder creation then fails instead of leaving null fields.
    target.itemTargetTime = Utils.findRequiredViewAsType(source, R.id.item_target_time, "field 'itemTargetTime'", FormTextView.class);
    target.itemTrainingType = Utils.findRequiredViewAsType(source, R.id.item_training_type, "field 'itemTrainingType'", FormTextView.class);
    target.itemTrainingTime = Utils.findRequiredViewAsType(source, R.id.item_training_time, "field 'itemTrainingTime'", FormTextView.class);
    target.itemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'itemContent'", FormTextView.class);
    target.itemTeacher = Utils.findRequiredViewAsType(source, R.id.item_teacher, "field 'itemTeacher'", FormTextView.class);
    target.itemAttend = Utils.findRequiredViewAsType(source, R.id.item_attend, "field 'itemAttend'", FormTextView.class);
    target.itemQualified = Utils.findRequiredViewAsType(source, R.id.item_qualified, "field 'itemQualified'", FormTextView.class);
    target.itemUnqualified = Utils.findRequiredViewAsType(source, R.id.item_unqualified, "field 'itemUnqualified'", FormTextView.class);
    target.itemRemark = Utils.findRequiredViewAsType(source, R.id.item_remark, "field 'itemRemark'", FormTextView.class);
    target.itemImgs = Utils.findRequiredViewAsType(source, R.id.item_imgs, "field 'itemImgs'", MultiImageView2.class);
  }

  @Override
  public void unbind() {
    ExamTrainingListAdapter.ViewHolder target = this.target;
    // A second unbind throws here, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once cleared, the holder's view fields must not be used until it is bound again.
    target.itemTargetTime = null;
    target.itemTrainingType = null;
    target.itemTrainingTime = null;
    target.itemContent = null;
    target.itemTeacher = null;
    target.itemAttend = null;
    target.itemQualified = null;
    target.itemUnqualified = null;
    target.itemRemark = null;
    target.itemImgs = null;
  }
}
