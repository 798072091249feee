/*
 * Binds the twelve FormTextView fields of PromptSaleListAdapter.ViewHolder to the views of an
 * inflated row, and releases them again in unbind. The constructor looks each view up by ID inside
 * the given root view and stores it on the holder. unbind then clears the same fields. Both
 * methods must stay in step with the holder's @BindView fields: a field added there needs a lookup
 * here and a matching null assignment in unbind.
 */
package com.drarovio.enterprise.adapter.submission.drugs;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;

public class PromptSaleListAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound. unbind sets this to null, which is how a second unbind call is detected.
   */
  private PromptSaleListAdapter.ViewHolder target;

  public PromptSaleListAdapter$ViewHolder_ViewBinding(PromptSaleListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the ID is absent from source or the view found is not a
    // FormTextView. The quoted field name is used only in that error message.
    target.itemTargetTime = Utils.findRequiredViewAsType(source, R.id.item_target_time, "field 'itemTargetTime'", FormTextView.class);
    target.itemDrugsName = Utils.findRequiredViewAsType(source, R.id.item_drugs_name, "field 'itemDrugsName'", FormTextView.class);
    target.itemDosageForm = Utils.findRequiredViewAsType(source, R.id.item_dosage_form, "field 'itemDosageForm'", FormTextView.class);
    target.itemCargoLocation = Utils.findRequiredViewAsType(source, R.id.item_cargo_location, "field 'itemCargoLocation'", FormTextView.class);
    target.itemProductCompany = Utils.findRequiredViewAsType(source, R.id.item_product_company, "field 'itemProductCompany'", FormTextView.class);
    target.itemBatchnumber = Utils.findRequiredViewAsType(source, R.id.item_batchnumber, "field 'itemBatchnumber'", FormTextView.class);
    target.itemApprovalNumber = Utils.findRequiredViewAsType(source, R.id.item_approval_number, "field 'itemApprovalNumber'", FormTextView.class);
    target.itemAmount = Utils.findRequiredViewAsType(source, R.id.item_amount, "field 'itemAmount'", FormTextView.class);
    target.itemSpec = Utils.findRequiredViewAsType(source, R.id.item_spec, "field 'itemSpec'", FormTextView.class);
    target.itemExpiryDate = Utils.findRequiredViewAsType(source, R.id.item_expiry_date, "field 'itemExpiryDate'", FormTextView.class);
    target.itemGhfName = Utils.findRequiredViewAsType(source, R.id.item_ghf_name, "field 'itemGhfName'", FormTextView.class);
    target.itemRemark = Utils.findRequiredViewAsType(source, R.id.item_remark, "field 'itemRemark'", FormTextView.class);
  }

  @Override
  public void unbind() {
    PromptSaleListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind fails the check above and throws, instead
    // of clearing twice.
    this.target = null;

    // Nulling each field stops the holder from keeping references to the row's views after
    // unbinding.
    target.itemTargetTime = null;
    target.itemDrugsName = null;
    target.itemDosageForm = null;
    target.itemCargoLocation = null;
    target.itemProductCompany = null;
    target.itemBatchnumber = null;
    target.itemApprovalNumber = null;
    target.itemAmount = null;
    target.itemSpec = null;
    target.itemExpiryDate = null;
    target.itemGhfName = null;
    target.itemRemark = null;
  }
}
