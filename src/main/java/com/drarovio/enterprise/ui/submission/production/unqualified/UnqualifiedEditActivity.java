/*
 * Shows a form for adding or editing an unqualified-product handling record, fills it from the
 * intent and a cached directory, and posts it to one of two endpoints. The "type" extra read in
 * initData decides the title, which fields are shown, the submit path, the parameters and the URL.
 * In add mode the submit path runs checkForm, then uploadAttachs, whose upload callbacks post
 * messages to mHandler on the main looper until every pending page has reported, then submit. Edit
 * mode goes from checkForm straight to submit. A successful save also posts the name and
 * specification as frequently used entries, returns RESULT_OK and closes the screen.
 */
package com.drarovio.enterprise.ui.submission.production.unqualified;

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
import com.drarovio.enterprise.struct.submission.production.DefectHandleBean;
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
 *  不合格产品处理台账（新增、修改）
 */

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
    @BindView(R.id.et_name)
    FormEditButton etName;
    @BindView(R.id.et_specification)
    FormEditButton etSpecification;
    @BindView(R.id.et_amount)
    FormEditView etAmount;
    @BindView(R.id.et_description)
    FormEditView etDesc;
    @BindView(R.id.et_result)
    FormEditView etResult;
    @BindView(R.id.et_reportno)
    FormEditView etReportno;
    @BindView(R.id.et_batchnumber)
    FormEditView etBatchnumber;
    @BindView(R.id.tv_productiontime)
    FormTimeView tvProductiontime;
    @BindView(R.id.et_remark)
    FormEditView etRemark;
    @BindView(R.id.attachmentUploadView)
    AttachmentUploadView attachmentUploadView;

    /**
     * Read once in initData. Titles, visibility and submit parameters treat every value other than
     * 2 as add, while the submit button uploads attachments only when the value is exactly 1.
     */
    private int type; // 1 新增   2 编辑

    /**
     * Created only in add mode; it holds the attachment page that uploadAttachs and
     * onActivityResult read.
     */
    private AttachmentAdapter attachmentAdapter;
    /**
     * Upload results collected by mHandler during one submit attempt; cleared at the start of each
     * uploadAttachs call and flattened by getAttachments.
     */
    private List<AttachBeans> attachsList = new ArrayList<>();
    /**
     * Type options from the cached directory; spinner positions index into this list, so it must
     * stay in the order handed to spinnerTypeflag.
     */
    private List<DirectoryBean.TypeFlag> recordTypes = new ArrayList<>();
    /**
     * Number of attachment pages that started an upload; mHandler submits once attachsList reaches
     * this count.
     */
    private int attachmentSize;
    /**
     * Record being edited, parsed from the "info" extra in edit mode; its values prefill the form
     * and only its id is sent back by submit.
     */
    private DefectHandleBean bean = new DefectHandleBean();

    @Override
    public int getLayoutId() {
        return R.layout.activity_p_defect_edit;
    }

    @Override
    public void initData() {
        type = getIntent().getExtras().getInt("type");

        if (type == 2)
            txtTitle.setText(getString(R.string.title_edit_, getIntent().getStringExtra("title")));
        else
            txtTitle.setText(getString(R.string.title_add_, getIntent().getStringExtra("title")));
        btnRight.setText(R.string.button_submit);

        // The record_type_flag list from the stored directory JSON drives both the spinner entries
        // and the key checks in bindListener.
        recordTypes = JsonUtils.parseObject(ActManager.getDirectory(mContext), DirectoryBean.class).record_type_flag;
        spinnerTypeflag.setList(recordTypes);

        // One empty tab label yields exactly one attachment page, so the loop below creates a
        // single AttachmentFragment with index 0.
        List<String> types = new ArrayList<>();
        types.add("");

        List<Fragment> fragments = new ArrayList<Fragment>();
        if (type == 2) {
            bean = JsonUtils.parseObject(getIntent().getExtras().getString("info"), DefectHandleBean.class);

            // Edit mode hides type, target time and attachments, and submit sends none of those
            // values when type is 2.
            spinnerTypeflag.setVisibility(View.GONE);
            tvTargettime.setVisibility(View.GONE);

            etName.setText(bean.getName());
            etName.setSelection();
            etSpecification.setText(bean.getSpecification());
            etReportno.setText(bean.getReport_no());
            etDesc.setText(bean.getDescription());
            etResult.setText(bean.getResult());
            etBatchnumber.setText(bean.getBatch_number());
            tvProductiontime.setText(bean.getProduction_time());
            etAmount.setText(bean.getAmount());
            etRemark.setText(bean.getRemark());

            attachmentUploadView.setVisibility(View.GONE);
        } else {
            spinnerTypeflag.setVisibility(View.VISIBLE);  // 类型
            tvTargettime.setVisibility(View.GONE); // 整改完成时间
            // The target time defaults to now even while hidden, because add-mode submit always
            // sends target_time.
            tvTargettime.setText(DatetimeUtils.getDateTime());

            attachmentUploadView.setVisibility(View.VISIBLE);
            for (int i = 0; i < types.size(); i++) {
                fragments.add(AttachmentFragment.newInstance("不合格处理", i, 9)); // 文件标签
            }

            attachmentAdapter = new AttachmentAdapter(getSupportFragmentManager(), types, fragments);
            attachmentUploadView.init(types.size(), false, attachmentAdapter);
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
                // The position maps into recordTypes. Key 1 hides the target time, key 2 shows it,
                // and any other key leaves visibility as it was.
                int key = recordTypes.get(position).getKey();
                if (key == 1)
                {
                    tvTargettime.setVisibility(View.GONE);
                } else if (key == 2)
                {
                    tvTargettime.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // 目标时间
        tvTargettime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeybord(etName.getEditText(), mContext);
                // The picker starts from the current field text. A chosen date is written back
                // only when DatetimeUtils.isInThreeDays accepts it; otherwise a toast is shown and
                // the old value stays.
                new PickDatetimeUtils(mContext, false, tvTargettime.getText()).show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // 校验时间不能是3天以前
                        if (DatetimeUtils.isInThreeDays(date))
                            tvTargettime.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                        else
                            ToastUtils.showShort(mContext, R.string.tips_record_supplement);
                    }
                });
            }
        });

        etName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Category 2 is the same category postCommonInfo saves the product name under
                // after a successful submit.
                FrequentlyInfoDialog dialog = new FrequentlyInfoDialog(mContext, 2);
                dialog.setCallback(new OnDialogCallBack() {
                    @Override
                    public void onCallback(Object... params) {
                        // The first callback argument is the chosen entry, and only its name is
                        // copied into the field.
                        FrequentlyInfoBean bean = (FrequentlyInfoBean) params[0];
                        etName.setText(bean.getName());
                    }
                });
                dialog.show();
            }
        });

        etSpecification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Category 3 matches the category postCommonInfo uses for the specification.
                FrequentlyInfoDialog dialog = new FrequentlyInfoDialog(mContext, 3);
                dialog.setCallback(new OnDialogCallBack() {
                    @Override
                    public void onCallback(Object... params) {
                        FrequentlyInfoBean bean = (FrequentlyInfoBean) params[0];
                        etSpecification.setText(bean.getName());
                    }
                });
                dialog.show();
            }
        });

        // 生产时间
        tvProductiontime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeybord(etName.getEditText(), mContext);
                new PickDatetimeUtils(mContext, false, tvProductiontime.getText()).show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvProductiontime.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                    }
                });
            }
        });

        // Validation must pass before anything is sent. Type 1 uploads attachments first and
        // reaches submit through mHandler; any other type posts directly.
        btnRight.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (checkForm())
                    if (type == 1)
                        uploadAttachs();
                    else
                        submit();
            }
        });
    }

    /**
     * Walks the seven required fields in order and returns false at the first one for which
     * StringUtil.checkNull returns true. Batch number and remark are not in the list, so they may
     * stay empty.
     */
    private boolean checkForm() {
        List<View> views = new ArrayList<>();
        views.add(etName);
        views.add(etAmount);
        views.add(etSpecification);
        views.add(etReportno);
        views.add(tvProductiontime);
        views.add(etDesc);
        views.add(etResult);

        for (int i = 0; i < views.size(); i++) {
            if (StringUtil.checkNull(mContext, views.get(i)))
                return false;
        }

        return true;
    }

    private void submit() {
        // In add mode uploadAttachs has already opened the loading dialog, so this check avoids
        // opening a second one when the handler reaches here.
        if (!LoadingDialog.isShowing()) LoadingDialog.createDialog(mContext);

        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("name", etName.getText());
        params.put("specification", etSpecification.getText());
        params.put("report_no", etReportno.getText());
        params.put("batch_number", etBatchnumber.getText());
        params.put("production_time", tvProductiontime.getText());
        params.put("amount", etAmount.getText());
        params.put("description", etDesc.getText());
        params.put("result", etResult.getText());
        params.put("remark", etRemark.getText());

        // Edit sends the record id. Add sends the type key, the target time and the attachment
        // URLs under indexed keys.
        if (type == 2) {
            params.put("id", bean.getId());
        } else {
            params.put("type_flag", ((DirectoryBean.TypeFlag) spinnerTypeflag.getSelected()).getKey());
            params.put("target_time", tvTargettime.getText());
            // getAttachments rebuilds the flat URL list on every call; a page reporting three URLs
            // produces attachments[0], attachments[1] and attachments[2].
            for (int i = 0; i < getAttachments().size(); i++) {
                params.put("attachments[" + i + "]", getAttachments().get(i));
            }
        }

        String url;
        if (type == 2) // 修改
            url = UrlConstant.Production.defect_update_url;
        else
            url = UrlConstant.Production.defect_add_url;

        httpUtils.post(url, params, new HttpUtils.HttpCallback() {

            @Override
            public void onSuccess(String response) {
                // The dialog is dismissed before the response is parsed, so a rejected or failed
                // request leaves the form editable for another try.
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(response, CommonResp.class);
                if (resp.isResult()) {
                    // The frequently used entries request is not awaited; the activity returns
                    // RESULT_OK and finishes right after starting it.
                    postCommonInfo();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String ex) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    /**
     * Posts the current name under category 2 and specification under category 3, the categories
     * the two picker dialogs are opened with; both outcomes are ignored.
     */
    private void postCommonInfo() {
        List<FrequentlySubmitBean> list = new ArrayList<>();
        list.add(new FrequentlySubmitBean(2, etName.getText()));  // 产品名称
        list.add(new FrequentlySubmitBean(3, etSpecification.getText())); // 规格

        // The list is wrapped by hand into an object with an informations array, leading space
        // included, and sent as one string parameter.
        String commondata = " {\"informations\":" + JsonUtils.toString(list) + "}";

        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("information_json", commondata);

        httpUtils.post(UrlConstant.Production.commoninfo_totalsave_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
            }

            @Override
            public void onFail(String ex) {
            }
        });
    }

    /**
     * Counts the pages that need uploading before starting any, because mHandler compares arrivals
     * against attachmentSize; with no pending page it submits at once.
     */
    private void uploadAttachs() {
        LoadingDialog.createDialog(mContext);
        // Reset on every attempt so results from an earlier tap are not mixed into this
        // submission.
        attachmentSize = 0;
        attachsList.clear();

        List<AttachmentFragment> fragments = new ArrayList<>();
        for (int i = 0; i < attachmentAdapter.getCount(); i++) {
            AttachmentFragment fragment = (AttachmentFragment) attachmentAdapter.getItem(i);
            if (fragment.isNeedUpload()) {
                attachmentSize++;
                fragments.add(fragment);
            }
        }

        if (fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                // Each callback gives a page index and a URL list and turns them into a message,
                // so the result is collected on the main thread whichever thread the callback runs
                // on.
                fragments.get(i).upload(new OnUploadCallBack() {
                    @Override
                    public void onCallback(Object... params) {
                        int attachsIndex = (int) params[0];
                        ArrayList<String> urls = (ArrayList<String>) params[1];

                        Message message = new Message();
                        message.what = 0;
                        message.arg1 = attachsIndex;
                        message.obj = urls;
                        mHandler.sendMessage(message);
                    }
                });
            }
        } else {
            submit();
        }
    }

    /**
     * Concatenates URL lists in the order results reached the handler, not by page index; returns
     * an empty list when nothing was uploaded.
     */
    private List<String> getAttachments() {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < attachsList.size(); i++) {
            ids.addAll(attachsList.get(i).getUrls());
        }
        return ids;
    }

    /**
     * what 0 stores one page's result and what 1 triggers submit. Going through the main looper
     * handles results one at a time, so the count check below sees each arrival in turn.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0) {
                attachsList.add(new AttachBeans(msg.arg1, (ArrayList<String>) msg.obj));

                // With attachmentSize 2, the first result makes the size 1 and waits, and the
                // second makes it 2 and queues what 1, so submit runs once.
                if (attachsList.size() == attachmentSize) {
                    mHandler.sendEmptyMessage(1);
                }
            } else if (msg.what == 1) {
                submit();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages so a pending what 1 cannot call submit after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the attachment page currently shown; attachmentAdapter is
        // assigned only in add mode.
        attachmentAdapter.getItem(attachmentUploadView.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }
}
