/*
 * Binds the four FormTextView rows and the MultiImageView2 image strip of a
 * commissioned-production detail item into its ViewHolder, and nulls those fields on unbind.
 * Unbind may be called only once.
 */
package com.drarovio.enterprise.adapter.submission.production;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.MultiImageView2;

public class CommissionedDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a repeated unbind throw.
   */
  private CommissionedDetailAdapter.ViewHolder target;

  public CommissionedDetailAdapter$ViewHolder_ViewBinding(
      CommissionedDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent or the view has a different
    // type. The image strip must be a MultiImageView2.
    target.itemFoodType = Utils.findRequiredViewAsType(source, R.id.item_foodType, "field 'itemFoodType'", FormTextView.class);
    target.itemAmount = Utils.findRequiredViewAsType(source, R.id.item_amount, "field 'itemAmount'", FormTextView.class);
    target.itemSpec = Utils.findRequiredViewAsType(source, R.id.item_spec, "field 'itemSpec'", FormTextView.class);
    target.itemLimitDate = Utils.findRequiredViewAsType(source, R.id.item_limit_date, "field 'itemLimitDate'", FormTextView.class);
    target.itemImgs = Utils.findRequiredViewAsType(source, R.id.item_imgs, "field 'itemImgs'", MultiImageView2.class);
  }

  @Override
  public void unbind() {
    CommissionedDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first is what the null check above relies on.
    this.target = null;

    target.itemFoodType = null;
    target.itemAmount = null;
    target.itemSpec = null;
    target.itemLimitDate = null;
    target.itemImgs = null;
  }
}
