/*
 * Connects the name, remark and image-grid views of one contingency-plan row to
 * ContingencyPlanListAdapter.ViewHolder by resource id, and unbind nulls those three fields again,
 * throwing IllegalStateException if it is called a second time.
 */
package com.drarovio.enterprise.adapter.submission.restaurant;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.MultiImageView;

public class ContingencyPlanListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ContingencyPlanListAdapter.ViewHolder target;

  public ContingencyPlanListAdapter$ViewHolder_ViewBinding(
      ContingencyPlanListAdapter.ViewHolder target, View source) {
    this.target = target;

    // A missing id makes the lookup fail with an error naming the quoted field, so these ids must
    // match the row layout.
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", FormTextView.class);
    target.itemRemark = Utils.findRequiredViewAsType(source, R.id.item_remark, "field 'itemRemark'", FormTextView.class);
    target.itemImgs = Utils.findRequiredViewAsType(source, R.id.item_imgs, "field 'itemImgs'", MultiImageView.class);
  }

  @Override
  public void unbind() {
    ContingencyPlanListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemName = null;
    target.itemRemark = null;
    target.itemImgs = null;
  }
}
