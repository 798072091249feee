/*
 * Fills the seven FormTextView fields and the MultiImageView of a TrainingListAdapter.ViewHolder
 * from a row view, then clears them on unbind. Lookups happen once, in the constructor, against
 * the source view. unbind nulls every field and the stored target, so it can succeed only once per
 * binding object.
 */
package com.drarovio.enterprise.adapter.submission.circulation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.MultiImageView;

public class TrainingListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Remembers the holder so unbind can clear it; null after unbind has run.
   */
  private TrainingListAdapter.ViewHolder target;

  public TrainingListAdapter$ViewHolder_ViewBinding(TrainingListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each id must be present in the source view with the stated type, or ButterKnife throws,
    // naming the quoted field.
    target.itemTargetTime = Utils.findRequiredViewAsType(source, R.id.item_target_time, "field 'itemTargetTime'", FormTextView.class);
    target.itemTrainingTime = Utils.findRequiredViewAsType(source, R.id.item_training_time, "field 'itemTrainingTime'", FormTextView.class);
    target.itemTrainingAddress = Utils.findRequiredViewAsType(source, R.id.item_training_address, "field 'itemTrainingAddress'", FormTextView.class);
    target.itemAttend = Utils.findRequiredViewAsType(source, R.id.item_attend, "field 'itemAttend'", FormTextView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", FormTextView.class);
    target.itemTeacher = Utils.findRequiredViewAsType(source, R.id.item_teacher, "field 'itemTeacher'", FormTextView.class);
    target.itemRemark = Utils.findRequiredViewAsType(source, R.id.item_remark, "field 'itemRemark'", FormTextView.class);
    // Unlike the other fields, this one is resolved as a MultiImageView.
    target.itemImgs = Utils.findRequiredViewAsType(source, R.id.item_imgs, "field 'itemImgs'", MultiImageView.class);
  }

  @Override
  public void unbind() {
    TrainingListAdapter.ViewHolder target = this.target;
    // A repeated unbind throws rather than clearing a holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTargetTime = null;
    target.itemTrainingTime = null;
    target.itemTrainingAddress = null;
    target.itemAttend = null;
    target.itemName = null;
    target.itemTeacher = null;
    target.itemRemark = null;
    target.itemImgs = null;
  }
}
