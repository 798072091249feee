/*
 * Looks up each form control of the sale edit screen by its layout id, stores it in the matching
 * field of a SaleEditActivity, and clears those same fields again on unbind. The one-argument
 * constructor searches the activity's window decor view, while the two-argument constructor
 * accepts any root view. Both assign all nineteen fields in one pass, so every one of these ids
 * must exist in the layout before activity code uses the fields. Each binding can be released only
 * once.
 */
package com.drarovio.enterprise.ui.submission.production.productsale;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.AttachmentUploadView;
import com.drarovio.enterprise.common.view.FormEditButton;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormSpinnerView;
import com.drarovio.enterprise.common.view.FormTimeView;

public class SaleEditActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets it to null, and that null is how a second
   * unbind call is detected.
   */
  private SaleEditActivity target;

  public SaleEditActivity_ViewBinding(SaleEditActivity target) {
    // Uses the whole window as the search root, so this form only finds the views after the
    // activity's content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  public SaleEditActivity_ViewBinding(SaleEditActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // quoted field name appears in that error message.
    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'", TextView.class);
    target.btnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'btnRight'", TextView.class);
    target.spinnerTypeflag = Utils.findRequiredViewAsType(source, R.id.spinner_typeflag, "field 'spinnerTypeflag'", FormSpinnerView.class);
    target.tvTargettime = Utils.findRequiredViewAsType(source, R.id.tv_targettime, "field 'tvTargettime'", FormTimeView.class);
    // Name, specification, buyer name and carrier are bound as FormEditButton, while amount,
    // batch, address, contact, phone and remark are FormEditView. Changing a widget's class in the
    // layout means changing the class here as well.
    target.etSaleName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etSaleName'", FormEditButton.class);
    target.etSaleAmount = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'etSaleAmount'", FormEditView.class);
    target.etSaleSpecification = Utils.findRequiredViewAsType(source, R.id.et_specification, "field 'etSaleSpecification'", FormEditButton.class);
    target.etSaleBatchNumber = Utils.findRequiredViewAsType(source, R.id.et_sale_batchnumber, "field 'etSaleBatchNumber'", FormEditView.class);
    target.tvSaleDate = Utils.findRequiredViewAsType(source, R.id.tv_saledate, "field 'tvSaleDate'", FormTimeView.class);
    target.tvProductionTime = Utils.findRequiredViewAsType(source, R.id.tv_productiontime, "field 'tvProductionTime'", FormTimeView.class);
    target.tvDeliverDate = Utils.findRequiredViewAsType(source, R.id.tv_deliverdate, "field 'tvDeliverDate'", FormTimeView.class);
    target.etSaleTargetName = Utils.findRequiredViewAsType(source, R.id.et_sale_target_name, "field 'etSaleTargetName'", FormEditButton.class);
    target.etSaleTargetAddress = Utils.findRequiredViewAsType(source, R.id.et_sale_target_address, "field 'etSaleTargetAddress'", FormEditView.class);
    target.etSaleTargetContact = Utils.findRequiredViewAsType(source, R.id.et_sale_target_contact, "field 'etSaleTargetContact'", FormEditView.class);
    target.etSaleTargetPhone = Utils.findRequiredViewAsType(source, R.id.et_sale_target_phone, "field 'etSaleTargetPhone'", FormEditView.class);
    target.etSaleDeliver = Utils.findRequiredViewAsType(source, R.id.et_sale_deliver, "field 'etSaleDeliver'", FormEditButton.class);
    target.etSaleRemark = Utils.findRequiredViewAsType(source, R.id.et_sale_remark, "field 'etSaleRemark'", FormEditView.class);
    target.attachmentUploadView = Utils.findRequiredViewAsType(source, R.id.attachmentUploadView, "field 'attachmentUploadView'", AttachmentUploadView.class);
  }

  @Override
  public void unbind() {
    SaleEditActivity target = this.target;
    // A second call finds the target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, and the view fields are then cleared through the local copy.
    this.target = null;

    // After unbind, every one of these view fields is null, so any activity code that runs later
    // must not rely on them.
    target.btnBack = null;
    target.txtTitle = null;
    target.btnRight = null;
    target.spinnerTypeflag = null;
    target.tvTargettime = null;
    target.etSaleName = null;
    target.etSaleAmount = null;
    target.etSaleSpecification = null;
    target.etSaleBatchNumber = null;
    target.tvSaleDate = null;
    target.tvProductionTime = null;
    target.tvDeliverDate = null;
    target.etSaleTargetName = null;
    target.etSaleTargetAddress = null;
    target.etSaleTargetContact = null;
    target.etSaleTargetPhone = null;
    target.etSaleDeliver = null;
    target.etSaleRemark = null;
    target.attachmentUploadView = null;
  }
}
