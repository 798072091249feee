/*
 * Shows a form for adding or editing a restaurant food-provider record and posts it to the server.
 * The "type" extra picks the mode: 2 fills the fields from a JSON "info" extra and sends an update
 * carrying the record id, while add mode also shows a license-type spinner and an attachment tab.
 * On submit the form is checked first. With type 1, each attachment tab that needs it uploads its
 * files, the results come back to the main thread through mHandler, and submit() runs once every
 * expected result has arrived. The server's CommonResp decides whether the activity finishes with
 * RESULT_OK or shows its message.
 */
package com.drarovio.enterprise.ui.submission.restaurant.foodprovider;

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
import com.drarovio.enterprise.common.inner.NoDoubleClickListener;
import com.drarovio.enterprise.common.inner.OnUploadCallBack;
import com.drarovio.enterprise.common.utils.HttpUtils;
import com.drarovio.enterprise.common.utils.JsonUtils;
import com.drarovio.enterprise.common.utils.StringUtil;
import com.drarovio.enterprise.common.utils.ToastUtils;
import com.drarovio.enterprise.common.view.AttachmentUploadView;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormSpinnerView;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.DirectoryBean;
import com.drarovio.enterprise.struct.submission.restaurant.FoodProviderBean;
import com.drarovio.enterprise.ui.attachment.AttachBeans;
import com.drarovio.enterprise.ui.attachment.AttachmentAdapter;
import com.drarovio.enterprise.ui.attachment.AttachmentFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FoodProviderEditActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.et_foodname)
    FormEditView etFoodName;
    @BindView(R.id.et_company)
    FormEditView etCompany;
    @BindView(R.id.et_contact)
    FormEditView etContact;
    @BindView(R.id.et_phone)
    FormEditView etPhone;
    @BindView(R.id.et_remark)
    FormEditView etRemark;
    @BindView(R.id.spinner_licensetype)
    FormSpinnerView spinnerLicensetype;
    @BindView(R.id.attachmentUploadView)
    AttachmentUploadView attachmentUploadView;


    /**
     * Mode read from the launching intent: 2 means edit, and 1 is the value that makes submission
     * upload attachments first.
     */
    private int type;

    /**
     * Upload results collected by mHandler, one entry per finished tab, in the order the callbacks
     * arrive; cleared at the start of every upload round.
     */
    private List<AttachBeans> attachsList = new ArrayList<>();

    /**
     * Number of tabs that needed upload in the current round; mHandler compares the size of
     * attachsList against it to know when all results are in.
     */
    private int attachmentSize;

    /**
     * Created only in the add branch of initData, so it stays null in edit mode.
     */
    private AttachmentAdapter attachmentAdapter;

    /**
     * Filled from the license_type_flag list of the cached directory; the spinner's selected index
     * is used as an index into this list when submitting.
     */
    private List<DirectoryBean.TypeFlag> licenseList = new ArrayList<>();

    /**
     * Starts empty for adding; in edit mode it is replaced by the parsed "info" extra, whose id
     * goes into the update request.
     */
    private FoodProviderBean bean = new FoodProviderBean();

    @Override
    public int getLayoutId() {
        return R.layout.activity_r_foodprovider_edit;
    }

    @Override
    public void initData() {
        // getExtras() is used directly, so the launching intent must carry extras with an int
        // "type".
        type = getIntent().getExtras().getInt("type");
        if (type == 2) {
            txtTitle.setText(getString(R.string.title_edit_, getIntent().getStringExtra("title")));
        } else {
            txtTitle.setText(getString(R.string.title_add_, getIntent().getStringExtra("title")));
        }
        btnRight.setText(R.string.button_submit);

        // The license choices come from the directory JSON held by ActManager, parsed into a
        // DirectoryBean.
        DirectoryBean directoryBean = JsonUtils.parseObject(ActManager.getDirectory(mContext), DirectoryBean.class);
        licenseList = directoryBean.license_type_flag;
        spinnerLicensetype.setList(licenseList);

        // There is a single tab, so the loop below adds exactly one AttachmentFragment and the
        // adapter pages over that one fragment.
        List<String> tabsList = new ArrayList<>();
        tabsList.add("附件");
        List<Fragment> fragmentList = new ArrayList<>();
        if (type == 2) {
            // Edit mode restores only the text fields from the record; license type and
            // attachments cannot be changed here, so their views are hidden.
            bean = JsonUtils.parseObject(getIntent().getExtras().getString("info"), FoodProviderBean.class);
            etFoodName.setText(bean.getFood());
            etFoodName.setSelection();
            etCompany.setText(bean.getCompany());
            etContact.setText(bean.getContact());
            etPhone.setText(bean.getPhone());
            etRemark.setText(bean.getRemark());

            spinnerLicensetype.setVisibility(View.GONE);
            attachmentUploadView.setVisibility(View.GONE);
        } else {
            spinnerLicensetype.setVisibility(View.VISIBLE);
            attachmentUploadView.setVisibility(View.VISIBLE);
            for (int i = 0; i < tabsList.size(); i++) {
                fragmentList.add(AttachmentFragment.newInstance("食品供应商", 0, 9));
            }
            attachmentAdapter = new AttachmentAdapter(getSupportFragmentManager(), tabsList, fragmentList);
            attachmentUploadView.init(tabsList.size(), false, attachmentAdapter);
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
        // NoDoubleClickListener guards the submit button against repeated taps. With type 1 the
        // attachments are uploaded first and submit() is reached through mHandler; any other type
        // posts straight away.
        btnRight.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View view) {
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
     * Returns false at the first required field (food, company, contact, phone) that
     * StringUtil.checkNull reports; remark is optional. With type 1 every attachment tab must also
     * hold at least one attachment, or a toast naming that tab's title is shown.
     */
    private boolean checkForm() {
        List<View> views = new ArrayList<>();
        views.add(etFoodName);
        views.add(etCompany);
        views.add(etContact);
        views.add(etPhone);
        for (int i = 0; i < views.size(); i++) {
            if (StringUtil.checkNull(mContext, views.get(i))) {
                return false;
            }
        }
        if(type==1){
            for (int i = 0; i < attachmentAdapter.getCount(); i++) {
                if(((AttachmentFragment)attachmentAdapter.getItem(i)).isNoAttachment()){
                    ToastUtils.showEmpty(mContext,attachmentAdapter.getTitle(i));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Builds the request map and posts it to the update or add URL, depending on the mode. The
     * dialog is created only if it is not already showing, because uploadAttachs() opens one
     * before its upload round. In add mode the license key is sent, and each attachment URL goes
     * under an indexed key: three URLs become attachments[0], attachments[1] and attachments[2].
     */
    private void submit() {
        if (!LoadingDialog.isShowing()) {
            LoadingDialog.createDialog(mContext);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("food", etFoodName.getText());
        params.put("company", etCompany.getText());
        params.put("contact", etContact.getText());
        params.put("phone", etPhone.getText());
        params.put("remark", etRemark.getText());
        if (type == 2) {
            params.put("id", bean.getId());
        } else {
            params.put("license_type", licenseList.get(spinnerLicensetype.getSelectedIndex()).getKey());
            for (int i = 0; i < getAttachments().size(); i++) {
                params.put("attachments[" + i + "]", getAttachments().get(i));
            }
        }
        String url;
        if (type == 2) {
            url = UrlConstant.Restaurant.foodprovider_update_url;
        } else {
            url = UrlConstant.Restaurant.foodprovider_add_url;
        }
        // Both callbacks close the loading dialog. A true result finishes the activity with
        // RESULT_OK; a false result shows the server's message and leaves the form open.
        httpUtils.post(url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                if (resp.isResult()) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String result) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    /**
     * Starts one upload for each tab whose fragment reports isNeedUpload(), counting those tabs
     * into attachmentSize. If no tab needs uploading, it submits at once with an empty attachment
     * list.
     */
    private void uploadAttachs() {
        LoadingDialog.createDialog(mContext);
        attachmentSize = 0;
        attachsList.clear();
        List<AttachmentFragment> fragmentList = new ArrayList<>();
        for (int i = 0; i < attachmentAdapter.getCount(); i++) {
            AttachmentFragment fragment = (AttachmentFragment) attachmentAdapter.getItem(i);
            if (fragment.isNeedUpload()) {
                attachmentSize++;
                fragmentList.add(fragment);
            }
        }
        if (fragmentList.size() > 0) {
            for (int i = 0; i < fragmentList.size(); i++) {
                fragmentList.get(i).upload(new OnUploadCallBack() {
                    @Override
                    public void onCallback(Object... objects) {
                        // The callback hands back the tab position and its uploaded URL list. They
                        // are forwarded as a what-0 message, so attachsList is only changed on the
                        // main thread.
                        int position = (int) objects[0];
                        ArrayList<String> list = (ArrayList<String>) objects[1];
                        Message message = new Message();
                        message.what = 0;
                        message.arg1 = position;
                        message.obj = list;
                        mHandler.sendMessage(message);
                    }
                });
            }
        } else {
            submit();
        }
    }

    /**
     * Message 0 records one tab's result; when the number recorded equals attachmentSize, it
     * queues message 1, which calls submit(). For example, with one tab to upload attachmentSize
     * is 1, the first result brings the list size to 1, and submission follows.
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

    /*获取附件数组*/
    private List<String> getAttachments() {
        // Joins every collected URL list into one list, keeping the order of attachsList rather
        // than sorting by tab position.
        List<String> array = new ArrayList<>();
        for (int i = 0; i < attachsList.size(); i++) {
            array.addAll(attachsList.get(i).getUrls());
        }
        return array;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes any queued upload or submit messages so they are not handled after the activity
        // is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is passed on to the fragment on the upload view's current page.
        int index = attachmentUploadView.getCurrentItem();
        Fragment fragment = attachmentAdapter.getItem(index);
        fragment.onActivityResult(requestCode, resultCode, data);
    }
}
