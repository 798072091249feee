/*
 * Shows a form for adding or editing a restaurant food-sample record and posts it to a server.
 * initData reads the "type" extra. For 2 (edit) it fills the fields from a FoodSampleBean passed
 * as JSON and hides the record type, target time and attachment views; for any other value it
 * prepares one attachment page. bindListener wires up the date pickers and the submit button,
 * which runs checkForm and then either uploadAttachs (type 1) or submit directly. Upload callbacks
 * go through mHandler on the main looper, which gathers results in attachsList and calls submit
 * once attachmentSize results have arrived.
 */
package com.drarovio.enterprise.ui.submission.restaurant.foodsample;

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
import com.drarovio.enterprise.common.view.FormTextView;
import com.drarovio.enterprise.common.view.FormTimeView;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.DirectoryBean;
import com.drarovio.enterprise.struct.submission.restaurant.FoodSampleBean;
import com.drarovio.enterprise.ui.attachment.AttachBeans;
import com.drarovio.enterprise.ui.attachment.AttachmentAdapter;
import com.drarovio.enterprise.ui.attachment.AttachmentFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FoodSampleEditActivity extends BaseActivity {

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
    @BindView(R.id.et_foodname)
    FormEditView et_name;
    @BindView(R.id.tv_handletime)
    FormTimeView tv_handletime;
    @BindView(R.id.et_handler)
    FormEditView et_handler;
    @BindView(R.id.tv_sampletime)
    FormTimeView tv_sampletime;
    @BindView(R.id.spinner_mealtimes)
    FormSpinnerView formMealTimes;
    @BindView(R.id.et_sampler)
    FormEditView et_sampler;
    @BindView(R.id.spinner_status)
    FormSpinnerView formStatus;
    @BindView(R.id.et_remark)
    FormEditView et_remark;
    @BindView(R.id.tv_amount)
    FormTextView tvAmount;
    @BindView(R.id.tv_retentionhours)
    FormTextView tvRetentionhours;
    @BindView(R.id.attachmentUploadView)
    AttachmentUploadView attachmentUploadView;

    /**
     * The value 2 selects edit mode in initData and submit; the submit button uploads attachments
     * first only for the value 1.
     */
    private int type;// 判断是新增还是编辑
    /**
     * Number of attachment pages needing upload in the current submit; mHandler compares the count
     * of collected results against it.
     */
    private int attachmentSize;
    /**
     * Per-page upload results, cleared at each uploadAttachs call and flattened by getAttachments.
     */
    private List<AttachBeans> attachsList = new ArrayList<>();
    private AttachmentAdapter attachmentAdapter;
    private List<DirectoryBean.TypeFlag> recordTypes = new ArrayList<>();//记录类型
    private List<String> mealtimesList = new ArrayList<>();
    /**
     * Record under edit; it starts empty and is replaced from the "info" extra only when type is
     * 2, where submit reads its id.
     */
    private FoodSampleBean bean = new FoodSampleBean();

    @Override
    public int getLayoutId() {
        return R.layout.activity_r_foodsample_edit;
    }

    @Override
    public void initData() {
        // Callers must pass an extras bundle; a missing "type" reads as 0, which takes the add
        // path here.
        type = getIntent().getExtras().getInt("type");
        if (type == 2) {
            txtTitle.setText(getString(R.string.title_edit_, getIntent().getStringExtra("title")));
        } else {
            txtTitle.setText(getString(R.string.title_add_, getIntent().getStringExtra("title")));
        }

        btnRight.setText(R.string.button_submit);

        // 初始化数据字典-记录类型
        DirectoryBean bean = JsonUtils.parseObject(ActManager.getDirectory(mContext), DirectoryBean.class);
        // The local bean shadows the field bean; both dictionaries come from the directory JSON
        // returned by ActManager.getDirectory.
        recordTypes = bean.record_type_flag;
        spinnerTypeflag.setList(recordTypes);

        // 初始化餐次
        mealtimesList = Arrays.asList(getResources().getStringArray(R.array.MealTimes));
        formMealTimes.setList(mealtimesList);

        // 初始化 留样状态
        List<DirectoryBean.TypeFlag> sampleStatus = bean.retention_sample_type_flag;
        formStatus.setList(sampleStatus);

        // A single empty entry makes the attachment pager build exactly one page in add mode,
        // since one AttachmentFragment is created per entry below.
        List<String> urls = new ArrayList<>();
        urls.add("");
        // 附件
        List<Fragment> fragments = new ArrayList<>();
        if (type == 2) {
            // Edit mode: record type and target time cannot be changed and attachments are hidden,
            // so attachmentAdapter is never created on this path.
            this.bean = JsonUtils.parseObject(getIntent().getExtras().getString("info"), FoodSampleBean.class);
            spinnerTypeflag.setVisibility(View.GONE);
            tvTargettime.setVisibility(View.GONE);

            et_name.setText(this.bean.getName());
            tv_handletime.setText(this.bean.getHandletime());
            et_handler.setText(this.bean.getHandler());
            tv_sampletime.setText(this.bean.getSampletime());
            et_sampler.setText(this.bean.getSamplehandler());
            et_remark.setText(this.bean.getRemark());
            tvAmount.setText(this.bean.getAmount());
            tvRetentionhours.setText(this.bean.getRetentionhours());
            // Selects the status whose value equals the record's; if none matches,
            // setSelectedIndex is not called.
            for (int i = 0; i < sampleStatus.size(); i++) {
                if (sampleStatus.get(i).getValue().equals(this.bean.getStatus())) {
                    formStatus.setSelectedIndex(i);
                    break;
                }
            }

            // Meal is matched by its display string against the MealTimes array, not by a key.
            for (int i = 0; i < mealtimesList.size(); i++) {
                if (mealtimesList.get(i).equals(this.bean.getMeal())) {
                    formMealTimes.setSelectedIndex(i);
                    break;
                }
            }
            attachmentUploadView.setVisibility(View.GONE);
        } else {
            spinnerTypeflag.setVisibility(View.VISIBLE);
            // Target time starts hidden but prefilled with the current time; the record-type
            // listener shows it only when the selected key is 2.
            tvTargettime.setVisibility(View.GONE);
            tvTargettime.setText(DatetimeUtils.getDateTime());//默认当前
            attachmentUploadView.setVisibility(View.VISIBLE);
            // Each page gets its position i as the index it reports back through the upload
            // callback.
            for (int i = 0; i < urls.size(); i++)
                fragments.add(AttachmentFragment.newInstance("食品留样", i, 9));
            attachmentAdapter = new AttachmentAdapter(getSupportFragmentManager(), urls, fragments);
            // The page count passed here is urls.size(), which is 1.
            attachmentUploadView.init(urls.size(), false, attachmentAdapter);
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
                // Keys other than 1 and 2 leave the target time visibility as it was.
                switch (recordTypes.get(position).getKey()) {
                    case 1:
                        tvTargettime.setVisibility(View.GONE);
                        break;
                    case 2:
                        tvTargettime.setVisibility(View.VISIBLE);
                        break;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        tvTargettime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard via the name field before opening the picker; the handle
                // and sample time pickers do the same.
                KeyBoardUtils.closeKeybord(et_name.getEditText(), mContext);
                PickDatetimeUtils pd = new PickDatetimeUtils(mContext, false, tvTargettime.getText());
                pd.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Dates that fail isInThreeDays are rejected with a toast, and the field
                        // keeps its previous value.
                        if (DatetimeUtils.isInThreeDays(date))
                            tvTargettime.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                        else
                            ToastUtils.showShort(mContext, R.string.tips_record_supplement);
                    }
                });
            }
        });

        tv_handletime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeybord(et_name.getEditText(), mContext);
                PickDatetimeUtils pd = new PickDatetimeUtils(mContext, true, tv_handletime.getText());
                pd.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tv_handletime.setText(DatetimeUtils.getDateTime(date.getTime(), true));
                    }
                });
            }
        });

        tv_sampletime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeybord(et_name.getEditText(), mContext);
                PickDatetimeUtils pd = new PickDatetimeUtils(mContext, true, tv_sampletime.getText());
                pd.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tv_sampletime.setText(DatetimeUtils.getDateTime(date.getTime(), true));
                    }
                });
            }
        });

        btnRight.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
                //提交
                if (checkForm()) {
                    // Type 2, and any value other than 1, posts directly without uploading.
                    if (type == 1)
                        uploadAttachs();
                    else
                        submit();
                }
            }
        });

    }

    /**
     * Checks the required fields in this order and stops at the first view for which
     * StringUtil.checkNull returns true; remark, meal, status and target time are not checked.
     */
    private boolean checkForm() {
        List<View> views = new ArrayList<>();
        views.add(et_name);
        views.add(tv_sampletime);
        views.add(et_sampler);
        views.add(tv_handletime);
        views.add(et_handler);
        for (int i = 0; i < views.size(); i++) {
            View child = views.get(i);
            if (StringUtil.checkNull(mContext, child))
                return false;
        }
        return true;
    }

    private void submit() {
        // On the add path uploadAttachs has already opened the dialog, so the existing one is
        // reused.
        if (!LoadingDialog.isShowing()) LoadingDialog.createDialog(mContext);

        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        map.put("name", et_name.getText());
        // amount and retention_hours are sent as fixed numbers rather than read from tvAmount or
        // tvRetentionhours.
        map.put("amount", 125);
        map.put("handle_time", tv_handletime.getText());
        map.put("handler", et_handler.getText());
        map.put("sample_time", tv_sampletime.getText());
        map.put("meal", formMealTimes.getSelected());
        map.put("remark", et_remark.getText());
        map.put("sample_handler", et_sampler.getText());
        map.put("retention_hours", 48);
        // Status and type send the key of the selected dictionary entry, while meal sends its
        // display string.
        map.put("status", ((DirectoryBean.TypeFlag) formStatus.getSelected()).getKey());

        if (type == 2)
            map.put("id", bean.getId());
        else {
            map.put("type", ((DirectoryBean.TypeFlag) spinnerTypeflag.getSelected()).getKey());
            map.put("target_time", tvTargettime.getText());
            //附件
            for (int i = 0; i < getAttachments().size(); i++) {
                // URLs become indexed keys; for example, two pages returning 2 and 1 URLs give
                // attachments[0], attachments[1] and attachments[2].
                map.put("attachments[" + i + "]", getAttachments().get(i));
            }
        }

        // Edit posts to the update URL; every other type posts to the add URL.
        String url = type == 2 ? UrlConstant.Restaurant.foodsample_update_url : UrlConstant.Restaurant.foodsample_add_url;
        httpUtils.post(url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                // Dismissed before parsing, so the dialog closes on both the success and the
                // rejected branch.
                LoadingDialog.dismissDialog();

                CommonResp resp = JsonUtils.parseObject(json, CommonResp.class);
                if (resp.isResult()) {
                    // On success, RESULT_OK goes back to the launching activity and the form
                    // closes; a false result shows the server message and keeps the form open.
                    setResult(RESULT_OK);
                    finish();
                } else
                    ToastUtils.showShort(mContext, resp.getMsg());
            }

            @Override
            public void onFail(String error) {
                LoadingDialog.dismissDialog();

                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    // 上传文件
    private void uploadAttachs() {
        // Counters are reset on each call, so a retry after a failed post starts again from zero.
        LoadingDialog.createDialog(mContext);
        attachmentSize = 0;
        attachsList.clear();
        List<AttachmentFragment> fragments = new ArrayList<>();
        for (int i = 0; i < attachmentAdapter.getCount(); i++) {
            AttachmentFragment fragment = (AttachmentFragment) attachmentAdapter.getItem(i);
            // Only fragments reporting isNeedUpload are counted; if none do, submit runs at once
            // with an empty attachsList.
            if (fragment.isNeedUpload()) {
                attachmentSize++;
                fragments.add(fragment);
            }
        }
        if (fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                fragments.get(i).upload(new OnUploadCallBack() {
                    @Override
                    public void onCallback(Object... params) {
                        // params[0] is the page index and params[1] its uploaded URLs; they are
                        // posted to mHandler so that attachsList is changed only on the main
                        // thread.
                        int index = (int) params[0];
                        ArrayList<String> values = (ArrayList<String>) params[1];
                        // 发送消息
                        Message message = new Message();
                        message.what = 0;
                        message.arg1 = index;
                        message.obj = values;
                        mHandler.sendMessage(message);
                    }
                });
            }
        } else {
            submit();
        }
    }

    /**
     * Message 0 adds one page result and message 1 triggers submit. For example, with two pages to
     * upload, attachmentSize is 2; the second result brings attachsList to 2, which sends message
     * 1.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                attachsList.add(new AttachBeans(msg.arg1, (ArrayList<String>) msg.obj));
                if (attachsList.size() == attachmentSize) sendEmptyMessage(1);
            } else if (msg.what == 1) {
                submit();
            }
        }
    };

    /**
     * URLs are concatenated in the order the results arrived, not sorted by page index.
     */
    private List<String> getAttachments() {
        List<String> attachs = new ArrayList<>();
        for (int i = 0; i < attachsList.size(); i++) {
            attachs.addAll(attachsList.get(i).getUrls());
        }
        return attachs;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending upload messages so that submit cannot be triggered after the activity is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the fragment of the attachment page currently shown; this relies
        // on attachmentAdapter, which is created only in add mode.
        attachmentAdapter.getItem(attachmentUploadView.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }
}
