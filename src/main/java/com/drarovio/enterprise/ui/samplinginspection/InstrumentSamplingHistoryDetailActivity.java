/*
 * Shows one medical-device sampling record read-only. initData parses the record's JSON from the
 * intent extra "content", copies each value into a bound form row and loads the photo strip.
 * Tapping a photo opens a full-screen viewer at that photo. bindListener wires the back button.
 */
package com.drarovio.enterprise.ui.samplinginspection;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseActivity;
import com.drarovio.enterprise.common.utils.JsonUtils;
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.MultiImageView;
import com.drarovio.enterprise.struct.check.SamInsInstrumentBean;
import com.drarovio.enterprise.ui.photoview.PhotoViewPicker;

/**
 * 医疗器械抽检记录详情：extra "content" 为列表中该条记录的原始 JSON
 */
public class InstrumentSamplingHistoryDetailActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.item_form_code)
    FormTextView itemFormCode;
    @BindView(R.id.item_task_manger)
    FormTextView itemTaskManger;
    @BindView(R.id.item_enterprise_type)
    FormTextView itemEnterpriseType;
    @BindView(R.id.item_enterprise_name)
    FormTextView itemEnterpriseName;
    @BindView(R.id.item_enterprise_license)
    FormTextView itemEnterpriseLicense;
    @BindView(R.id.item_enterprise_address)
    FormTextView itemEnterpriseAddress;
    @BindView(R.id.item_enterprise_corporation)
    FormTextView itemEnterpriseCorporation;
    @BindView(R.id.item_enterprise_postcode)
    FormTextView itemEnterprisePostcode;
    @BindView(R.id.item_enterprise_phone)
    FormTextView itemEnterprisePhone;
    @BindView(R.id.item_sample_name)
    FormTextView itemSampleName;
    @BindView(R.id.item_sample_productdate)
    FormTextView itemSampleProductdate;
    @BindView(R.id.item_sample_batchno)
    FormTextView itemSampleBatchno;
    @BindView(R.id.item_sample_factory_number)
    FormTextView itemSampleFactoryNumber;
    @BindView(R.id.item_sample_spec)
    FormTextView itemSampleSpec;
    @BindView(R.id.item_sample_model)
    FormTextView itemSampleModel;
    @BindView(R.id.item_sample_certificate)
    FormTextView itemSampleCertificate;
    @BindView(R.id.item_sample_manufacturer)
    FormTextView itemSampleManufacturer;
    @BindView(R.id.item_purchase_quantity)
    FormTextView itemPurchaseQuantity;
    @BindView(R.id.item_usage_quantity)
    FormTextView itemUsageQuantity;
    @BindView(R.id.item_quantity)
    FormTextView itemQuantity;
    @BindView(R.id.item_inventory_quantity)
    FormTextView itemInventoryQuantity;
    @BindView(R.id.item_location)
    FormTextView itemLocation;
    @BindView(R.id.item_subbureau_name)
    FormTextView itemSubbureauName;
    @BindView(R.id.item_subbureau_addrress)
    FormTextView itemSubbureauAddrress;
    @BindView(R.id.item_subbureau_phone)
    FormTextView itemSubbureauPhone;
    @BindView(R.id.item_subbureau_postcode)
    FormTextView itemSubbureauPostcode;
    @BindView(R.id.item_siger)
    FormTextView itemSiger;
    @BindView(R.id.item_remark)
    FormTextView itemRemark;
    /**
     * Photo strip: gets its list in initData, and the same list is later handed to the full-screen
     * viewer.
     */
    @BindView(R.id.item_imgs)
    MultiImageView itemImgs;

    @Override
    public int getLayoutId() {
        return R.layout.activity_instrument_sampling_history_detail;
    }

    @Override
    public void initData() {
        // The title shares its string resource with the food sampling detail screen.
        txtTitle.setText(R.string.title_samins_detail);
        // Final so the click listener below can read the photo list. The extra holds the record
        // exactly as it came from the list screen, so the fields shown are only those that record
        // already carried; no request is made here.
        final SamInsInstrumentBean bean = JsonUtils.parseObject(getIntent().getStringExtra("content"), SamInsInstrumentBean.class);
        itemFormCode.setText(bean.getForm_code());
        itemTaskManger.setText(bean.getTask_manager());
        itemEnterpriseType.setText(bean.getEnterprise_type());
        itemEnterpriseName.setText(bean.getEnterprise_name());
        itemEnterpriseLicense.setText(bean.getEnterprise_license());
        itemEnterpriseAddress.setText(bean.getEnterprise_address());
        itemEnterpriseCorporation.setText(bean.getEnterprise_corporation());
        itemEnterprisePostcode.setText(bean.getEnterprise_postcode());
        itemEnterprisePhone.setText(bean.getEnterprise_phone());
        itemSampleName.setText(bean.getSample_name());
        itemSampleProductdate.setText(bean.getSample_productdate());
        itemSampleBatchno.setText(bean.getSample_batchno());
        itemSampleFactoryNumber.setText(bean.getSample_factory_number());
        itemSampleSpec.setText(bean.getSample_spec());
        itemSampleModel.setText(bean.getSample_model());
        itemSampleCertificate.setText(bean.getSample_certificate());
        itemSampleManufacturer.setText(bean.getSample_manufacturer());
        // The four quantity rows receive whatever the getters return, in order: purchase, usage,
        // sampled and inventory.
        itemPurchaseQuantity.setText(bean.getPurchase_quantity());
        itemUsageQuantity.setText(bean.getUsage_quantity());
        itemQuantity.setText(bean.getQuantity());
        itemInventoryQuantity.setText(bean.getInventory_quantity());
        itemLocation.setText(bean.getLocation());
        // The sub-bureau rows use the getters with the extra underscore (getSub_bureau_*), while
        // the view ids and field names keep their own spelling.
        itemSubbureauName.setText(bean.getSub_bureau_name());
        itemSubbureauAddrress.setText(bean.getSub_bureau_address());
        itemSubbureauPhone.setText(bean.getSub_bureau_phone());
        itemSubbureauPostcode.setText(bean.getSub_bureau_postcode());
        // The itemSiger row shows the signer value.
        itemSiger.setText(bean.getSigner());
        itemRemark.setText(bean.getRemark());
        // Sets the images before adding the listener, so any position reported on a click indexes
        // into this same list.
        itemImgs.setList(bean.getPhotos());
        itemImgs.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Hands the viewer the same list the strip shows, so a tap on the third thumbnail
                // (position 2) opens the viewer on photo index 2.
                new PhotoViewPicker.Builder(mContext, bean.getPhotos()).setStartPosition(position).build();
            }
        });
    }

    @Override
    public void bindListener() {
        // Keeps whatever listeners the base class adds, then makes the back button close the
        // screen.
        super.bindListener();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
