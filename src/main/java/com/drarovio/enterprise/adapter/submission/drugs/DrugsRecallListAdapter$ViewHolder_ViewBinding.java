/*
 * Fills the twelve view fields of the recall list's ViewHolder by looking up each resource ID in
 * the inflated row. unbind then sets every one of them back to null. Each lookup fails if its ID
 * is missing or its widget class differs, so this class and the item_d_durgrecall layout must stay
 * in step. The target is dropped on unbind, which makes a second unbind throw.
 */
package com.drarovio.enterprise.adapter.submission.drugs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.MultiImageView2;

public class DrugsRecallListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor, then set to null by unbind; a null value means the views have
   * already been released.
   */
  private DrugsRecallListAdapter.ViewHolder target;

  public DrugsRecallListAdapter$ViewHolder_ViewBinding(DrugsRecallListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name appears only in the IllegalStateException that ButterKnife's Utils
    // throws when a required view is missing or has the wrong class.
    target.itemTargetTime = Utils.findRequiredViewAsType(source, R.id.item_target_time, "field 'itemTargetTime'", FormTextView.class);
    target.itemDrugsName = Utils.findRequiredViewAsType(source, R.id.item_drugs_name, "field 'itemDrugsName'", FormTextView.class);
    target.itemAmount = Utils.findRequiredViewAsType(source, R.id.item_amount, "field 'itemAmount'", FormTextView.class);
    target.itemSpec = Utils.findRequiredViewAsType(source, R.id.item_spec, "field 'itemSpec'", FormTextView.class);
    target.itemProductDate = Utils.findRequiredViewAsType(source, R.id.item_product_date, "field 'itemProductDate'", FormTextView.class);
    target.itemProductCompany = Utils.findRequiredViewAsType(source, R.id.item_product_company, "field 'itemProductCompany'", FormTextView.class);
    target.itemBatchnumber = Utils.findRequiredViewAsType(source, R.id.item_batchnumber, "field 'itemBatchnumber'", FormTextView.class);
    target.itemRecallReason = Utils.findRequiredViewAsType(source, R.id.item_recall_reason, "field 'itemRecallReason'", FormTextView.class);
    target.itemHandler = Utils.findRequiredViewAsType(source, R.id.item_handler, "field 'itemHandler'", FormTextView.class);
    target.itemProcessingResult = Utils.findRequiredViewAsType(source, R.id.item_processing_result, "field 'itemProcessingResult'", FormTextView.class);
    target.itemRemark = Utils.findRequiredViewAsType(source, R.id.item_remark, "field 'itemRemark'", FormTextView.class);
    // This is the only field looked up as MultiImageView2; all the others are FormTextView.
    target.itemImgs = Utils.findRequiredViewAsType(source, R.id.item_imgs, "field 'itemImgs'", MultiImageView2.class);
  }

  @Override
  public void unbind() {
    // The target is read into a local first because the field is set to null on the next lines,
    // before the holder's views are cleared.
    DrugsRecallListAdapter.ViewHolder target = this.target;
    // Unbinding twice throws here rather than being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set to null here matches one lookup in the constructor, so adding a view means
    // adding a line in both places.
    target.itemTargetTime = null;
    target.itemDrugsName = null;
    target.itemAmount = null;
    target.itemSpec = null;
    target.itemProductDate = null;
    target.itemProductCompany = null;
    target.itemBatchnumber = null;
    target.itemRecallReason = null;
    target.itemHandler = null;
    target.itemProcessingResult = null;
    target.itemRemark = null;
    target.itemImgs = null;
  }
}
