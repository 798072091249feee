/*
 * Connects each field of InsecticideListAdapter.ViewHolder to its view in the row layout, and
 * clears those links again. The constructor looks up six views by id in the given row view, checks
 * that each is a FormTextView, and stores it on the holder; unbind then drops the holder and sets
 * the same fields back to null.
 */
package com.drarovio.enterprise.adapter.submission.restaurant;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;

public class InsecticideListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private InsecticideListAdapter.ViewHolder target;

  public InsecticideListAdapter$ViewHolder_ViewBinding(InsecticideListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field in its message, if the id is missing from the
    // row or belongs to a view of another type, so the layout and the holder fields must agree.
    target.itemTargetTime = Utils.findRequiredViewAsType(source, R.id.item_target_time, "field 'itemTargetTime'", FormTextView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", FormTextView.class);
    target.itemAmount = Utils.findRequiredViewAsType(source, R.id.item_amount, "field 'itemAmount'", FormTextView.class);
    target.itemLocation = Utils.findRequiredViewAsType(source, R.id.item_location, "field 'itemLocation'", FormTextView.class);
    target.itemHandler = Utils.findRequiredViewAsType(source, R.id.item_handler, "field 'itemHandler'", FormTextView.class);
    target.itemRemark = Utils.findRequiredViewAsType(source, R.id.item_remark, "field 'itemRemark'", FormTextView.class);
  }

  @Override
  public void unbind() {
    InsecticideListAdapter.ViewHolder target = this.target;
    // Because target is cleared before the fields, a second unbind call fails this check and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTargetTime = null;
    target.itemName = null;
    target.itemAmount = null;
    target.itemLocation = null;
    target.itemHandler = null;
    target.itemRemark = null;
  }
}
