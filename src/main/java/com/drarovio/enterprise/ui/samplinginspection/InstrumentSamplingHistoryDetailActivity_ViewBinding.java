/*
 * Looks up each view that InstrumentSamplingHistoryDetailActivity shows by its layout id and
 * stores it in the activity's matching field, then lets those fields be cleared again. One
 * constructor searches the activity's window decor view, and the other searches any root view the
 * caller passes in. The fields must be bound before the activity reads them. unbind may run only
 * once, because it clears the stored activity and a second call throws. Most fields are
 * FormTextView rows for the record's form, enterprise, sample, quantity and sub-bureau details,
 * alongside a back button, a title and a MultiImageView for pictures.
 */
package com.drarovio.enterprise.ui.samplinginspection;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.MultiImageView;

public class InstrumentSamplingHistoryDetailActivity_ViewBinding implements Unbinder {

  /**
   * Activity whose fields are filled in; it becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private InstrumentSamplingHistoryDetailActivity target;

  public InstrumentSamplingHistoryDetailActivity_ViewBinding(
      InstrumentSamplingHistoryDetailActivity target) {
    // Uses the whole window decor view as the search root, so every id must be somewhere in the
    // window's view tree, which means the activity's content view has to be set first.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws with a message naming the field when the id is absent from source or the
   * view is not of the requested class. A layout that drops or retypes one of these ids therefore
   * fails here at bind time, not later with a null field.
   */
  public InstrumentSamplingHistoryDetailActivity_ViewBinding(
      InstrumentSamplingHistoryDetailActivity target, View source) {
    // Kept so that unbind can reach the same activity later.
    this.target = target;

    target.btnBack = Utils.findRequiredViewAsType(source, R.id.btn_back, "field 'btnBack'",
        ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'",
        TextView.class);
    target.itemFormCode = Utils.findRequiredViewAsType(source, R.id.item_form_code,
        "field 'itemFormCode'", FormTextView.class);
    target.itemTaskManger = Utils.findRequiredViewAsType(source, R.id.item_task_manger,
        "field 'itemTaskManger'", FormTextView.class);
    target.itemEnterpriseType = Utils.findRequiredViewAsType(source, R.id.item_enterprise_type,
        "field 'itemEnterpriseType'", FormTextView.class);
    target.itemEnterpriseName = Utils.findRequiredViewAsType(source, R.id.item_enterprise_name,
        "field 'itemEnterpriseName'", FormTextView.class);
    target.itemEnterpriseLicense = Utils
        .findRequiredViewAsType(source, R.id.item_enterprise_license,
            "field 'itemEnterpriseLicense'", FormTextView.class);
    target.itemEnterpriseAddress = Utils
        .findRequiredViewAsType(source, R.id.item_enterprise_address,
            "field 'itemEnterpriseAddress'", FormTextView.class);
    target.itemEnterpriseCorporation = Utils
        .findRequiredViewAsType(source, R.id.item_enterprise_corporation,
            "field 'itemEnterpriseCorporation'", FormTextView.class);
    target.itemEnterprisePostcode = Utils
        .findRequiredViewAsType(source, R.id.item_enterprise_postcode,
            "field 'itemEnterprisePostcode'", FormTextView.class);
    target.itemEnterprisePhone = Utils.findRequiredViewAsType(source, R.id.item_enterprise_phone,
        "field 'itemEnterprisePhone'", FormTextView.class);
    target.itemSampleName = Utils.findRequiredViewAsType(source, R.id.item_sample_name,
        "field 'itemSampleName'", FormTextView.class);
    target.itemSampleProductdate = Utils.findRequiredViewAsType(source, R.id.item_sample_productdate,
        "field 'itemSampleProductdate'", FormTextView.class);
    target.itemSampleBatchno = Utils.findRequiredViewAsType(source, R.id.item_sample_batchno,
        "field 'itemSampleBatchno'", FormTextView.class);
    target.itemSampleFactoryNumber = Utils
        .findRequiredViewAsType(source, R.id.item_sample_factory_number,
            "field 'itemSampleFactoryNumber'", FormTextView.class);
    target.itemSampleSpec = Utils.findRequiredViewAsType(source, R.id.item_sample_spec,
        "field 'itemSampleSpec'", FormTextView.class);
    target.itemSampleModel = Utils.findRequiredViewAsType(source, R.id.item_sample_model,
        "field 'itemSampleModel'", FormTextView.class);
    target.itemSampleCertificate = Utils
        .findRequiredViewAsType(source, R.id.item_sample_certificate,
            "field 'itemSampleCertificate'", FormTextView.class);
    target.itemSampleManufacturer = Utils
        .findRequiredViewAsType(source, R.id.item_sample_manufacturer,
            "field 'itemSampleManufacturer'", FormTextView.class);
    target.itemPurchaseQuantity = Utils
        .findRequiredViewAsType(source, R.id.item_purchase_quantity, "field 'itemPurchaseQuantity'",
            FormTextView.class);
    target.itemUsageQuantity = Utils.findRequiredViewAsType(source, R.id.item_usage_quantity,
        "field 'itemUsageQuantity'", FormTextView.class);
    target.itemQuantity = Utils.findRequiredViewAsType(source, R.id.item_quantity,
        "field 'itemQuantity'", FormTextView.class);
    target.itemInventoryQuantity = Utils
        .findRequiredViewAsType(source, R.id.item_inventory_quantity,
            "field 'itemInventoryQuantity'", FormTextView.class);
    target.itemLocation = Utils.findRequiredViewAsType(source, R.id.item_location,
        "field 'itemLocation'", FormTextView.class);
    target.itemSubbureauName = Utils.findRequiredViewAsType(source, R.id.item_subbureau_name,
        "field 'itemSubbureauName'", FormTextView.class);
    target.itemSubbureauAddrress = Utils
        .findRequiredViewAsType(source, R.id.item_subbureau_addrress,
            "field 'itemSubbureauAddrress'", FormTextView.class);
    target.itemSubbureauPhone = Utils.findRequiredViewAsType(source, R.id.item_subbureau_phone,
        "field 'itemSubbureauPhone'", FormTextView.class);
    target.itemSubbureauPostcode = Utils
        .findRequiredViewAsType(source, R.id.item_subbureau_postcode,
            "field 'itemSubbureauPostcode'", FormTextView.class);
    target.itemSiger = Utils.findRequiredViewAsType(source, R.id.item_siger, "field 'itemSiger'",
        FormTextView.class);
    target.itemRemark = Utils.findRequiredViewAsType(source, R.id.item_remark, "field 'itemRemark'",
        FormTextView.class);
    // The picture gallery is the only field bound as MultiImageView; every other item row is a
    // FormTextView.
    target.itemImgs = Utils.findRequiredViewAsType(source, R.id.item_imgs, "field 'itemImgs'",
        MultiImageView.class);
  }

  @Override
  public void unbind() {
    // Copied to a local before the field is reset so the activity's views can still be nulled
    // below.
    InstrumentSamplingHistoryDetailActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing this first means any later unbind call hits the check above and throws.
    this.target = null;

    // Drops the activity's references to its views; any activity code that touches these fields
    // after unbinding sees null.
    target.btnBack = null;
    target.txtTitle = null;
    target.itemFormCode = null;
    target.itemTaskManger = null;
    target.itemEnterpriseType = null;
    target.itemEnterpriseName = null;
    target.itemEnterpriseLicense = null;
    target.itemEnterpriseAddress = null;
    target.itemEnterpriseCorporation = null;
    target.itemEnterprisePostcode = null;
    target.itemEnterprisePhone = null;
    target.itemSampleName = null;
    target.itemSampleProductdate = null;
    target.itemSampleBatchno = null;
    target.itemSampleFactoryNumber = null;
    target.itemSampleSpec = null;
    target.itemSampleModel = null;
    target.itemSampleCertificate = null;
    target.itemSampleManufacturer = null;
    target.itemPurchaseQuantity = null;
    target.itemUsageQuantity = null;
    target.itemQuantity = null;
    target.itemInventoryQuantity = null;
    target.itemLocation = null;
    target.itemSubbureauName = null;
    target.itemSubbureauAddrress = null;
    target.itemSubbureauPhone = null;
    target.itemSubbureauPostcode = null;
    target.itemSiger = null;
    target.itemRemark = null;
    target.itemImgs = null;
  }
}
