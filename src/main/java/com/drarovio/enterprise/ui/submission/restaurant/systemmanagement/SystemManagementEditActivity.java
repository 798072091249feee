/*
 * Form screen that adds or edits one restaurant system-management record and posts name, remark
 * and enterprise_type to a save or update URL. The "type" extra picks the mode: 1 adds a record
 * and requires attachments, 2 edits the record parsed from the "info" JSON extra and hides the
 * attachment area. In add mode, every attachment fragment that needs uploading is uploaded first.
 * Each upload callback is routed through mHandler, and submit runs only after all of them have
 * reported, using the collected URLs. A successful response returns RESULT_OK to the caller and
 * closes the screen.
 */
package com.drarovio.enterprise.ui.submission.restaurant.systemmanagement;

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
import com.drarovio.enterprise.struct.submission.restaurant.SystemManagementBean;
import com.drarovio.enterprise.ui.attachment.AttachBeans;
import com.drarovio.enterprise.ui.attachment.AttachmentAdapter;
import com.drarovio.enterprise.ui.attachment.AttachmentFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：这是餐饮服务单位 制度管理编辑
 */
public class SystemManagementEditActivity extends BaseActivity {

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
    AttachmentUploadView attachmentUploadView;     //  附件view

    private AttachmentAdapter attachmentAdapter;
    private List<AttachBeans> attachsList=new ArrayList<>();//上传附件的列表
    private SystemManagementBean bean=new SystemManagementBean();
    /**
     * Default only; initData overwrites it from the "type" extra.
     */
    private int type=1;//1：新增 2：修改
    /**
     * Number of upload callbacks that must arrive before submit; set in uploadAttachs and compared
     * with the size of attachsList.
     */
    private int attachmentSize;//上传文件个数
    private int form_type;


    /**
     * Runs on the main looper, so attachsList is only changed on the main thread even if upload
     * callbacks arrive elsewhere. Message 0 carries one fragment's position in arg1 and its URL
     * list in obj; message 1 triggers submit.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                attachsList.add(new AttachBeans(msg.arg1,(ArrayList<String>) msg.obj));
                // Example: two fragments need upload, so attachmentSize is 2. The first message
                // makes the size 1 and waits; the second makes it 2 and queues submit.
                if (attachsList.size()==attachmentSize){
                    sendEmptyMessage(1);
                }
            } else if (msg.what == 1) {
                submit();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_r_systemmanagement_edit;
    }



    @Override
    public void initData() {
        // getExtras() must be non-null, so the caller has to supply both "type" and "form_type".
        type=getIntent().getExtras().getInt("type");
        form_type=getIntent().getExtras().getInt("form_type");
        if (type==2){
            txtTitle.setText(getString(R.string.title_edit_,getIntent().getStringExtra("title")));
        }else{
            txtTitle.setText(getString(R.string.title_add_,getIntent().getStringExtra("title")));
        }
        btnRight.setText(R.string.button_submit);

        // form_type 4 and 5 use the internal-rectification label for the name field; every other
        // value uses the system-management label.
        if (form_type==4||form_type==5){
            etName.setTitle(R.string.internalrectification_name);
        }else {
            etName.setTitle(R.string.systemmanagement_name);//制度名称
        }

        // A single tab titled 附件, so the add-mode loop builds exactly one AttachmentFragment.
        List<String> titles = new ArrayList<>();
        titles.add("附件");
        List<Fragment> fragments = new ArrayList<>();
        if (type==2){//编辑
            // Edit mode keeps the parsed bean for its id, which submit sends to the update URL.
            bean=JsonUtils.parseObject(getIntent().getExtras().getString("info"),SystemManagementBean.class);
            etName.setText(bean.getName());
            etName.setSelection();
            etRemark.setText(bean.getRemark());
            // attachmentAdapter is created only in the add branch, so checkForm and uploadAttachs
            // use it only when type is 1.
            attachmentUploadView.setVisibility(View.GONE);
        }else {//新增
            attachmentUploadView.setVisibility(View.VISIBLE);
            for (int i = 0; i < titles.size(); i++) {
                fragments.add(AttachmentFragment.newInstance("制度管理",0,9));
            }
            attachmentAdapter = new AttachmentAdapter(getSupportFragmentManager(), titles, fragments);
            attachmentUploadView.init(titles.size(), false, attachmentAdapter);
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
                // Validation runs first. Add mode then uploads before submitting; edit mode
                // submits directly because it sends no attachments.
                if (checkForm()){
                    if (type==1){
                        uploadAttachs();
                    }else {
                        submit();
                    }
                }
            }
        });
    }

    private boolean checkForm() {
        // A true result from StringUtil.checkNull on the name field stops submission.
        if (StringUtil.checkNull(mContext,etName)){
            return false;
        }

        if (type==1){
            for (int i = 0; i < attachmentAdapter.getCount(); i++) {
                AttachmentFragment itemFragment = (AttachmentFragment) attachmentAdapter.getItem(i);
                // In add mode each attachment tab must hold at least one file; the toast names the
                // empty tab by its title.
                if (itemFragment.isNoAttachment()) {
                    ToastUtils.showEmpty(mContext, attachmentAdapter.getTitle(i));
                    return false;
                }
            }
        }

        return true;
    }

    private void submit() {
        // Creates the dialog only if none is showing, because uploadAttachs has already opened one
        // in add mode.
        if (!LoadingDialog.isShowing()) {
            LoadingDialog.createDialog(mContext);
        }
        Map<String,Object> map=new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        map.put("name",etName.getText());
        map.put("remark",etRemark.getText());

        map.put("enterprise_type",form_type);
        if (type==2){
            map.put("id",bean.getId());
        }else {
            // URLs from all fragments are flattened in attachsList order and sent as indexed keys,
            // e.g. attachments[0] and attachments[1] for two files.
            for (int i=0;i<getAttachments().size();i++){
                map.put("attachments["+i+"]",getAttachments().get(i));
            }
        }
        // Mode decides the endpoint: type 2 updates the existing id, anything else saves a new
        // record.
        String url = type==2?UrlConstant.Restaurant.SystemManagement_update_url:UrlConstant.Restaurant.SystemManagement_save_url;
        httpUtils.post(url,map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                // On a false result the server's message is shown and the screen stays open, so
                // the user can retry.
                if (resp.isResult()){
                    setResult(Activity.RESULT_OK);
                    finish();
                }else {
                    ToastUtils.showShort(mContext,resp.getMsg());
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
     * 上传附件
     */
    private void uploadAttachs() {
        // Resets the counter and collected results, so a repeated submit does not count URLs from
        // an earlier attempt.
        LoadingDialog.createDialog(mContext);
        attachmentSize = 0;
        attachsList.clear();
        List<AttachmentFragment> uploadFragment = new ArrayList<>();
        for (int i = 0; i < attachmentAdapter.getCount(); i++) {
            AttachmentFragment itemFragment = (AttachmentFragment) attachmentAdapter.getItem(i);
            // Only fragments that report files needing upload are counted and uploaded; the others
            // add nothing to attachsList.
            if (itemFragment.isNeedUpload()){
                attachmentSize++;
                uploadFragment.add(itemFragment);
            }
        }
        // With nothing to upload, submit runs at once and the handler is never involved.
        if (uploadFragment.size() > 0) {
            for (int i = 0; i < uploadFragment.size(); i++) {
                uploadFragment.get(i).upload(new OnUploadCallBack() {
                    @Override
                    public void onCallback(Object... objects) {
                        // objects[0] is the fragment position and objects[1] its uploaded URL
                        // list; they are posted to mHandler rather than stored here, so the list
                        // is changed only on the main looper.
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
            submit();
        }
    }

    private List<String> getAttachments() {
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < attachsList.size(); i++) {
            urls.addAll(attachsList.get(i).getUrls());
        }
        return urls;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages, so a pending upload result or submit is not handled after the
        // screen is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards every activity result to the attachment fragment on the page currently shown by
        // attachmentUploadView.
        super.onActivityResult(requestCode, resultCode, data);
        // 为附件fragment传递结果
        attachmentAdapter.getItem(attachmentUploadView.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }
}
