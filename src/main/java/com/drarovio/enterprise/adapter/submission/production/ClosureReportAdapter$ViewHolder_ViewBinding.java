/*
 * Looks up the eight form rows of a closure report list item inside its inflated view and assigns
 * them to the matching ViewHolder fields, then sets those fields back to null on unbind. The
 * constructor must run before the holder's fields are read, and unbind may be called only once for
 * each binding.
 */
package com.drarovio.enterprise.adapter.submission.production;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;

public class ClosureReportAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private ClosureReportAdapter.ViewHolder target;

  public ClosureReportAdapter$ViewHolder_ViewBinding(ClosureReportAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field when the id is missing from the
    // source view or the view found is not a FormTextView, so a layout change surfaces at bind
    // time.
    target.itemTargetTime = Utils.findRequiredViewAsType(source, R.id.item_target_time, "field 'itemTargetTime'", FormTextView.class);
    target.itemFoodType = Utils.findRequiredViewAsType(source, R.id.item_foodType, "field 'itemFoodType'", FormTextView.class);
    target.itemContactName = Utils.findRequiredViewAsType(source, R.id.item_contactName, "field 'itemContactName'", FormTextView.class);
    target.itemContactPhone = Utils.findRequiredViewAsType(source, R.id.item_contactPhone, "field 'itemContactPhone'", FormTextView.class);
    target.itemReason = Utils.findRequiredViewAsType(source, R.id.item_reason, "field 'itemReason'", FormTextView.class);
    target.itemCloseStarttime = Utils.findRequiredViewAsType(source, R.id.item_close_starttime, "field 'itemCloseStarttime'", FormTextView.class);
    target.itemCloseEndtime = Utils.findRequiredViewAsType(source, R.id.item_close_endtime, "field 'itemCloseEndtime'", FormTextView.class);
    target.itemOpenTime = Utils.findRequiredViewAsType(source, R.id.item_open_time, "field 'itemOpenTime'", FormTextView.class);
  }

  @Override
  public void unbind() {
    ClosureReportAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so that any later unbind fails at the check
    // above.
    this.target = null;

    target.itemTargetTime = null;
    target.itemFoodType = null;
    target.itemContactName = null;
    target.itemContactPhone = null;
    target.itemReason = null;
    target.itemCloseStarttime = null;
    target.itemCloseEndtime = null;
    target.itemOpenTime = null;
  }
}
