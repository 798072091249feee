/*
 * Form screen that adds or updates a commissioned record, chosen by the "type" extra: 2 means
 * edit, with the form prefilled from the "info" JSON, and any other value means add. Tapping the
 * trustee field opens a frequently-used-info dialog; the chosen entry fills the trustee and,
 * matched by label, the other fields. Submit runs checkForm and then posts the form as record_json
 * to the update or save URL. On success it fires postCommonInfo with the entered values, sets
 * RESULT_OK and finishes.
 */
package com.drarovio.enterprise.ui.submission.production.commissioned;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseActivity;
import com.drarovio.enterprise.common.entity.ActManager;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.inner.OnDialogCallBack;
import com.drarovio.enterprise.common.utils.HttpUtils;
import com.drarovio.enterprise.common.utils.JsonUtils;
import com.drarovio.enterprise.common.utils.StringUtil;
import com.drarovio.enterprise.common.utils.ToastUtils;
import com.drarovio.enterprise.common.view.FormEditButton;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.dialog.FrequentlyInfoDialog;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.submission.production.CommissionedBean;
import com.drarovio.enterprise.struct.submission.production.FrequentlyInfoBean;
import com.drarovio.enterprise.struct.submission.production.FrequentlySubmitBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 委托方备案信息 编辑
 */

public class CommissionedEditActivty extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.et_trustee_name)
    FormEditButton etTrusteeName;
    @BindView(R.id.et_social_credit_code)
    FormEditView etSocialCreditCode;
    @BindView(R.id.et_license)
    FormEditView etLicense;
    @BindView(R.id.et_address)
    FormEditView etAddress;
    @BindView(R.id.et_contact_name)
    FormEditView etContactName;
    @BindView(R.id.et_contact_phone)
    FormEditView etContactPhone;

    /**
     * 2 means edit. Any other value means add, including the 0 that getInt returns when the key is
     * missing.
     */
    private int type;
    /**
     * Set only in edit mode; submit reads its id only when type is 2, so in add mode it stays
     * null.
     */
    private CommissionedBean bean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_p_commissioned_edit;
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        type = bundle.getInt("type");

        txtTitle.setText(type == 2 ? R.string.title_edit_Commissioned : R.string.title_add_Commissioned);

        btnRight.setText(R.string.button_submit);

        if (type == 2) {
            String info = getIntent().getExtras().getString("info");
            bean = JsonUtils.parseObject(info, CommissionedBean.class);

            etTrusteeName.setText(bean.getTrustee());
            etTrusteeName.setSelection();
            etSocialCreditCode.setText(bean.getSocial_credit_code());
            etLicense.setText(bean.getLicense());
            etAddress.setText(bean.getAddress());
            etContactName.setText(bean.getContact());
            etContactPhone.setText(bean.getPhone());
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

        etTrusteeName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Category 15 is the same value that postCommonInfo saves under.
                FrequentlyInfoDialog dialog = new FrequentlyInfoDialog(mContext, 15);
                dialog.setCallback(new OnDialogCallBack() {
                    @Override
                    public void onCallback(Object... objects) {
                        FrequentlyInfoBean bean = (FrequentlyInfoBean) objects[0];
                        etTrusteeName.setText(bean.getName());

                        // Each detail's name is compared with five fixed labels. Unmatched details
                        // are skipped, and fields whose label is absent keep their current text.
                        List<FrequentlyInfoBean.DetailInfo> list = bean.getCommon_information_detail_beans();
                        for (int i = 0; i < list.size(); i++) {
                            FrequentlyInfoBean.DetailInfo info = list.get(i);
                            if (info.getName().equals("社会信用代码")) {
                                etSocialCreditCode.setText(info.getValue());
                            } else if (info.getName().equals("许可证号")) {
                                etLicense.setText(info.getValue());
                            } else if (info.getName().equals("地址")) {
                                etAddress.setText(info.getValue());
                            } else if (info.getName().equals("联系人")) {
                                etContactName.setText(info.getValue());
                            } else if (info.getName().equals("联系电话")) {
                                etContactPhone.setText(info.getValue());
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
                // Nothing is sent unless checkForm passes every field.
                if (checkForm()) {
                    submit();
                }
            }
        });
    }

    /**
     * Checks the six fields in form order and returns false at the first one for which
     * StringUtil.checkNull returns true, so later fields are not checked on that tap.
     */
    private boolean checkForm() {
        List<View> list = new ArrayList<>();
        list.add(etTrusteeName);
        list.add(etSocialCreditCode);
        list.add(etLicense);
        list.add(etAddress);
        list.add(etContactName);
        list.add(etContactPhone);

        for (int i = 0; i < list.size(); i++) {
            if (StringUtil.checkNull(mContext, list.get(i))) {
                return false;
            }
        }

        return true;
    }

    /**
     * Builds a fresh record from the form instead of changing the loaded one, so fields the form
     * lacks, such as id, are left at their defaults. In edit mode the id is sent as a separate
     * parameter. Attachments are always sent as an empty list.
     */
    private String getResult() {
        CommissionedBean bean = new CommissionedBean();
        bean.setTrustee(etTrusteeName.getText());
        bean.setSocial_credit_code(etSocialCreditCode.getText());
        bean.setLicense(etLicense.getText());
        bean.setAddress(etAddress.getText());
        bean.setContact(etContactName.getText());
        bean.setPhone(etContactPhone.getText());
        bean.setAttachments(new ArrayList<>());
        return JsonUtils.toString(bean);
    }

    private void submit() {
        // Creates the loading dialog only if one is not already showing, so a repeated tap does
        // not stack dialogs.
        if (!LoadingDialog.isShowing()) {
            LoadingDialog.createDialog(mContext);
        }

        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("record_json", getResult());
        if (type == 2) {
            params.put("id", bean.getId());
        }

        // Type 2 updates the existing record by id; any other type saves a new one.
        String url = type == 2 ? UrlConstant.Production.commissioned_update_url : UrlConstant.Production.commissioned_save_url;

        httpUtils.post(url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(data, CommonResp.class);
                if (resp.isResult()) {
                    // Fired before finishing and not awaited; its callbacks ignore both outcomes,
                    // so its result does not affect the submit.
                    postCommonInfo();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String errorMsg) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    /**
     * Packs the form as one common-info entry under category 15: the trustee is its name, and the
     * other five fields become details keyed 1 to 5 in form order.
     */
    private void postCommonInfo() {
        List<FrequentlySubmitBean> list = new ArrayList<>();

        FrequentlySubmitBean bean = new FrequentlySubmitBean(15, etTrusteeName.getText());

        List<FrequentlySubmitBean.SubmitDetailBean> details = new ArrayList<>();
        details.add(new FrequentlySubmitBean.SubmitDetailBean(1, etSocialCreditCode.getText()));
        details.add(new FrequentlySubmitBean.SubmitDetailBean(2, etLicense.getText()));
        details.add(new FrequentlySubmitBean.SubmitDetailBean(3, etAddress.getText()));
        details.add(new FrequentlySubmitBean.SubmitDetailBean(4, etContactName.getText()));
        details.add(new FrequentlySubmitBean.SubmitDetailBean(5, etContactPhone.getText()));

        bean.setDetails(details);
        list.add(bean);

        // JsonUtils serializes the list, and string concatenation then wraps it in an outer object
        // under the "informations" key.
        String s = "{\"informations\": " + JsonUtils.toString(list) + "}";

        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("information_json", s);

        httpUtils.post(UrlConstant.Production.commoninfo_totalsave_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {

            }

            @Override
            public void onFail(String errorMsg) {

            }
        });

    }

}
