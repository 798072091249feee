/*
 * Connects the eight text views of one recall-detail row to the fields of
 * ProductRecallDetailAdapter.ViewHolder, and clears them again on unbind. The constructor finds
 * each view by id in the row and casts it to FormTextView; a missing or wrongly typed view stops
 * construction with an error. The stored target is cleared by the first unbind, and any later call
 * throws.
 */
package com.drarovio.enterprise.adapter.submission.production;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;

public class ProductRecallDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; being null is how a repeated unbind is detected.
   */
  private ProductRecallDetailAdapter.ViewHolder target;

  public ProductRecallDetailAdapter$ViewHolder_ViewBinding(
      ProductRecallDetailAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from item_p_productrecall_detail or the view is not a
    // FormTextView.
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", FormTextView.class);
    target.itemAddress = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'itemAddress'", FormTextView.class);
    // The field itemPhone is bound to the id item_phone; the adapter fills it with the bean's
    // contact value.
    target.itemPhone = Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'itemPhone'", FormTextView.class);
    target.itemSaledate = Utils.findRequiredViewAsType(source, R.id.item_saledate, "field 'itemSaledate'", FormTextView.class);
    target.itemSaleamount = Utils.findRequiredViewAsType(source, R.id.item_saleamount, "field 'itemSaleamount'", FormTextView.class);
    target.itemRecallamount = Utils.findRequiredViewAsType(source, R.id.item_recallamount, "field 'itemRecallamount'", FormTextView.class);
    target.itemRecallreason = Utils.findRequiredViewAsType(source, R.id.item_recallreason, "field 'itemRecallreason'", FormTextView.class);
    target.itemRemark = Utils.findRequiredViewAsType(source, R.id.item_remark, "field 'itemRemark'", FormTextView.class);
  }

  @Override
  public void unbind() {
    ProductRecallDetailAdapter.ViewHolder target = this.target;
    // Checking before clearing makes unbind work only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases every view reference that the constructor set, in the same order.
    target.itemName = null;
    target.itemAddress = null;
    target.itemPhone = null;
    target.itemSaledate = null;
    target.itemSaleamount = null;
    target.itemRecallamount = null;
    target.itemRecallreason = null;
    target.itemRemark = null;
  }
}
