/*
 * A form screen that adds or edits a maintenance record and posts it to the server. initData reads
 * an int "type" extra: with 2 it prefills the form from an "info" JSON extra and hides the record
 * type, target time and attachment views; any other value shows the add layout with one attachment
 * page. The submit button validates two fields, then for type 1 uploads pending attachments first.
 * Each upload callback posts a message to a main-looper Handler, which collects the URL lists and
 * calls submit once every pending upload has reported. Other types submit at once.
 */
package com.drarovio.enterprise.ui.submission.restaurant.maintenance;

import android.app.Activity;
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
import com.drarovio.enterprise.struct.submission.restaurant.MaintenanceBean;
import com.drarovio.enterprise.ui.attachment.AttachBeans;
import com.drarovio.enterprise.ui.attachment.AttachmentAdapter;
import com.drarovio.enterprise.ui.attachment.AttachmentFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaintenanceEditActivity extends BaseActivity {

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
    @BindView(R.id.spinner_facility)
    FormSpinnerView spinnerFacility;
    @BindView(R.id.spinner_method)
    FormSpinnerView spinnerMethod;
    @BindView(R.id.tv_maintain_time)
    FormTimeView tvMaintaintime;
    @BindView(R.id.tv_result)
    FormTextView etResult;
    @BindView(R.id.et_manager)
    FormEditView etManager;
    @BindView(R.id.et_remark)
    FormEditView etRemark;
    @BindView(R.id.attachmentUploadView)
    AttachmentUploadView attachmentUploadView;

    /**
     * A value of 2 means edit mode; a value of 1 also routes the submit button through the
     * attachment upload.
     */
    private int type;
    /**
     * Upload results gathered by mHandler; uploadAttachs clears this list so a retry starts
     * without earlier results.
     */
    private List<AttachBeans> attachsList = new ArrayList<>();
    /**
     * In edit mode this is replaced by the parsed "info" extra, and its id is sent with the
     * update.
     */
    private MaintenanceBean bean = new MaintenanceBean();
    /**
     * Only assigned in the add branch of initData.
     */
    private AttachmentAdapter attachmentAdapter;
    /**
     * The number of fragments that must upload in the current attempt; mHandler compares
     * attachsList's size with it.
     */
    private int attachmentSize;
    /**
     * The same list given to spinnerTypeflag, kept so the selection listener can turn a position
     * back into its key.
     */
    private List<DirectoryBean.TypeFlag> recordTypes = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_r_maintenance_edit;
    }

    @Override
    public void initData() {
        // getExtras() must be non-null here; the "title" extra is inserted into the add or edit
        // heading string.
        type = getIntent().getExtras().getInt("type");
        if (type == 2) {
            txtTitle.setText(getString(R.string.title_edit_, getIntent().getStringExtra("title")));
        } else {
            txtTitle.setText(getString(R.string.title_add_, getIntent().getStringExtra("title")));
        }
        btnRight.setText(R.string.button_submit);
        // The stored directory JSON supplies both option lists: record_type_flag for the record
        // type spinner and maintenance_type_flag for the equipment spinner.
        DirectoryBean directoryBean = JsonUtils.parseObject(ActManager.getDirectory(mContext), DirectoryBean.class);
        List<DirectoryBean.TypeFlag> types = recordTypes = directoryBean.record_type_flag;
        spinnerTypeflag.setList(types);

        List<DirectoryBean.TypeFlag> facility = directoryBean.maintenance_type_flag;
        spinnerFacility.setList(facility);

        List<String> methods = Arrays.asList(getResources().getStringArray(R.array.MaintainMethod));
        spinnerMethod.setList(methods);

        // One placeholder entry yields exactly one attachment page, because one fragment is
        // created per entry.
        List<String> attachs = new ArrayList<>();
        attachs.add("");
        List<Fragment> fragments = new ArrayList<>();

        if (type == 2) {
            bean = JsonUtils.parseObject(getIntent().getExtras().getString("info"), MaintenanceBean.class);

            spinnerTypeflag.setVisibility(View.GONE);
            tvTargettime.setVisibility(View.GONE);
            etManager.setText(bean.getHandler());
            etManager.setSelection();
            etResult.setText(bean.getResult());
            etRemark.setText(bean.getRemark());
            tvMaintaintime.setText(bean.getMaintenance_time());
            // Saved values are matched back to spinner positions: equipment against each
            // TypeFlag's value, and content against the MaintainMethod strings; when nothing
            // matches, no index is set.
            for (int i = 0; i < facility.size(); i++) {
                if (facility.get(i).getValue().equals(bean.getEquipment())) {
                    spinnerFacility.setSelectedIndex(i);
                    break;
                }
            }
            for (int i = 0; i < methods.size(); i++) {
                if (methods.get(i).equals(bean.getContent())) {
                    spinnerMethod.setSelectedIndex(i);
                    break;
                }
            }
            attachmentUploadView.setVisibility(View.GONE);
        } else {
            spinnerTypeflag.setVisibility(View.VISIBLE);
            // The target time starts hidden but is prefilled with the current time, so it has a
            // value even if it never becomes visible.
            tvTargettime.setVisibility(View.GONE);
            tvTargettime.setText(DatetimeUtils.getDateTime());
            attachmentUploadView.setVisibility(View.VISIBLE);
            for (int i = 0; i < attachs.size(); i++) {
                // Each fragment gets the same fixed label, its page index and the value 9.
                fragments.add(AttachmentFragment.newInstance("设施设备维护", i, 9));
            }
            attachmentAdapter = new AttachmentAdapter(getSupportFragmentManager(), attachs, fragments);
            attachmentUploadView.init(attachs.size(), false, attachmentAdapter);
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
                // The key 1 hides the target time and the key 2 shows it; any other key leaves
                // visibility unchanged. The position indexes recordTypes, so it must be the list
                // the spinner shows.
                int typeFlag = recordTypes.get(position).getKey();
                if (typeFlag == 1) {
                    tvTargettime.setVisibility(View.GONE);
                } else if (typeFlag == 2) {
                    tvTargettime.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        tvTargettime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is closed before the picker opens, and the picker starts from the
                // field's current text.
                KeyBoardUtils.closeKeybord(etManager.getEditText(), mContext);
                PickDatetimeUtils pickDatetimeUtils = new PickDatetimeUtils(mContext, false, tvTargettime.getText());
                pickDatetimeUtils.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // A picked date is kept only when DatetimeUtils.isInThreeDays accepts it;
                        // otherwise the old value stays and a tip is shown.
                        if (DatetimeUtils.isInThreeDays(date)) {
                            tvTargettime.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                        } else {
                            ToastUtils.showShort(mContext, R.string.tips_record_supplement);
                        }
                    }
                });
            }
        });
        tvMaintaintime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeybord(etManager.getEditText(), mContext);
                // Unlike the target time, any picked date is accepted here.
                PickDatetimeUtils pickDatetimeUtils = new PickDatetimeUtils(mContext, false, tvMaintaintime.getText());
                pickDatetimeUtils.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvMaintaintime.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                    }
                });
            }
        });
        btnRight.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Nothing is sent unless checkForm passes; only type 1 uploads attachments before
                // sending.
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
     * Only the maintenance time and the handler are required; the first field for which
     * StringUtil.checkNull returns true stops the check and returns false.
     */
    private boolean checkForm() {
        List<View> views = new ArrayList<>();
        views.add(tvMaintaintime);
        views.add(etManager);
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            if (StringUtil.checkNull(mContext, view)) {
                return false;
            }
        }
        return true;
    }

    private void submit() {
        // A dialog may already be open from uploadAttachs, so a second one is not created.
        if (!LoadingDialog.isShowing()) {
            LoadingDialog.createDialog(mContext);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("remark", etRemark.getText());
        // The casts rely on initData filling the equipment spinner with TypeFlag items and the
        // method spinner with strings; the server receives the equipment's value and the method
        // text.
        params.put("equipment", ((DirectoryBean.TypeFlag) spinnerFacility.getSelected()).getValue());
        params.put("content", spinnerMethod.getSelected());
        params.put("handler", etManager.getText());
        params.put("maintenance_time", tvMaintaintime.getText());
        params.put("result", etResult.getText());

        if (type == 2) {
            params.put("id", bean.getId());
        } else {
            // Add requests send the type key, the target time (even while it is hidden) and each
            // URL under an indexed key; for example, pages returning two URLs and then one give
            // attachments[0], attachments[1] and attachments[2]. Updates send only the record id
            // instead.
            params.put("type", ((DirectoryBean.TypeFlag) spinnerTypeflag.getSelected()).getKey());
            params.put("target_time", tvTargettime.getText());
            for (int i = 0; i < getAttachments().size(); i++) {
                params.put("attachments[" + i + "]", getAttachments().get(i));
            }
        }
        String url;
        if (type == 2) {
            url = UrlConstant.Restaurant.maintenance_update_url;
        } else {
            url = UrlConstant.Restaurant.maintenance_add_url;
        }
        httpUtils.post(url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                // The dialog is dismissed on both success and failure, so it never outlasts the
                // request.
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(json, CommonResp.class);
                // On success the caller gets RESULT_OK and the screen closes; a false result shows
                // the server's message and keeps the form open for another try.
                if (resp.isResult()) {
                    setResult(Activity.RESULT_OK);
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

    private void uploadAttachs() {
        // The dialog opened here stays up through submit and is dismissed only when the request
        // ends.
        LoadingDialog.createDialog(mContext);
        attachmentSize = 0;
        attachsList.clear();
        List<AttachmentFragment> uploadFragments = new ArrayList<>();
        // Only fragments whose isNeedUpload is true are counted and uploaded; with none, the form
        // is submitted straight away.
        for (int i = 0; i < attachmentAdapter.getCount(); i++) {
            AttachmentFragment fragment = (AttachmentFragment) attachmentAdapter.getItem(i);
            if (fragment.isNeedUpload()) {
                attachmentSize++;
                uploadFragments.add(fragment);
            }
        }
        if (uploadFragments.size() > 0) {
            for (int i = 0; i < uploadFragments.size(); i++) {
                uploadFragments.get(i).upload(new OnUploadCallBack() {
                    @Override
                    public void onCallback(Object... objects) {
                        // The callback passes the fragment position and its URL list, which are
                        // posted to mHandler as message 0 so the results are collected on the main
                        // thread.
                        int pos = (int) objects[0];
                        ArrayList<String> urls = (ArrayList<String>) objects[1];
                        Message msg = new Message();
                        msg.what = 0;
                        msg.arg1 = pos;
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
     * Flattens the collected URL lists in the order the uploads reported, not in page order.
     */
    private List<String> getAttachments() {
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < attachsList.size(); i++) {
            AttachBeans bean = attachsList.get(i);
            urls.addAll(bean.getUrls());
        }
        return urls;
    }

    /**
     * Message 0 stores one upload result; when the count reaches attachmentSize it sends message
     * 1, which submits. For example, with two pending uploads, the second result brings the size
     * to 2 and triggers a single submit.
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending upload messages are dropped so a late result cannot call submit after the screen
        // is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is passed only to the fragment of the attachment page that is currently
        // shown.
        Fragment fragment = attachmentAdapter.getItem(attachmentUploadView.getCurrentItem());
        fragment.onActivityResult(requestCode, resultCode, data);
    }
}
