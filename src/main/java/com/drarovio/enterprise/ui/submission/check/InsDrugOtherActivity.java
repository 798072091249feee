/*
 * Collects a free-text "other" self-inspection (a title field, a content field and one attachment
 * tab), uploads any attachments, then posts the record to the restaurant self-inspection endpoint.
 * Pressing confirm runs checkForm and then uploadAttachs. Each fragment that has files uploads
 * them, and its callback posts message 0 to mHandler. The handler adds each result to attachsList
 * until it holds attachmentSize entries, then sends message 1, which calls submit. attachsList and
 * attachmentSize are shared by uploadAttachs, the handler and getAttachments, and each upload
 * round resets them. When nothing needs uploading, submit runs straight away.
 */
package com.drarovio.enterprise.ui.submission.check;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseActivity;
import com.drarovio.enterprise.common.entity.ActManager;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.inner.OnUploadCallBack;
import com.drarovio.enterprise.common.utils.CommonUtils;
import com.drarovio.enterprise.common.utils.DatetimeUtils;
import com.drarovio.enterprise.common.utils.HttpUtils;
import com.drarovio.enterprise.common.utils.JsonUtils;
import com.drarovio.enterprise.common.utils.StringUtil;
import com.drarovio.enterprise.common.utils.ToastUtils;
import com.drarovio.enterprise.common.view.AttachmentUploadView;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.submission.restaurant.SelfInspectionJson;
import com.drarovio.enterprise.ui.attachment.AttachBean;
import com.drarovio.enterprise.ui.attachment.AttachBeans;
import com.drarovio.enterprise.ui.attachment.AttachBeansComparator;
import com.drarovio.enterprise.ui.attachment.AttachmentAdapter;
import com.drarovio.enterprise.ui.attachment.AttachmentFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 其他自查
 *
 */
public class InsDrugOtherActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView mBtnConfirm;

    private String start_time; // 开始时间
    private int supervision_id; // 检查项目id

    @BindView(R.id.et_title)
    FormEditView etTitle;
    @BindView(R.id.et_content)
    FormEditView etContent;

    @BindView(R.id.attachmentUploadView)
    AttachmentUploadView attachmentUploadView;
    /**
     * Attachment category code given to the AttachmentFragment and carried back as the type of
     * each upload result.
     */
    private static final int attachmentType = 39;
    /**
     * Number of fragments that had files to upload in the current round; the handler waits until
     * this many results have arrived.
     */
    private int attachmentSize;
    private AttachmentAdapter attachmentAdapter;

    private int type;
    /**
     * One AttachBeans per finished fragment upload, holding that fragment's type and returned
     * URLs; getAttachments flattens it into the request.
     */
    private List<AttachBeans> attachsList = new ArrayList<AttachBeans>();
    /**
     * Bound to the main looper, so whatever thread an upload callback runs on, attachsList is
     * changed and submit runs on the main thread, one message at a time.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) { // 消息处理类
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) { // 上传成功
                // arg1 carries the attachment type and obj the URL list, packed this way in
                // uploadAttachs.
                attachsList.add(new AttachBeans(msg.arg1, (ArrayList<String>) msg.obj));
                // The check is for exact equality. With one fragment to upload, attachmentSize is
                // 1, so the first result sends message 1. If an upload never calls back, the form
                // is never submitted.
                if (attachsList.size() == attachmentSize) {
                    sendEmptyMessage(1);
                }
            } else if (msg.what == 1) { // 可以提交表单
                submit();
            }
        }
    };

    @Override
    public void initData() {
        // Registers the screen in the Check group so that a successful submit closes it together
        // with the other check screens.
        CommonUtils.addActivity(this, CommonUtils.ActivityEnum.Check);

        txtTitle.setText(getIntent().getStringExtra("title"));
        mBtnConfirm.setText(R.string.button_submit);

        // Needs the intent extras to be present; a missing supervision_id reads as 0.
        supervision_id = getIntent().getExtras().getInt("supervision_id");
        start_time = getIntent().getExtras().getString("start_time");

        // Only one title is added, so the loop creates exactly one AttachmentFragment and the
        // upload view is sized for one page.
        List<String> titles = new ArrayList<>();
        titles.add("附件");
        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < titles.size(); i++) {
            fragments.add(AttachmentFragment.newInstance("其他自查", attachmentType, 9));
        }
        attachmentAdapter = new AttachmentAdapter(getSupportFragmentManager(), titles, fragments);
        attachmentUploadView.init(titles.size(), false, attachmentAdapter);
    }

    @Override
    public void bindListener() {
        super.bindListener();

        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Attachments upload only after both text fields pass checkForm, so an invalid
                // form starts no uploads.
                if (checkForm()) {
                    uploadAttachs();
                }
            }
        });
    }

    // 验证表单
    private boolean checkForm() {
        // Fields are checked in order (title, then content). The method returns false at the first
        // field that StringUtil.checkNull flags.
        List<View> views = new ArrayList<>();
        views.add(etTitle);
        views.add(etContent);
        for (int i = 0; i < views.size(); i++) {
            if (StringUtil.checkNull(mContext, views.get(i))) {
                return false;
            }
        }
        return true;
    }

    // 提交数据给接口
    private void submit() {
        // Both the success and failure callbacks dismiss this dialog.
        LoadingDialog.createDialog(mContext);

        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        // Both values are JSON strings nested inside the form parameters, not objects.
        params.put("self_inspection_json", getContent());
        params.put("attachments_json", getAttachments());

        httpUtils.post(UrlConstant.Restaurant.selfinspection_add_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String tag) {
                LoadingDialog.dismissDialog();

                CommonResp resp = JsonUtils.parseObject(tag, CommonResp.class);
                // On success, every activity registered under Check is closed, including this one.
                // Otherwise the server message is shown and the screen stays open so the user can
                // resubmit.
                if (resp.isResult()) {
                    CommonUtils.finishActivitiesOK(CommonUtils.ActivityEnum.Check); // 关闭检查提交表单界面
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String tag) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.http_error);
            }
        });
    }

    /**
     * Serialises the inspection record. The title field's text goes into result and the content
     * field's text into content. The end time is taken at the moment of submitting, and the
     * details list is empty.
     */
    private String getContent() {
        SelfInspectionJson selfInspectionJson = new SelfInspectionJson();
        selfInspectionJson.setContent(etContent.getText());
        selfInspectionJson.setResult(etTitle.getText());
        selfInspectionJson.setStart_time(start_time);
        selfInspectionJson.setEnd_time(DatetimeUtils.getDateTime(true));
        selfInspectionJson.setRemark("");
        selfInspectionJson.setSelf_inspection_id(supervision_id);
        selfInspectionJson.setDetails(new ArrayList<>());

        return JsonUtils.toString(selfInspectionJson);
    }

    // 上传附件
    private void uploadAttachs() {
        LoadingDialog.createDialog(mContext);
        // Clearing the previous round lets a retry start at zero, so results from an earlier
        // attempt cannot reach the count early.
        attachmentSize = 0;
        attachsList.clear();

        // 这里进行二次判断，是应为要过滤可能存在的没有照片的fragment
        List<AttachmentFragment> list = new ArrayList<>();
        for (int i = 0; i < attachmentAdapter.getCount(); i++) {
            AttachmentFragment attachmentFragment = (AttachmentFragment) attachmentAdapter.getItem(i);
            // Fragments with nothing to send are neither counted nor uploaded, so attachmentSize
            // counts only fragments that will call back.
            if (attachmentFragment.isNeedUpload()) {
                ++attachmentSize;
                list.add(attachmentFragment);
            }
        }
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).upload(new OnUploadCallBack() {
                    @Override
                    public void onCallback(Object... args) {
                        // args[0] is the fragment's type and args[1] its URL list. They are
                        // forwarded through the handler rather than added to attachsList here.
                        int type = (int) args[0];
                        ArrayList<String> urls = (ArrayList<String>) args[1];
                        Message message = new Message();
                        message.what = 0;
                        message.arg1 = type;
                        message.obj = urls;
                        mHandler.sendMessage(message);
                    }
                });
            }
        } else {
            submit();
        }
    }

    private String getAttachments() {
        // Sorting with AttachBeansComparator keeps the attachment order independent of the order
        // in which uploads finished.
        Collections.sort(attachsList, new AttachBeansComparator());

        List<AttachBean> attachments = new ArrayList<>();
        // Each URL becomes its own AttachBean tagged with its group's type. For example, a group
        // with 2 URLs and another with 1 give 3 entries.
        for (int i = 0; i < attachsList.size(); i++) {
            for (int j = 0; j < attachsList.get(i).getUrls().size(); j++) {
                attachments.add(new AttachBean(attachsList.get(i).getType(), attachsList.get(i).getUrls().get(j)));
            }
        }
        // The array is wrapped in an object under the key "attachments".
        return "{\"attachments\":" + JsonUtils.toString(attachments) + "}";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages so that a late upload result cannot call submit after the screen
        // is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the fragment on the page currently shown, so the visible
        // AttachmentFragment gets results of activities launched through this activity.
        attachmentAdapter.getItem(attachmentUploadView.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_check_drugother_page;
    }
}
