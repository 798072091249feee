/*
 * Binds and unbinds the twelve FormTextView fields of a DelistingListAdapter.ViewHolder. The
 * constructor looks up each view by its resource id inside the given row view and stores it in the
 * holder. unbind clears exactly the same fields, so the holder stops referencing the views. The
 * two lists must stay in step: a field added to the constructor but not to unbind keeps its view
 * referenced after unbinding, and one missing from the constructor stays null. Each binding object
 * can be unbound once.
 */
package com.drarovio.enterprise.adapter.submission.circulation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;

public class DelistingListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this object fills; unbind sets it to null, which is how a second unbind
   * call is detected.
   */
  private DelistingListAdapter.ViewHolder target;

  public DelistingListAdapter$ViewHolder_ViewBinding(DelistingListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field from the quoted string, when the id is
    // absent from source or the view is not a FormTextView, so a layout missing any of these ids
    // fails while binding rather than at first use.
    target.itemTargetTime = Utils.findRequiredViewAsType(source, R.id.item_target_time, "field 'itemTargetTime'", FormTextView.class);
    target.itemSuppliername = Utils.findRequiredViewAsType(source, R.id.item_suppliername, "field 'itemSuppliername'", FormTextView.class);
    target.itemFoodname = Utils.findRequiredViewAsType(source, R.id.item_foodname, "field 'itemFoodname'", FormTextView.class);
    target.itemAmount = Utils.findRequiredViewAsType(source, R.id.item_amount, "field 'itemAmount'", FormTextView.class);
    target.itemSpec = Utils.findRequiredViewAsType(source, R.id.item_spec, "field 'itemSpec'", FormTextView.class);
    target.itemPrice = Utils.findRequiredViewAsType(source, R.id.item_price, "field 'itemPrice'", FormTextView.class);
    target.itemRemovedDate = Utils.findRequiredViewAsType(source, R.id.item_removed_date, "field 'itemRemovedDate'", FormTextView.class);
    target.itemDelistingDate = Utils.findRequiredViewAsType(source, R.id.item_delisting_date, "field 'itemDelistingDate'", FormTextView.class);
    target.itemReason = Utils.findRequiredViewAsType(source, R.id.item_reason, "field 'itemReason'", FormTextView.class);
    target.itemDestructionDate = Utils.findRequiredViewAsType(source, R.id.item_destruction_date, "field 'itemDestructionDate'", FormTextView.class);
    target.itemDestructionMethod = Utils.findRequiredViewAsType(source, R.id.item_destruction_method, "field 'itemDestructionMethod'", FormTextView.class);
    target.itemDestructionPeople = Utils.findRequiredViewAsType(source, R.id.item_destruction_people, "field 'itemDestructionPeople'", FormTextView.class);
  }

  @Override
  public void unbind() {
    DelistingListAdapter.ViewHolder target = this.target;
    // A repeated call finds the reference already cleared and throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped before the fields are cleared, so this binding no longer holds the holder even if a
    // later line throws.
    this.target = null;

    target.itemTargetTime = null;
    target.itemSuppliername = null;
    target.itemFoodname = null;
    target.itemAmount = null;
    target.itemSpec = null;
    target.itemPrice = null;
    target.itemRemovedDate = null;
    target.itemDelistingDate = null;
    target.itemReason = null;
    target.itemDestructionDate = null;
    target.itemDestructionMethod = null;
    target.itemDestructionPeople = null;
  }
}
