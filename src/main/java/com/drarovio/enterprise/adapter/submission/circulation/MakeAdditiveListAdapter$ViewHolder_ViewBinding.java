/*
 * Fills the seven FormTextView fields of a MakeAdditiveListAdapter.ViewHolder from a row view, and
 * empties them again on request. The constructor resolves each field by resource id against the
 * source view, and unbind later nulls the same fields so the holder no longer points at views.
 */
package com.drarovio.enterprise.adapter.submission.circulation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;

public class MakeAdditiveListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind knows which holder to clear; null means the bindings were already cleared.
   */
  private MakeAdditiveListAdapter.ViewHolder target;

  public MakeAdditiveListAdapter$ViewHolder_ViewBinding(MakeAdditiveListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup is required: if the source view lacks the id or the view there is not a
    // FormTextView, ButterKnife throws, naming the quoted field in the message.
    target.itemTargetTime = Utils.findRequiredViewAsType(source, R.id.item_target_time, "field 'itemTargetTime'", FormTextView.class);
    target.itemAdditiveName = Utils.findRequiredViewAsType(source, R.id.item_additiveName, "field 'itemAdditiveName'", FormTextView.class);
    target.itemUseDate = Utils.findRequiredViewAsType(source, R.id.item_use_date, "field 'itemUseDate'", FormTextView.class);
    target.itemFoodname = Utils.findRequiredViewAsType(source, R.id.item_foodname, "field 'itemFoodname'", FormTextView.class);
    target.itemAdditiveAmount = Utils.findRequiredViewAsType(source, R.id.item_additiveAmount, "field 'itemAdditiveAmount'", FormTextView.class);
    target.itemHandler = Utils.findRequiredViewAsType(source, R.id.item_handler, "field 'itemHandler'", FormTextView.class);
    target.itemChecker = Utils.findRequiredViewAsType(source, R.id.item_checker, "field 'itemChecker'", FormTextView.class);
  }

  @Override
  public void unbind() {
    MakeAdditiveListAdapter.ViewHolder target = this.target;
    // Each binding object can be unbound once; a second call fails here instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTargetTime = null;
    target.itemAdditiveName = null;
    target.itemUseDate = null;
    target.itemFoodname = null;
    target.itemAdditiveAmount = null;
    target.itemHandler = null;
    target.itemChecker = null;
  }
}
