/*
 * Connects the views of one recall row to the fields of ProductRecallAdapter.ViewHolder, and later
 * disconnects them. The constructor looks up each view by its resource id inside the inflated row
 * and casts it to the field's type. unbind then sets those same fields to null. The target
 * reference is the only state: it is set once here and cleared by the first unbind, so a second
 * unbind throws instead of quietly doing nothing.
 */
package com.drarovio.enterprise.adapter.submission.production;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.MultiImageView;

public class ProductRecallAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; it becomes null once unbind has run, and unbind uses that
   * to detect a repeat call.
   */
  private ProductRecallAdapter.ViewHolder target;

  public ProductRecallAdapter$ViewHolder_ViewBinding(ProductRecallAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not in the row layout or the view has another
    // class; the quoted text names the field in that error.
    target.itemTargetTime = Utils.findRequiredViewAsType(source, R.id.item_target_time, "field 'itemTargetTime'", FormTextView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", FormTextView.class);
    target.itemAmount = Utils.findRequiredViewAsType(source, R.id.item_amount, "field 'itemAmount'", FormTextView.class);
    target.itemSpec = Utils.findRequiredViewAsType(source, R.id.item_spec, "field 'itemSpec'", FormTextView.class);
    target.itemBatchnumber = Utils.findRequiredViewAsType(source, R.id.item_batchnumber, "field 'itemBatchnumber'", FormTextView.class);
    target.itemProductionTime = Utils.findRequiredViewAsType(source, R.id.item_production_time, "field 'itemProductionTime'", FormTextView.class);
    // The layout id item_handle feeds the field named itemHandler, so renaming either side must
    // keep this pair in step.
    target.itemHandler = Utils.findRequiredViewAsType(source, R.id.item_handle, "field 'itemHandler'", FormTextView.class);
    target.itemReason = Utils.findRequiredViewAsType(source, R.id.item_reason, "field 'itemReason'", FormTextView.class);
    target.itemResult = Utils.findRequiredViewAsType(source, R.id.item_result, "field 'itemResult'", FormTextView.class);
    target.itemRemark = Utils.findRequiredViewAsType(source, R.id.item_remark, "field 'itemRemark'", FormTextView.class);
    // This is the only view that is not a FormTextView; it holds the row's image thumbnails.
    target.itemImgs = Utils.findRequiredViewAsType(source, R.id.item_imgs, "field 'itemImgs'", MultiImageView.class);
  }

  @Override
  public void unbind() {
    ProductRecallAdapter.ViewHolder target = this.target;
    // The check comes before the field is cleared, so only the first unbind succeeds and later
    // calls fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the same eleven fields the constructor assigned, so the holder no longer keeps
    // references to the row's views.
    target.itemTargetTime = null;
    target.itemName = null;
    target.itemAmount = null;
    target.itemSpec = null;
    target.itemBatchnumber = null;
    target.itemProductionTime = null;
    target.itemHandler = null;
    target.itemReason = null;
    target.itemResult = null;
    target.itemRemark = null;
    target.itemImgs = null;
  }
}
