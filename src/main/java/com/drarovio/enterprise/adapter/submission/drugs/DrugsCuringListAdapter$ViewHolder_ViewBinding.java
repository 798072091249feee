/*
 * Finds each widget of a drug curing row by resource ID in the inflated row view and stores it in
 * the matching field of the adapter's ViewHolder. unbind sets those fields back to null. The
 * constructor needs a source view that contains all thirteen IDs with the expected widget classes.
 * unbind can run only once, because it drops the held target and a second call finds it null.
 */
package com.drarovio.enterprise.adapter.submission.drugs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.MultiImageView2;

public class DrugsCuringListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose view fields this binding fills. unbind sets it to null, and that null marks the
   * binding as already cleared.
   */
  private DrugsCuringListAdapter.ViewHolder target;

  public DrugsCuringListAdapter$ViewHolder_ViewBinding(DrugsCuringListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required: ButterKnife's Utils throws an IllegalStateException that names the
    // quoted field if the ID is missing from source or the view is not of the given class. The
    // layout and these IDs must therefore change together.
    target.itemTargetTime = Utils.findRequiredViewAsType(source, R.id.item_target_time, "field 'itemTargetTime'", FormTextView.class);
    target.itemDrugsName = Utils.findRequiredViewAsType(source, R.id.item_drugs_name, "field 'itemDrugsName'", FormTextView.class);
    target.itemCargoLocation = Utils.findRequiredViewAsType(source, R.id.item_cargo_location, "field 'itemCargoLocation'", FormTextView.class);
    target.itemProductCompany = Utils.findRequiredViewAsType(source, R.id.item_product_company, "field 'itemProductCompany'", FormTextView.class);
    target.itemBatchnumber = Utils.findRequiredViewAsType(source, R.id.item_batchnumber, "field 'itemBatchnumber'", FormTextView.class);
    target.itemApprovalNumber = Utils.findRequiredViewAsType(source, R.id.item_approval_number, "field 'itemApprovalNumber'", FormTextView.class);
    target.itemAmount = Utils.findRequiredViewAsType(source, R.id.item_amount, "field 'itemAmount'", FormTextView.class);
    target.itemSpec = Utils.findRequiredViewAsType(source, R.id.item_spec, "field 'itemSpec'", FormTextView.class);
    target.itemExpiryDate = Utils.findRequiredViewAsType(source, R.id.item_expiry_date, "field 'itemExpiryDate'", FormTextView.class);
    target.itemDrugsQuality = Utils.findRequiredViewAsType(source, R.id.item_drugs_quality, "field 'itemDrugsQuality'", FormTextView.class);
    target.itemProcessingResult = Utils.findRequiredViewAsType(source, R.id.item_processing_result, "field 'itemProcessingResult'", FormTextView.class);
    target.itemRemark = Utils.findRequiredViewAsType(source, R.id.item_remark, "field 'itemRemark'", FormTextView.class);
    // Unlike the fields above, this one is cast to MultiImageView2, so changing that widget's type
    // in the layout means changing this class argument too.
    target.itemImgs = Utils.findRequiredViewAsType(source, R.id.item_imgs, "field 'itemImgs'", MultiImageView2.class);
  }

  @Override
  public void unbind() {
    // Copying the target into a local before clearing the field lets the holder's view fields
    // still be cleared below.
    DrugsCuringListAdapter.ViewHolder target = this.target;
    // A repeated unbind fails loudly here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the holder no longer refers to the row's views, so any later read of
    // these fields in the holder gives null.
    target.itemTargetTime = null;
    target.itemDrugsName = null;
    target.itemCargoLocation = null;
    target.itemProductCompany = null;
    target.itemBatchnumber = null;
    target.itemApprovalNumber = null;
    target.itemAmount = null;
    target.itemSpec = null;
    target.itemExpiryDate = null;
    target.itemDrugsQuality = null;
    target.itemProcessingResult = null;
    target.itemRemark = null;
    target.itemImgs = null;
  }
}
