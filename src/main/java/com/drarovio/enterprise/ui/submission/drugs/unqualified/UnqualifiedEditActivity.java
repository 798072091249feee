/*
 * Lets the user add a new unqualified drug or instrument record, or edit an existing one, and post
 * it to the server. initData reads the Intent extras, fills both spinners from the cached
 * directory JSON, and in edit mode pre-fills every field from the "info" extra. The submit button
 * runs checkForm and then uploadAttachs, which starts an upload on each attachment fragment that
 * needs one. Each upload callback posts a message to mHandler, which collects the result in
 * attachsList. When the number of results reaches attachmentSize, the handler calls submit. submit
 * builds the parameter map, adds the JSON from getAttachments, posts to the add or update URL, and
 * on success finishes with RESULT_OK.
 */
package com.drarovio.enterprise.ui.submission.drugs.unqualified;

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
import com.drarovio.enterprise.struct.submission.drugs.DrugUnqualifiedBean;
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

public class UnqualifiedEditActivity extends BaseActivity {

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
    @BindView(R.id.et_drugname)
    FormEditView etDrugname;
    @BindView(R.id.et_amount)
    FormEditView etAmount;
    @BindView(R.id.et_unit)
    FormEditView etUnit;
    @BindView(R.id.et_spec)
    FormEditView etSpec;
    @BindView(R.id.et_reportno)
    FormEditView etReportno;
    @BindView(R.id.et_productcompany)
    FormEditView etProductcompany;
    @BindView(R.id.tv_productdate)
    FormTimeView tvProductdate;
    @BindView(R.id.tv_expirydate)
    FormTimeView tvExpirydate;
    @BindView(R.id.et_batchnumber)
    FormEditView etBatchnumber;
    @BindView(R.id.et_reasoncontent)
    FormEditView etReasoncontent;
    @BindView(R.id.spinner_result)
    FormSpinnerView spinnerResult;
    @BindView(R.id.et_processing_people)
    FormEditView etProcessingPeople;
    @BindView(R.id.tv_processing_date)
    FormTimeView tvProcessingDate;
    @BindView(R.id.et_remark)
    FormEditView etRemark;
    @BindView(R.id.attachmentUploadView)
    AttachmentUploadView attachmentUploadView;

    /**
     * Upload results, one entry per fragment, appended by mHandler on the main thread.
     * uploadAttachs clears it at the start of each attempt so a resubmit does not send duplicates.
     */
    private List<AttachBeans> attachsList = new ArrayList<>();
    private List<DirectoryBean.TypeFlag> recordTypes = new ArrayList<>();
    private AttachmentAdapter attachmentAdapter;
    /**
     * Count of fragments that need uploading in the current attempt; mHandler compares
     * attachsList's size against it.
     */
    private int attachmentSize;
    /**
     * Overwritten in initData from the "type" extra; every value other than 2 follows the add
     * path.
     */
    private int type = 1;  //1. 添加  2. 编辑
    /**
     * Set only in edit mode; submit reads its id when type is 2.
     */
    private DrugUnqualifiedBean bean;
    /**
     * A value of 4 labels the name field as a drug name, any other value as an instrument name; it
     * is also sent to the server as enterprise_type.
     */
    private int form_type;

    /**
     * Bound to the main looper, so attachsList changes and the call to submit run on the UI thread
     * whichever thread the upload callbacks arrive on.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0) {
                // arg1 carries the attachment type and obj the uploaded URL list, as packed in
                // uploadAttachs.
                attachsList.add(new AttachBeans(msg.arg1, (ArrayList<String>) msg.obj));
                //上传完所有的附件
                if (attachsList.size() == attachmentSize) {
                    // Example: if two fragments need uploading, attachmentSize is 2; the first
                    // result makes the size 1, and the second makes it 2 and queues message 1,
                    // which calls submit.
                    sendEmptyMessage(1);
                }
            } else if (msg.what == 1) {
                submit();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_d_unqualified_edit;
    }

    @Override
    public void initData() {
        // getExtras() must not be null. A missing int extra reads as 0, so a missing "type" takes
        // the add path and a missing "form_type" gives the instrument label.
        type = getIntent().getExtras().getInt("type");
        form_type = getIntent().getExtras().getInt("form_type");

        if (type == 2) {
            txtTitle.setText(getString(R.string.title_edit_, getIntent().getStringExtra("title")));
        } else {
            txtTitle.setText(getString(R.string.title_add_, getIntent().getStringExtra("title")));
        }
        btnRight.setText(R.string.button_submit);
        etDrugname.setTitle(form_type == 4 ? R.string.drugs_name : R.string.instrument_name);

        //数据字典
        DirectoryBean bean = JsonUtils.parseObject(ActManager.getDirectory(mContext), DirectoryBean.class);
        recordTypes = bean.record_type_flag;
        spinnerTypeflag.setList(recordTypes);
        List<DirectoryBean.TypeFlag> disposal = bean.disposal_result_flag;
        spinnerResult.setList(disposal);

        // titles holds a single empty entry, so there is one tab and each fragment loop below runs
        // once, with index 0.
        List<String> titles = new ArrayList<>();
        titles.add("");
        List<Fragment> fragmentList = new ArrayList<>();

        if (type == 2) {
            this.bean = JsonUtils.parseObject(getIntent().getExtras().getString("info"), DrugUnqualifiedBean.class);

            // Edits never show the type flag or target time, and submit leaves both out of an
            // update request.
            spinnerTypeflag.setVisibility(View.GONE);
            tvTargettime.setVisibility(View.GONE);

            etDrugname.setText(this.bean.getName());
            etDrugname.setSelection();
            etAmount.setText(this.bean.getAmount());
            etUnit.setText(this.bean.getUnit());
            etSpec.setText(this.bean.getSpecification());
            etReportno.setText(this.bean.getInspection_report());
            etProductcompany.setText(this.bean.getManufacturer());
            tvProductdate.setText(this.bean.getProduction_time());
            tvExpirydate.setText(this.bean.getExpiry_date());
            etBatchnumber.setText(this.bean.getBatch());
            etReasoncontent.setText(this.bean.getReason());
            // Matches the stored disposal_result against each entry's value. If no entry matches,
            // the spinner keeps its default selection. submit later sends the selected entry's
            // key, not its value.
            for (int i = 0; i < disposal.size(); i++) {
                if (disposal.get(i).getValue().equals(this.bean.getDisposal_result())) {
                    spinnerResult.setSelectedIndex(i);
                    break;
                }
            }

            etProcessingPeople.setText(this.bean.getDisposaler());
            tvProcessingDate.setText(this.bean.getDisposal_time());
            etRemark.setText(this.bean.getRemark());

            for (int i = 0; i < titles.size(); i++) {
                // Pre-loads the fragment with the record's existing attachments for this tab
                // index.
                fragmentList.add(AttachmentFragment.newInstance("不合格药品", i, 9, AttachUtils.getDrugsList(i, this.bean.getAttachments())));
            }
        } else {
            spinnerTypeflag.setVisibility(View.VISIBLE);
            // In add mode, target time starts hidden but is filled with the current date-time. It
            // becomes visible only when a record type with key 2 is chosen, and its text is
            // submitted either way.
            tvTargettime.setVisibility(View.GONE);
            tvTargettime.setText(DatetimeUtils.getDateTime());

            for (int i = 0; i < titles.size(); i++) {
                fragmentList.add(AttachmentFragment.newInstance("不合格药品", i, 9));
            }
        }

        // The adapter owns the fragments; uploadAttachs and onActivityResult fetch them back from
        // it by index.
        attachmentAdapter = new AttachmentAdapter(getSupportFragmentManager(), titles, fragmentList);
        attachmentUploadView.init(titles.size(), false, attachmentAdapter);
    }

    @Override
    public void bindListener() {
        super.bindListener();

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        spinnerTypeflag.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Key 1 hides target time and key 2 shows it; any other key leaves the visibility
                // as it was.
                int key = recordTypes.get(i).getKey();
                if (key == 1) {
                    tvTargettime.setVisibility(View.GONE);
                } else if (key == 2) {
                    tvTargettime.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        tvTargettime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the soft keyboard, through the drug name field, before the picker opens;
                // each of the date fields below does the same.
                KeyBoardUtils.closeKeybord(etDrugname.getEditText(), mContext);
                // The picker opens at the field's current text. A picked date is kept only if
                // DatetimeUtils.isInThreeDays accepts it; otherwise a tip is shown and the field
                // keeps its old value.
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

        tvExpirydate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyBoardUtils.closeKeybord(etDrugname.getEditText(), mContext);
                new PickDatetimeUtils(mContext, false, tvExpirydate.getText()).show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvExpirydate.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                    }
                });
            }
        });

        tvProductdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyBoardUtils.closeKeybord(etDrugname.getEditText(), mContext);
                new PickDatetimeUtils(mContext, false, tvProductdate.getText()).show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvProductdate.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                    }
                });
            }
        });

        tvProcessingDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyBoardUtils.closeKeybord(etDrugname.getEditText(), mContext);
                new PickDatetimeUtils(mContext, false, tvProcessingDate.getText()).show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvProcessingDate.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                    }
                });
            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Uploads start only after every required field passes; a failed check stops here
                // with nothing sent.
                if (checkForm()) {
                    uploadAttachs();
                }
            }
        });
    }

    /**
     * 检查表单
     */
    private boolean checkForm() {
        // Remark, both spinners and target time are not checked. List order decides which empty
        // field is reported, because the loop returns at the first one checkNull flags.
        List<View> views = new ArrayList<>();
        views.add(etDrugname);
        views.add(etAmount);
        views.add(etUnit);
        views.add(etSpec);
        views.add(etReportno);
        views.add(etProductcompany);
        views.add(tvProductdate);
        views.add(tvExpirydate);
        views.add(etBatchnumber);
        views.add(etReasoncontent);
        views.add(etProcessingPeople);
        views.add(tvProcessingDate);

        //验证
        for (int i = 0; i < views.size(); i++) {
            if (StringUtil.checkNull(mContext, views.get(i))) {
                return false;
            }
        }
        return true;
    }

    private void submit() {
        // uploadAttachs has usually shown the dialog already; creating one only when none is
        // showing avoids stacking a second dialog when submit is reached that way.
        if (!LoadingDialog.isShowing()) {
            LoadingDialog.createDialog(mContext);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("remark", etRemark.getText());
        params.put("name", etDrugname.getText());
        params.put("amount", etAmount.getText());
        params.put("unit", etUnit.getText());
        params.put("specification", etSpec.getText());
        params.put("batch_number", etBatchnumber.getText());
        params.put("manufacturer", etProductcompany.getText());
        params.put("production_time", tvProductdate.getText());
        params.put("expiry_date", tvExpirydate.getText());
        params.put("inspection_report", etReportno.getText());
        params.put("reason", etReasoncontent.getText());
        params.put("disposaler", etProcessingPeople.getText());
        params.put("disposal_result", ((DirectoryBean.TypeFlag) spinnerResult.getSelected()).getKey());
        params.put("disposal_time", tvProcessingDate.getText());
        // Updates identify the record by id; new records carry the type flag and target time
        // instead.
        if (type == 2) {
            params.put("id", bean.getId());
        } else {
            params.put("type_flag", ((DirectoryBean.TypeFlag) spinnerTypeflag.getSelected()).getKey());
            params.put("target_time", tvTargettime.getText());
        }
        //附件要从attachments_json这个key上传
        params.put("attachments_json", getAttachments());
        params.put("enterprise_type", form_type);

        String url = "";
        if (type == 2) {
            url = UrlConstant.Drugs.drugUnqualified_update_url;
        } else {
            url = UrlConstant.Drugs.drugUnqualified_add_url;
        }

        // A CommonResp with a true result ends the screen with RESULT_OK. A false result or a
        // network failure shows a toast and keeps the form open, and resubmitting runs the whole
        // upload cycle again.
        httpUtils.post(url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(response, CommonResp.class);
                if (resp.isResult()) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    /**
     * 上传附件
     */
    private void uploadAttachs() {
        // Resets the shared counters before any callback can arrive, so results from an earlier
        // attempt never count toward this one.
        LoadingDialog.createDialog(mContext);
        attachmentSize = 0;
        attachsList.clear();
        List<AttachmentFragment> fraList = new ArrayList<>();
        for (int i = 0; i < attachmentAdapter.getCount(); i++) {
            AttachmentFragment item = (AttachmentFragment) attachmentAdapter.getItem(i);
            // Only fragments that report pending work are counted; submit waits until every one of
            // them has called back.
            if (item.isNeedUpload()) {
                attachmentSize++;
                fraList.add(item);
            }
        }

        if (fraList.size() > 0) {
            for (int i = 0; i < fraList.size(); i++) {
                fraList.get(i).upload(new OnUploadCallBack() {
                    @Override
                    public void onCallback(Object... params) {
                        // The callback passes the attachment type as an Integer and the uploaded
                        // URLs as an ArrayList<String>; they are forwarded to mHandler as message
                        // 0.
                        int type = (Integer) params[0];
                        ArrayList<String> urls = (ArrayList<String>) params[1];

                        Message msg = new Message();
                        msg.what = 0;
                        msg.arg1 = type;
                        msg.obj = urls;
                        mHandler.sendMessage(msg);
                    }
                });
            }
        } else {
            //没有要上传的
            submit();
        }
    }

    /**
     * 获取附件{"attachments":[{"type":9,"url":"www.baidu.com"},{"type":9,"url":"www.baidu.com"}]}
     */
    private String getAttachments() {
        // Sorts the groups with AttachBeansComparator, then flattens each group into one
        // AttachBean per URL. Example: a type-9 group with two URLs yields two entries with type
        // 9.
        Collections.sort(attachsList, new AttachBeansComparator());

        List<AttachBean> attachs = new ArrayList<>();
        for (int i = 0; i < attachsList.size(); i++) {
            for (int j = 0; j < attachsList.get(i).getUrls().size(); j++) {
                attachs.add(new AttachBean(attachsList.get(i).getType(), attachsList.get(i).getUrls().get(j)));
            }
        }

        StringBuilder builder = new StringBuilder();
        // Wraps the list in an object under the "attachments" key, matching the shape in the
        // method's doc comment.
        builder.append("{\"attachments\":");
        builder.append(JsonUtils.toString(attachs));
        builder.append("}");

        return builder.toString();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops pending messages so that a late upload result cannot trigger submit after the
        // activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the fragment on the attachment view's current page, so a result
        // reaches only the fragment showing at the time.
        Fragment fragment = attachmentAdapter.getItem(attachmentUploadView.getCurrentItem());
        fragment.onActivityResult(requestCode, resultCode, data);
    }
}
