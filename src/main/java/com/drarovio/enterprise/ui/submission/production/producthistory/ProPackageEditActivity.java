/*
 * Form screen that creates or edits a packaging record. initData sets the title and then branches:
 * in edit mode (type 2) it fills the fields from the JSON "info" extra, and in add mode it sets up
 * one attachment fragment instead. Three fields are picked from FrequentlyInfoDialog lists of
 * categories 2, 3 and 7, and the time field is picked from a date picker. Submitting runs
 * checkForm; add mode then uploads pending attachments and collects their URLs through mHandler on
 * the main looper before submit posts the form, while edit mode posts directly with the record id.
 * After a successful save, postCommonInfo sends the three picked values back under the same
 * category numbers, and the activity finishes with RESULT_OK.
 */
package com.drarovio.enterprise.ui.submission.production.producthistory;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseActivity;
import com.drarovio.enterprise.common.entity.ActManager;
import com.drarovio.enterprise.common.entity.UrlConstant;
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
import com.drarovio.enterprise.common.view.FormTimeView;
import com.drarovio.enterprise.dialog.FrequentlyInfoDialog;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.submission.production.FrequentlyInfoBean;
import com.drarovio.enterprise.struct.submission.production.FrequentlySubmitBean;
import com.drarovio.enterprise.struct.submission.production.ProPackageBean;
import com.drarovio.enterprise.ui.attachment.AttachBeans;
import com.drarovio.enterprise.ui.attachment.AttachmentAdapter;
import com.drarovio.enterprise.ui.attachment.AttachmentFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProPackageEditActivity extends BaseActivity {

    @BindView(R.id.btn_back) ImageButton btnBack;
    @BindView(R.id.txt_title) TextView txtTitle;
    @BindView(R.id.btn_right) TextView btnRight;
    @BindView(R.id.et_name) FormEditButton etName;
    @BindView(R.id.et_amount) FormEditView etAmount;
    @BindView(R.id.et_specification) FormEditButton etSpecification;
    @BindView(R.id.tv_productiontime) FormTimeView tvProductiontime;
    @BindView(R.id.et_pihao) FormEditView etPihao;
    @BindView(R.id.et_biaozhun) FormEditButton etBiaozhun;
    @BindView(R.id.et_jielun) FormEditView etJielun;
    @BindView(R.id.et_remark) FormEditView etRemark;
    @BindView(R.id.attachmentUploadView) AttachmentUploadView attachmentUploadView;

    private AttachmentAdapter attachmentAdapter;

    /**
     * Filled by mHandler as attachment fragments report back, and cleared at the start of each
     * uploadAttachs run so a retried submit does not reuse URLs from an earlier attempt.
     */
    private List<AttachBeans> attachsList = new ArrayList<>();
    /**
     * Number of fragments that needed an upload in the current run; mHandler compares the size of
     * attachsList against it to know when every upload has reported.
     */
    private int attachmentSize;
    /**
     * Read from the "type" extra in initData; initData and submit branch on 2 versus anything
     * else, while the submit button branches on 1 versus anything else.
     */
    private int type;//1：新增，2：编辑
    /**
     * Record being edited, parsed from the "info" extra; it is only set when type is 2, and submit
     * reads its ID only in that case.
     */
    private ProPackageBean bean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_p_propackage_edit;
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        type = extras.getInt("type");
        if(type == 2){
            // The "title" extra is inserted into either the edit or the add title string resource.
            txtTitle.setText(getString(R.string.title_edit_,getIntent().getStringExtra("title")));
        }else{
            txtTitle.setText(getString(R.string.title_add_,getIntent().getStringExtra("title")));
        }
        btnRight.setText(R.string.button_submit);

        // A single empty tab label yields exactly one attachment fragment in add mode;
        // menus.size() also sets the tab count passed to attachmentUploadView.init.
        List<String> menus = new ArrayList<>();
        menus.add("");
        List<Fragment> fragments = new ArrayList<>();

        if(type == 2){
            // Edit mode fills every field from the stored record and hides the attachment area, so
            // no attachments are shown or sent on update.
            bean = JsonUtils.parseObject(getIntent().getExtras().getString("info"),ProPackageBean.class);
            etName.setText(bean.getFood());
            etName.setSelection();
            etAmount.setText(bean.getAmount());
            etSpecification.setText(bean.getSpec());
            tvProductiontime.setText(bean.getTime());
            etPihao.setText(bean.getCode());
            etBiaozhun.setText(bean.getStd());
            etJielun.setText(bean.getResult());
            etRemark.setText(bean.getRemark());

            attachmentUploadView.setVisibility(View.GONE);
        }else{
            attachmentUploadView.setVisibility(View.VISIBLE);
            for (int i = 0;i < menus.size();i++) {
                fragments.add(AttachmentFragment.newInstance("包（灌）装记录",i,9));
            }
            // attachmentAdapter is only created in this branch.
            attachmentAdapter = new AttachmentAdapter(getSupportFragmentManager(), menus, fragments);
            attachmentUploadView.init(menus.size(),false,attachmentAdapter);
        }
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

        tvProductiontime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard first; the picker starts from the field's current text, and
                // the chosen date is written back formatted by DatetimeUtils.getDateTime.
                KeyBoardUtils.closeKeybord(etName.getEditText(),mContext);
                PickDatetimeUtils pickDatetimeUtils = new PickDatetimeUtils(mContext, false, tvProductiontime.getText());
                pickDatetimeUtils.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvProductiontime.setText(DatetimeUtils.getDateTime(date.getTime(),false));
                    }
                });
            }
        });

        etName.setOnClickListener(new View.OnClickListener() {//产品名称
            @Override
            public void onClick(View v) {
                // Category 2 is the same number postCommonInfo sends with the name value after a
                // save; the callback's first argument is cast to the chosen FrequentlyInfoBean,
                // whose name fills the field.
                FrequentlyInfoDialog dialog = new FrequentlyInfoDialog(mContext,2);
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

        etSpecification.setOnClickListener(new View.OnClickListener() {//产品规格
            @Override
            public void onClick(View v) {
                // Same picker pattern with category 3, which is paired with the specification
                // value in postCommonInfo.
                FrequentlyInfoDialog dialog = new FrequentlyInfoDialog(mContext,3);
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

        etBiaozhun.setOnClickListener(new View.OnClickListener() {//标准号
            @Override
            public void onClick(View v) {
                // Same picker pattern with category 7, which matches the third entry sent by
                // postCommonInfo.
                FrequentlyInfoDialog dialog = new FrequentlyInfoDialog(mContext,7);
                dialog.setCallback(new OnDialogCallBack() {
                    @Override
                    public void onCallback(Object... objects) {
                        FrequentlyInfoBean bean = (FrequentlyInfoBean) objects[0];
                        etBiaozhun.setText(bean.getName());
                    }
                });
                dialog.show();
            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent unless checkForm passes. Type 1 goes through uploadAttachs
                // first, which calls submit once the URLs are collected; any other type posts
                // straight away.
                if (checkForm()) {
                    if(type == 1){
                        uploadAttachs();
                    }else{
                        submit();
                    }
                }
            }
        });
    }

    /**
     * Checks the fields in screen order and stops at the first one StringUtil.checkNull flags;
     * etRemark is not in the list, so it may stay empty.
     */
    private boolean checkForm(){
        List<View> views = new ArrayList<>();
        views.add(etName);
        views.add(etAmount);
        views.add(etSpecification);
        views.add(tvProductiontime);
        views.add(etPihao);
        views.add(etBiaozhun);
        views.add(etJielun);
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            if(StringUtil.checkNull(mContext,view)){
                return false;
            }
        }
        return true;
    }

    /**
     * Builds the parameters from the current field text. Edit mode posts them to the update URL
     * with the record id; otherwise they go to the add URL with the collected attachment URLs.
     */
    private void submit(){
        // The loading dialog may already be showing from uploadAttachs, so it is only created when
        // none is showing.
        if(!LoadingDialog.isShowing()){
            LoadingDialog.createDialog(mContext);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("food", etName.getText());
        params.put("amount", etAmount.getText());
        params.put("spec", etSpecification.getText());
        params.put("time", tvProductiontime.getText());
        params.put("code", etPihao.getText());
        params.put("std", etBiaozhun.getText());
        params.put("result", etJielun.getText());
        params.put("remark", etRemark.getText());
        if(type == 2){
            params.put("id", bean.getID());
        }else{
            // URLs from all collected fragments are flattened and sent under indexed keys; for
            // example, one fragment returning three URLs gives attach[0], attach[1] and attach[2].
            for (int i = 0; i < getAttachments().size(); i++) {
                params.put("attach["+i+"]",getAttachments().get(i));
            }
        }

        String url;
        if(type == 2){
            url = UrlConstant.Production.prohis_package_update_url;
        }else{
            url = UrlConstant.Production.prohis_package_add_url;
        }
        httpUtils.post(url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String str) {
                // The dialog is dismissed on both outcomes before the response is handled.
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(str, CommonResp.class);
                if (resp.isResult()) {
                    // Sends the picked values without waiting for that request; the result is set
                    // and the activity closes immediately.
                    postCommonInfo();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // A failed result keeps the screen open with the server message, so the user
                    // can submit again.
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String errorInfo) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    /**
     * Tags the etName, etSpecification and etBiaozhun values with the category numbers their
     * dialogs use (2, 3, 7) and sends them as one information_json parameter; both callbacks
     * ignore the outcome.
     */
    private void postCommonInfo(){
        List<FrequentlySubmitBean> list = new ArrayList<>();
        list.add(new FrequentlySubmitBean(2,etName.getText()));
        list.add(new FrequentlySubmitBean(3,etSpecification.getText()));
        list.add(new FrequentlySubmitBean(7,etBiaozhun.getText()));

        // The serialized list is wrapped by string concatenation, giving text of the form
        // {"informations": [...]}.
        String json = "{"+"\"informations\": "+JsonUtils.toString(list)+"}";
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("information_json", json);
        httpUtils.post(UrlConstant.Production.commoninfo_totalsave_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onFail(String errorInfo) {

            }
        });
    }

    /**
     * Counts the fragments that report isNeedUpload and starts each upload, relaying every
     * callback to mHandler as a what=0 message with the position in arg1 and the URL list in obj;
     * if none need an upload, submit runs at once.
     */
    private void uploadAttachs(){
        LoadingDialog.createDialog(mContext);
        // Resetting the counter and the result list keeps results from an earlier attempt out of
        // this run's count.
        attachmentSize = 0;
        attachsList.clear();

        List<AttachmentFragment> fragments = new ArrayList<>();
        for (int i = 0; i < attachmentAdapter.getCount(); i++) {
            AttachmentFragment fragment = (AttachmentFragment) attachmentAdapter.getItem(i);
            if(fragment.isNeedUpload()){
                attachmentSize ++;
                fragments.add(fragment);
            }
        }

        if(fragments.size() > 0){
            for (int i = 0; i < fragments.size(); i++) {
                fragments.get(i).upload(new OnUploadCallBack() {
                    @Override
                    public void onCallback(Object... objects) {
                        int position = (int) objects[0];
                        ArrayList<String> urls = (ArrayList<String>) objects[1];
                        // Callbacks go through the main-looper handler, so attachsList is only
                        // changed on the main thread.
                        Message message = new Message();
                        message.what = 0;
                        message.arg1 = position;
                        message.obj = urls;
                        mHandler.sendMessage(message);
                    }
                });
            }
        }else{
            submit();
        }
    }

    /**
     * Collects upload results: each what=0 message adds one AttachBeans, and once the list size
     * equals attachmentSize it sends what=1, which calls submit. With one fragment to upload,
     * attachmentSize is 1, the first result makes the sizes equal, and submit follows.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                attachsList.add(new AttachBeans(msg.arg1,(ArrayList<String>) msg.obj));
                if(attachsList.size() == attachmentSize){
                    sendEmptyMessage(1);
                }
            }else if(msg.what == 1){
                submit();
            }
        }
    };

    /**
     * Concatenates the URL lists in the order the results reached the handler, not in fragment
     * position order.
     */
    private List<String> getAttachments(){
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < attachsList.size(); i++) {
            AttachBeans bean = attachsList.get(i);
            urls.addAll(bean.getUrls());
        }
        return urls;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending upload-result and submit messages so submit does not run after the
        // activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every activity result to the fragment of the tab currently shown in
        // attachmentUploadView.
        Fragment fragment = attachmentAdapter.getItem(attachmentUploadView.getCurrentItem());
        fragment.onActivityResult(requestCode, resultCode, data);
    }
}
