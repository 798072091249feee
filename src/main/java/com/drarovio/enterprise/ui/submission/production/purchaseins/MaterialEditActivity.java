/*
 * Shows a form for adding or editing one purchase-inspection record for a material, a related
 * product or an additive, chosen by the form_type extra, and posts it to the server. initData
 * reads the intent extras and either fills the fields from the JSON "info" extra (edit) or builds
 * the attachment tabs (add). On submit, checkForm validates the required fields; in add mode
 * uploadAttachs starts an upload for each tab that needs one, each result is routed through
 * mHandler on the main thread, and submit runs once every started upload has reported. After a
 * successful save, postCommonInfo posts the entered name, spec and supplier details to a separate
 * endpoint and ignores the reply.
 */
package com.drarovio.enterprise.ui.submission.production.purchaseins;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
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
import com.drarovio.enterprise.struct.submission.production.MaterialBean;
import com.drarovio.enterprise.ui.attachment.AttachBeans;
import com.drarovio.enterprise.ui.attachment.AttachBeansComparator;
import com.drarovio.enterprise.ui.attachment.AttachmentAdapter;
import com.drarovio.enterprise.ui.attachment.AttachmentFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @description:原辅材料新增/编辑
 **/

public class MaterialEditActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView btnRight;

    @BindView(R.id.et_name)
    FormEditButton etName;
    @BindView(R.id.et_amount)
    FormEditView etAmount;
    @BindView(R.id.et_specification)
    FormEditButton etSpecification;
    @BindView(R.id.tv_productiontime)
    FormTimeView tvProductiontime;
    @BindView(R.id.et_batchnumber)
    FormEditView etBatchnumber;
    @BindView(R.id.cb_hasReport)
    CheckBox cbHasReport;
    @BindView(R.id.tv_incomingtime)
    FormTimeView tvIncomingtime;
    @BindView(R.id.et_ghf_name)
    FormEditButton etGhfName;
    @BindView(R.id.et_ghf_address)
    FormEditView etGhfAddress;
    @BindView(R.id.et_ghf_phone)
    FormEditView etGhfPhone;
    @BindView(R.id.et_remark)
    FormEditView etRemark;
    @BindView(R.id.attachmentUploadView)
    AttachmentUploadView attachmentUploadView;

    /**
     * Mode from the "type" extra: 1 adds a record and 2 edits one; besides the title, it decides
     * whether attachments are uploaded before submit and whether the record id is sent.
     */
    private int type;
    /**
     * Built only in initData's add branch (type other than 2), so in edit mode it stays null;
     * checkForm reads it only when type is 1.
     */
    private AttachmentAdapter attachmentAdapter;
    /**
     * Upload results, one AttachBeans per tab that uploaded; cleared at the start of each
     * uploadAttachs run and sorted in place by getAttachments.
     */
    private List<AttachBeans> attachsList = new ArrayList<>();
    /**
     * Replaced in edit mode by the record parsed from the "info" extra; submit sends its id for an
     * update.
     */
    private MaterialBean bean = new MaterialBean();
    /**
     * Number of tabs that started an upload in the current run; mHandler compares the result count
     * to it to know when all uploads are done.
     */
    private int attachmentSize;

    @Override
    public int getLayoutId() {
        return R.layout.activity_p_purmaterial_edit;
    }

    /**
     * Record kind from the "form_type" extra: 1, 2 or anything else. It picks the name field's
     * title, the codes for the name and spec pickers, the "type" sent to the server and the codes
     * used in postCommonInfo.
     */
    private int form_type;

    @Override
    public void initData() {
        // getExtras() is read without a null check, so the starting intent must carry extras.
        type = getIntent().getExtras().getInt("type");// 1：添加 2:编辑详情
        form_type = getIntent().getExtras().getInt("form_type");// 1：原辅材料 2：食品相关产品 其他：食品添加剂

        if (type == 2) {
            // The "title" extra is inserted into the edit or add title format.
            txtTitle.setText(getString(R.string.title_edit_, getIntent().getStringExtra("title")));
        } else {
            txtTitle.setText(getString(R.string.title_add_, getIntent().getStringExtra("title")));
        }
        if (form_type == 1) {
            etName.setTitle(R.string.food_material_name);
        } else if (form_type == 2) {
            etName.setTitle(R.string.food_about_name);
        } else {
            etName.setTitle(R.string.food_additive_name);
        }
        btnRight.setText(R.string.button_submit);

        List<String> titlesList = Arrays.asList(mContext.getResources().getStringArray(R.array.Product_PurchaseInsAttachment));
        List<Fragment> fragmentList = new ArrayList<>();

        if (type == 2) {
            // In edit mode the form is filled from the JSON "info" extra and the attachment area
            // is hidden, since an update sends no attachments.
            bean = JsonUtils.parseObject(getIntent().getExtras().getString("info"), MaterialBean.class);

            etName.setText(bean.getForm_name());
            etName.setSelection();
            etAmount.setText(bean.getAmount());
            etSpecification.setText(bean.getSpec());
            tvProductiontime.setText(bean.getTime());
            etBatchnumber.setText(bean.getCode());
            tvIncomingtime.setText(bean.getPurchase_time());
            etGhfName.setText(bean.getContact());
            etGhfAddress.setText(bean.getAddress());
            etGhfPhone.setText(bean.getPhone());
            etRemark.setText(bean.getRemark());

            // same_batch is a string; null or empty becomes "", so the box is ticked only for
            // exactly "true".
            String hasReport= TextUtils.isEmpty(bean.getSame_batch()) ? "" : bean.getSame_batch();

            cbHasReport.setChecked(hasReport.equals("true") ? true : false);
            attachmentUploadView.setVisibility(View.GONE);
        } else {
            // One AttachmentFragment per title in the Product_PurchaseInsAttachment array, all
            // created with the same arguments.
            for (int i = 0; i < titlesList.size(); i++) {
                fragmentList.add(AttachmentFragment.newInstance("进货查验", 0, 3));
            }
            attachmentAdapter = new AttachmentAdapter(getSupportFragmentManager(), titlesList, fragmentList);
            attachmentUploadView.init(titlesList.size(), attachmentAdapter);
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

        tvProductiontime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard before the picker opens; the picker starts from the field's
                // current text.
                KeyBoardUtils.closeKeybord(etName.getEditText(), mContext);
                PickDatetimeUtils pcDate = new PickDatetimeUtils(mContext, false, tvProductiontime.getText());
                pcDate.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The chosen date is formatted with DatetimeUtils.getDateTime and the same
                        // false flag the picker was given.
                        tvProductiontime.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                    }
                });
            }
        });

        tvIncomingtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeybord(etName.getEditText(), mContext);
                PickDatetimeUtils pcDate = new PickDatetimeUtils(mContext, false, tvIncomingtime.getText());
                pcDate.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvIncomingtime.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                    }
                });
            }
        });

        etName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Maps form_type to the code FrequentlyInfoDialog lists saved names for: 1 gives
                // 1, 2 gives 8, anything else 9; postCommonInfo saves the name under the same
                // code.
                int infoType;
                if (form_type == 1) {
                    infoType = 1;
                } else if (form_type == 2) {
                    infoType = 8;
                } else {
                    infoType = 9;
                }
                FrequentlyInfoDialog dialog = new FrequentlyInfoDialog(mContext, infoType);
                dialog.setCallback(new OnDialogCallBack() {
                    @Override
                    public void onCallback(Object... objects) {
                        FrequentlyInfoBean gysmcBean = (FrequentlyInfoBean) objects[0];
                        etName.setText(gysmcBean.getName());
                    }
                });
                dialog.show();
            }
        });

        etSpecification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same mapping for the spec list: form_type 1, 2 or other gives 10, 11 or 12,
                // matching postCommonInfo; this local type hides the field of the same name.
                int type;
                if (form_type == 1) {
                    type = 10;
                } else if (form_type == 2) {
                    type = 11;
                } else {
                    type = 12;
                }
                FrequentlyInfoDialog dialog = new FrequentlyInfoDialog(mContext, type);
                dialog.setCallback(new OnDialogCallBack() {
                    @Override
                    public void onCallback(Object... objects) {
                        FrequentlyInfoBean gysbgbhBean = (FrequentlyInfoBean) objects[0];
                        etSpecification.setText(gysbgbhBean.getName());
                    }
                });
                dialog.show();
            }
        });

        etGhfName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A picked supplier fills the name, then its detail entries are scanned: "地址"
                // fills the address and "联系电话" the phone; other entries are skipped and a field
                // with no matching entry keeps its text.
                FrequentlyInfoDialog dialog = new FrequentlyInfoDialog(mContext, 4);
                dialog.setCallback(new OnDialogCallBack() {
                    @Override
                    public void onCallback(Object... objects) {
                        FrequentlyInfoBean gysBean = (FrequentlyInfoBean) objects[0];
                        etGhfName.setText(gysBean.getName());
                        List<FrequentlyInfoBean.DetailInfo> detailInfoList = gysBean.getCommon_information_detail_beans();
                        for (int i = 0; i < detailInfoList.size(); i++) {
                            FrequentlyInfoBean.DetailInfo detailInfo = detailInfoList.get(i);
                            if (detailInfo.getName().equals("地址")) {
                                etGhfAddress.setText(detailInfo.getValue());
                            } else if (detailInfo.getName().equals("联系电话")) {
                                etGhfPhone.setText(detailInfo.getValue());
                            }
                        }
                    }
                });
                dialog.show();
            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Add mode uploads attachments first and submit runs after them; edit mode submits
                // at once.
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
     * Checks the nine required fields in screen order and stops at the first one for which
     * StringUtil.checkNull returns true; remark and the checkbox are optional. In add mode the
     * first attachment tab must also hold a file, otherwise a toast names that tab. Returns true
     * only when every check passes.
     */
    private boolean checkForm() {
        List<View> list = new ArrayList<>();
        list.add(etName);
        list.add(etAmount);
        list.add(etSpecification);
        list.add(tvProductiontime);
        list.add(etBatchnumber);
        list.add(tvIncomingtime);
        list.add(etGhfName);
        list.add(etGhfAddress);
        list.add(etGhfPhone);
        for (int i = 0; i < list.size(); i++) {
            View editText = list.get(i);
            if (StringUtil.checkNull(mContext, editText))
                return false;
        }
        if (type == 1 && ((AttachmentFragment) attachmentAdapter.getItem(0)).isNoAttachment()) {
            //没有附件
            ToastUtils.showEmpty(mContext, attachmentAdapter.getTitle(0));
            return false;
        }
        return true;
    }

    /**
     * Builds the request from the current field values, sending same_batch as a boolean and type
     * as form_type. Editing adds the record id and posts to the update route; adding puts in the
     * collected attachments and posts to the add route. On a true result it saves the common
     * values, returns RESULT_OK and closes; otherwise the server message or a generic error is
     * shown.
     */
    private void submit() {
        // The dialog may already be up from uploadAttachs, so a second one is not created.
        if (!LoadingDialog.isShowing())
            LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("form_name", etName.getText());
        params.put("amount", etAmount.getText());
        params.put("spec", etSpecification.getText());
        params.put("time", tvProductiontime.getText());
        params.put("code", etBatchnumber.getText());
        params.put("same_batch", cbHasReport.isChecked());
        params.put("purchase_time", tvIncomingtime.getText());
        params.put("contact", etGhfName.getText());
        params.put("address", etGhfAddress.getText());
        params.put("phone", etGhfPhone.getText());
        params.put("remark", etRemark.getText());
        params.put("type", form_type);
        String route;
        if (type == 2) {// 编辑
            params.put("id", bean.getID());
            route = UrlConstant.Production.purchase_ins_update_url;
        } else {
            // Keys run from 0 over the flattened URL list, e.g. two tabs with 2 and 1 files give
            // attach[0] to attach[2].
            for (int i = 0; i < getAttachments().size(); i++) {
                params.put("attach[" + i + "]", getAttachments().get(i));
            }
            route = UrlConstant.Production.purchase_ins_add_url;
        }
        httpUtils.post(route, params, new HttpUtils.HttpCallback() {

            @Override
            public void onSuccess(String jsonstr) {
                LoadingDialog.dismissDialog();
                CommonResp commonResp = JsonUtils.parseObject(jsonstr, CommonResp.class);
                if (commonResp.isResult()) {
                    postCommonInfo();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort(mContext, commonResp.getMsg());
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
     * Sends the name and spec under the form_type codes (1/10, 8/11 or 9/12) and the supplier
     * under code 4, with the address as detail 3 and the phone as detail 5. Both callbacks are
     * empty, so its outcome never reaches the form, which closes right after the request is sent.
     */
    private void postCommonInfo() {
        List<FrequentlySubmitBean> submitBeans = new ArrayList<>();
        if (form_type == 1) {
            submitBeans.add(new FrequentlySubmitBean(1, etName.getText()));
            submitBeans.add(new FrequentlySubmitBean(10, etSpecification.getText()));
        } else if (form_type == 2) {
            submitBeans.add(new FrequentlySubmitBean(8, etName.getText()));
            submitBeans.add(new FrequentlySubmitBean(11, etSpecification.getText()));
        } else {
            submitBeans.add(new FrequentlySubmitBean(9, etName.getText()));
            submitBeans.add(new FrequentlySubmitBean(12, etSpecification.getText()));
        }
        FrequentlySubmitBean companyBean = new FrequentlySubmitBean(4, etGhfName.getText());
        List<FrequentlySubmitBean.SubmitDetailBean> detailBeanList = new ArrayList<>();
        detailBeanList.add(new FrequentlySubmitBean.SubmitDetailBean(3, etGhfAddress.getText()));
        detailBeanList.add(new FrequentlySubmitBean.SubmitDetailBean(5, etGhfPhone.getText()));
        companyBean.setDetails(detailBeanList);
        submitBeans.add(companyBean);

        // The list is wrapped by string concatenation into {"informations": [...]} and sent as one
        // form field.
        String fcJson = "{\"informations\": " + JsonUtils.toString(submitBeans) + "}";
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("information_json", fcJson);
        httpUtils.post(UrlConstant.Production.commoninfo_totalsave_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {

            }

            @Override
            public void onFail(String error) {

            }
        });
    }


    /**
     * Resets the count and result list, then starts an upload in every tab whose isNeedUpload is
     * true; each callback passes its tab position and URL list to mHandler as message 0. With no
     * tab to upload it submits directly. E.g. three tabs with two needing upload: attachmentSize
     * is 2 and submit runs after the second result.
     */
    private void uploadAttachs() {
        LoadingDialog.createDialog(mContext);
        attachmentSize = 0;
        attachsList.clear();
        List<AttachmentFragment> uploadFragments = new ArrayList<>();
        for (int i = 0; i < attachmentAdapter.getCount(); i++) {
            AttachmentFragment fragment = (AttachmentFragment) attachmentAdapter.getItem(i);
            if (fragment.isNeedUpload()) {
                attachmentSize++;
                uploadFragments.add(fragment);
            }
        }
        if (uploadFragments.size() > 0) {
            for (int i = 0; i < uploadFragments.size(); i++) {
                AttachmentFragment fragment = uploadFragments.get(i);
                fragment.upload(new OnUploadCallBack() {
                    @Override
                    public void onCallback(Object... objects) {
                        int position = (int) objects[0];
                        ArrayList<String> attachments = (ArrayList<String>) objects[1];
                        Message msg = new Message();
                        msg.what = 0;
                        msg.arg1 = position;
                        msg.obj = attachments;
                        mHandler.sendMessage(msg);
                    }
                });
            }


        } else {
            submit();
        }
    }

    /**
     * Bound to the main looper, so results are recorded and submit runs on the main thread.
     * Message 0 stores one tab's result; when the count reaches attachmentSize it posts message 1,
     * which calls submit.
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
     * Sorts attachsList in place with AttachBeansComparator, then concatenates each entry's URLs
     * in that order into one list.
     */
    private List<String> getAttachments() {
        Collections.sort(attachsList, new AttachBeansComparator());
        List<String> attachmentsIds = new ArrayList<>();
        for (int i = 0; i < attachsList.size(); i++) {
            attachmentsIds.addAll(attachsList.get(i).getUrls());
        }
        return attachmentsIds;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending upload messages so submit is not run after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the fragment of the tab currently shown in attachmentUploadView.
        attachmentAdapter.getItem(attachmentUploadView.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }
}
