/*
 * Connects the sixteen views of one sale row to the fields of ProductSaleAdapter.ViewHolder:
 * fifteen FormTextViews and one MultiImageView. The constructor resolves each field by resource id
 * within the inflated row and casts it to the field's type, raising an error if a view is missing
 * or of another class. unbind reverses this by setting every one of those fields to null. The
 * saved target is cleared on the first unbind, so calling it again throws IllegalStateException.
 */
package com.drarovio.enterprise.adapter.submission.production;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.MultiImageView;

public class ProductSaleAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared in unbind; being null means the bindings are already
   * released.
   */
  private ProductSaleAdapter.ViewHolder target;

  public ProductSaleAdapter$ViewHolder_ViewBinding(ProductSaleAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the row layout lacks the id or the view has the wrong
    // class; the quoted string names the field in that message.
    target.itemTargetTime = Utils.findRequiredViewAsType(source, R.id.item_target_time, "field 'itemTargetTime'", FormTextView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", FormTextView.class);
    target.itemAmount = Utils.findRequiredViewAsType(source, R.id.item_amount, "field 'itemAmount'", FormTextView.class);
    target.itemSpec = Utils.findRequiredViewAsType(source, R.id.item_spec, "field 'itemSpec'", FormTextView.class);
    // The field names here do not always copy the ids, e.g. itemProductDate reads
    // item_product_date, so check the @BindView id when renaming.
    target.itemProductDate = Utils.findRequiredViewAsType(source, R.id.item_product_date, "field 'itemProductDate'", FormTextView.class);
    target.itemBatchnumber = Utils.findRequiredViewAsType(source, R.id.item_batchnumber, "field 'itemBatchnumber'", FormTextView.class);
    target.itemSaleDate = Utils.findRequiredViewAsType(source, R.id.item_sale_date, "field 'itemSaleDate'", FormTextView.class);
    target.itemDeliverDate = Utils.findRequiredViewAsType(source, R.id.item_deliver_date, "field 'itemDeliverDate'", FormTextView.class);
    target.itemDeliverAddress = Utils.findRequiredViewAsType(source, R.id.item_deliver_address, "field 'itemDeliverAddress'", FormTextView.class);
    // The four target views hold the receiving party's name, address, contact and phone, which the
    // adapter fills from the bean's target_* values.
    target.itemTargetName = Utils.findRequiredViewAsType(source, R.id.item_target_name, "field 'itemTargetName'", FormTextView.class);
    target.itemTargetAddress = Utils.findRequiredViewAsType(source, R.id.item_target_address, "field 'itemTargetAddress'", FormTextView.class);
    target.itemTargetContact = Utils.findRequiredViewAsType(source, R.id.item_target_contact, "field 'itemTargetContact'", FormTextView.class);
    target.itemTargetPhone = Utils.findRequiredViewAsType(source, R.id.item_target_phone, "field 'itemTargetPhone'", FormTextView.class);
    target.itemDeliver = Utils.findRequiredViewAsType(source, R.id.item_deliver, "field 'itemDeliver'", FormTextView.class);
    target.itemRemark = Utils.findRequiredViewAsType(source, R.id.item_remark, "field 'itemRemark'", FormTextView.class);
    // The image strip is the only field not typed as FormTextView.
    target.itemImgs = Utils.findRequiredViewAsType(source, R.id.item_imgs, "field 'itemImgs'", MultiImageView.class);
  }

  @Override
  public void unbind() {
    ProductSaleAdapter.ViewHolder target = this.target;
    // Reading the field into a local and testing it before clearing means only the first unbind
    // gets past this point.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same sixteen fields the constructor set, so the holder keeps no references to the
    // row's views.
    target.itemTargetTime = null;
    target.itemName = null;
    target.itemAmount = null;
    target.itemSpec = null;
    target.itemProductDate = null;
    target.itemBatchnumber = null;
    target.itemSaleDate = null;
    target.itemDeliverDate = null;
    target.itemDeliverAddress = null;
    target.itemTargetName = null;
    target.itemTargetAddress = null;
    target.itemTargetContact = null;
    target.itemTargetPhone = null;
    target.itemDeliver = null;
    target.itemRemark = null;
    target.itemImgs = null;
  }
}
