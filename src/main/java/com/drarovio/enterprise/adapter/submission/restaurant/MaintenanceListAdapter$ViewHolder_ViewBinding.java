/*
 * Connects each field of MaintenanceListAdapter.ViewHolder to its view in the row layout and
 * clears those links again. The constructor finds eight views by id in the row, seven typed as
 * FormTextView and one as MultiImageView, and stores them on the holder. unbind drops the holder
 * reference and sets each of those fields back to null.
 */
package com.drarovio.enterprise.adapter.submission.restaurant;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.MultiImageView;

public class MaintenanceListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MaintenanceListAdapter.ViewHolder target;

  public MaintenanceListAdapter$ViewHolder_ViewBinding(MaintenanceListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws, with the quoted field name in the message,
    // so the layout and the holder must agree.
    target.itemTargetTime = Utils.findRequiredViewAsType(source, R.id.item_target_time, "field 'itemTargetTime'", FormTextView.class);
    target.itemEquipment = Utils.findRequiredViewAsType(source, R.id.item_equipment, "field 'itemEquipment'", FormTextView.class);
    target.itemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'itemContent'", FormTextView.class);
    target.itemMaintenatime = Utils.findRequiredViewAsType(source, R.id.item_maintenatime, "field 'itemMaintenatime'", FormTextView.class);
    target.itemResult = Utils.findRequiredViewAsType(source, R.id.item_result, "field 'itemResult'", FormTextView.class);
    target.itemHandler = Utils.findRequiredViewAsType(source, R.id.item_handler, "field 'itemHandler'", FormTextView.class);
    target.itemRemark = Utils.findRequiredViewAsType(source, R.id.item_remark, "field 'itemRemark'", FormTextView.class);
    target.itemImgs = Utils.findRequiredViewAsType(source, R.id.item_imgs, "field 'itemImgs'", MultiImageView.class);
  }

  @Override
  public void unbind() {
    MaintenanceListAdapter.ViewHolder target = this.target;
    // Since target is cleared before the fields, calling unbind twice fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTargetTime = null;
    target.itemEquipment = null;
    target.itemContent = null;
    target.itemMaintenatime = null;
    target.itemResult = null;
    target.itemHandler = null;
    target.itemRemark = null;
    target.itemImgs = null;
  }
}
