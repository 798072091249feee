/*
 * Shows a form for adding or updating one factory inspection record and sends it to the server.
 * The int extra "type" chooses the mode: 2 fills the form from the "info" JSON and sends an
 * update, and any other value starts a new record with a record-type spinner and attachment tabs.
 * On submit, checkForm runs first. In add mode, uploadAttachs then starts each pending fragment
 * upload, and the callbacks go through mHandler until attachsList holds attachmentSize results,
 * after which submit posts the form. A successful response triggers postCommonInfo, returns
 * RESULT_OK and closes the screen.
 */
package com.drarovio.enterprise.ui.submission.production.factoryinspection;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseActivity;
import com.drarovio.enterprise.common.entity.ActManager;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.inner.NoDoubleClickListener;
import com.drarovio.enterprise.common.inner.OnDialogCallBack;
import com.drarovio.enterprise.common.inner.OnUploadCallBack;
import com.drarovio.enterprise.common.utils.DatetimeUtils;
import com.drarovio.enterprise.common.utils.HttpUtils;
import com.drarovio.enterprise.common.utils.JsonUtils;
import com.drarovio.enterprise.common.utils.KeyBoardUtils;
import com.drarovio.enterprise.common.utils.PickDatetimeUtils;
import com.drarovio.enterprise.common.utils.StringUtil;
import com.drarovio.enterprise.common.utils.ToastUtils;
import com.drarovio.enterprise.common.view.AttachmentUploadView;
import com.drarovio.enterprise.common.view.FormEditButton;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormSpinnerView;
import com.drarovio.enterprise.common.view.FormTimeView;
import com.drarovio.enterprise.dialog.FrequentlyInfoDialog;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.DirectoryBean;
import com.drarovio.enterprise.struct.submission.production.FactoryInspectionBean;
import com.drarovio.enterprise.struct.submission.production.FrequentlyInfoBean;
import com.drarovio.enterprise.struct.submission.production.FrequentlySubmitBean;
import com.drarovio.enterprise.ui.attachment.AttachBeans;
import com.drarovio.enterprise.ui.attachment.AttachmentAdapter;
import com.drarovio.enterprise.ui.attachment.AttachmentFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 出厂检验新增/修改
 */
public class FactoryInspectionEditActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.et_name)
    FormEditButton etName;
    @BindView(R.id.et_specification)
    FormEditButton etSpecification;
    @BindView(R.id.et_baseAmount)
    FormEditView etBaseAmount;
    @BindView(R.id.et_amount)
    FormEditView etAmount;
    @BindView(R.id.et_qualitylevel)
    FormEditButton etQualityLevel;
    @BindView(R.id.et_batchnumber)
    FormEditView etBatchnumber;
    @BindView(R.id.et_excutestandard)
    FormEditButton etExcutestandard;
    @BindView(R.id.rb_qualified)
    RadioButton rbQualified;
    @BindView(R.id.rb_unqualified)
    RadioButton rbUnQualified;
    @BindView(R.id.tv_testtime)
    FormTimeView tvTesttime;
    @BindView(R.id.et_attend)
    FormEditButton etAttend;
    @BindView(R.id.et_reportno)
    FormEditView etReportno;
    @BindView(R.id.tv_productiontime)
    FormTimeView tvProductiontime;
    @BindView(R.id.is_sample)
    CheckBox isSample;
    @BindView(R.id.tv_samplingtime)
    FormTimeView tvSamplingtime;
    @BindView(R.id.et_sampleamount)
    FormEditView etSampleAmount;
    @BindView(R.id.et_remark)
    FormEditView etRemark;
    @BindView(R.id.spinner_typeflag)
    FormSpinnerView spinnerTypeflag;
    @BindView(R.id.tv_targettime)
    FormTimeView tvTargettime;
    @BindView(R.id.attachmentUploadView)
    AttachmentUploadView attachmentUploadView;

    /**
     * Parsed from the "info" extra. In edit mode it fills the form and supplies the id for the
     * update request. In add mode it stays null when no info is passed and is only used for
     * prefilling.
     */
    private FactoryInspectionBean bean;

    //1新增，2修改
    private int type;

    /**
     * Created only in add mode, so it stays null whenever type is 2.
     */
    private AttachmentAdapter attachmentAdapter;
    /**
     * Holds one AttachBeans per finished fragment upload, appended by mHandler in arrival order.
     * It is cleared at the start of every uploadAttachs round.
     */
    private List<AttachBeans> attachsList = new ArrayList<>();
    /**
     * Holds the number of fragments that need uploading in the current round. mHandler compares
     * attachsList.size() against it to decide when to submit.
     */
    private int attachmentSize;
    /**
     * Filled from the cached directory JSON in initData. Its order matches the spinner rows, so a
     * spinner position indexes straight into this list.
     */
    private List<DirectoryBean.TypeFlag> recordTypes = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_p_factoryinspection_edit;
    }

    @Override
    public void initData() {
        // getExtras() must be non-null here. Only the value 2 takes the edit branches in this
        // method, while the submit button uploads attachments only when type is exactly 1.
        type = getIntent().getExtras().getInt("type");

        if (type == 2) {
            txtTitle.setText(getString(R.string.title_edit_, getIntent().getStringExtra("title")));
        } else {
            txtTitle.setText(getString(R.string.title_add_, getIntent().getStringExtra("title")));
        }
        btnRight.setText(R.string.button_submit);

        // Takes the record_type_flag list from the cached directory JSON and hands the same list
        // to the spinner. The item-selected listener reads keys from this list by position.
        recordTypes = JsonUtils.parseObject(ActManager.getDirectory(mContext), DirectoryBean.class).record_type_flag;
        spinnerTypeflag.setList(recordTypes);

        // There is one tab title, so the loop below creates a single AttachmentFragment and the
        // adapter has one page.
        List<String> titles = new ArrayList<>();
        titles.add("检验报告");

        List<Fragment> fragments = new ArrayList<>();
        if (type == 2) {
            // In edit mode every form field is filled from the stored record. The type flag
            // spinner and target time are hidden because the update request sends neither of them.
            bean = JsonUtils.parseObject(getIntent().getExtras().getString("info"), FactoryInspectionBean.class);

            spinnerTypeflag.setVisibility(View.GONE);
            tvTargettime.setVisibility(View.GONE);

            etName.setText(bean.getName());
            etName.setSelection();
            etSpecification.setText(bean.getSpecification());
            etBaseAmount.setText(bean.getAmount());
            etAmount.setText(bean.getQuantity());
            etQualityLevel.setText(bean.getQuality_level());
            etBatchnumber.setText(bean.getBatch_number());
            etExcutestandard.setText(bean.getExcute_standard());
            // The conclusion is matched against the qualified radio button's label text, and any
            // other value checks the unqualified button. submit sends the label text back, so the
            // stored values and the labels must use the same wording.
            if (bean.getConclusion().equals(rbQualified.getText().toString())) {
                rbQualified.setChecked(true);
            } else {
                rbUnQualified.setChecked(true);
            }
            tvTesttime.setText(bean.getTest_time());
            etAttend.setText(bean.getAttend());
            etReportno.setText(bean.getReport_no());
            tvProductiontime.setText(bean.getProduction_time());
            isSample.setChecked(bean.isIs_sample());
            tvSamplingtime.setText(bean.getSampling_time());
            etSampleAmount.setText(bean.getSample_amount());
            etRemark.setText(bean.getRemark());

            // Attachments are not editable in edit mode, and the update request sends none.
            attachmentUploadView.setVisibility(View.GONE);
        } else {
            // In add mode the optional "info" extra copies only the batch number, standard,
            // conclusion, attendee and report number. Name, specification, amounts and dates start
            // empty.
            String info = getIntent().getExtras().getString("info");
            if (!TextUtils.isEmpty(info)) {
                bean = JsonUtils.parseObject(info, FactoryInspectionBean.class);
                etBatchnumber.setText(bean.getBatch_number());
                etExcutestandard.setText(bean.getExcute_standard());
                if (bean.getConclusion().equals(rbQualified.getText().toString())) {
                    rbQualified.setChecked(true);
                } else {
                    rbUnQualified.setChecked(true);
                }
                etAttend.setText(bean.getAttend());
                etReportno.setText(bean.getReport_no());
            }

            spinnerTypeflag.setVisibility(View.VISIBLE);
            // Target time starts hidden but is preset to the current date-time, so target_time is
            // never empty even when the field stays hidden.
            tvTargettime.setVisibility(View.GONE);
            tvTargettime.setText(DatetimeUtils.getDateTime());

            attachmentUploadView.setVisibility(View.VISIBLE);
            //初始化附件
            for (int i = 0; i < titles.size(); i++) {
                // Index i is the fragment's position in the adapter; with one title only fragment
                // 0 is created.
                fragments.add(AttachmentFragment.newInstance("出厂检验", i, 9));
            }

            attachmentAdapter = new AttachmentAdapter(getSupportFragmentManager(), titles, fragments);
            attachmentUploadView.init(titles.size(), attachmentAdapter);
        }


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
                // Key 1 hides the target time field and key 2 shows it. Any other key leaves its
                // visibility as it was, although submit always sends target_time.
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

        //目标日期，仅可选三天内
        tvTargettime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is closed through etName's edit text before opening the picker, so
                // it does not cover the picker.
                KeyBoardUtils.closeKeybord(etName.getEditText(), mContext);
                // The picker opens at the field's current value. A date that fails isInThreeDays
                // shows a toast and leaves the previous value unchanged.
                new PickDatetimeUtils(mContext, false, tvTargettime.getText()).show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        if (DatetimeUtils.isInThreeDays(date)) {
                            tvTargettime.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                        } else {
                            ToastUtils.showShort(mContext, R.string.tips_record_supplement);
                        }
                    }
                });
            }
        });

        //生产日期
        tvProductiontime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeybord(etName.getEditText(), mContext);
                new PickDatetimeUtils(mContext, false, tvProductiontime.getText()).show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The chosen date replaces the field text without any range check, unlike
                        // the target time picker.
                        tvProductiontime.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                    }
                });
            }
        });

        //抽样日期
        tvSamplingtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeybord(etName.getEditText(), mContext);
                new PickDatetimeUtils(mContext, false, tvSamplingtime.getText()).show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvSamplingtime.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                    }
                });
            }
        });

        //检测日期
        tvTesttime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeybord(etName.getEditText(), mContext);
                new PickDatetimeUtils(mContext, false, tvTesttime.getText()).show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvTesttime.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                    }
                });
            }
        });

        //产品名称
        etName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens a frequent-info picker with code 2, the same code postCommonInfo uses when
                // it saves the product name. The callback copies the chosen item's name into the
                // field.
                FrequentlyInfoDialog dialog = new FrequentlyInfoDialog(mContext, 2);
                dialog.setCallback(new OnDialogCallBack() {
                    @Override
                    public void onCallback(Object... objects) {
                        FrequentlyInfoBean bean = (FrequentlyInfoBean) objects[0];
                        etName.setText(bean.getName());
                    }
                });
                dialog.show();
            }
        });

        //规格
        etSpecification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows the same pattern with code 3, which matches the specification entry in
                // postCommonInfo.
                FrequentlyInfoDialog dialog = new FrequentlyInfoDialog(mContext, 3);
                dialog.setCallback(new OnDialogCallBack() {
                    @Override
                    public void onCallback(Object... objects) {
                        FrequentlyInfoBean bean = (FrequentlyInfoBean) objects[0];
                        etSpecification.setText(bean.getName());
                    }
                });
                dialog.show();
            }
        });

        //工作人员
        etAttend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows the same pattern with code 6, which matches the attendee entry saved by
                // postCommonInfo.
                FrequentlyInfoDialog dialog = new FrequentlyInfoDialog(mContext, 6);
                dialog.setCallback(new OnDialogCallBack() {
                    @Override
                    public void onCallback(Object... objects) {
                        FrequentlyInfoBean bean = (FrequentlyInfoBean) objects[0];
                        etAttend.setText(bean.getName());
                    }
                });
                dialog.show();
            }
        });

        //执行标准
        etExcutestandard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows the same pattern with code 7, which matches the executive standard entry
                // saved by postCommonInfo.
                FrequentlyInfoDialog dialog = new FrequentlyInfoDialog(mContext, 7);
                dialog.setCallback(new OnDialogCallBack() {
                    @Override
                    public void onCallback(Object... objects) {
                        FrequentlyInfoBean bean = (FrequentlyInfoBean) objects[0];
                        etExcutestandard.setText(bean.getName());
                    }
                });
                dialog.show();
            }
        });

        //产品等级
        etQualityLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Follows the same pattern with code 13, which matches the quality level entry
                // saved by postCommonInfo.
                FrequentlyInfoDialog dialog = new FrequentlyInfoDialog(mContext, 13);
                dialog.setCallback(new OnDialogCallBack() {
                    @Override
                    public void onCallback(Object... objects) {
                        FrequentlyInfoBean bean = (FrequentlyInfoBean) objects[0];
                        etQualityLevel.setText(bean.getName());
                    }
                });
                dialog.show();
            }
        });

        // NoDoubleClickListener filters repeated taps. In add mode, submit runs only after
        // mHandler has collected every upload result. Otherwise, submit runs directly.
        btnRight.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (checkForm()) {
                    if (type == 1) {
                        //新增时先上传附件
                        uploadAttachs();
                    } else {
                        submit();
                    }
                }
            }
        });

    }

    /**
     * Checks the required fields in list order and stops at the first one that
     * StringUtil.checkNull reports. Remark, the spinner and target time are never checked. Sample
     * amount is required only while the sample box is checked.
     */
    private boolean checkForm() {
        List<View> views = new ArrayList<>();
        views.add(etName);
        views.add(tvProductiontime);
        views.add(etBaseAmount);
        views.add(etAmount);
        views.add(etSpecification);
        views.add(tvSamplingtime);
        views.add(etQualityLevel);
        views.add(etBatchnumber);
        views.add(etExcutestandard);
        views.add(tvTesttime);
        views.add(etAttend);
        views.add(etReportno);
        for (int i = 0; i < views.size(); i++) {
            if (StringUtil.checkNull(mContext, views.get(i))) {
                return false;
            }
        }

        if (isSample.isChecked()) {
            if (StringUtil.checkNull(mContext, etSampleAmount)) {
                return false;
            }
        }

        return true;
    }

    private void submit() {
        // In add mode uploadAttachs has already opened the loading dialog, and this check stops a
        // second one from being created.
        if (!LoadingDialog.isShowing()) {
            LoadingDialog.createDialog(mContext);
        }

        Map<String, Object> postParams = new HashMap<>();
        postParams.put("token", ActManager.getToken(mContext));
        postParams.put("name", etName.getText());
        postParams.put("specification", etSpecification.getText());
        postParams.put("amount", etBaseAmount.getText());
        postParams.put("quantity", etAmount.getText());
        postParams.put("batch_number", etBatchnumber.getText());
        postParams.put("quality_level", etQualityLevel.getText());
        postParams.put("excute_standard", etExcutestandard.getText());
        // The conclusion is sent as the checked button's label. If neither button is checked, the
        // unqualified label is sent.
        RadioButton rbActive = rbQualified.isChecked() ? rbQualified : rbUnQualified;
        postParams.put("conclusion", rbActive.getText().toString());
        postParams.put("test_time", tvTesttime.getText());
        postParams.put("attend", etAttend.getText());
        postParams.put("report_no", etReportno.getText());
        postParams.put("production_time", tvProductiontime.getText());
        // is_sample is sent as a boolean. Sampling time and sample amount are sent whether or not
        // the box is checked.
        postParams.put("is_sample", isSample.isChecked());
        postParams.put("sampling_time", tvSamplingtime.getText());
        postParams.put("sample_amount", etSampleAmount.getText());
        postParams.put("remark", etRemark.getText());

        // An update adds only the stored id. A new record adds the type flag key, the target time
        // and the flattened attachment URLs.
        if (type == 2) {
            //修改
            postParams.put("id", bean.getId());
        } else {
            postParams.put("type_flag", ((DirectoryBean.TypeFlag) spinnerTypeflag.getSelected()).getKey());
            postParams.put("target_time", tvTargettime.getText());

            // URLs are sent as indexed keys. For example, results with URLs [a, b] and then [c]
            // give attachments[0]=a, attachments[1]=b and attachments[2]=c. With no uploads, no
            // attachment keys are sent.
            for (int i = 0; i < getAttachments().size(); i++) {
                postParams.put("attachments[" + i + "]", getAttachments().get(i));
            }
        }

        String requestUrl = type == 2 ? UrlConstant.Production.factoryinspection_update_url : UrlConstant.Production.factoryinspection_add_url;
        // Either callback closes the loading dialog. A true result saves the common values and
        // finishes with RESULT_OK, while a false result shows the server's message and keeps the
        // form open.
        httpUtils.post(requestUrl, postParams, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String responseInfo) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(responseInfo, CommonResp.class);
                if (resp.isResult()) {
                    // This request runs without waiting, and finish() follows straight away
                    // without depending on its outcome.
                    postCommonInfo();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String responseInfo) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    /**
     * Sends the five picker-backed field values, each paired with the code its picker dialog uses,
     * in a single request. Both callbacks are empty, so a failure here is ignored and does not
     * affect the finished submission.
     */
    private void postCommonInfo() {
        List<FrequentlySubmitBean> list = new ArrayList<>();
        list.add(new FrequentlySubmitBean(2, etName.getText()));
        list.add(new FrequentlySubmitBean(3, etSpecification.getText()));
        list.add(new FrequentlySubmitBean(6, etAttend.getText()));
        list.add(new FrequentlySubmitBean(7, etExcutestandard.getText()));
        list.add(new FrequentlySubmitBean(13, etQualityLevel.getText()));
        // The JSON body is built by hand as an object with one "informations" key that wraps the
        // serialized list. It includes a leading space.
        String json = " {\"informations\":" + JsonUtils.toString(list) + "}";

        Map<String, Object> map_post = new HashMap<String, Object>();
        map_post.put("token", ActManager.getToken(mContext));
        map_post.put("information_json", json);

        httpUtils.post(UrlConstant.Production.commoninfo_totalsave_url, map_post, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String responseInfo) {
            }

            @Override
            public void onFail(String responseInfo) {

            }
        });
    }

    private void uploadAttachs() {
        // The dialog opened here stays up through the uploads, because submit reuses it while it
        // is still showing.
        LoadingDialog.createDialog(mContext);
        // The counter and result list are reset so that a new tap does not mix in results from an
        // earlier round.
        attachmentSize = 0;
        attachsList.clear();
        List<AttachmentFragment> waitUploadList = new ArrayList<>();
        // Only fragments whose isNeedUpload is true are counted. For example, if one fragment of
        // two needs uploading, attachmentSize becomes 1, and a single result then triggers submit.
        for (int i = 0; i < attachmentAdapter.getCount(); i++) {
            AttachmentFragment baseFragment = (AttachmentFragment) attachmentAdapter.getItem(i);
            if (baseFragment.isNeedUpload()) {
                attachmentSize++;
                waitUploadList.add(baseFragment);
            }
        }

        if (waitUploadList.size() > 0) {
            for (int i = 0; i < waitUploadList.size(); i++) {
                waitUploadList.get(i).upload(new OnUploadCallBack() {
                    @Override
                    public void onCallback(Object... objects) {
                        // The callback supplies the fragment position and its uploaded URLs. They
                        // are posted to the main-looper handler, so attachsList changes only on
                        // the main thread, whichever thread reports the upload.
                        int position = (int) objects[0];
                        ArrayList<String> urls = (ArrayList<String>) objects[1];
                        Message msg = new Message();
                        msg.what = 0;
                        msg.arg1 = position;
                        msg.obj = urls;
                        mHandler.sendMessage(msg);
                    }
                });
            }
        } else {
            // When nothing needs uploading, the form is submitted at once with no attachments.
            submit();
        }
    }

    /**
     * Flattens all collected URL lists into one list. The order follows the arrival order of
     * upload results, not the fragment order.
     */
    private List<String> getAttachments() {
        List<String> files = new ArrayList<>();
        for (int i = 0; i < attachsList.size(); i++) {
            files.addAll(attachsList.get(i).getUrls());
        }
        return files;
    }

    /**
     * Message 0 records one fragment's upload result. When the count reaches attachmentSize, it
     * queues message 1, which runs submit. For example, with attachmentSize 2, the first result
     * makes the size 1 and nothing happens, and the second makes it 2 and triggers submit.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {//当所有的附件都上传完毕时提交
                attachsList.add(new AttachBeans(msg.arg1, (ArrayList<String>) msg.obj));
                if (attachsList.size() == attachmentSize) {
                    sendEmptyMessage(1);
                }
            } else if (msg.what == 1) {
                submit();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears any queued upload results or submit message, so submit cannot run after the
        // activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the attachment fragment on the page currently shown by
        // attachmentUploadView, found through the adapter that add mode creates.
        attachmentAdapter.getItem(attachmentUploadView.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }

}
