/*
 * Connects a SystemManagementListAdapter.ViewHolder to its inflated item layout by finding two
 * FormTextView fields and one MultiImageView by id. unbind clears all three and may run only once
 * per binding.
 */
package com.drarovio.enterprise.adapter.submission.restaurant;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.MultiImageView;

public class SystemManagementListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SystemManagementListAdapter.ViewHolder target;

  public SystemManagementListAdapter$ViewHolder_ViewBinding(SystemManagementListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // A missing id, or a view of another type, stops the lookup with an exception naming the
    // quoted field.
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", FormTextView.class);
    target.itemRemark = Utils.findRequiredViewAsType(source, R.id.item_remark, "field 'itemRemark'", FormTextView.class);
    target.itemImgs = Utils.findRequiredViewAsType(source, R.id.item_imgs, "field 'itemImgs'", MultiImageView.class);
  }

  @Override
  public void unbind() {
    SystemManagementListAdapter.ViewHolder target = this.target;
    // target is cleared first, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.itemRemark = null;
    target.itemImgs = null;
  }
}
