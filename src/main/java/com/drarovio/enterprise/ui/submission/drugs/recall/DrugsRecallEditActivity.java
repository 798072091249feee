/*
 * Edits a drug recall record. The launching intent's "type" extra picks add or edit mode, and the
 * screen fills the form and one attachment page to match. On submit it checks the required fields,
 * uploads any pending photos, then posts the form. Uploads finish asynchronously: each callback is
 * passed through mHandler onto the main thread, which counts results in attachsList until they
 * match attachmentSize and only then calls submit. The type field and, in edit mode, bean are
 * shared by initData and submit to choose the endpoint and extra keys. A successful post returns
 * RESULT_OK to the caller and closes the screen.
 */
package com.drarovio.enterprise.ui.submission.drugs.recall;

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
import com.drarovio.enterprise.struct.submission.drugs.DrugRecallBean;
import com.drarovio.enterprise.ui.attachment.AttachBeans;
import com.drarovio.enterprise.ui.attachment.AttachmentAdapter;
import com.drarovio.enterprise.ui.attachment.AttachmentFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrugsRecallEditActivity extends BaseActivity {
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
    FormEditView etDrugname;
    @BindView(R.id.tv_productiontime)
    FormTimeView tvProductiontime;
    @BindView(R.id.et_manufacturer)
    FormEditView etManufacturer;
    @BindView(R.id.et_amount)
    FormEditView etAmount;
    @BindView(R.id.et_unit)
    FormEditView etUnit;
    @BindView(R.id.et_spec)
    FormEditView etSpecification;
    @BindView(R.id.et_batchnumber)
    FormEditView etBatchnumber;
    @BindView(R.id.et_reason)
    FormEditView etReason;
    @BindView(R.id.et_handler)
    FormEditView etHandler;
    @BindView(R.id.et_handle_result)
    FormEditView etHandleResult;
    @BindView(R.id.et_remark)
    FormEditView etRemark;

    @BindView(R.id.attachmentUploadView)
    AttachmentUploadView attachmentUploadView;

    /**
     * Read in initData; any value other than 2 is handled as add, both when the form is set up and
     * when submit picks its endpoint.
     */
    private int type = 1;//1新增  2编辑
    /**
     * Set only in edit mode; submit reads its id, so it must be non-null whenever type is 2.
     */
    private DrugRecallBean bean;
    /**
     * Upload results, appended in the order callbacks arrive rather than by page position; cleared
     * at the start of each submit attempt.
     */
    private List<AttachBeans> attachsList = new ArrayList<>();
    private AttachmentAdapter attachmentAdapter;
    /**
     * Number of pages that need uploading in the current attempt; the handler compares
     * attachsList's size against it to know every upload has reported back.
     */
    private int attachmentSize;

    /**
     * Holds the same items the spinner shows, so a spinner position indexes this list directly in
     * the selection listener.
     */
    private List<DirectoryBean.TypeFlag> recordTypes = new ArrayList<>();

    @Override
    public void initData() {
        // getExtras() must be non-null, so the launcher has to pass extras; a missing "type" key
        // reads as 0 and falls into add mode.
        type = getIntent().getExtras().getInt("type");
        if (type == 2) {
            txtTitle.setText(getString(R.string.title_edit_, getIntent().getStringExtra("title")));
        } else {
            txtTitle.setText(getString(R.string.title_add_, getIntent().getStringExtra("title")));
        }
        btnRight.setText(R.string.button_submit);
        // The type list is parsed from the directory JSON held by ActManager and handed to the
        // spinner.
        recordTypes = JsonUtils.parseObject(ActManager.getDirectory(mContext), DirectoryBean.class).record_type_flag;
        spinnerTypeflag.setList(recordTypes);

        // A single empty title means one attachment page, so each fragment loop below runs once
        // and creates the page at index 0.
        List<String> list = new ArrayList<>();
        list.add("");
        List<Fragment> fragments = new ArrayList<>();
        if (type == 2) {
            // In edit mode the record arrives as JSON in the "info" extra; the spinner and target
            // time stay hidden because submit sends neither for updates.
            bean = JsonUtils.parseObject(getIntent().getExtras().getString("info"), DrugRecallBean.class);
            spinnerTypeflag.setVisibility(View.GONE);
            tvTargettime.setVisibility(View.GONE);
            etDrugname.setText(bean.getName());
            etDrugname.setSelection();
            tvProductiontime.setText(bean.getProduction_time());
            etManufacturer.setText(bean.getManufacturer());
            etBatchnumber.setText(bean.getBatch_number());
            etAmount.setText(bean.getAmount());
            etUnit.setText(bean.getUnit());
            etSpecification.setText(bean.getSpecification());
            etReason.setText(bean.getReason());
            etHandler.setText(bean.getHandle());
            etHandleResult.setText(bean.getResult());
            etRemark.setText(bean.getRemark());
            for (int i = 0; i < list.size(); i++) {
                // The page is seeded with the record's existing attachments, converted by
                // AttachUtils.getDrugsList.
                fragments.add(AttachmentFragment.newInstance("*药品召回", i, 9, AttachUtils.getDrugsList(1, bean.getAttachments())));
            }
        }else {
            spinnerTypeflag.setVisibility(View.VISIBLE);
            // Target time starts hidden but prefilled with the current date-time; the spinner
            // listener shows it when key 2 is picked.
            tvTargettime.setVisibility(View.GONE);
            tvTargettime.setText(DatetimeUtils.getDateTime());
            for (int i = 0; i < list.size(); i++) {
                fragments.add(AttachmentFragment.newInstance("*药品召回", i, 9));
            }
        }

        attachmentAdapter = new AttachmentAdapter(getSupportFragmentManager(), list, fragments);
        attachmentUploadView.init(list.size(), false, attachmentAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_d_recall_edit;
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
                if (key == 1) {//普通(不限制)
                    tvTargettime.setVisibility(View.GONE);
                } else if (key == 2) {//紧急(三天以内)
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
                // Closes the soft keyboard through the name field's EditText before the picker
                // opens.
                KeyBoardUtils.closeKeybord(etDrugname.getEditText(), mContext);
                new PickDatetimeUtils(mContext, false, tvTargettime.getText()).show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // A picked date is kept only when isInThreeDays accepts it; otherwise the
                        // previous value stays and a tip is shown.
                        if (DatetimeUtils.isInThreeDays(date)) {
                            tvTargettime.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                        } else {
                            ToastUtils.showShort(mContext, R.string.tips_record_supplement);
                        }
                    }
                });
            }
        });

        tvProductiontime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeybord(etDrugname.getEditText(), mContext);
                new PickDatetimeUtils(mContext,false,tvProductiontime.getText()).show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Unlike the target time, the production time accepts any picked date.
                        tvProductiontime.setText(DatetimeUtils.getDateTime(date.getTime(),false));
                    }
                });
            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uploads start only after every required field passes; submit then runs either
                // directly from uploadAttachs or later from the handler.
                if (checkForm()) {
                    uploadAttachs();
                }
            }
        });
    }

    /**
     * Checks the required fields in this order and returns false at the first one
     * StringUtil.checkNull flags; remark, the type spinner and target time are not checked.
     * Example: an empty manufacturer returns false before amount is looked at.
     */
    private boolean checkForm() {
        List<View> views = new ArrayList<>();
        views.add(etDrugname);
        views.add(tvProductiontime);
        views.add(etManufacturer);
        views.add(etAmount);
        views.add(etUnit);
        views.add(etSpecification);
        views.add(etBatchnumber);
        views.add(etReason);
        views.add(etHandler);
        views.add(etHandleResult);

        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);

            if (StringUtil.checkNull(mContext, view)) {
                return false;
            }
        }

        return true;
    }

    private void submit() {
        // Skips creating a second dialog, since uploadAttachs has usually opened one already.
        if (!LoadingDialog.isShowing()) LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("remark", etRemark.getText());
        params.put("name", etDrugname.getText());
        params.put("amount", etAmount.getText());
        params.put("unit", etUnit.getText());
        params.put("specification", etSpecification.getText());
        params.put("batch_number", etBatchnumber.getText());
        params.put("production_time", tvProductiontime.getText());
        params.put("manufacturer", etManufacturer.getText());
        params.put("reason", etReason.getText());
        params.put("handle", etHandler.getText());
        params.put("result", etHandleResult.getText());
        // Only new records carry type_flag and target_time; both modes send the new photos as the
        // indexed attachments[i] keys.
        if (type == 2) {
            params.put("id", bean.getId());
        } else {
            // getSelected is cast to TypeFlag, so the spinner must hold recordTypes items.
            params.put("type_flag", ((DirectoryBean.TypeFlag) spinnerTypeflag.getSelected()).getKey());
            params.put("target_time", tvTargettime.getText());
        }
        // getAttachments rebuilds the list on every call; the keys run attachments[0],
        // attachments[1] and so on, in the order upload results arrived.
        for (int i = 0; i < getAttachments().size(); i++) {
            params.put("attachments[" + i + "]", getAttachments().get(i));
        }
        String url ;
        if (type == 2) {
            url = UrlConstant.Drugs.drugRecall_update_url;
        } else {
            url = UrlConstant.Drugs.drugRecall_add_url;
        }
        // Both callbacks dismiss the loading dialog; a response whose result flag is false keeps
        // the screen open and shows the server's message.
        httpUtils.post(url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String res) {
                LoadingDialog.dismissDialog();
                CommonResp commonResp = JsonUtils.parseObject(res, CommonResp.class);

                if (commonResp.isResult()) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort(mContext, commonResp.getMsg());
                }
            }

            @Override
            public void onFail(String err) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    /**
     * Resets the per-attempt state, collects the pages whose isNeedUpload is true, and starts each
     * upload; with none pending it submits at once with no attachment keys. Example: one page with
     * new photos gives attachmentSize 1, so its first callback completes the batch.
     */
    private void uploadAttachs() {
        LoadingDialog.createDialog(mContext);
        attachmentSize = 0;
        attachsList.clear();
        List<AttachmentFragment> attachmentFragmentList = new ArrayList<>();
        for (int i = 0; i < attachmentAdapter.getCount(); i++) {
            AttachmentFragment fragment = (AttachmentFragment) attachmentAdapter.getItem(i);
            if (fragment.isNeedUpload()) {
                attachmentSize++;
                attachmentFragmentList.add(fragment);
            }
        }

        if (attachmentFragmentList.size() > 0) {
            for (int i = 0; i < attachmentFragmentList.size(); i++) {
                AttachmentFragment mFragment = attachmentFragmentList.get(i);

                mFragment.upload(new OnUploadCallBack() {
                    @Override
                    public void onCallback(Object... results) {
                        // The callback delivers the page position first and its uploaded URLs
                        // second; both are forwarded so that only the handler touches attachsList.
                        int position = (int) results[0];
                        ArrayList<String> urls = (ArrayList<String>) results[1];

                        Message msg = new Message();
                        msg.what = 0;
                        msg.arg1 = position;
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
     * Bound to the main looper, so attachsList and attachmentSize are read and written only on the
     * UI thread. Message 0 records one page's result, and when the count reaches attachmentSize it
     * queues message 1, which calls submit.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                attachsList.add(new AttachBeans(msg.arg1, (ArrayList<String>) msg.obj));

                if (attachsList.size() == attachmentSize) {
                    sendEmptyMessage(1);
                }
            } else if (msg.what == 1) {
                submit();
            }
        }
    };

    /**
     * Flattens every page's URLs into one list; the list is empty when nothing was uploaded.
     */
    private List<String> getAttachments() {
        List<String> attachments = new ArrayList<>();
        for (int i = 0; i < attachsList.size(); i++) {
            AttachBeans beans = attachsList.get(i);
            attachments.addAll(beans.getUrls());
        }
        return attachments;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages so that a late upload result cannot trigger submit after the
        // screen is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Routes every activity result to the attachment page at attachmentUploadView's current
        // item.
        Fragment attachmentFragment = attachmentAdapter.getItem(attachmentUploadView.getCurrentItem());
        attachmentFragment.onActivityResult(requestCode, resultCode, data);
    }
}
