/*
 * Binds and unbinds the fourteen view fields of an IncomingCheckListAdapter.ViewHolder: thirteen
 * FormTextViews and one MultiImageView2 photo grid. The constructor finds each view by resource id
 * inside the row view and stores it in the holder. unbind sets the same fields back to null so the
 * holder no longer references the views. Any field added to one of the two lists must be added to
 * the other, and each binding object can be unbound once.
 */
package com.drarovio.enterprise.adapter.submission.circulation;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.MultiImageView2;

public class IncomingCheckListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; set to null by unbind, which marks this binding as already cleared.
   */
  private IncomingCheckListAdapter.ViewHolder target;

  public IncomingCheckListAdapter$ViewHolder_ViewBinding(IncomingCheckListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field from the quoted string, if the id is missing from
    // source or the view has a different class, so a mismatched layout fails while binding.
    target.itemTargetTime = Utils.findRequiredViewAsType(source, R.id.item_target_time, "field 'itemTargetTime'", FormTextView.class);
    target.itemIncomingDate = Utils.findRequiredViewAsType(source, R.id.item_incoming_date, "field 'itemIncomingDate'", FormTextView.class);
    target.itemSupplierName = Utils.findRequiredViewAsType(source, R.id.item_supplier_name, "field 'itemSupplierName'", FormTextView.class);
    target.itemAddress = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'itemAddress'", FormTextView.class);
    target.itemPhone = Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'itemPhone'", FormTextView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", FormTextView.class);
    target.itemAmount = Utils.findRequiredViewAsType(source, R.id.item_amount, "field 'itemAmount'", FormTextView.class);
    target.itemSpec = Utils.findRequiredViewAsType(source, R.id.item_spec, "field 'itemSpec'", FormTextView.class);
    target.itemProductiontime = Utils.findRequiredViewAsType(source, R.id.item_productiontime, "field 'itemProductiontime'", FormTextView.class);
    target.itemBatchnumber = Utils.findRequiredViewAsType(source, R.id.item_batchnumber, "field 'itemBatchnumber'", FormTextView.class);
    target.itemShelfLife = Utils.findRequiredViewAsType(source, R.id.item_shelf_life, "field 'itemShelfLife'", FormTextView.class);
    target.itemAppearance = Utils.findRequiredViewAsType(source, R.id.item_appearance, "field 'itemAppearance'", FormTextView.class);
    target.itemTemperature = Utils.findRequiredViewAsType(source, R.id.item_temperature, "field 'itemTemperature'", FormTextView.class);
    // The one lookup typed as MultiImageView2; if the layout's item_imgs view is of another class,
    // binding fails here.
    target.itemImgs = Utils.findRequiredViewAsType(source, R.id.item_imgs, "field 'itemImgs'", MultiImageView2.class);
  }

  @Override
  public void unbind() {
    IncomingCheckListAdapter.ViewHolder target = this.target;
    // A repeated call throws instead of clearing the fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All fourteen fields are nulled, including the image grid, matching the constructor's list.
    target.itemTargetTime = null;
    target.itemIncomingDate = null;
    target.itemSupplierName = null;
    target.itemAddress = null;
    target.itemPhone = null;
    target.itemName = null;
    target.itemAmount = null;
    target.itemSpec = null;
    target.itemProductiontime = null;
    target.itemBatchnumber = null;
    target.itemShelfLife = null;
    target.itemAppearance = null;
    target.itemTemperature = null;
    target.itemImgs = null;
  }
}
