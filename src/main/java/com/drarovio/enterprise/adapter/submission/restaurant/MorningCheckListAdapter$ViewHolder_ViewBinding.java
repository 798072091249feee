/*
 * Connects the five FormTextView fields of MorningCheckListAdapter.ViewHolder to their views in
 * the row layout, and clears them again. The constructor looks each view up by id in the row and
 * stores it on the holder; unbind drops the holder and sets the same five fields to null.
 */
package com.drarovio.enterprise.adapter.submission.restaurant;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;

public class MorningCheckListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MorningCheckListAdapter.ViewHolder target;

  public MorningCheckListAdapter$ViewHolder_ViewBinding(MorningCheckListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A lookup throws, citing the quoted field, if the id is missing from the layout or the view
    // is not a FormTextView.
    target.itemTargetTime = Utils.findRequiredViewAsType(source, R.id.item_target_time, "field 'itemTargetTime'", FormTextView.class);
    target.itemFine = Utils.findRequiredViewAsType(source, R.id.item_fine, "field 'itemFine'", FormTextView.class);
    target.itemEmployees = Utils.findRequiredViewAsType(source, R.id.item_employees, "field 'itemEmployees'", FormTextView.class);
    target.itemSymptom = Utils.findRequiredViewAsType(source, R.id.item_symptom, "field 'itemSymptom'", FormTextView.class);
    target.itemRemark = Utils.findRequiredViewAsType(source, R.id.item_remark, "field 'itemRemark'", FormTextView.class);
  }

  @Override
  public void unbind() {
    MorningCheckListAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTargetTime = null;
    target.itemFine = null;
    target.itemEmployees = null;
    target.itemSymptom = null;
    target.itemRemark = null;
  }
}
