/*
 * Drives a form for one incoming-goods check record in one of two modes. The "type" extra picks
 * the mode: 1 adds a record, 2 edits one passed as JSON in "info". initData fills the spinners
 * from the cached directory JSON. In edit mode it copies the record into the fields and hides the
 * type spinner, the target time and the attachments. In add mode it may prefill the supplier
 * fields and builds one attachment tab per attachment type. On submit, add mode first uploads
 * pending attachments and collects the results on a main-thread handler, then posts the record
 * JSON to the save or update URL.
 */
package com.drarovio.enterprise.ui.submission.circulation.incomingcheck;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseActivity;
import com.drarovio.enterprise.common.entity.ActManager;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.inner.OnUploadCallBack;
import com.drarovio.enterprise.common.utils.DatetimeUtils;
import com.drarovio.enterprise.common.utils.HttpUtils;
import com.drarovio.enterprise.common.utils.JsonUtils;
import com.drarovio.enterprise.common.utils.KeyBoardUtils;
import com.drarovio.enterprise.common.utils.PickDatetimeUtils;
import com.drarovio.enterprise.common.utils.StringUtil;
import com.drarovio.enterprise.common.utils.ToastUtils;
import com.drarovio.enterprise.common.view.AttachmentUploadView;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormSpinnerView;
import com.drarovio.enterprise.common.view.FormTimeView;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.DirectoryBean;
import com.drarovio.enterprise.struct.submission.circulation.IncomingCheckBean;
import com.drarovio.enterprise.ui.attachment.AttachBean;
import com.drarovio.enterprise.ui.attachment.AttachBeans;
import com.drarovio.enterprise.ui.attachment.AttachBeansComparator;
import com.drarovio.enterprise.ui.attachment.AttachmentAdapter;
import com.drarovio.enterprise.ui.attachment.AttachmentFragment;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 农产品进货查验登记
 */

public class IncomingCheckEditActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.spinner_typeflag)
    FormSpinnerView spinnerTypeflag;
    @BindView(R.id.tv_targettime)
    FormTimeView tvTargettime;
    @BindView(R.id.tv_incomingtime)
    FormTimeView tvIncomingDate;
    @BindView(R.id.et_suppliername)
    FormEditView etSuppliername;
    @BindView(R.id.et_foodname)
    FormEditView etFoodname;
    @BindView(R.id.et_amount)
    FormEditView etAmount;
    @BindView(R.id.et_specification)
    FormEditView etSpecification;
    @BindView(R.id.et_batchnumber)
    FormEditView etBatchnumber;
    @BindView(R.id.et_supplier_address)
    FormEditView etSupplierAddress;
    @BindView(R.id.et_contact_phone)
    FormEditView etContactPhone;
    @BindView(R.id.spinner_foodtype)
    FormSpinnerView spinnerFoodtype;
    @BindView(R.id.tv_product_date)
    FormTimeView tvProductDate;
    @BindView(R.id.et_shelf_life)
    FormEditView etShelfLife;
    @BindView(R.id.et_appearance)
    FormEditView etAppearance;
    @BindView(R.id.et_temperature)
    FormEditView etTemperature;
    @BindView(R.id.attachmentUploadView)
    AttachmentUploadView attachmentUploadView;

    /**
     * Read from the intent extras. initData treats 2 as edit and anything else as add, while the
     * submit button sends only type 1 through the attachment upload step.
     */
    private int type;

    /**
     * Cleared at the start of each upload round; each entry holds one fragment's attachment type
     * and URL list, and its size is compared with attachmentSize to detect when every upload has
     * answered.
     */
    private List<AttachBeans> attachsList = new ArrayList<>();//保存仅仅上传的附件到服务器成功后 返回的附件路径
    /**
     * Number of fragments needing upload in the current round, recounted by each uploadAttachs
     * call.
     */
    private int attachmentSize;

    /**
     * Built only in add mode by initData; uploadAttachs and onActivityResult read it.
     */
    private AttachmentAdapter attachmentAdapter;


    /**
     * Spinner positions match indexes in this list, which both onItemSelected and the edit-mode
     * preselection rely on.
     */
    private List<DirectoryBean.TypeFlag> recordTypes = new ArrayList<>();
    /**
     * Parsed from the "info" extra: always in edit mode, where it supplies the id sent to the
     * update call, and in add mode only when "info" is non-empty.
     */
    private IncomingCheckBean bean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_c_incomingcheck_edit;
    }


    @Override
    public void initData() {
        type = getIntent().getExtras().getInt("type");
        if (type == 2) {
            txtTitle.setText(getString(R.string.title_edit_, getIntent().getStringExtra("title")));
        } else {
            txtTitle.setText(getString(R.string.title_add_, getIntent().getStringExtra("title")));
        }

        btnRight.setText(R.string.button_submit);

        // The one parsed directory supplies both the record type options and the attachment type
        // tabs built below.
        DirectoryBean directoryBean = JsonUtils.parseObject(ActManager.getDirectory(mContext), DirectoryBean.class);
        recordTypes = directoryBean.record_type_flag;
        spinnerTypeflag.setList(recordTypes);

        String[] jinhuo_foodtype = getResources().getStringArray(R.array.Jinhuo_Foodtype);
        spinnerFoodtype.setList(Arrays.asList(jinhuo_foodtype));


        List<DirectoryBean.TypeFlag> attachmentTypes = directoryBean.circulation_purchase_invoice_attachment_type;
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        if (type == 2) {
            bean = JsonUtils.parseObject(getIntent().getExtras().getString("info"), IncomingCheckBean.class);
            spinnerTypeflag.setVisibility(View.GONE);
            tvTargettime.setVisibility(View.GONE);
            // Set although hidden, so that getResult sends the record's original target time back
            // unchanged.
            tvTargettime.setText(bean.getTarget_time());
            // The hidden spinner still supplies record_type, so it is set to the record's type.
            for (int i = 0; i < recordTypes.size(); i++) {
                // If no type value matches, this loop changes no selection.
                if (recordTypes.get(i).getValue().equals(bean.getType())) {
                    spinnerTypeflag.setSelectedIndex(i);
                    break;
                }
            }
            tvIncomingDate.setText(bean.getPurchase_date());
            etSuppliername.setText(bean.getSupplier());
            etSuppliername.setSelection();
            etSupplierAddress.setText(bean.getSupplier_address());
            etContactPhone.setText(bean.getSupplier_phone());
            etFoodname.setText(bean.getName());
            // Quantity becomes text here and is sent back as a quoted string by getResult.
            etAmount.setText(String.valueOf(bean.getQuantity()));
            etSpecification.setText(bean.getSpecification());
            etBatchnumber.setText(bean.getBatch_number());
            tvProductDate.setText(bean.getProduction_date());
            etShelfLife.setText(bean.getExpiration());
            etAppearance.setText(bean.getAppearance());
            etTemperature.setText(bean.getTemperature());
            // With the attachment area hidden, getAttachments returns an empty list for type 2.
            attachmentUploadView.setVisibility(View.GONE);
        } else {
            String info = getIntent().getExtras().getString("info");
            // In add mode "info" is optional; when present it prefills only supplier name, address
            // and phone.
            if (!TextUtils.isEmpty(info)) {
                bean = JsonUtils.parseObject(info, IncomingCheckBean.class);
                etSuppliername.setText(bean.getSupplier());
                etSuppliername.setSelection();
                etSupplierAddress.setText(bean.getSupplier_address());
                etContactPhone.setText(bean.getSupplier_phone());
            }
            spinnerTypeflag.setVisibility(View.VISIBLE);
            tvTargettime.setVisibility(View.GONE);
            // Defaults to the current date-time and stays hidden until a record type with key 2 is
            // chosen, yet is submitted either way.
            tvTargettime.setText(DatetimeUtils.getDateTime());
            attachmentUploadView.setVisibility(View.VISIBLE);
            for (int i = 0; i < attachmentTypes.size(); i++) {
                // Tab titles are numbered from 1, e.g. the third attachment type gives "3", a
                // newline, then its value.
                titles.add(1 + i + "\n" + attachmentTypes.get(i).value);
                fragments.add(AttachmentFragment.newInstance("食品进货查验", attachmentTypes.get(i).key, 3));
            }
            attachmentAdapter = new AttachmentAdapter(getSupportFragmentManager(), titles, fragments);
            // One tab per attachment type; with no types the view is initialised with zero tabs.
            attachmentUploadView.init(titles.size(), attachmentAdapter);
        }
    }

    @Override
    public void bindListener() {
        super.bindListener();

        btnBack.setOnClickListener(v -> finish());

        spinnerTypeflag.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Key 1 hides the target time and key 2 shows it; any other key leaves its
                // visibility as it was.
                int mType = recordTypes.get(position).getKey();
                if (mType == 1) {
                    tvTargettime.setVisibility(View.GONE);
                } else if (mType == 2) {
                    tvTargettime.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        tvTargettime.setOnClickListener(v -> {
            KeyBoardUtils.closeKeybord(etSuppliername.getEditText(), mContext);
            // The picker opens on the date-time currently shown in the field.
            PickDatetimeUtils pickDatetimeUtils = new PickDatetimeUtils(mContext, false, tvTargettime.getText());
            pickDatetimeUtils.show(new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // A picked target time is kept only if DatetimeUtils.isInThreeDays accepts it;
                    // otherwise a toast is shown and the previous value stays.
                    if (DatetimeUtils.isInThreeDays(date)) {
                        tvTargettime.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                    } else {
                        ToastUtils.showShort(mContext, R.string.tips_record_supplement);
                    }
                }
            });

        });
        tvIncomingDate.setOnClickListener(v -> {
            KeyBoardUtils.closeKeybord(etSuppliername.getEditText(), mContext);
            PickDatetimeUtils pickDatetimeUtils = new PickDatetimeUtils(mContext, false, tvIncomingDate.getText());
            pickDatetimeUtils.show(new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    tvIncomingDate.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                }
            });
        });
        tvProductDate.setOnClickListener(v -> {
            KeyBoardUtils.closeKeybord(etSuppliername.getEditText(), mContext);
            PickDatetimeUtils pickDatetimeUtils = new PickDatetimeUtils(mContext, false, tvProductDate.getText());
            pickDatetimeUtils.show(new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    tvProductDate.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                }
            });
        });
        btnRight.setOnClickListener(v -> {
            // Validation stops at the first field StringUtil.checkNull flags, and nothing is
            // uploaded or sent.
            if (!checkForm()) {
                return;
            }
            // Only add mode uploads; edit mode hides attachments and submits at once.
            if (type == 1) {
                //新添加的时候，判断是否还有需要上传的附件
                uploadAttachs();
            } else {
                submit();
            }

        });
    }

    /**
     * Checks ten fields in list order and returns false at the first one flagged, so this order
     * decides which field is reported; appearance, temperature and target time are not checked.
     */
    private boolean checkForm() {
        List<View> vList = new ArrayList<>();
        vList.add(tvIncomingDate);
        vList.add(etSuppliername);
        vList.add(etSupplierAddress);
        vList.add(etBatchnumber);
        vList.add(etContactPhone);
        vList.add(etFoodname);
        vList.add(etAmount);
        vList.add(etSpecification);
        vList.add(tvProductDate);
        vList.add(etShelfLife);
        for (int i = 0; i < vList.size(); i++) {
            if (StringUtil.checkNull(mContext, vList.get(i))) {
                return false;
            }
        }

        return true;
    }

    //获取上传附件信息
    private String getAttachments() {
        // Flattens each AttachBeans group (one type, many URLs) into one AttachBean per URL, e.g.
        // groups with 2 and 1 URLs give 3 entries, each carrying its group's type.
        List<AttachBean> result = new ArrayList<>();
        if (type == 1) {
            //首先排序
            Collections.sort(attachsList, new AttachBeansComparator());
            for (int i = 0; i < attachsList.size(); i++) {
                for (int j = 0; j < attachsList.get(i).getUrls().size(); j++) {
                    result.add(new AttachBean(attachsList.get(i).getType(), attachsList.get(i).getUrls().get(j)));
                }
            }
        }
        return JsonUtils.toString(result);//将集合序列化成json string
    }

    /**
     * The record JSON is built by concatenation. record_type and attachments are written unquoted,
     * as a number and an array. The dates are inserted as picked, and every typed value is quoted
     * and escaped by JSONObject.quote, quantity included.
     */
    private String getResult() {
        // The spinner was filled with TypeFlag items, so the cast holds. JSONObject.quote wraps
        // and escapes typed text, e.g. a supplier typed as a"b becomes "a\"b".
        return
                "{\"record_type\":" + ((DirectoryBean.TypeFlag) spinnerTypeflag.getSelected()).getKey() +
                        ",\"target_time\":\"" + tvTargettime.getText() +
                        "\",\"purchase_date\":\"" + tvIncomingDate.getText() +
                        "\",\"supplier\":" + JSONObject.quote(etSuppliername.getText()) +
                        ",\"supplier_address\":" + JSONObject.quote(etSupplierAddress.getText()) +
                        ",\"supplier_phone\":" + JSONObject.quote(etContactPhone.getText()) +
                        ",\"name\":" + JSONObject.quote(etFoodname.getText()) +
                        ",\"quantity\":" + JSONObject.quote(etAmount.getText()) +
                        ",\"specification\":" + JSONObject.quote(etSpecification.getText()) +
                        ",\"batch_number\":" + JSONObject.quote(etBatchnumber.getText()) +
                        ",\"production_date\":\"" + tvProductDate.getText() +
                        "\",\"expiration\":" + JSONObject.quote(etShelfLife.getText()) +
                        ",\"appearance\":" + JSONObject.quote(etAppearance.getText()) +
                        ",\"temperature\":" + JSONObject.quote(etTemperature.getText()) +
                        ",\"attachments\":" + getAttachments() +
                        "}";
    }


    private void submit() {
        // uploadAttachs already opens the dialog, so this check avoids stacking a second one.
        if (!LoadingDialog.isShowing()) LoadingDialog.createDialog(mContext);
        Map<String, Object> map = new HashMap<>();

        map.put("token", ActManager.getToken(mContext));
        map.put("record_json", getResult());
        if (type == 2) {
            // Only updates send the id; saves let the server create the record.
            map.put("id", bean.getId());
        }

        String url;
        if (type == 2) {
            url = UrlConstant.Circulation.agriculture_update_url;
        } else {
            url = UrlConstant.Circulation.agriculture_save_url;
        }
        httpUtils.post(url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // The dialog is dismissed before either outcome is handled.
                LoadingDialog.dismissDialog();
                CommonResp dataBean = JsonUtils.parseObject(response, CommonResp.class);
                // On success the starting activity receives RESULT_OK and this screen closes; on
                // failure the server message is shown and the form stays open for another try.
                if (dataBean.isResult()) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort(mContext, dataBean.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    //上传附件
    private void uploadAttachs() {
        // Opened here so that submit, reached later via the handler, finds it showing and does not
        // create another.
        LoadingDialog.createDialog(mContext);
        attachmentSize = 0;
        // Reset per round so results from an earlier, failed attempt are not counted again.
        attachsList.clear();
        List<AttachmentFragment> needUploadAttachmentFragmentList = new ArrayList<>();
        for (int i = 0; i < attachmentAdapter.getCount(); i++) {
            AttachmentFragment attachmentFragment = (AttachmentFragment) attachmentAdapter.getItem(i);
            // Only fragments that report pending files are counted and uploaded.
            if (attachmentFragment.isNeedUpload()) {
                attachmentSize++;
                needUploadAttachmentFragmentList.add(attachmentFragment);
            }
        }
        if (needUploadAttachmentFragmentList.size() > 0) {
            for (int i = 0; i < needUploadAttachmentFragmentList.size(); i++) {
                // Each result is wrapped in a message to the main-looper handler, so attachsList
                // is only changed on the main thread whatever thread calls back; results[0] is the
                // type and results[1] the URL list.
                needUploadAttachmentFragmentList.get(i).upload(new OnUploadCallBack() {
                    @Override
                    public void onCallback(Object... results) {
                        int type = (Integer) results[0];
                        ArrayList urls = (ArrayList) results[1];
                        Message msg = new Message();
                        msg.what = 0;
                        msg.arg1 = type;
                        msg.obj = urls;
                        mHandler.sendMessage(msg);
                    }
                });
            }
        } else {
            // Nothing to upload: submit immediately with an empty attachment list.
            submit();
        }
    }

    /**
     * Message 0 adds one fragment's result; once the count equals attachmentSize it queues message
     * 1, which submits. E.g. with 3 fragments to upload, the third message-0 makes the size 3 and
     * triggers submit once.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                attachsList.add(new AttachBeans(msg.arg1, (ArrayList) msg.obj));
                if (attachsList.size() == attachmentSize) {
                    this.sendEmptyMessage(1);
                }
            } else if (msg.what == 1) {
                submit();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages so a late upload result cannot start a submit after the activity
        // is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the fragment on the tab currently shown receives the result.
        attachmentAdapter.getItem(attachmentUploadView.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }
}
