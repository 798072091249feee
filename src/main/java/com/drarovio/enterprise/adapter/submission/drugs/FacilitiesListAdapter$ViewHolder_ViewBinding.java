/*
 * Binds the five views of a facilities row into FacilitiesListAdapter.ViewHolder by id, and nulls
 * them again in unbind(), which may run only once per binding.
 */
package com.drarovio.enterprise.adapter.submission.drugs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.MultiImageView2;

public class FacilitiesListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FacilitiesListAdapter.ViewHolder target;

  public FacilitiesListAdapter$ViewHolder_ViewBinding(FacilitiesListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws if any id is missing or belongs to another view class, naming the field in the error,
    // so a mismatched layout fails at holder creation.
    target.itemTargetTime = Utils.findRequiredViewAsType(source, R.id.item_target_time, "field 'itemTargetTime'", FormTextView.class);
    target.itemEquipmentName = Utils.findRequiredViewAsType(source, R.id.item_equipment_name, "field 'itemEquipmentName'", FormTextView.class);
    target.itemAmount = Utils.findRequiredViewAsType(source, R.id.item_amount, "field 'itemAmount'", FormTextView.class);
    target.itemRemark = Utils.findRequiredViewAsType(source, R.id.item_remark, "field 'itemRemark'", FormTextView.class);
    target.itemImgs = Utils.findRequiredViewAsType(source, R.id.item_imgs, "field 'itemImgs'", MultiImageView2.class);
  }

  @Override
  public void unbind() {
    FacilitiesListAdapter.ViewHolder target = this.target;
    // Reached on a second unbind, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTargetTime = null;
    target.itemEquipmentName = null;
    target.itemAmount = null;
    target.itemRemark = null;
    target.itemImgs = null;
  }
}
