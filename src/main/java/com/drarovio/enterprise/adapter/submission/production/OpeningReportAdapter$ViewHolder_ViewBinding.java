/*
 * Wires the nine FormTextView fields of OpeningReportAdapter.ViewHolder to views in an inflated
 * item layout, and later releases them. The constructor looks up each view by id in source and
 * stores it on the holder. unbind may then be called once: it clears the stored holder, and a
 * second call throws.
 */
package com.drarovio.enterprise.adapter.submission.production;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;

public class OpeningReportAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. It is non-null from construction until unbind and null afterwards, which
   * is how a repeated unbind is detected.
   */
  private OpeningReportAdapter.ViewHolder target;

  public OpeningReportAdapter$ViewHolder_ViewBinding(OpeningReportAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required. If source has no view with this id, or the view is not a
    // FormTextView, ButterKnife throws with a message that quotes the field named here.
    target.itemTargetTime = Utils.findRequiredViewAsType(source, R.id.item_target_time, "field 'itemTargetTime'", FormTextView.class);
    target.itemFoodType = Utils.findRequiredViewAsType(source, R.id.item_foodType, "field 'itemFoodType'", FormTextView.class);
    target.itemContactName = Utils.findRequiredViewAsType(source, R.id.item_contactName, "field 'itemContactName'", FormTextView.class);
    target.itemContactPhone = Utils.findRequiredViewAsType(source, R.id.item_contactPhone, "field 'itemContactPhone'", FormTextView.class);
    target.itemCloseStarttime = Utils.findRequiredViewAsType(source, R.id.item_close_starttime, "field 'itemCloseStarttime'", FormTextView.class);
    target.itemOpenTime = Utils.findRequiredViewAsType(source, R.id.item_open_time, "field 'itemOpenTime'", FormTextView.class);
    target.itemReason = Utils.findRequiredViewAsType(source, R.id.item_reason, "field 'itemReason'", FormTextView.class);
    target.itemDesc = Utils.findRequiredViewAsType(source, R.id.item_desc, "field 'itemDesc'", FormTextView.class);
    target.itemSelfcheck = Utils.findRequiredViewAsType(source, R.id.item_selfcheck, "field 'itemSelfcheck'", FormTextView.class);
  }

  @Override
  public void unbind() {
    OpeningReportAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTargetTime = null;
    target.itemFoodType = null;
    target.itemContactName = null;
    target.itemContactPhone = null;
    target.itemCloseStarttime = null;
    target.itemOpenTime = null;
    target.itemReason = null;
    target.itemDesc = null;
    target.itemSelfcheck = null;
  }
}
