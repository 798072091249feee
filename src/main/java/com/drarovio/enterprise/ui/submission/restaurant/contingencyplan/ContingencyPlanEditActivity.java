/*
 * Lets the user add a new contingency plan or edit an existing one, chosen by the "type" extra: 2
 * edits the plan passed as JSON in "info", and 1 adds a new one. In add mode the form also hosts
 * an attachment pager, and submitting first uploads its pending files. Each upload callback is
 * handed to a main-looper Handler that collects the returned URLs and, once every pending upload
 * has reported, calls submit. submit posts the name and remark plus either the plan id or the
 * collected attachment URLs, and on server success returns RESULT_OK so the caller can reload.
 */
package com.drarovio.enterprise.ui.submission.restaurant.contingencyplan;

import android.app.Activity;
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
import com.drarovio.enterprise.common.utils.HttpUtils;
import com.drarovio.enterprise.common.utils.JsonUtils;
import com.drarovio.enterprise.common.utils.StringUtil;
import com.drarovio.enterprise.common.utils.ToastUtils;
import com.drarovio.enterprise.common.view.AttachmentUploadView;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.submission.restaurant.ContingencyPlanBean;
import com.drarovio.enterprise.ui.attachment.AttachBeans;
import com.drarovio.enterprise.ui.attachment.AttachmentAdapter;
import com.drarovio.enterprise.ui.attachment.AttachmentFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ContingencyPlanEditActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.et_name)
    FormEditView etName;
    @BindView(R.id.et_remark)
    FormEditView etRemark;
    @BindView(R.id.attachmentUploadView)
    AttachmentUploadView attachmentUploadView;
    /**
     * Starts as an empty bean so it is never null; in edit mode it is replaced by the parsed
     * "info" extra and supplies the id sent on update.
     */
    private ContingencyPlanBean bean;
    private int type;
    /**
     * Number of attachment fragments whose uploads are awaited in the current submit round; the
     * Handler compares collected results against it.
     */
    private int attachmentSize;
    /**
     * URL batches reported by upload callbacks, in arrival order; cleared at the start of each
     * upload round so a repeated submit does not resend earlier batches.
     */
    private List<AttachBeans> attachsList;
    private AttachmentAdapter attachmentAdapter;

    public ContingencyPlanEditActivity() {
        attachsList = new ArrayList<>();
        bean = new ContingencyPlanBean();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_r_contingencyplan_edit;
    }

    @Override
    public void initData() {
        // Bundle.getInt returns 0 when the key is absent, which takes the add branches below for
        // the title and form setup.
        type = getIntent().getExtras().getInt("type");
        if (type == 2) {
            txtTitle.setText(getString(R.string.title_edit_, getIntent().getStringExtra("title")));
        } else {
            txtTitle.setText(getString(R.string.title_add_, getIntent().getStringExtra("title")));
        }
        btnRight.setText(R.string.button_submit);

        List<String> titList = new ArrayList<>();
        titList.add("附件");
        List<Fragment> fragList = new ArrayList<>();
        if (type == 2) {
            //编辑
            bean = JsonUtils.parseObject(getIntent().getExtras().getString("info"),ContingencyPlanBean.class);
            etName.setText(bean.getName());
            etName.setSelection();
            etRemark.setText(bean.getRemark());
            // Editing sends only name, remark and id, so the attachment area is hidden and no
            // attachment adapter is created.
            attachmentUploadView.setVisibility(View.GONE);

        } else {
            //新增
            attachmentUploadView.setVisibility(View.VISIBLE);
            // One fragment per tab title, so with the single title above this creates one
            // attachment fragment.
            for (int i = 0; i < titList.size(); i++) {
                fragList.add(AttachmentFragment.newInstance("应急预案", 0, 9));
            }
            attachmentAdapter = new AttachmentAdapter(getSupportFragmentManager(), titList, fragList);
            attachmentUploadView.init(titList.size(), false, attachmentAdapter);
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

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs first; in add mode the pending files must be uploaded before the
                // form can carry their URLs, so submit is reached through the upload path.
                if (checkForm()) {
                    if (type == 1) {
                        //新增时有附件则需要上传附件
                        uploadAttachs();
                    } else {
                        submit();
                    }
                }
            }
        });
    }

    private boolean checkForm() {
        // A true result from StringUtil.checkNull on the name field stops submission.
        if (StringUtil.checkNull(mContext, etName)) {
            return false;
        }
        if (type == 1) {
            //新增
            for (int i = 0; i < attachmentAdapter.getCount(); i++) {
                AttachmentFragment fragment = (AttachmentFragment) attachmentAdapter.getItem(i);
                if (fragment.isNoAttachment()) {
                    ToastUtils.showEmpty(mContext, attachmentAdapter.getTitle(i));
                    return false;
                }
            }
        }
        return true;
    }

    private void submit(){
        // When reached from the upload path, the dialog opened in uploadAttachs is still showing,
        // so this check avoids opening a second one.
        if(!LoadingDialog.isShowing()){
            LoadingDialog.createDialog(mContext);
        }
        Map<String,Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        map.put("name", etName.getText());
        map.put("remark", etRemark.getText());
        if(type == 2){
            map.put("id", bean.getId());
        }else{
            // Flattened URLs go into indexed keys; for example one fragment returning three URLs
            // gives attachments[0], attachments[1] and attachments[2].
            for (int i = 0; i < getAttachments().size(); i++) {
                map.put("attachments[" + i + "]", getAttachments().get(i));
            }
        }

        String url = type == 2 ? UrlConstant.Restaurant.ContingencyPlan_update_url :
                UrlConstant.Restaurant.ContingencyPlan_save_url;

        httpUtils.post(url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                // Dismissed on both outcomes, so the dialog closes whether it was opened here or
                // in uploadAttachs.
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(data, CommonResp.class);
                if(resp.isResult()){
                    // RESULT_OK tells the list screen, which started this one with RCodes.Refresh,
                    // to reload.
                    setResult(Activity.RESULT_OK);
                    finish();
                }else{
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String err) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    private void uploadAttachs() {
        LoadingDialog.createDialog(mContext);
        // Reset per round because the Handler's completion check compares the size of attachsList
        // to this count.
        attachmentSize = 0;
        attachsList.clear();
        List<AttachmentFragment> list = new ArrayList<>();
        for (int i = 0; i < attachmentAdapter.getCount(); i++) {
            AttachmentFragment fragment = (AttachmentFragment) attachmentAdapter.getItem(i);
            // Only fragments reporting files still to upload are counted and uploaded.
            if (fragment.isNeedUpload()) {
                attachmentSize++;
                list.add(fragment);
            }
        }
        // With nothing to upload, submit runs at once and sends no attachment keys.
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).upload(new OnUploadCallBack() {
                    @Override
                    public void onCallback(Object... args) {
                        int index = (int) args[0];
                        ArrayList<String> urls = (ArrayList<String>) args[1];
                        Message msg = new Message();
                        msg.what = 0;
                        msg.arg1 = index;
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
     * Concatenates each batch's URLs in the order the batches reached attachsList, not sorted by
     * their index.
     */
    private List<String> getAttachments() {
        List<String> attachments = new ArrayList<>();
        for (int i = 0; i < attachsList.size(); i++) {
            attachments.addAll(attachsList.get(i).getUrls());
        }
        return attachments;
    }

    /**
     * Message 0 records one finished upload; when the number recorded equals attachmentSize it
     * posts message 1, which runs submit. For example, with one fragment uploading, its single
     * callback makes the size 1, equal to attachmentSize 1, and triggers submit.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @SuppressWarnings("unchecked")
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending message, so submit cannot run after the screen is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to the fragment shown on the pager's current page, looked up
        // through attachmentAdapter.
        attachmentAdapter.getItem(attachmentUploadView.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }
}
