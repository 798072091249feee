/*
 * Form for adding (type 1) or editing (type 2) a supplier qualification. initData picks the
 * attachment categories for form_type and builds one AttachmentFragment tab per category. In edit
 * mode it pre-fills the fields and the existing attachments from the "info" JSON. On submit the
 * form is validated, then every tab with new photos uploads them. A main-looper Handler counts the
 * upload replies, and once all have arrived it posts the fields plus the uploaded URLs to the add
 * or update URL. RESULT_OK is returned on success.
 */
package com.drarovio.enterprise.ui.submission.drugs.qualifications;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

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
import com.drarovio.enterprise.struct.submission.drugs.QualificationsBean;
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

/**
 * 供货商（供货方）资质：新增(type 1)、编辑(type 2)。form_type 4药品、5医疗器械、6化妆品，决定附件类型并作为enterprise_type提交
 */
public class QualificationsEditActivity extends BaseActivity {
    /**
     * Views are looked up in initData, so bindListener must run after it.
     */
    private ImageButton btnBack;
    private TextView txtTitle;
    private TextView btnRight;
    private FormSpinnerView spinnerTypeflag;
    private FormTimeView tvTargettime;
    private FormEditView etName;
    private FormEditView etSalesman;
    private FormEditView etPhone;
    private FormEditView etIdnumber;
    private FormEditView etRemark;
    private AttachmentUploadView attachmentUploadView;

    /**
     * Read from the "type" extra; it decides title, visible fields, request parameters and target
     * URL.
     */
    private int type = 1;//1新增 2编辑
    /**
     * Read from the "form_type" extra; it selects the attachment categories and is sent unchanged
     * as enterprise_type.
     */
    private int form_type;
    private QualificationsBean bean;
    /**
     * Record type options from the cached directory; the spinner position indexes into this list.
     */
    private List<DirectoryBean.TypeFlag> recordTypes = new ArrayList<>();
    private AttachmentAdapter attachmentAdapter;
    /**
     * One entry per tab that finished uploading; cleared at the start of each submit attempt.
     */
    private List<AttachBeans> attachsList = new ArrayList<>();
    /**
     * Number of tabs that reported new photos; the Handler submits once attachsList reaches this
     * count.
     */
    private int attachmentSize;

    @Override
    public int getLayoutId() {
        return R.layout.activity_d_qualifications_edit;
    }

    @Override
    public void initData() {
        btnBack = findViewById(R.id.btn_back);
        txtTitle = findViewById(R.id.txt_title);
        btnRight = findViewById(R.id.btn_right);
        spinnerTypeflag = findViewById(R.id.spinner_typeflag);
        tvTargettime = findViewById(R.id.tv_targettime);
        etName = findViewById(R.id.et_name);
        etSalesman = findViewById(R.id.et_salesman);
        etPhone = findViewById(R.id.et_phone);
        etIdnumber = findViewById(R.id.et_idnumber);
        etRemark = findViewById(R.id.et_remark);
        attachmentUploadView = findViewById(R.id.attachmentUploadView);

        // getExtras() is dereferenced directly, so callers must always pass a bundle with "type"
        // and "form_type".
        type = getIntent().getExtras().getInt("type");
        form_type = getIntent().getExtras().getInt("form_type");
        if (type == 2) {
            txtTitle.setText(getString(R.string.title_edit_, getIntent().getStringExtra("title")));
        } else {
            txtTitle.setText(getString(R.string.title_add_, getIntent().getStringExtra("title")));
        }
        btnRight.setText(R.string.button_submit);

        // The directory JSON cached by ActManager provides both the record types and the
        // attachment categories.
        DirectoryBean directory = JsonUtils.parseObject(ActManager.getDirectory(mContext), DirectoryBean.class);
        recordTypes = directory.record_type_flag;
        spinnerTypeflag.setList(recordTypes);
        // 附件类型：药品、医疗器械、化妆品的供货商资质各不相同
        List<DirectoryBean.TypeFlag> attachTypes;
        // 5 selects the medical-device list and 6 the cosmetics list; any other value, 4 included,
        // falls back to the drug supplier list.
        if (form_type == 5) {
            attachTypes = directory.instrument_suppliers_attachment_type;
        } else if (form_type == 6) {
            attachTypes = directory.cosmetics_suppliers_attachment_type;
        } else {
            attachTypes = directory.suppliers_attachment_type_flag;
        }

        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // Edit mode hides the record type and target time, because update sends only the id and
        // the edited fields.
        if (type == 2) {
            spinnerTypeflag.setVisibility(View.GONE);
            tvTargettime.setVisibility(View.GONE);
            bean = JsonUtils.parseObject(getIntent().getExtras().getString("info"), QualificationsBean.class);
            etName.setText(bean.getName());
            // Moves the cursor in the pre-filled name field, after the text is set.
            etName.setSelection();
            etSalesman.setText(bean.getSalesman());
            etPhone.setText(bean.getPhone());
            etIdnumber.setText(bean.getId_number());
            etRemark.setText(bean.getRemark());
            for (int i = 0; i < attachTypes.size(); i++) {
                // Evaluated left to right, i + 1 is added before string concatenation, so the
                // first tab for category "X" is titled "1\nX".
                titles.add(i + 1 + "\n" + attachTypes.get(i).getValue());
                // The edit tab gets the existing attachments whose type matches this category's
                // key, so saved photos show on the right tab.
                fragments.add(AttachmentFragment.newInstance("供货商资质", attachTypes.get(i).getKey(), 3, AttachUtils.getDrugsList(attachTypes.get(i).getKey(), bean.getAttachments())));
            }
        } else {
            spinnerTypeflag.setVisibility(View.VISIBLE);
            // In add mode the time starts hidden with the current time already filled in; picking
            // record type key 2 reveals it.
            tvTargettime.setVisibility(View.GONE);
            tvTargettime.setText(DatetimeUtils.getDateTime());
            for (int i = 0; i < attachTypes.size(); i++) {
                titles.add(i + 1 + "\n" + attachTypes.get(i).getValue());
                fragments.add(AttachmentFragment.newInstance("供货商资质", attachTypes.get(i).getKey(), 3));
            }
        }
        attachmentAdapter = new AttachmentAdapter(getSupportFragmentManager(), titles, fragments);
        // The page count passed in equals the number of categories, and the page order matches
        // titles and fragments.
        attachmentUploadView.init(titles.size(), attachmentAdapter);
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
                // Only keys 1 and 2 change visibility; any other key leaves the time row as it
                // was.
                int key = recordTypes.get(position).getKey();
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
                // Closes the keyboard before the picker opens so the keyboard does not cover it.
                KeyBoardUtils.closeKeybord(etName.getEditText(), mContext);
                // The picker opens on the currently shown time.
                new PickDatetimeUtils(mContext, false, tvTargettime.getText()).show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // A picked date outside the allowed window is not stored; the previous
                        // time stays and a toast explains the rule.
                        if (DatetimeUtils.isInThreeDays(date)) {
                            tvTargettime.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                        } else {
                            ToastUtils.showShort(mContext, R.string.tips_record_supplement);
                        }
                    }
                });
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkForm()) {
                    // Uploading starts only after validation, and submit is reached only through
                    // the upload path.
                    uploadAttachs();
                }
            }
        });
    }

    /**
     * Checks name, salesman, phone and ID number in that order and stops at the first one
     * StringUtil.checkNull reports as empty; remark is optional.
     */
    private boolean checkForm() {
        List<View> views = new ArrayList<>();
        views.add(etName);
        views.add(etSalesman);
        views.add(etPhone);
        views.add(etIdnumber);
        for (int i = 0; i < views.size(); i++) {
            if (StringUtil.checkNull(mContext, views.get(i))) {
                return false;
            }
        }
        return true;
    }

    private void submit() {
        // uploadAttachs already opened the dialog, so this check keeps a second one from being
        // created.
        if (!LoadingDialog.isShowing()) {
            LoadingDialog.createDialog(mContext);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("remark", etRemark.getText());
        params.put("name", etName.getText());
        params.put("salesman", etSalesman.getText());
        params.put("phone", etPhone.getText());
        params.put("id_number", etIdnumber.getText());
        // Update identifies the record by id; add instead sends the selected record type key and
        // target time.
        if (type == 2) {
            params.put("id", bean.getId());
        } else {
            params.put("type_flag", ((DirectoryBean.TypeFlag) spinnerTypeflag.getSelected()).getKey());
            params.put("target_time", tvTargettime.getText());
        }
        // Built from attachsList, so it contains only the URLs returned by tabs that uploaded in
        // this attempt.
        params.put("attachments_json", getAttachments());
        params.put("enterprise_type", form_type);
        // The same type flag that chose the parameters also chooses the endpoint.
        String url = type == 2 ? UrlConstant.Drugs.drugsupplier_update_url : UrlConstant.Drugs.drugsupplier_add_url;
        httpUtils.post(url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(json, CommonResp.class);
                // Success closes the form with RESULT_OK so the caller can refresh; a false result
                // keeps the form open and shows the server message.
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

    /**
     * 先上传各附件页的新照片，全部返回后再提交
     */
    private void uploadAttachs() {
        LoadingDialog.createDialog(mContext);
        // Resets the counter and the collected results so a retried submit does not count replies
        // from an earlier attempt.
        attachmentSize = 0;
        attachsList.clear();
        List<AttachmentFragment> list = new ArrayList<>();
        // Only tabs with new photos take part. For example, with three tabs of which two need
        // upload, attachmentSize becomes 2 and submit waits for two replies.
        for (int i = 0; i < attachmentAdapter.getCount(); i++) {
            AttachmentFragment fragment = (AttachmentFragment) attachmentAdapter.getItem(i);
            if (fragment.isNeedUpload()) {
                attachmentSize++;
                list.add(fragment);
            }
        }
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).upload(new OnUploadCallBack() {
                    @Override
                    public void onCallback(Object... data) {
                        Message msg = new Message();
                        msg.what = 0;
                        msg.arg1 = (int) data[0];
                        msg.obj = data[1];
                        mHandler.sendMessage(msg);
                    }
                });
            }
        } else {
            // With nothing to upload, submit runs at once and sends an empty attachments array.
            submit();
        }
    }

    /**
     * Bound to the main looper so counting and submit run on the UI thread whichever thread sends
     * the message.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // What 0 records one tab's result; what 1 triggers submit once every expected tab has
            // replied.
            if (msg.what == 0) {
                attachsList.add(new AttachBeans(msg.arg1, (ArrayList<String>) msg.obj));
                // Compared with ==, so the submit message is sent exactly once, when the last
                // expected reply is added.
                if (attachsList.size() == attachmentSize) {
                    sendEmptyMessage(1);
                }
            } else if (msg.what == 1) {
                submit();
            }
        }
    };

    /**
     * {"attachments":[{"type":1,"url":"..."}]}
     */
    private String getAttachments() {
        // Sorts with AttachBeansComparator so the output order follows the comparator, not the
        // order in which uploads finished.
        Collections.sort(attachsList, new AttachBeansComparator());
        List<AttachBean> list = new ArrayList<>();
        for (int i = 0; i < attachsList.size(); i++) {
            // Flattens each tab into one entry per URL tagged with that tab's type. A type 1 tab
            // with two URLs and a type 3 tab with one URL give three entries.
            for (int j = 0; j < attachsList.get(i).getUrls().size(); j++) {
                list.add(new AttachBean(attachsList.get(i).getType(), attachsList.get(i).getUrls().get(j)));
            }
        }
        return "{\"attachments\":" + JsonUtils.toString(list) + "}";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending upload messages so submit cannot run after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the fragment of the page currently shown, so a result must return
        // while the page that started the request is still selected.
        attachmentAdapter.getItem(attachmentUploadView.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }
}
