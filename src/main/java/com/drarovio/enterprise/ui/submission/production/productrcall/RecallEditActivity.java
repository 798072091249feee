/*
 * Collects a product recall record from a form and posts it to the server, either as a new record
 * or as an update to an existing one, depending on the integer "type" extra. initData fills the
 * type spinner from the cached directory and sets up the details list and the attachment pager.
 * bindListener wires the pickers, the dialogs and the submit button. On submit, checkForm runs
 * first. In add mode (type 1), attachment uploads run next and report back through mHandler, which
 * calls submit once every pending fragment has answered; other types call submit directly. After a
 * successful save, postCommonInfo stores the name and specification as frequently used values.
 */
package com.drarovio.enterprise.ui.submission.production.productrcall;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.drarovio.enterprise.R;
import com.drarovio.enterprise.adapter.submission.production.ProductRecallDetailAdapter;
import com.drarovio.enterprise.common.base.BaseActivity;
import com.drarovio.enterprise.common.entity.ActManager;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.inner.NoDoubleClickListener;
import com.drarovio.enterprise.common.inner.OnDialogCallBack;
import com.drarovio.enterprise.common.inner.OnItemClickListener;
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
import com.drarovio.enterprise.dialog.RecallDetailDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.DirectoryBean;
import com.drarovio.enterprise.struct.submission.production.FrequentlyInfoBean;
import com.drarovio.enterprise.struct.submission.production.FrequentlySubmitBean;
import com.drarovio.enterprise.struct.submission.production.ProductRecallDetailBean;
import com.drarovio.enterprise.ui.attachment.AttachBeans;
import com.drarovio.enterprise.ui.attachment.AttachmentAdapter;
import com.drarovio.enterprise.ui.attachment.AttachmentFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//编辑
public class RecallEditActivity extends BaseActivity {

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
    FormEditButton etRecallName;
    @BindView(R.id.et_specification)
    FormEditButton etRecallSpecification;
    @BindView(R.id.et_amount)
    FormEditView etRecallAmount;
    @BindView(R.id.et_batchnumber)
    FormEditView etRecallBatchNumber;
    @BindView(R.id.et_reason)
    FormEditView etRecallReason;
    @BindView(R.id.et_handle)
    FormEditView etRecallHandle;
    @BindView(R.id.et_result)
    FormEditView etRecallResult;
    @BindView(R.id.tv_productiontime)
    FormTimeView tvProductionTime;
    @BindView(R.id.et_remark)
    FormEditView etRecallRemark;

    @BindView(R.id.btn_addDetails)
    Button btnAddDetails;
    @BindView(R.id.details_recyclerview)
    RecyclerView detailsRecyclerView;
    @BindView(R.id.attachmentUploadView)
    AttachmentUploadView attachmentUploadView;


    /**
     * Mode flag read from the launching intent: 2 means edit and hides the add-only fields, 1
     * sends the submit button through the attachment upload path, and any other value submits
     * directly with the add-mode fields.
     */
    private int type;
    /**
     * Upload results, one entry per attachment fragment. Cleared at the start of each upload round
     * and filled only by mHandler on the main thread.
     */
    private List<AttachBeans> attachsList = new ArrayList<>();
    /**
     * Number of fragments that had something to upload in the current round. mHandler compares
     * attachsList.size() against it to know when all uploads have answered.
     */
    private int attachmentSize;
    private AttachmentAdapter attachmentAdapter;
    private ProductRecallDetailAdapter detailsAdapter;
    /**
     * The same list object is handed to detailsAdapter, so it is changed only in place and each
     * change is followed by notifyDataSetChanged.
     */
    private List<ProductRecallDetailBean> detailsList = new ArrayList<>();
    /**
     * Replaced in initData by the directory's record_type_flag list. Spinner positions index into
     * it, so it must stay the list that was passed to spinnerTypeflag.
     */
    private List<DirectoryBean.TypeFlag> recordTypes = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_p_productrecall_add;
    }

    @Override
    public void initData() {
        // getExtras() is dereferenced directly, so the intent must carry extras that include
        // "type".
        type = getIntent().getExtras().getInt("type");
        if (type == 2) {
            txtTitle.setText(getString(R.string.title_edit_, getIntent().getStringExtra("title")));
        } else {
            txtTitle.setText(getString(R.string.title_add_, getIntent().getStringExtra("title")));
        }

        btnRight.setText(R.string.button_submit);

        // The record type options come from the directory JSON stored through ActManager, not from
        // a network call here.
        DirectoryBean directory = JsonUtils.parseObject(ActManager.getDirectory(mContext), DirectoryBean.class);
        recordTypes = directory.record_type_flag;
        spinnerTypeflag.setList(recordTypes);

        detailsAdapter = new ProductRecallDetailAdapter(mContext);
        detailsAdapter.setList(detailsList);
        detailsRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        detailsRecyclerView.setAdapter(detailsAdapter);

        // A single empty label means the loop below creates exactly one AttachmentFragment, at
        // index 0, and the upload view gets one page.
        List<String> labels = new ArrayList<>();
        labels.add("");
        List<Fragment> fragments = new ArrayList<>();
        if (type == 2) {//编辑
            // Edit mode hides the type, target time, details and attachment views. submit likewise
            // leaves out type_flag, target_time and the attachments for type 2.
            spinnerTypeflag.setVisibility(View.GONE);
            tvTargettime.setVisibility(View.GONE);
            detailsRecyclerView.setVisibility(View.GONE);
            attachmentUploadView.setVisibility(View.GONE);
        } else {//新增
            spinnerTypeflag.setVisibility(View.VISIBLE);
            // Target time starts hidden but is preset to the current date and time, so target_time
            // always has a value even if the selected type key never becomes 2.
            tvTargettime.setVisibility(View.GONE);
            tvTargettime.setText(DatetimeUtils.getDateTime());
            attachmentUploadView.setVisibility(View.VISIBLE);

            for (int i = 0; i < labels.size(); i++) {
                fragments.add(AttachmentFragment.newInstance("产品召回", i, 9));
            }
            attachmentAdapter = new AttachmentAdapter(getSupportFragmentManager(), labels, fragments);
            attachmentUploadView.init(labels.size(), false, attachmentAdapter);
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
                // The position indexes recordTypes, the list given to the spinner. Key 1 hides the
                // target time, key 2 shows it, and any other key leaves its visibility as it was.
                int flag = recordTypes.get(position).getKey();
                if (flag == 1) {
                    tvTargettime.setVisibility(View.GONE);
                } else if (flag == 2) {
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
                //目标时间
                KeyBoardUtils.closeKeybord(etRecallName.getEditText(), mContext);
                PickDatetimeUtils timeUtils = new PickDatetimeUtils(mContext, false, tvTargettime.getText());
                timeUtils.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Only a date for which DatetimeUtils.isInThreeDays returns true is
                        // accepted. Otherwise a toast is shown and the previous target time text
                        // is kept.
                        if (DatetimeUtils.isInThreeDays(date)) {
                            tvTargettime.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                        } else {
                            ToastUtils.showShort(mContext, R.string.tips_record_supplement);
                        }
                    }
                });
            }
        });

        tvProductionTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //生产日期
                KeyBoardUtils.closeKeybord(etRecallName.getEditText(), mContext);
                PickDatetimeUtils timeUtils = new PickDatetimeUtils(mContext, true, tvProductionTime.getText());
                timeUtils.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvProductionTime.setText(DatetimeUtils.getDateTime(date.getTime(), true));
                    }
                });
            }
        });

        etRecallName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 2 selects the frequently used names. postCommonInfo saves the submitted
                // name back under the same type 2 after a successful save.
                FrequentlyInfoDialog infoDialog = new FrequentlyInfoDialog(mContext, 2);
                infoDialog.setCallback(new OnDialogCallBack() {
                    @Override
                    public void onCallback(Object... objects) {
                        FrequentlyInfoBean inforBean = (FrequentlyInfoBean) objects[0];
                        etRecallName.setText(inforBean.getName());
                    }
                });
                infoDialog.show();
            }
        });

        etRecallSpecification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Type 3 selects the frequently used specifications, which postCommonInfo later
                // saves under type 3.
                FrequentlyInfoDialog infoDialog = new FrequentlyInfoDialog(mContext, 3);
                infoDialog.setCallback(new OnDialogCallBack() {
                    @Override
                    public void onCallback(Object... objects) {
                        FrequentlyInfoBean inforBean = (FrequentlyInfoBean) objects[0];
                        etRecallSpecification.setText(inforBean.getName());
                    }
                });
                infoDialog.show();
            }
        });

        detailsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... objects) {
                // The adapter passes the action code first and the row position second. Only code
                // 1 is handled here; any other code is ignored.
                int state = (int) objects[0];//1编辑
                final int position = (int) objects[1];
                if (state == 1) {
                    RecallDetailDialog dialog = new RecallDetailDialog(mContext);
                    // The dialog is prefilled with the existing row. Its callback replaces that
                    // row at the same position instead of appending a new one.
                    dialog.initData(detailsList.get(position));
                    dialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... objects) {
                            ProductRecallDetailBean bean = (ProductRecallDetailBean) objects[0];
                            detailsList.set(position, bean);
                            detailsAdapter.notifyDataSetChanged();
                        }
                    });
                    dialog.show();
                }
            }
        });

        btnAddDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RecallDetailDialog dialog = new RecallDetailDialog(mContext);
                dialog.setCallback(new OnDialogCallBack() {
                    @Override
                    public void onCallback(Object... objects) {
                        ProductRecallDetailBean bean = (ProductRecallDetailBean) objects[0];
                        detailsList.add(bean);
                        detailsAdapter.notifyDataSetChanged();
                    }
                });
                dialog.show();
            }
        });

        // NoDoubleClickListener filters repeated taps, so one press starts at most one validation
        // and submit sequence.
        btnRight.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                if (checkForm()) {
                    // In add mode, attachment uploads go first and submit runs afterwards, either
                    // through mHandler or directly if nothing needs uploading.
                    if (type == 1) {
                        uploadAttachs();
                    } else {
                        submit();
                    }
                }
            }
        });
    }

    /**
     * Checks the required fields in display order and stops at the first one for which
     * StringUtil.checkNull returns true. The remark field is not checked, so it is optional.
     */
    private boolean checkForm() {
        List<View> views = new ArrayList<>();
        views.add(etRecallName);
        views.add(etRecallAmount);
        views.add(etRecallSpecification);
        views.add(tvProductionTime);
        views.add(etRecallBatchNumber);
        views.add(etRecallReason);
        views.add(etRecallHandle);
        views.add(etRecallResult);
        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            if (StringUtil.checkNull(mContext, v)) {
                return false;
            }
        }
        return true;
    }

    private void submit() {
        // The loading dialog opened here is dismissed in both onSuccess and onFail.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));

        map.put("name", etRecallName.getText());
        map.put("specification", etRecallSpecification.getText());
        map.put("amount", etRecallAmount.getText());
        map.put("batch_number", etRecallBatchNumber.getText());
        map.put("reason", etRecallReason.getText());
        map.put("handle", etRecallHandle.getText());
        map.put("result", etRecallResult.getText());
        map.put("production_time", tvProductionTime.getText());
        map.put("remark", etRecallRemark.getText());
        // The detail rows are serialized as one JSON string under "details", not as separate form
        // fields.
        map.put("details", JsonUtils.toString(detailsList));

        if (type != 2) {
            map.put("type_flag", ((DirectoryBean.TypeFlag) spinnerTypeflag.getSelected()).getKey());
            map.put("target_time", tvTargettime.getText());
            // Flattened URLs are sent under indexed keys. For example, two upload results holding
            // 2 and 3 URLs produce the keys attachments[0] through attachments[4], in arrival
            // order.
            for (int i = 0; i < getAttachments().size(); i++) {
                map.put("attachments[" + i + "]", getAttachments().get(i));
            }
        }

        String url;
        if (type == 2) {
            url = UrlConstant.Production.recall_update_url;
        } else {
            url = UrlConstant.Production.recall_add_url;
        }

        httpUtils.post(url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String value) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(value, CommonResp.class);
                // Only when the response's result flag is set does the screen save the frequently
                // used info, return RESULT_OK to its caller and close. Otherwise it stays open and
                // shows the server's message.
                if (resp.isResult()) {
                    postCommonInfo();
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
     * Sends the submitted name (type 2) and specification (type 3) as frequently used info,
     * wrapped in an object under "informations". Both callbacks are empty, so the outcome never
     * affects the already finished save.
     */
    private void postCommonInfo() {
        List<FrequentlySubmitBean> beans = new ArrayList<>();
        beans.add(new FrequentlySubmitBean(2, etRecallName.getText()));
        beans.add(new FrequentlySubmitBean(3, etRecallSpecification.getText()));
        String infoJson = " {\"informations\":" + JsonUtils.toString(beans) + "}";
        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        map.put("information_json", infoJson);
        httpUtils.post(UrlConstant.Production.commoninfo_totalsave_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String value) {
            }

            @Override
            public void onFail(String error) {
            }
        });
    }

    private void uploadAttachs() {
        LoadingDialog.createDialog(mContext);
        // Resetting the counter and the result list before counting keeps results from an earlier
        // attempt from being mixed into this round.
        attachmentSize = 0;
        attachsList.clear();
        List<AttachmentFragment> needUploadAttachmentList = new ArrayList<>();
        for (int i = 0; i < attachmentAdapter.getCount(); i++) {
            AttachmentFragment attachment = (AttachmentFragment) attachmentAdapter.getItem(i);
            // Fragments with nothing new to upload are skipped and are not counted in
            // attachmentSize.
            if (attachment.isNeedUpload()) {
                attachmentSize++;
                needUploadAttachmentList.add(attachment);
            }
        }
        if (needUploadAttachmentList.size() > 0) {
            for (int i = 0; i < needUploadAttachmentList.size(); i++) {
                needUploadAttachmentList.get(i).upload(new OnUploadCallBack() {
                    @Override
                    public void onCallback(Object... objects) {
                        int position = (int) objects[0];
                        ArrayList<String> images = (ArrayList<String>) objects[1];
                        // Each upload result is passed through the main-looper handler, so
                        // attachsList is changed and submit is called on the main thread. arg1
                        // carries the fragment position and obj carries its URL list.
                        Message msg = new Message();
                        msg.what = 0;
                        msg.arg1 = position;
                        msg.obj = images;
                        mHandler.sendMessage(msg);
                    }
                });
            }
        } else {
            submit();
        }
    }

    /**
     * Message 0 records one fragment's upload result. Message 1 starts submit. With attachmentSize
     * 1, the first result makes the list size 1, which sends message 1 and submits.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                attachsList.add(new AttachBeans(msg.arg1, (ArrayList<String>) msg.obj));
                // Equality, not greater-than, means message 1 is sent once per round, on the
                // result that completes the count.
                if (attachsList.size() == attachmentSize) {
                    sendEmptyMessage(1);
                }
            } else if (msg.what == 1) {
                submit();
            }
        }
    };

    /**
     * Rebuilds the URL list from attachsList on every call, keeping fragment arrival order and,
     * within each fragment, its URL order.
     */
    private List<String> getAttachments() {
        List<String> attachments = new ArrayList<>();
        for (int i = 0; i < attachsList.size(); i++) {
            attachments.addAll(attachsList.get(i).getUrls());
        }
        return attachments;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any handler messages still queued, so a pending submit does not run after the
        // activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from pickers started by the attachment page arrive at the activity. They are
        // forwarded to the fragment on the page that is currently shown.
        AttachmentFragment attachmentFragment = (AttachmentFragment) attachmentAdapter.getItem(attachmentUploadView.getCurrentItem());
        attachmentFragment.onActivityResult(requestCode, resultCode, data);
    }
}
