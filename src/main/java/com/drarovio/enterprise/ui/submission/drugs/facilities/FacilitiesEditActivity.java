/*
 * Shows a form to add or edit one equipment record, with one attachment tab per attachment type
 * from the cached directory. On submit, checkForm validates the form, and uploadAttachs asks each
 * tab that needs it to upload. Each upload callback posts its result to mHandler on the main
 * thread. Once attachsList holds attachmentSize results, the handler calls submit, which posts the
 * fields and the merged attachment JSON to the add or update URL.
 */
package com.drarovio.enterprise.ui.submission.drugs.facilities;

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
import com.drarovio.enterprise.common.utils.AttachUtils;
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
import com.drarovio.enterprise.struct.submission.drugs.FacilitiesBean;
import com.drarovio.enterprise.ui.attachment.AttachBean;
import com.drarovio.enterprise.ui.attachment.AttachBeans;
import com.drarovio.enterprise.ui.attachment.AttachBeansComparator;
import com.drarovio.enterprise.ui.attachment.AttachmentAdapter;
import com.drarovio.enterprise.ui.attachment.AttachmentFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FacilitiesEditActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.spinner_equipment)
    FormSpinnerView spinnerEquipment;
    @BindView(R.id.et_amount)
    FormEditView etAmount;
    @BindView(R.id.spinner_unit)
    FormSpinnerView spinnerUnit;
    @BindView(R.id.et_remark)
    FormEditView etRemark;
    @BindView(R.id.attachmentUploadView)
    AttachmentUploadView attachmentUploadView;

    /**
     * Sent as enterprise_type; the value 5 selects instrument_equipment_type as the equipment list
     * instead of equipment_type_flag.
     */
    private int form_type;
    /**
     * 2 means edit the record passed in the "info" extra; any other value adds a new record.
     */
    private int type = 1;

    private AttachmentAdapter attachmentAdapter;
    private FacilitiesBean bean;

    /**
     * Upload results gathered by mHandler; attachmentSize counts the tabs asked to upload, and
     * submit fires once the list reaches that count.
     */
    private List<AttachBeans> attachsList = new ArrayList<>();
    private int attachmentSize;

    @Override
    public void initData() {

        // getExtras() must be non-null; a missing key reads as 0, which takes the add path.
        type = getIntent().getExtras().getInt("type");
        form_type = getIntent().getExtras().getInt("form_type");

        if (type == 2) {
            txtTitle.setText(getString(R.string.title_edit_, getIntent().getStringExtra("title")));
        } else {
            txtTitle.setText(getString(R.string.title_add_, getIntent().getStringExtra("title")));
        }

        btnRight.setText(R.string.button_submit);

        DirectoryBean directory = JsonUtils.parseObject(ActManager.getDirectory(mContext), DirectoryBean.class);
        List<DirectoryBean.TypeFlag> equipmentList;
        if (form_type == 5) {
            equipmentList = directory.instrument_equipment_type;
        } else {
            equipmentList = directory.equipment_type_flag;
        }
        spinnerEquipment.setList(equipmentList);

        List<String> unitList = Arrays.asList(getResources().getStringArray(R.array.Drugs_EquipmentSpec));
        spinnerUnit.setList(unitList);

        List<DirectoryBean.TypeFlag> attachTypeList = directory.drug_equipment_attachment_type;
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        if (this.type == 2) {
            bean = JsonUtils.parseObject(getIntent().getExtras().getString("info"), FacilitiesBean.class);

            // Selects the spinner entry whose value equals the saved equipment type; with no match
            // no index is set.
            for (int index = 0; index < equipmentList.size(); index++) {
                if (equipmentList.get(index).getValue().equals(bean.getEquipment_type())) {
                    spinnerEquipment.setSelectedIndex(index);
                    break;
                }
            }


            etAmount.setText(bean.getAmount());
            etAmount.setSelection();

            for (int index = 0; index < unitList.size(); index++) {
                if (unitList.get(index).equals(bean.getUnit())) {
                    spinnerUnit.setSelectedIndex(index);
                    break;
                }
            }

            etRemark.setText(bean.getRemark());

            for (int i = 0; i < attachTypeList.size(); i++) {
                // Tab title is the 1-based index, a line break, then the type's label, e.g. "1\n"
                // followed by the first label.
                titles.add(i + 1 + "\n" + attachTypeList.get(i).value);
                // In edit mode each tab gets the saved attachments filtered by its type key; tab
                // order follows attachTypeList, which the index rules in checkForm depend on.
                fragments.add(AttachmentFragment.newInstance("设备设施", attachTypeList.get(i).key, 3, AttachUtils.getDrugsList(attachTypeList.get(i).key, bean.getAttachments())));
            }

        } else {
            for (int i = 0; i < attachTypeList.size(); i++) {
                titles.add(i + 1 + "\n" + attachTypeList.get(i).value);
                fragments.add(AttachmentFragment.newInstance("设备设施", attachTypeList.get(i).key, 3));
            }
        }

        attachmentAdapter = new AttachmentAdapter(getSupportFragmentManager(), titles, fragments);
        attachmentUploadView.init(titles.size(), attachmentAdapter);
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
                // Uploads start only when validation passes; submit is reached through
                // uploadAttachs.
                if (checkForm()) {
                    uploadAttachs();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_d_facilities_edit;
    }

    private boolean checkForm() {

        // Amount is the only text field checked; a true result from checkNull stops the submit.
        if (StringUtil.checkNull(mContext, etAmount)) {
            return false;
        }

        // Only the tab at index 0, and the tab at index 2 for two specific equipment values, must
        // hold an attachment; other empty tabs pass.
        for (int i = 0; i < attachmentAdapter.getCount(); i++) {
            AttachmentFragment fragment = (AttachmentFragment) attachmentAdapter.getItem(i);
            if (fragment.isNoAttachment()) {

                DirectoryBean.TypeFlag typeFlag = (DirectoryBean.TypeFlag) spinnerEquipment.getSelected();
                //the first attachment type is always required
                if (i == 0) {
                    ToastUtils.showEmpty(mContext, attachmentAdapter.getTitle(i));
                    return false;
                }
                //the third attachment type is required for these equipment types
                else if (i == 2 && (typeFlag.getValue().equals("温湿度计") || typeFlag.getValue().equals("戥子"))) {
                    ToastUtils.showEmpty(mContext, attachmentAdapter.getTitle(i));
                    return false;
                }
            }
        }
        return true;
    }

    private void submit() {
        // The dialog is usually already open from uploadAttachs; the check avoids stacking a
        // second one.
        if (!LoadingDialog.isShowing()) {
            LoadingDialog.createDialog(mContext);
        }

        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        map.put("remark", etRemark.getText());
        map.put("name", ((DirectoryBean.TypeFlag) spinnerEquipment.getSelected()).getValue());
        map.put("equipment_type", ((DirectoryBean.TypeFlag) spinnerEquipment.getSelected()).getKey());
        map.put("amount", etAmount.getText());
        map.put("unit", spinnerUnit.getSelected());
        // Edit requests carry the record id; add requests carry type_flag 1 instead.
        if (type == 2) {
            map.put("id", bean.getId());
        } else {
            map.put("type_flag", 1);
        }
        // Built from attachsList, so this must run after every expected upload has reported.
        map.put("attachments_json", getAttachments());

        map.put("enterprise_type", form_type);

        String url;
        if (type == 2) {
            url = UrlConstant.Drugs.drugEquipment_update_url;
        } else {
            url = UrlConstant.Drugs.drugEquipment_add_url;
        }
        httpUtils.post(url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String s) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(s, CommonResp.class);
                // On success the caller gets RESULT_OK and the screen closes; a false result keeps
                // the form open and shows the server message.
                if (resp.isResult()) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    private void uploadAttachs() {
        LoadingDialog.createDialog(mContext);

        // Both are reset so a repeated submit does not count results from an earlier attempt.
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

        // With nothing to upload, submit runs directly without waiting on mHandler.
        if (uploadFragments.size() > 0) {
            for (int i = 0; i < uploadFragments.size(); i++) {
                uploadFragments.get(i).upload(new OnUploadCallBack() {
                    @Override
                    public void onCallback(Object... obj) {
                        // obj[0] is the attachment type key and obj[1] the uploaded URL list;
                        // relaying them through mHandler updates attachsList on the main thread,
                        // whatever thread runs the callback.
                        int type = (int) obj[0];
                        ArrayList<String> urls = (ArrayList<String>) obj[1];

                        Message msg = new Message();
                        msg.what = 0;
                        msg.arg1 = type;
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
     * what 0 records one tab's upload result and what 1 triggers submit; the main Looper keeps
     * both on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0) {
                attachsList.add(new AttachBeans(msg.arg1, (ArrayList<String>) msg.obj));

                // Example: two tabs upload, so attachmentSize is 2; the first message makes the
                // list size 1, the second makes it 2 and queues message 1.
                if (attachsList.size() == attachmentSize) {
                    mHandler.sendEmptyMessage(1);
                }
            } else if (msg.what == 1) {
                submit();
            }
        }
    };

    private String getAttachments() {
        // Uploads can finish in any order, so sorting gives the results a fixed order set by
        // AttachBeansComparator.
        Collections.sort(attachsList, new AttachBeansComparator());

        List<AttachBean> list = new ArrayList<>();
        for (int i = 0; i < attachsList.size(); i++) {
            for (int p = 0; p < attachsList.get(i).getUrls().size(); p++) {
                list.add(new AttachBean(attachsList.get(i).getType(), attachsList.get(i).getUrls().get(p)));
            }
        }

        // Wraps the flattened list as {"attachments":[...]}, one AttachBean per URL paired with
        // its type, so a type with two URLs gives two entries.
        return "{\"attachments\":" + JsonUtils.toString(list) + "}";
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending upload and submit messages so submit cannot run after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result goes only to the fragment of the tab currently shown, whatever the request
        // code.
        Fragment fragment = attachmentAdapter.getItem(attachmentUploadView.getCurrentItem());
        fragment.onActivityResult(requestCode, resultCode, data);
    }
}
