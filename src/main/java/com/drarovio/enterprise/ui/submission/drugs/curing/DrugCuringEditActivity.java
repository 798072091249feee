/*
 * Screen for adding or editing a drug record (name, location, maker, batch, approval number,
 * amount, unit, spec, expiry, quality, processing result, remark and attachments). The int `type`
 * decides three things: which views show, which parameters are sent and which URL is posted to.
 * The submit button runs checkForm, then uploadAttachs. Each pending attachment fragment uploads
 * and reports through mHandler on the main thread, and once every pending fragment has reported,
 * the handler calls submit. submit then serializes the gathered URLs with getAttachments and posts
 * the form.
 */
package com.drarovio.enterprise.ui.submission.drugs.curing;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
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
import com.drarovio.enterprise.common.utils.AttachUtils;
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
import com.drarovio.enterprise.struct.submission.drugs.DrugCuringBean;
import com.drarovio.enterprise.ui.attachment.AttachBean;
import com.drarovio.enterprise.ui.attachment.AttachBeans;
import com.drarovio.enterprise.ui.attachment.AttachBeansComparator;
import com.drarovio.enterprise.ui.attachment.AttachmentAdapter;
import com.drarovio.enterprise.ui.attachment.AttachmentFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//养护记录页面
public class DrugCuringEditActivity extends BaseActivity {
    private static final int attachmentType = 38;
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
    @BindView(R.id.et_cargolocation)
    FormEditView etCargolocation;
    @BindView(R.id.et_drugname)
    FormEditView etDrugname;
    @BindView(R.id.et_productcompany)
    FormEditView etProductcompany;
    @BindView(R.id.et_batchnumber)
    FormEditView etBatchnumber;
    @BindView(R.id.et_approvalnumber)
    FormEditView etApprovalnumber;
    @BindView(R.id.et_amount)
    FormEditView etAmount;
    @BindView(R.id.et_unit)
    FormEditView etUnit;
    @BindView(R.id.et_spec)
    FormEditView etSpec;
    @BindView(R.id.tv_expirydate)
    FormTimeView tvExpirydate;
    @BindView(R.id.et_drugsquality)
    FormEditView etDrugsquality;
    @BindView(R.id.et_curingresult)
    FormEditView etCuringresult;
    @BindView(R.id.et_remark)
    FormEditView etRemark;
    @BindView(R.id.attachmentUploadView)
    AttachmentUploadView attachmentUploadView;
    private DrugCuringBean bean;
    /**
     * Upload results gathered by mHandler, one AttachBeans per fragment callback; cleared at the
     * start of every submit attempt so earlier results are not resent.
     */
    private List<AttachBeans> attachsList = new ArrayList<>();
    /**
     * onItemSelected looks up a key by spinner position in this list, so it must stay the same
     * list that initData passes to spinnerTypeflag.setList.
     */
    private List<DirectoryBean.TypeFlag> recordTypes = new ArrayList<>();
    private AttachmentAdapter attachmentAdapter;
    /**
     * Number of fragments that needed uploading in the current attempt; mHandler calls submit once
     * attachsList reaches this size.
     */
    private int attachmentSize;
    private int type = 1;//1为添加,2为修改

    @Override
    public int getLayoutId() {
        return R.layout.activity_d_curing_edit;
    }

    @Override
    public void initData() {
        // The code only tests for 2, so any value other than 2 takes the add branches here and in
        // submit.
        type = getIntent().getExtras().getInt("type");
        if (type == 2) {
            txtTitle.setText(getString(R.string.title_edit_, getIntent().getStringExtra("title")));
        } else {
            txtTitle.setText(getString(R.string.title_add_, getIntent().getStringExtra("title")));
        }
        btnRight.setText(R.string.button_submit);
        // The stored directory JSON supplies record_type_flag, whose entries fill the type
        // spinner.
        DirectoryBean directoryBean = JsonUtils.parseObject(ActManager.getDirectory(mContext), DirectoryBean.class);
        recordTypes = directoryBean.record_type_flag;
        spinnerTypeflag.setList(recordTypes);

        List<String> titles = new ArrayList<>();
        titles.add("附件");
        List<Fragment> fragments = new ArrayList<>();
        // Edit mode hides the type spinner and target time because the update request sends
        // neither type_flag nor target_time.
        if (type == 2) {
            spinnerTypeflag.setVisibility(View.GONE);
            tvTargettime.setVisibility(View.GONE);
            // The record arrives as JSON in the "info" extra; bean is kept because submit sends
            // its id with the update.
            bean = JsonUtils.parseObject(getIntent().getExtras().getString("info"), DrugCuringBean.class);
            etDrugname.setText(bean.getName());
            etDrugname.setSelection();
            etCargolocation.setText(bean.getCargo_location());
            etProductcompany.setText(bean.getManufacturer());
            etBatchnumber.setText(bean.getBatch_number());
            etApprovalnumber.setText(bean.getApproval_number());
            etAmount.setText(bean.getAmount());
            etUnit.setText(bean.getUnit());
            etSpec.setText(bean.getSpecification());
            tvExpirydate.setText(bean.getExpiry_date());
            etDrugsquality.setText(bean.getQuality());
            etCuringresult.setText(bean.getProcessing_result());
            etRemark.setText(bean.getRemark());
            // One fragment per title; with the single title added above this builds one fragment,
            // preloaded with the record's existing attachments.
            for (int i = 0; i < titles.size(); i++) {
                AttachmentFragment fragment = AttachmentFragment.newInstance("养护记录", attachmentType, 3, AttachUtils.getDrugsList(38, bean.getAttachments()));
                fragments.add(fragment);
            }
        } else {
            spinnerTypeflag.setVisibility(View.VISIBLE);
            // Target time starts hidden but prefilled with the current date-time. The spinner
            // listener shows it for key 2, and submit sends its text in add mode whether it is
            // shown or not.
            tvTargettime.setVisibility(View.GONE);
            tvTargettime.setText(DatetimeUtils.getDateTime());
            tvExpirydate.setText(DatetimeUtils.getDateTime());
            for (int i = 0; i < titles.size(); i++) {
                AttachmentFragment fragment = AttachmentFragment.newInstance("养护记录", attachmentType, 9);
                fragments.add(fragment);
            }
        }
        // The adapter pages the fragments under their titles, and uploadAttachs and
        // onActivityResult later reach the fragments through it.
        attachmentAdapter = new AttachmentAdapter(getSupportFragmentManager(), titles, fragments);
        attachmentUploadView.init(titles.size(), false, attachmentAdapter);
    }


    @Override
    public void bindListener() {
        super.bindListener();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        spinnerTypeflag.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Keys other than 1 and 2 leave the target time's visibility as it was.
                int key = recordTypes.get(position).getKey();
                // the target time is only shown for record type 2
                if (key == 1) {
                    tvTargettime.setVisibility(View.GONE);
                } else if (key == 2) {
                    tvTargettime.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        tvTargettime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is closed first so it does not stay open over the picker.
                KeyBoardUtils.closeKeybord(etCargolocation.getEditText(), mContext);
                PickDatetimeUtils pickerView = new PickDatetimeUtils(mContext, false, tvTargettime.getText());
                pickerView.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The picked date is kept only when DatetimeUtils.isInThreeDays accepts
                        // it; otherwise a tip toast shows and the field keeps its earlier text.
                        if (DatetimeUtils.isInThreeDays(date)) {
                            tvTargettime.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                        } else {
                            ToastUtils.showShort(mContext, R.string.tips_record_supplement);
                        }
                    }
                });
            }
        });
        tvExpirydate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeybord(etCargolocation.getEditText(), mContext);
                PickDatetimeUtils pickerView = new PickDatetimeUtils(mContext, false, tvExpirydate.getText());
                pickerView.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Unlike target time, any picked expiry date is accepted.
                        tvExpirydate.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                    }
                });
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is uploaded or posted unless validation passes; uploadAttachs then shows
                // the loading dialog and reaches submit directly or via mHandler.
                if (checkForm()) {
                    uploadAttachs();
                }
            }
        });
    }

    /**
     * Returns false at the first view for which StringUtil.checkNull returns true, so later views
     * are not checked. Remark and target time are not in the list and may be sent empty.
     */
    private boolean checkForm() {
        List<View> list = new ArrayList<>();
        list.add(etDrugname);
        list.add(etCargolocation);
        list.add(etProductcompany);
        list.add(etBatchnumber);
        list.add(etApprovalnumber);
        list.add(etAmount);
        list.add(etUnit);
        list.add(etSpec);
        list.add(tvExpirydate);
        list.add(etDrugsquality);
        list.add(etCuringresult);
        for (int i = 0; i < list.size(); i++) {
            if (StringUtil.checkNull(mContext, list.get(i))) {
                return false;
            }
        }
        return true;
    }

    private void submit() {
        // uploadAttachs has normally opened the dialog already, so this check avoids stacking a
        // second one.
        if (!LoadingDialog.isShowing()) {
            LoadingDialog.createDialog(mContext);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("remark", etRemark.getText());
        params.put("name", etDrugname.getText());
        params.put("cargo_location", etCargolocation.getText());
        params.put("manufacturer", etProductcompany.getText());
        params.put("amount", etAmount.getText());
        params.put("unit", etUnit.getText());
        params.put("specification", etSpec.getText());
        params.put("batch_number", etBatchnumber.getText());
        params.put("approval_number", etApprovalnumber.getText());
        params.put("quality", etDrugsquality.getText());
        params.put("processing_result", etCuringresult.getText());
        params.put("expiry_date", tvExpirydate.getText());
        // Update identifies the record by id only; add instead sends the chosen type key and the
        // target time text.
        if (type == 2) {
            params.put("id", bean.getId());
        } else {
            // The cast relies on the spinner holding the TypeFlag list given to setList in
            // initData.
            params.put("type_flag", ((DirectoryBean.TypeFlag) spinnerTypeflag.getSelected()).getKey());
            params.put("target_time", tvTargettime.getText());
        }
        // getAttachments reads attachsList, so this must run after every pending upload has been
        // collected.
        params.put("attachments_json", getAttachments());

        String urlStr;
        if (type == 2) {
            urlStr = UrlConstant.Drugs.drugcuring_update_url;
        } else {
            urlStr = UrlConstant.Drugs.drugcuring_add_url;
        }
        httpUtils.post(urlStr, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(json, CommonResp.class);
                // On success RESULT_OK is set and the screen closes; on a false result the
                // server's message is shown and the form stays open for another try.
                if (resp.isResult()) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                attachsList.add(new AttachBeans(msg.arg1, (ArrayList<String>) msg.obj));
                // For example, with attachmentSize 1 the first result makes the size 1 and submit
                // is queued; a size that never reaches the count leaves the form unsent.
                if (attachsList.size() == attachmentSize)
                    mHandler.sendEmptyMessage(1);
            } else if (msg.what == 1) {
                submit();
            }
        }
    };

    /**
     * Counts the adapter's fragments that report isNeedUpload and starts each upload; results come
     * back asynchronously through mHandler.
     */
    private void uploadAttachs() {
        LoadingDialog.createDialog(mContext);
        attachmentSize = 0;
        attachsList.clear();
        List<AttachmentFragment> needUploads = new ArrayList<>();
        for (int i = 0; i < attachmentAdapter.getCount(); i++) {
            AttachmentFragment fragment = (AttachmentFragment) attachmentAdapter.getItem(i);
            if (fragment.isNeedUpload()) {
                attachmentSize++;
                needUploads.add(fragment);
            }
        }
        // With no pending uploads submit runs at once, and the dialog opened above is still
        // showing, so submit does not open another.
        if (needUploads.size() > 0) {
            for (int i = 0; i < needUploads.size(); i++) {
                needUploads.get(i).upload(new OnUploadCallBack() {
                    @Override
                    public void onCallback(Object... objects) {
                        // The callback passes the attachment type first and its URL list second;
                        // both are copied into a Message so the main thread handles them.
                        int attachType = (int) objects[0];
                        ArrayList<String> urls = (ArrayList<String>) objects[1];
                        Message msg = new Message();
                        msg.what = 0;
                        msg.arg1 = attachType;
                        msg.obj = urls;
                        mHandler.sendMessage(msg);
                    }
                });
            }
        } else {
            submit();
        }
    }

    /**
     * Sorts the collected groups with AttachBeansComparator, then flattens them into one
     * AttachBean per URL, each carrying its group's type. For example, one group with two URLs
     * gives two entries of the same type, wrapped as {"attachments":[…]}.
     */
    private String getAttachments() {
        Collections.sort(attachsList, new AttachBeansComparator());
        List<AttachBean> attachments = new ArrayList<>();
        for (int i = 0; i < attachsList.size(); i++) {
            for (int j = 0; j < attachsList.get(i).getUrls().size(); j++) {
                attachments.add(new AttachBean(attachsList.get(i).getType(), attachsList.get(i).getUrls().get(j)));
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("{\"attachments\":");
        sb.append(JsonUtils.toString(attachments));
        sb.append("}");
        return sb.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages so a late upload result cannot call submit after the screen is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from screens the fragment starts come back to the activity, so they are passed
        // on to the fragment on the page currently shown by attachmentUploadView.
        attachmentAdapter.getItem(attachmentUploadView.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }
}
