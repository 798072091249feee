/*
 * Binds the fifteen views of one unqualified-drug list row into a
 * DrugsUnqualifiedListAdapter.ViewHolder, and later releases them. The constructor looks up each
 * view by id in the row's root view and stores it in the matching holder field. unbind() then
 * nulls those same fields. The ids used here must stay in step with the holder's @BindView ids,
 * and unbind() may run only once per binding.
 */
package com.drarovio.enterprise.adapter.submission.drugs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.MultiImageView2;

public class DrugsUnqualifiedListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields this binding fills. unbind() sets it to null, so a second unbind can be
   * detected.
   */
  private DrugsUnqualifiedListAdapter.ViewHolder target;

  public DrugsUnqualifiedListAdapter$ViewHolder_ViewBinding(
      DrugsUnqualifiedListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class,
    // and the quoted text names the field in that error. So a layout lacking any of these ids
    // makes holder creation fail instead of leaving a null field.
    target.itemTargetTime = Utils.findRequiredViewAsType(source, R.id.item_target_time, "field 'itemTargetTime'", FormTextView.class);
    target.itemDrugsName = Utils.findRequiredViewAsType(source, R.id.item_drugs_name, "field 'itemDrugsName'", FormTextView.class);
    target.itemAmount = Utils.findRequiredViewAsType(source, R.id.item_amount, "field 'itemAmount'", FormTextView.class);
    target.itemSpec = Utils.findRequiredViewAsType(source, R.id.item_spec, "field 'itemSpec'", FormTextView.class);
    target.itemReportno = Utils.findRequiredViewAsType(source, R.id.item_reportno, "field 'itemReportno'", FormTextView.class);
    target.itemProductCompany = Utils.findRequiredViewAsType(source, R.id.item_product_company, "field 'itemProductCompany'", FormTextView.class);
    target.itemProductDate = Utils.findRequiredViewAsType(source, R.id.item_product_date, "field 'itemProductDate'", FormTextView.class);
    target.itemExpiryDate = Utils.findRequiredViewAsType(source, R.id.item_expiry_date, "field 'itemExpiryDate'", FormTextView.class);
    target.itemBatchnumber = Utils.findRequiredViewAsType(source, R.id.item_batchnumber, "field 'itemBatchnumber'", FormTextView.class);
    target.itemDrugsReason = Utils.findRequiredViewAsType(source, R.id.item_drugs_reason, "field 'itemDrugsReason'", FormTextView.class);
    target.itemProcessingResult = Utils.findRequiredViewAsType(source, R.id.item_processing_result, "field 'itemProcessingResult'", FormTextView.class);
    target.itemProcessingPeople = Utils.findRequiredViewAsType(source, R.id.item_processing_people, "field 'itemProcessingPeople'", FormTextView.class);
    target.itemProcessingDate = Utils.findRequiredViewAsType(source, R.id.item_processing_date, "field 'itemProcessingDate'", FormTextView.class);
    target.itemRemark = Utils.findRequiredViewAsType(source, R.id.item_remark, "field 'itemRemark'", FormTextView.class);
    target.itemImgs = Utils.findRequiredViewAsType(source, R.id.item_imgs, "field 'itemImgs'", MultiImageView2.class);
  }

  @Override
  public void unbind() {
    DrugsUnqualifiedListAdapter.ViewHolder target = this.target;
    // A binding is single-use: the first unbind clears target, so any later call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row views. After this the holder's
    // fields must not be read until it is bound again.
    target.itemTargetTime = null;
    target.itemDrugsName = null;
    target.itemAmount = null;
    target.itemSpec = null;
    target.itemReportno = null;
    target.itemProductCompany = null;
    target.itemProductDate = null;
    target.itemExpiryDate = null;
    target.itemBatchnumber = null;
    target.itemDrugsReason = null;
    target.itemProcessingResult = null;
    target.itemProcessingPeople = null;
    target.itemProcessingDate = null;
    target.itemRemark = null;
    target.itemImgs = null;
  }
}
