/*
 * Connects each view of one food-additive list row to its field on AdditiveListAdapter.ViewHolder,
 * and later disconnects them. The constructor looks up ten views inside the row's source view by
 * resource id and casts each one to FormTextView or MultiImageView. unbind nulls the same ten
 * fields so the holder stops referencing the row's views, and it can succeed only once per
 * binding.
 */
package com.drarovio.enterprise.adapter.submission.restaurant;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.MultiImageView;

/**
 * @desc 食品添加剂
 */
public class AdditiveListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled in; unbind sets this to null, and that null is how a second unbind is
   * detected.
   */
  private AdditiveListAdapter.ViewHolder target;

  public AdditiveListAdapter$ViewHolder_ViewBinding(AdditiveListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the id is missing from the row layout, Butter Knife fails here
    // with a message built from the quoted field description, so ids and field names must stay in
    // step with item_r_additive.
    target.itemTargetTime = Utils.findRequiredViewAsType(source, R.id.item_target_time, "field 'itemTargetTime'", FormTextView.class);
    target.itemAdditiveName = Utils.findRequiredViewAsType(source, R.id.item_additiveName, "field 'itemAdditiveName'", FormTextView.class);
    target.itemProductDate = Utils.findRequiredViewAsType(source, R.id.item_product_date, "field 'itemProductDate'", FormTextView.class);
    target.itemBatchnumber = Utils.findRequiredViewAsType(source, R.id.item_batchnumber, "field 'itemBatchnumber'", FormTextView.class);
    target.itemUseDate = Utils.findRequiredViewAsType(source, R.id.item_use_date, "field 'itemUseDate'", FormTextView.class);
    target.itemFoodname = Utils.findRequiredViewAsType(source, R.id.item_foodname, "field 'itemFoodname'", FormTextView.class);
    target.itemAdditiveAmount = Utils.findRequiredViewAsType(source, R.id.item_additiveAmount, "field 'itemAdditiveAmount'", FormTextView.class);
    target.itemHandler = Utils.findRequiredViewAsType(source, R.id.item_handler, "field 'itemHandler'", FormTextView.class);
    target.itemRemark = Utils.findRequiredViewAsType(source, R.id.item_remark, "field 'itemRemark'", FormTextView.class);
    target.itemImgs = Utils.findRequiredViewAsType(source, R.id.item_imgs, "field 'itemImgs'", MultiImageView.class);
  }

  @Override
  public void unbind() {
    AdditiveListAdapter.ViewHolder target = this.target;
    // Reading target into a local and nulling the field before clearing the views makes a repeated
    // unbind throw instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTargetTime = null;
    target.itemAdditiveName = null;
    target.itemProductDate = null;
    target.itemBatchnumber = null;
    target.itemUseDate = null;
    target.itemFoodname = null;
    target.itemAdditiveAmount = null;
    target.itemHandler = null;
    target.itemRemark = null;
    target.itemImgs = null;
  }
}
