/*
 * Binds and unbinds the seven FormTextView fields of an ExpiredCheckListAdapter.ViewHolder: the
 * constructor finds each view by id in the row view and stores it, and unbind sets the same fields
 * back to null. Both lists must name the same fields, and each binding can be unbound only once.
 */
package com.drarovio.enterprise.adapter.submission.circulation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;

public class ExpiredCheckListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, which is how a repeated unbind is caught.
   */
  private ExpiredCheckListAdapter.ViewHolder target;

  public ExpiredCheckListAdapter$ViewHolder_ViewBinding(ExpiredCheckListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Throws, naming the field, if the id is missing from source or the view is not a
    // FormTextView.
    target.itemTargetTime = Utils.findRequiredViewAsType(source, R.id.item_target_time, "field 'itemTargetTime'", FormTextView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", FormTextView.class);
    target.itemAmount = Utils.findRequiredViewAsType(source, R.id.item_amount, "field 'itemAmount'", FormTextView.class);
    target.itemSpec = Utils.findRequiredViewAsType(source, R.id.item_spec, "field 'itemSpec'", FormTextView.class);
    target.itemCheckdate = Utils.findRequiredViewAsType(source, R.id.item_checkdate, "field 'itemCheckdate'", FormTextView.class);
    target.itemProcessingMethod = Utils.findRequiredViewAsType(source, R.id.item_processing_method, "field 'itemProcessingMethod'", FormTextView.class);
    target.itemChecker = Utils.findRequiredViewAsType(source, R.id.item_checker, "field 'itemChecker'", FormTextView.class);
  }

  @Override
  public void unbind() {
    ExpiredCheckListAdapter.ViewHolder target = this.target;
    // A second call finds the reference already null and throws rather than clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemTargetTime = null;
    target.itemName = null;
    target.itemAmount = null;
    target.itemSpec = null;
    target.itemCheckdate = null;
    target.itemProcessingMethod = null;
    target.itemChecker = null;
  }
}
