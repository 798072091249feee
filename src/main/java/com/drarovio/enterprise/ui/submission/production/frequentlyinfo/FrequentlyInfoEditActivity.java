/*
 * Shows a form for adding or editing one common-information record and posts it to the server.
 * initData reads the intent's "type" extra. With 2 it loads the record from the "info" JSON extra,
 * hides the type spinner and fills the fields from the record's named detail entries; otherwise it
 * fills the spinner from the cached directory's type list. The chosen type flag decides which
 * detail fields show, which ones checkForm requires and which ones getJson packs. In edit mode
 * that flag is fixed by the record, and in add mode it is read from the spinner. submit sends that
 * JSON to the update or save URL and, on success, returns RESULT_OK and closes.
 */
package com.drarovio.enterprise.ui.submission.production.frequentlyinfo;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseActivity;
import com.drarovio.enterprise.common.entity.ActManager;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.utils.HttpUtils;
import com.drarovio.enterprise.common.utils.JsonUtils;
import com.drarovio.enterprise.common.utils.LogUtils;
import com.drarovio.enterprise.common.utils.ToastUtils;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormSpinnerView;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.DirectoryBean;
import com.drarovio.enterprise.struct.submission.production.FrequentlyInfoBean;
import com.drarovio.enterprise.struct.submission.production.FrequentlySubmitBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FrequentlyInfoEditActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.spinner_type)
    FormSpinnerView spinnerType;
    @BindView(R.id.et_name)
    FormEditView etName;
    @BindView(R.id.et_social_credit_code)
    FormEditView etSocialCreditCode;
    @BindView(R.id.et_license_number)
    FormEditView etLicenseNumber;
    @BindView(R.id.et_address)
    FormEditView etAddress;
    @BindView(R.id.et_contact_name)
    FormEditView etContactName;
    @BindView(R.id.et_contact_phone)
    FormEditView etContactPhone;

    /**
     * Record being edited. It is set only in edit mode, so every read of it sits behind a check
     * that type is 2.
     */
    private FrequentlyInfoBean bean;
    private int type;//2编辑，其他为添加
    /**
     * Type options from the directory. Each entry's key is the type flag and its value is the
     * label used as the name field's title. In edit mode this stays the empty list it starts as.
     */
    private List<DirectoryBean.TypeFlag> typeList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_p_frequentlyinfo_edit;
    }

    @Override
    public void initData() {
        // Bundle.getInt returns 0 for a missing key, so an absent "type" opens add mode, but the
        // extras bundle itself must exist.
        type = getIntent().getExtras().getInt("type");

        // The "title" extra is formatted into either the edit or the add title string.
        if (type == 2) {
            txtTitle.setText(getString(R.string.title_edit_, getIntent().getStringExtra("title")));
        } else {
            txtTitle.setText(getString(R.string.title_add_, getIntent().getStringExtra("title")));
        }
        btnRight.setText(R.string.button_submit);

        if (type == 2) {
            // In edit mode the record's type label becomes the name field's title, with a
            // full-width colon appended.
            bean = JsonUtils.parseObject(getIntent().getExtras().getString("info"), FrequentlyInfoBean.class);
            spinnerType.setVisibility(View.GONE);
            etName.setTitle(bean.getType() + "：");
            etName.setText(bean.getName());
            etName.setSelection();
            // type_flag picks the field set: 4 and 5 show address, contact name and phone, 15 also
            // shows social credit code and license number, and any other flag hides all five and
            // leaves only the name.
            int type_flag = bean.getType_flag();
            List<FrequentlyInfoBean.DetailInfo> detailInfoList = bean.getCommon_information_detail_beans();
            if (type_flag == 4) {
                etSocialCreditCode.setVisibility(View.GONE);
                etLicenseNumber.setVisibility(View.GONE);
                etAddress.setVisibility(View.VISIBLE);
                etContactName.setVisibility(View.VISIBLE);
                etContactPhone.setVisibility(View.VISIBLE);
                // Details are matched by their name text, not by position, so list order does not
                // matter. Entries with other names are skipped, and a later entry with the same
                // name overwrites an earlier one.
                for (int i = 0; i < detailInfoList.size(); i++) {
                    FrequentlyInfoBean.DetailInfo detail = detailInfoList.get(i);
                    if (detail.getName().equals("地址")) {
                        etAddress.setText(detail.getValue());
                    } else if (detail.getName().equals("联系人")) {
                        etContactName.setText(detail.getValue());
                    } else if (detail.getName().equals("联系电话")) {
                        etContactPhone.setText(detail.getValue());
                    }
                }
            } else if (type_flag == 5) {
                etSocialCreditCode.setVisibility(View.GONE);
                etLicenseNumber.setVisibility(View.GONE);
                etAddress.setVisibility(View.VISIBLE);
                etContactName.setVisibility(View.VISIBLE);
                etContactPhone.setVisibility(View.VISIBLE);
                for (int i = 0; i < detailInfoList.size(); i++) {
                    FrequentlyInfoBean.DetailInfo detail = detailInfoList.get(i);
                    if (detail.getName().equals("地址")) {
                        etAddress.setText(detail.getValue());
                    } else if (detail.getName().equals("联系人")) {
                        etContactName.setText(detail.getValue());
                    } else if (detail.getName().equals("联系电话")) {
                        etContactPhone.setText(detail.getValue());
                    }
                }
            } else if (type_flag == 15) {
                etSocialCreditCode.setVisibility(View.VISIBLE);
                etLicenseNumber.setVisibility(View.VISIBLE);
                etAddress.setVisibility(View.VISIBLE);
                etContactName.setVisibility(View.VISIBLE);
                etContactPhone.setVisibility(View.VISIBLE);
                // Same name matching as above, with two more names that feed the credit code and
                // license fields.
                for (int i = 0; i < detailInfoList.size(); i++) {
                    FrequentlyInfoBean.DetailInfo detail = detailInfoList.get(i);
                    if (detail.getName().equals("社会信用代码")) {
                        etSocialCreditCode.setText(detail.getValue());
                    } else if (detail.getName().equals("许可证号")) {
                        etLicenseNumber.setText(detail.getValue());
                    } else if (detail.getName().equals("地址")) {
                        etAddress.setText(detail.getValue());
                    } else if (detail.getName().equals("联系人")) {
                        etContactName.setText(detail.getValue());
                    } else if (detail.getName().equals("联系电话")) {
                        etContactPhone.setText(detail.getValue());
                    }
                }
            } else {
                // Unknown flags keep only the name field, which matches the else branches in the
                // spinner listener and getJson.
                etSocialCreditCode.setVisibility(View.GONE);
                etLicenseNumber.setVisibility(View.GONE);
                etAddress.setVisibility(View.GONE);
                etContactName.setVisibility(View.GONE);
                etContactPhone.setVisibility(View.GONE);
            }
        } else {
            //添加，直接取字典表中的类型
            spinnerType.setVisibility(View.VISIBLE);
            // This local bean shadows the field, so the field stays null in add mode.
            DirectoryBean bean = JsonUtils.parseObject(ActManager.getDirectory(mContext), DirectoryBean.class);
            typeList = bean.common_information_type_flag;
            spinnerType.setList(typeList);
            // typeList can be null if the directory has no such list. The name title is preset
            // from the first option only when at least one option exists.
            int length = typeList == null ? 0 : typeList.size();
            if (length > 0) {
                //设置初始动态项
                etName.setTitle(typeList.get(0).getValue() + "：");
            }
        }
    }

    @Override
    public void bindListener() {
        // The superclass listeners are bound before this screen's own listeners.
        super.bindListener();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Keeps the name title and the visible fields in step with the chosen type. Its
        // flag-to-fields rules must match initData, checkForm and getJson, or hidden fields could
        // be required or submitted.
        AdapterView.OnItemSelectedListener typeListener = new AdapterView.OnItemSelectedListener() {//类型选择
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                etName.setTitle(typeList.get(i).getValue() + "：");//设置动态项
                // This local type shadows the mode field; here it is the selected option's key,
                // not the edit/add mode.
                int type = typeList.get(i).getKey();
                if (type == 4) {
                    etSocialCreditCode.setVisibility(View.GONE);
                    etLicenseNumber.setVisibility(View.GONE);
                    etAddress.setVisibility(View.VISIBLE);
                    etContactName.setVisibility(View.VISIBLE);
                    etContactPhone.setVisibility(View.VISIBLE);
                } else if (type == 5) {
                    etSocialCreditCode.setVisibility(View.GONE);
                    etLicenseNumber.setVisibility(View.GONE);
                    etAddress.setVisibility(View.VISIBLE);
                    etContactName.setVisibility(View.VISIBLE);
                    etContactPhone.setVisibility(View.VISIBLE);
                } else if (type == 15) {
                    etSocialCreditCode.setVisibility(View.VISIBLE);
                    etLicenseNumber.setVisibility(View.VISIBLE);
                    etAddress.setVisibility(View.VISIBLE);
                    etContactName.setVisibility(View.VISIBLE);
                    etContactPhone.setVisibility(View.VISIBLE);
                } else {
                    // Any other key hides every detail field, leaving only the name input.
                    etSocialCreditCode.setVisibility(View.GONE);
                    etLicenseNumber.setVisibility(View.GONE);
                    etAddress.setVisibility(View.GONE);
                    etContactName.setVisibility(View.GONE);
                    etContactPhone.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        };
        spinnerType.setOnItemSelectedListener(typeListener);
        // The spinner reports no first selection, so add mode shows the first type's fields here.
        if (type != 2 && typeList != null && !typeList.isEmpty()) {
            // The listener reads only the index, so null views and id are passed when showing the
            // first option's fields.
            typeListener.onItemSelected(null, null, 0, 0);
        }
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The request is sent only when checkForm returns true; otherwise checkForm has
                // already shown a toast for the first empty field.
                if (checkForm()) {
                    submit();
                }
            }
        });
    }


    /**
     * The server request needs a token plus the record JSON. Edit mode also sends the record id
     * and uses the update URL; add mode uses the save URL. The loading dialog opened here is
     * dismissed in both callbacks.
     */
    private void submit() {
        LogUtils.e(getJson());
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("information_json", getJson());
        if (type == 2) {
            params.put("id", bean.getId());
        }
        String url = type == 2 ? UrlConstant.Production.commoninfo_update_url : UrlConstant.Production.commoninfo_save_url;
        httpUtils.post(url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(response, CommonResp.class);
                // On a false result the server's message is shown and the form stays open, so the
                // user can correct it and submit again.
                if (resp.isResult()) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String message) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    /**
     * Fields are checked in a fixed order and the method stops at the first empty one. For
     * example, with flag 5 and an empty phone: the name passes, the flag-15 block is skipped,
     * address and contact pass, a toast for the phone appears, and false is returned.
     */
    private boolean checkForm() {
        // The flag comes from the record in edit mode and from the spinner's selected key in add
        // mode, the same way getJson resolves it.
        int type;
        if (this.type == 2) {
            type = bean.getType_flag();
        } else {
            type = typeList.get(spinnerType.getSelectedIndex()).getKey();
        }
        // The type label names the name field in its empty-field toast, the same label that titles
        // that field.
        String typeName = this.type == 2 ? bean.getType() : typeList.get(spinnerType.getSelectedIndex()).getValue();

        if (TextUtils.isEmpty(etName.getText())) {
            ToastUtils.showEmpty(mContext, typeName);
            return false;
        }
        if (type == 15) {
            //类型15还需要信用代码和许可证号
            if (TextUtils.isEmpty(etSocialCreditCode.getText())) {
                ToastUtils.showEmpty(mContext, "社会信用代码");
                return false;
            }
            if (TextUtils.isEmpty(etLicenseNumber.getText())) {
                ToastUtils.showEmpty(mContext, "许可证号");
                return false;
            }
        }
        // Flags 4 and 5 are checked only here, while 15 has already passed its two extra checks
        // above.
        if (type == 4 || type == 5 || type == 15) {
            //类型4、5、15需要地址和联系方式
            if (TextUtils.isEmpty(etAddress.getText())) {
                ToastUtils.showEmpty(mContext, "地址");
                return false;
            }
            if (TextUtils.isEmpty(etContactName.getText())) {
                ToastUtils.showEmpty(mContext, "联系人");
                return false;
            }
            if (TextUtils.isEmpty(etContactPhone.getText())) {
                ToastUtils.showEmpty(mContext, "联系电话");
                return false;
            }

        }
        return true;
    }

    /**
     * Builds the request body from the current field text. Only flags 4, 5 and 15 attach a detail
     * list, so any other flag sends only the flag and the name.
     */
    public String getJson() {
        int type;
        if (this.type == 2) {
            type = bean.getType_flag();
        } else {
            type = typeList.get(spinnerType.getSelectedIndex()).getKey();
        }
        FrequentlySubmitBean bean = new FrequentlySubmitBean(type, etName.getText());
        List<FrequentlySubmitBean.SubmitDetailBean> list = new ArrayList<>();
        // Flags 4 and 5 send three entries in the order address, contact, phone. They use the same
        // names initData matches, so a record saved here reloads into the same fields.
        if (type == 4) {
            FrequentlySubmitBean.SubmitDetailBean detail1 = new FrequentlySubmitBean.SubmitDetailBean("地址", etAddress.getText());
            FrequentlySubmitBean.SubmitDetailBean detail2 = new FrequentlySubmitBean.SubmitDetailBean("联系人", etContactName.getText());
            FrequentlySubmitBean.SubmitDetailBean detail3 = new FrequentlySubmitBean.SubmitDetailBean("联系电话", etContactPhone.getText());
            list.add(detail1);
            list.add(detail2);
            list.add(detail3);
            bean.setDetails(list);
        } else if (type == 5) {
            FrequentlySubmitBean.SubmitDetailBean detail1 = new FrequentlySubmitBean.SubmitDetailBean("地址", etAddress.getText());
            FrequentlySubmitBean.SubmitDetailBean detail2 = new FrequentlySubmitBean.SubmitDetailBean("联系人", etContactName.getText());
            FrequentlySubmitBean.SubmitDetailBean detail3 = new FrequentlySubmitBean.SubmitDetailBean("联系电话", etContactPhone.getText());
            list.add(detail1);
            list.add(detail2);
            list.add(detail3);
            bean.setDetails(list);
        } else if (type == 15) {
            // Flag 15 sends five entries, with the credit code and license number first.
            FrequentlySubmitBean.SubmitDetailBean detail1 = new FrequentlySubmitBean.SubmitDetailBean("社会信用代码", etSocialCreditCode.getText());
            FrequentlySubmitBean.SubmitDetailBean detail2 = new FrequentlySubmitBean.SubmitDetailBean("许可证号", etLicenseNumber.getText());
            FrequentlySubmitBean.SubmitDetailBean detail3 = new FrequentlySubmitBean.SubmitDetailBean("地址", etAddress.getText());
            FrequentlySubmitBean.SubmitDetailBean detail4 = new FrequentlySubmitBean.SubmitDetailBean("联系人", etContactName.getText());
            FrequentlySubmitBean.SubmitDetailBean detail5 = new FrequentlySubmitBean.SubmitDetailBean("联系电话", etContactPhone.getText());
            list.add(detail1);
            list.add(detail2);
            list.add(detail3);
            list.add(detail4);
            list.add(detail5);
            bean.setDetails(list);
        }
        // The serialized record is wrapped by string concatenation as the only element of an
        // "informations" array, for example {"informations": [{...}]}.
        return "{\"informations\": [" + JsonUtils.toString(bean) + "]}";
    }

}
