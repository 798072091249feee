/*
 * Connects one training-list row's views to the fields of TrainingExamineListAdapter.ViewHolder,
 * and later releases them. The constructor looks up each view by id under the row's root view and
 * stores it on the holder, cast to its widget type. unbind clears those fields again and can
 * succeed only once per binding instance.
 */
package com.drarovio.enterprise.adapter.submission.restaurant;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.MultiImageView;

public class TrainingExamineListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled. unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private TrainingExamineListAdapter.ViewHolder target;

  public TrainingExamineListAdapter$ViewHolder_ViewBinding(TrainingExamineListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is absent under source or
    // the view is of another type, so every listed id must exist in the layout the row was
    // inflated from.
    target.itemTargetTime = Utils.findRequiredViewAsType(source, R.id.item_target_time, "field 'itemTargetTime'", FormTextView.class);
    target.itemTrainingType = Utils.findRequiredViewAsType(source, R.id.item_training_type, "field 'itemTrainingType'", FormTextView.class);
    target.itemTrainingTime = Utils.findRequiredViewAsType(source, R.id.item_training_time, "field 'itemTrainingTime'", FormTextView.class);
    target.itemAttend = Utils.findRequiredViewAsType(source, R.id.item_attend, "field 'itemAttend'", FormTextView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", FormTextView.class);
    target.itemTeacher = Utils.findRequiredViewAsType(source, R.id.item_teacher, "field 'itemTeacher'", FormTextView.class);
    target.itemResult = Utils.findRequiredViewAsType(source, R.id.item_result, "field 'itemResult'", FormTextView.class);
    target.itemRemark = Utils.findRequiredViewAsType(source, R.id.item_remark, "field 'itemRemark'", FormTextView.class);
    target.itemImgs = Utils.findRequiredViewAsType(source, R.id.item_imgs, "field 'itemImgs'", MultiImageView.class);
  }

  @Override
  public void unbind() {
    TrainingExamineListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled, so any later unbind throws instead of running the
    // clearing a second time.
    this.target = null;

    // Nulling the references lets the holder stop pointing at the row's views once it is unbound.
    target.itemTargetTime = null;
    target.itemTrainingType = null;
    target.itemTrainingTime = null;
    target.itemAttend = null;
    target.itemName = null;
    target.itemTeacher = null;
    target.itemResult = null;
    target.itemRemark = null;
    target.itemImgs = null;
  }
}
