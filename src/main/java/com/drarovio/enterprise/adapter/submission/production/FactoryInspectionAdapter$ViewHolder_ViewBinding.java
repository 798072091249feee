/*
 * Wires the seventeen views of a factory-inspection row into FactoryInspectionAdapter.ViewHolder
 * and releases them. The constructor resolves each view by id inside the inflated row and casts it
 * to FormTextView, or to MultiImageView for the images. unbind nulls the holder reference and then
 * each field. Only the first unbind succeeds.
 */
package com.drarovio.enterprise.adapter.submission.production;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.MultiImageView;

public class FactoryInspectionAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings are already gone.
   */
  private FactoryInspectionAdapter.ViewHolder target;

  public FactoryInspectionAdapter$ViewHolder_ViewBinding(
      FactoryInspectionAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the error.
    target.itemTargetTime = Utils.findRequiredViewAsType(source, R.id.item_target_time, "field 'itemTargetTime'", FormTextView.class);
    target.itemName = Utils.findRequiredViewAsType(source, R.id.item_name, "field 'itemName'", FormTextView.class);
    // The field itemAmount is bound to R.id.item_baseamount, so the field name and the layout id
    // differ.
    target.itemAmount = Utils.findRequiredViewAsType(source, R.id.item_baseamount, "field 'itemAmount'", FormTextView.class);
    target.itemQuantity = Utils.findRequiredViewAsType(source, R.id.item_quantity, "field 'itemQuantity'", FormTextView.class);
    target.itemSpec = Utils.findRequiredViewAsType(source, R.id.item_spec, "field 'itemSpec'", FormTextView.class);
    target.itemSamplingTime = Utils.findRequiredViewAsType(source, R.id.item_samplingtime, "field 'itemSamplingTime'", FormTextView.class);
    target.itemQualtyLevel = Utils.findRequiredViewAsType(source, R.id.item_qualitylevel, "field 'itemQualtyLevel'", FormTextView.class);
    target.itemBatchnumber = Utils.findRequiredViewAsType(source, R.id.item_batchnumber, "field 'itemBatchnumber'", FormTextView.class);
    target.itemProductiontime = Utils.findRequiredViewAsType(source, R.id.item_productiontime, "field 'itemProductiontime'", FormTextView.class);
    target.itemExcutestandard = Utils.findRequiredViewAsType(source, R.id.item_excutestandard, "field 'itemExcutestandard'", FormTextView.class);
    target.itemTesttime = Utils.findRequiredViewAsType(source, R.id.item_testtime, "field 'itemTesttime'", FormTextView.class);
    target.itemConclution = Utils.findRequiredViewAsType(source, R.id.item_conclution, "field 'itemConclution'", FormTextView.class);
    target.itemAttend = Utils.findRequiredViewAsType(source, R.id.item_attend, "field 'itemAttend'", FormTextView.class);
    target.itemReportno = Utils.findRequiredViewAsType(source, R.id.item_reportno, "field 'itemReportno'", FormTextView.class);
    // Bound even though the adapter may hide it; GONE views stay in the hierarchy, so the lookup
    // still succeeds.
    target.itemSampleAmount = Utils.findRequiredViewAsType(source, R.id.item_sampleamount, "field 'itemSampleAmount'", FormTextView.class);
    target.itemRemark = Utils.findRequiredViewAsType(source, R.id.item_remark, "field 'itemRemark'", FormTextView.class);
    target.itemImgs = Utils.findRequiredViewAsType(source, R.id.item_imgs, "field 'itemImgs'", MultiImageView.class);
  }

  /**
   * Lets the row's views be collected once the holder is done with them.
   */
  @Override
  public void unbind() {
    FactoryInspectionAdapter.ViewHolder target = this.target;
    // Calling unbind twice throws IllegalStateException instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls the fields in the same set the constructor filled; a new binding must be cleared here
    // too.
    target.itemTargetTime = null;
    target.itemName = null;
    target.itemAmount = null;
    target.itemQuantity = null;
    target.itemSpec = null;
    target.itemSamplingTime = null;
    target.itemQualtyLevel = null;
    target.itemBatchnumber = null;
    target.itemProductiontime = null;
    target.itemExcutestandard = null;
    target.itemTesttime = null;
    target.itemConclution = null;
    target.itemAttend = null;
    target.itemReportno = null;
    target.itemSampleAmount = null;
    target.itemRemark = null;
    target.itemImgs = null;
  }
}
