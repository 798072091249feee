/*
 * Runs a form that either adds a new complaint record or edits an existing one, chosen by the
 * "type" intent extra. initData sets the title and the record-type spinner from the cached
 * directory JSON. In edit mode it then fills every field from the "info" JSON; in add mode it
 * builds one attachment page instead. The submit button runs checkForm first. In add mode it then
 * runs uploadAttachs, whose callbacks pass through mHandler until every pending fragment has
 * reported, and only then calls submit; edit mode calls submit directly. A successful post sends
 * the name and specification to the frequently-used-info endpoint and closes with RESULT_OK.
 */
package com.drarovio.enterprise.ui.submission.production.complaint;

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
import com.drarovio.enterprise.struct.submission.production.ComplaintBean;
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

public class ComplaintEditActivity extends BaseActivity {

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
    @BindView(R.id.et_complain_complaint)
    FormEditView etComplainComplaint;
    @BindView(R.id.et_complain_phone)
    FormEditView etComplainPhone;
    @BindView(R.id.et_complain_name)
    FormEditButton etComplainName;
    @BindView(R.id.et_complain_amount)
    FormEditView etComplainAmount;
    @BindView(R.id.et_complain_specification)
    FormEditButton etComplainSpecification;
    @BindView(R.id.tv_complain_production_time)
    FormTimeView tvProductionTime;
    @BindView(R.id.et_complain_batchnumber)
    FormEditView etComplainBatchnumber;
    @BindView(R.id.tv_complain_handle_time)
    FormTimeView tvHandleTime;
    @BindView(R.id.et_complain_handler)
    FormEditView etComplainHandler;
    @BindView(R.id.et_complain_content)
    FormEditView etComplainContent;
    @BindView(R.id.et_complain_handle)
    FormEditView etComplainHandle;
    @BindView(R.id.et_complain_result)
    FormEditView etComplainResult;
    @BindView(R.id.et_complain_remark)
    FormEditView etComplainRemark;
    @BindView(R.id.attachmentUploadView)
    AttachmentUploadView attachmentUploadView;

    /**
     * Only the values 1 and 2 are tested; initData and submit treat anything other than 2 as add,
     * while the submit button uploads attachments only when this is exactly 1.
     */
    private int type; //1-添加 2-编辑
    /**
     * Filled by mHandler with one entry per fragment that finished uploading, and cleared at the
     * start of each uploadAttachs run so a retry does not reuse old URLs.
     */
    private List<AttachBeans> attachsList = new ArrayList<>();
    /**
     * Holds the same list handed to the spinner, so the spinner's selected position indexes
     * straight into it in onItemSelected.
     */
    private List<DirectoryBean.TypeFlag> recordTypes = new ArrayList<>();
    /**
     * The count of fragments still expected to report; mHandler calls submit once attachsList
     * reaches this size.
     */
    private int attachmentSize;
    /**
     * Created only in add mode, so it stays null for the whole of an edit session.
     */
    private AttachmentAdapter attachmentAdapter;
    /**
     * In edit mode this is replaced by the parsed "info" extra and supplies the id sent with the
     * update; in add mode the default instance is never read.
     */
    private ComplaintBean bean = new ComplaintBean();

    @Override
    public int getLayoutId() {
        return R.layout.activity_p_complaint_edit;
    }

    @Override
    public void initData() {
        // getExtras() must be non-null, so the caller always has to pass the "type" extra.
        type = getIntent().getExtras().getInt("type");

        if (type == 2) {
            txtTitle.setText(getString(R.string.title_edit_, getIntent().getStringExtra("title")));
        } else {
            txtTitle.setText(getString(R.string.title_add_, getIntent().getStringExtra("title")));
        }
        btnRight.setText(R.string.button_submit);

        // 记录类型
        String directoryBean = ActManager.getDirectory(mContext);
        DirectoryBean directory = JsonUtils.parseObject(directoryBean, DirectoryBean.class);
        // Parsing assumes the cached directory JSON is present and contains record_type_flag; the
        // spinner shows these types in list order.
        recordTypes = directory.record_type_flag;
        spinnerTypeflag.setList(recordTypes);

        List<String> categoryNames = new ArrayList<>();
        // The single blank tab name makes the loop below create exactly one attachment fragment,
        // so only one upload page ever exists.
        categoryNames.add("");
        List<Fragment> categoryFragments = new ArrayList<>();

        if (type == 2) {
            // Type and deadline are hidden in edit mode because submit sends neither in an update
            // request.
            bean = JsonUtils.parseObject(getIntent().getExtras().getString("info"), ComplaintBean.class);
            spinnerTypeflag.setVisibility(View.GONE);//类型
            tvTargettime.setVisibility(View.GONE);//截止时间

            etComplainComplaint.setText(bean.getComplainant());
            etComplainPhone.setText(bean.getPhone());
            etComplainName.setText(bean.getName());
            tvProductionTime.setText(bean.getProduction_time());
            etComplainSpecification.setText(bean.getSpecification());
            etComplainAmount.setText(bean.getAmount());
            etComplainBatchnumber.setText(bean.getBatch_number());
            tvHandleTime.setText(bean.getHandle_time());
            etComplainHandler.setText(bean.getHandler());
            etComplainContent.setText(bean.getContent());
            etComplainHandle.setText(bean.getHandle());
            etComplainResult.setText(bean.getResult());
            etComplainRemark.setText(bean.getRemark());

            // Attachments are hidden too, since the update branch of submit sends no attachments.
            attachmentUploadView.setVisibility(View.GONE);
        } else {
            spinnerTypeflag.setVisibility(View.VISIBLE);
            // The deadline stays hidden until a type with key 2 is selected. It is still prefilled
            // with the current date-time, so an add request always carries a target_time.
            tvTargettime.setVisibility(View.GONE);//截止时间
            tvTargettime.setText(DatetimeUtils.getDateTime());

            attachmentUploadView.setVisibility(View.VISIBLE);
            for (int i = 0; i < categoryNames.size(); i++) {
                categoryFragments.add(AttachmentFragment.newInstance("投诉处理", i, 9));
            }
            // Names and fragments are passed in the same order, so uploadAttachs can reach each
            // fragment by its adapter index.
            attachmentAdapter = new AttachmentAdapter(getSupportFragmentManager(), categoryNames, categoryFragments);
            attachmentUploadView.init(categoryNames.size(), false, attachmentAdapter);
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
                // This local type shadows the mode field and holds the record type's key. Key 1
                // hides the deadline, key 2 shows it, and any other key leaves its visibility
                // unchanged.
                int type = recordTypes.get(position).getKey();
                if (type == 1) {
                    tvTargettime.setVisibility(View.GONE);//截止时间
                } else if (type == 2) {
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
                // Each picker first closes the soft keyboard through the name field's EditText so
                // it does not cover the wheel, then opens at the field's current text.
                KeyBoardUtils.closeKeybord(etComplainName.getEditText(), mContext);
                PickDatetimeUtils pd = new PickDatetimeUtils(mContext, false, tvTargettime.getText());
                pd.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // A picked date that isDatetimeUtils.isInThreeDays rejects is not stored;
                        // a toast is shown and the previous deadline stays.
                        if (DatetimeUtils.isInThreeDays(date)) {
                            tvTargettime.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                        } else {
                            ToastUtils.showShort(mContext, R.string.tips_record_supplement);
                        }
                    }
                });
            }
        });
        // Production and handle times accept any picked date, with no range check.
        tvProductionTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyBoardUtils.closeKeybord(etComplainName.getEditText(), mContext);
                PickDatetimeUtils pd = new PickDatetimeUtils(mContext, false, tvProductionTime.getText());
                pd.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {
                        tvProductionTime.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                    }
                });
            }
        });
        tvHandleTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyBoardUtils.closeKeybord(etComplainName.getEditText(), mContext);
                PickDatetimeUtils pd = new PickDatetimeUtils(mContext, false, tvHandleTime.getText());
                pd.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View view) {
                        tvHandleTime.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                    }
                });
            }
        });
        etComplainName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Code 2 opens the common product names and code 3 the specifications;
                // postCommonInfo saves back under the same two codes.
                FrequentlyInfoDialog dialog = new FrequentlyInfoDialog(mContext, 2);
                dialog.setCallback(new OnDialogCallBack() {
                    @Override
                    public void onCallback(Object... objs) {
                        // The dialog returns a FrequentlyInfoBean as its first argument, and only
                        // its name is copied into the field.
                        FrequentlyInfoBean b = (FrequentlyInfoBean) objs[0];
                        etComplainName.setText(b.getName());
                    }
                });
                dialog.show();
            }
        });
        etComplainSpecification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FrequentlyInfoDialog dialog = new FrequentlyInfoDialog(mContext, 3);
                dialog.setCallback(new OnDialogCallBack() {
                    @Override
                    public void onCallback(Object... objs) {
                        FrequentlyInfoBean b = (FrequentlyInfoBean) objs[0];
                        etComplainSpecification.setText(b.getName());
                    }
                });
                dialog.show();
            }
        });
        // NoDoubleClickListener drops rapid repeat taps, which keeps a second upload or post from
        // starting while one is running.
        btnRight.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                // Nothing is sent unless every required field passes. In add mode, attachments are
                // uploaded before the form is posted.
                if (checkForm()) {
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
     * Returns false at the first of these twelve views that StringUtil.checkNull reports empty,
     * checking them in on-screen order; remark, type and deadline are never checked.
     */
    private boolean checkForm() {
        List<View> formViews = new ArrayList<>();
        formViews.add(etComplainComplaint);
        formViews.add(etComplainPhone);
        formViews.add(etComplainName);
        formViews.add(etComplainAmount);
        formViews.add(etComplainSpecification);
        formViews.add(tvProductionTime);
        formViews.add(etComplainBatchnumber);
        formViews.add(tvHandleTime);
        formViews.add(etComplainHandler);
        formViews.add(etComplainContent);
        formViews.add(etComplainHandle);
        formViews.add(etComplainResult);

        for (int i = 0; i < formViews.size(); i++) {
            View view = formViews.get(i);
            boolean isEmpty = StringUtil.checkNull(mContext, view);
            if (isEmpty) {
                return false;
            }
        }
        return true;
    }

    private void submit() {
        // The loading dialog opened here is dismissed in both onSuccess and onFail.
        LoadingDialog.createDialog(mContext);

        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("complainant", etComplainComplaint.getText());
        params.put("phone", etComplainPhone.getText());
        params.put("name", etComplainName.getText());
        params.put("specification", etComplainSpecification.getText());
        params.put("amount", etComplainAmount.getText());
        params.put("batch_number", etComplainBatchnumber.getText());
        params.put("handle_time", tvHandleTime.getText());//处理时间
        params.put("handler", etComplainHandler.getText());
        params.put("content", etComplainContent.getText());
        params.put("handle", etComplainHandle.getText());
        params.put("result", etComplainResult.getText());
        params.put("production_time", tvProductionTime.getText());
        params.put("remark", etComplainRemark.getText());
        if (type == 2) {
            params.put("id", bean.getId());
        } else {
            // Add-only fields: the key of the selected TypeFlag and the deadline text are sent
            // even while the deadline row is hidden.
            params.put("type", ((DirectoryBean.TypeFlag) spinnerTypeflag.getSelected()).getKey());//记录类型
            params.put("target_time", tvTargettime.getText());
            // Attachment URLs are sent as indexed keys. For example, one fragment returning URLs a
            // and b gives attachments[0]=a and attachments[1]=b. getAttachments rebuilds the list
            // on every call.
            for (int i = 0; i < getAttachments().size(); i++) {
                params.put("attachments[" + i + "]", getAttachments().get(i));
            }
        }

        // Edit mode posts to the update URL and sends the record id; add mode posts to the add
        // URL.
        String url = type == 2 ? UrlConstant.Production.complaint_update_url : UrlConstant.Production.complaint_add_url;//2-编辑 1-添加
        httpUtils.post(url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String rspData) {
                LoadingDialog.dismissDialog();
                CommonResp r = JsonUtils.parseObject(rspData, CommonResp.class);
                // On success the common-info save is fired before the screen closes, and its
                // outcome does not affect the result. On a false result the server's message is
                // shown and the form stays open for another try.
                if (r.isResult()) {
                    postCommonInfo();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort(mContext, r.getMsg());
                }
            }

            @Override
            public void onFail(String desc) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    private void postCommonInfo() {
        // The codes 2 and 3 match the FrequentlyInfoDialog modes used for the name and
        // specification pickers.
        List<FrequentlySubmitBean> mList = new ArrayList<>();
        mList.add(new FrequentlySubmitBean(2, etComplainName.getText()));
        mList.add(new FrequentlySubmitBean(3, etComplainSpecification.getText()));
        String list = JsonUtils.toString(mList);
        // Wraps the serialized array in an object by string concatenation, giving "
        // {"informations":[...]}" with a leading space, sent as one form field.
        String json = " {" + "\"informations\":" + list + "}";
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("information_json", json);
        String url = UrlConstant.Production.commoninfo_totalsave_url;
        // Both callbacks are empty, so a failed save of common info is silently ignored.
        httpUtils.post(url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String rspData) {

            }

            @Override
            public void onFail(String desc) {

            }
        });
    }

    private void uploadAttachs() {
        LoadingDialog.createDialog(mContext);
        // The counter and the result list are reset so an earlier failed attempt cannot make the
        // count match too early.
        attachmentSize = 0;
        attachsList.clear();

        List<AttachmentFragment> fragments = new ArrayList<>();
        for (int i = 0; i < attachmentAdapter.getCount(); i++) {
            AttachmentFragment fragment = (AttachmentFragment) attachmentAdapter.getItem(i);
            // Only fragments reporting isNeedUpload are counted and uploaded. When none do, the
            // else branch posts the form straight away.
            if (fragment.isNeedUpload()) {
                attachmentSize += 1;
                fragments.add(fragment);
            }
        }
        if (fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                // Each callback supplies a position and a URL list. It is forwarded as a what=0
                // message so that attachsList is only touched on the main looper.
                fragments.get(i).upload(new OnUploadCallBack() {
                    @Override
                    public void onCallback(Object... objs) {
                        int position = (int) objs[0];
                        ArrayList<String> urls = (ArrayList<String>) objs[1];

                        Message m = new Message();
                        m.what = 0;
                        m.arg1 = position;
                        m.obj = urls;
                        mHandler.sendMessage(m);
                    }
                });
            }
        } else {
            submit();
        }
    }

    /**
     * Message 0 records one fragment's result, and once the count equals attachmentSize it queues
     * message 1, which posts the form. For example, with attachmentSize 1 the first result already
     * triggers submit.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                attachsList.add(new AttachBeans(msg.arg1, (ArrayList<String>) msg.obj));
                if (attachsList.size() == attachmentSize) {
                    mHandler.sendEmptyMessage(1);
                }
            } else if (msg.what == 1) {
                submit();
            }
        }
    };

    /**
     * Flattens the URL lists in the order the uploads finished, not in fragment order.
     */
    private List<String> getAttachments() {
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < attachsList.size(); i++) {
            ids.addAll(attachsList.get(i).getUrls());
        }
        return ids;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued upload or submit messages so submit does not run after the screen is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are forwarded to the attachment fragment on the page currently shown;
        // this relies on attachmentAdapter, which only add mode creates.
        Fragment fragment = attachmentAdapter.getItem(attachmentUploadView.getCurrentItem());
        fragment.onActivityResult(requestCode, resultCode, data);
    }
}
