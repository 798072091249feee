/*
 * Wires the fifteen views of a complaint list row into the fields of
 * ComplaintListAdapter.ViewHolder, and later clears them. The constructor runs once per holder,
 * when its row view is inflated. It looks up each view by its R.id in the row layout and stores it
 * in the matching field. unbind drops the reference to the holder and nulls every field, so the
 * holder no longer keeps the row's views alive. Each instance can be unbound only once.
 */
package com.drarovio.enterprise.adapter.submission.production;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.MultiImageView;

public class ComplaintListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in; it is non-null from construction until unbind, and null
   * marks a finished unbind.
   */
  private ComplaintListAdapter.ViewHolder target;

  /**
   * source is the inflated row root, and every lookup searches below it; any missing id makes
   * construction fail before the holder is usable.
   */
  public ComplaintListAdapter$ViewHolder_ViewBinding(ComplaintListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife throws IllegalStateException naming the quoted field when the id is absent, and
    // also fails if the view is not a FormTextView, so a layout change surfaces here rather than
    // as a later null dereference.
    target.itemTargetTime = Utils.findRequiredViewAsType(source, R.id.item_target_time, "field 'itemTargetTime'", FormTextView.class);
    target.itemComplainant = Utils.findRequiredViewAsType(source, R.id.item_complainant, "field 'itemComplainant'", FormTextView.class);
    target.itemPhone = Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'itemPhone'", FormTextView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", FormTextView.class);
    target.itemProductiontime = Utils.findRequiredViewAsType(source, R.id.item_productiontime, "field 'itemProductiontime'", FormTextView.class);
    target.itemAmount = Utils.findRequiredViewAsType(source, R.id.item_amount, "field 'itemAmount'", FormTextView.class);
    target.itemSpec = Utils.findRequiredViewAsType(source, R.id.item_spec, "field 'itemSpec'", FormTextView.class);
    target.itemBatchnumber = Utils.findRequiredViewAsType(source, R.id.item_batchnumber, "field 'itemBatchnumber'", FormTextView.class);
    target.itemHandletime = Utils.findRequiredViewAsType(source, R.id.item_handletime, "field 'itemHandletime'", FormTextView.class);
    target.itemHandler = Utils.findRequiredViewAsType(source, R.id.item_handler, "field 'itemHandler'", FormTextView.class);
    target.itemContent = Utils.findRequiredViewAsType(source, R.id.item_content, "field 'itemContent'", FormTextView.class);
    target.itemHandleMethod = Utils.findRequiredViewAsType(source, R.id.item_handleMethod, "field 'itemHandleMethod'", FormTextView.class);
    target.itemResult = Utils.findRequiredViewAsType(source, R.id.item_result, "field 'itemResult'", FormTextView.class);
    target.itemRemark = Utils.findRequiredViewAsType(source, R.id.item_remark, "field 'itemRemark'", FormTextView.class);
    // The image strip is the only view looked up as MultiImageView instead of FormTextView.
    target.itemImgs = Utils.findRequiredViewAsType(source, R.id.item_imgs, "field 'itemImgs'", MultiImageView.class);
  }

  @Override
  public void unbind() {
    // Copies the target into a local first so the field can be cleared before the views are
    // released.
    ComplaintListAdapter.ViewHolder target = this.target;
    // A second unbind finds target null and throws, so callers must pair each binding with exactly
    // one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field in the same set as the constructor assigned; a field added there must
    // be cleared here too.
    target.itemTargetTime = null;
    target.itemComplainant = null;
    target.itemPhone = null;
    target.itemName = null;
    target.itemProductiontime = null;
    target.itemAmount = null;
    target.itemSpec = null;
    target.itemBatchnumber = null;
    target.itemHandletime = null;
    target.itemHandler = null;
    target.itemContent = null;
    target.itemHandleMethod = null;
    target.itemResult = null;
    target.itemRemark = null;
    target.itemImgs = null;
  }
}
