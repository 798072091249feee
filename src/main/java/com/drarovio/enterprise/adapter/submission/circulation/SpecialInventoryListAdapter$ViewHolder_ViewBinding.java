/*
 * Fills the eight FormTextView fields of a SpecialInventoryListAdapter.ViewHolder from a row view,
 * and later clears them. The constructor looks up each field by resource id in the source view.
 * unbind nulls the same fields and the stored target, and it may run only once.
 */
package com.drarovio.enterprise.adapter.submission.circulation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;

public class SpecialInventoryListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder whose fields unbind must clear; set to null once unbind has run.
   */
  private SpecialInventoryListAdapter.ViewHolder target;

  public SpecialInventoryListAdapter$ViewHolder_ViewBinding(
      SpecialInventoryListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each id must exist in the source view and be a FormTextView, or ButterKnife throws, naming
    // the quoted field.
    target.itemTargetTime = Utils.findRequiredViewAsType(source, R.id.item_target_time, "field 'itemTargetTime'", FormTextView.class);
    target.itemFoodName = Utils.findRequiredViewAsType(source, R.id.item_food_name, "field 'itemFoodName'", FormTextView.class);
    target.itemAmount = Utils.findRequiredViewAsType(source, R.id.item_amount, "field 'itemAmount'", FormTextView.class);
    target.itemSpec = Utils.findRequiredViewAsType(source, R.id.item_spec, "field 'itemSpec'", FormTextView.class);
    target.itemProductCompany = Utils.findRequiredViewAsType(source, R.id.item_product_company, "field 'itemProductCompany'", FormTextView.class);
    target.itemProductDate = Utils.findRequiredViewAsType(source, R.id.item_product_date, "field 'itemProductDate'", FormTextView.class);
    target.itemShelfLife = Utils.findRequiredViewAsType(source, R.id.item_shelf_life, "field 'itemShelfLife'", FormTextView.class);
    target.itemDocumentNumber = Utils.findRequiredViewAsType(source, R.id.item_document_number, "field 'itemDocumentNumber'", FormTextView.class);
  }

  @Override
  public void unbind() {
    SpecialInventoryListAdapter.ViewHolder target = this.target;
    // Guards against a second unbind on the same binding object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are nulled, so the cleared state is recorded even
    // though the fields are still being reset.
    this.target = null;

    target.itemTargetTime = null;
    target.itemFoodName = null;
    target.itemAmount = null;
    target.itemSpec = null;
    target.itemProductCompany = null;
    target.itemProductDate = null;
    target.itemShelfLife = null;
    target.itemDocumentNumber = null;
  }
}
