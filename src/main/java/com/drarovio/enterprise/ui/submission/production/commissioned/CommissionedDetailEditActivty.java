/*
 * Form screen for adding or editing one commissioned-processing detail record, chosen by the type
 * extra. initData fills the form from the intent extras. For an add, it also builds one attachment
 * tab per directory type flag. On submit, checkForm validates the form. An add then uploads every
 * tab that needs it, gathers each tab's URLs through mHandler on the main thread, and calls submit
 * once all have reported; an edit calls submit directly. submit posts the form as JSON to the save
 * or update URL. On success it saves the specification as frequently used info and finishes with
 * RESULT_OK.
 */
package com.drarovio.enterprise.ui.submission.production.commissioned;

import android.content.Intent;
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
import com.drarovio.enterprise.struct.DirectoryBean;
import com.drarovio.enterprise.struct.submission.production.CommissionedDetailBean;
import com.drarovio.enterprise.struct.submission.production.FrequentlyInfoBean;
import com.drarovio.enterprise.ui.attachment.AttachBean;
import com.drarovio.enterprise.ui.attachment.AttachBeans;
import com.drarovio.enterprise.ui.attachment.AttachBeansComparator;
import com.drarovio.enterprise.ui.attachment.AttachmentAdapter;
import com.drarovio.enterprise.ui.attachment.AttachmentFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommissionedDetailEditActivty extends BaseActivity {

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
    @BindView(R.id.tv_limit_startdate)
    FormTimeView tvLimitStartDate;
    @BindView(R.id.tv_limit_enddate)
    FormTimeView tvLimitEndDate;
    @BindView(R.id.attachmentUploadView)
    AttachmentUploadView attachmentUploadView;


    /**
     * Read from the id extra and sent as record_id inside detail_json for both adds and edits.
     */
    private int record_id;
    private int type;//1:add;2:edit
    /**
     * Set only in edit mode, from the info extra; submit reads its getId() for the update
     * request's id parameter.
     */
    private CommissionedDetailBean bean;
    /**
     * Upload results for the current run, one entry per finished tab; cleared at the start of each
     * uploadAttachs call and sorted by getAttachments before use.
     */
    private List<AttachBeans> attachsList = new ArrayList<>();
    /**
     * Number of tabs that needed upload in the current run; mHandler compares attachsList's size
     * against it, so it is fully counted before any upload starts.
     */
    private int attachmentSize;
    /**
     * Assigned only in the add branch of initData, holding one AttachmentFragment per attachment
     * type flag.
     */
    private AttachmentAdapter attachmentAdapter;
    /**
     * Runs on the main looper, so upload results from any thread are applied one at a time and
     * attachsList is only appended to here. what 0 stores one fragment's uploaded URLs keyed by
     * its index. When the count reaches attachmentSize, what 1 triggers the submit.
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
    public void initData() {
        // Only 2 takes the edit branches here and in submit, and any other value is handled as an
        // add there, while bindListener, checkForm and getAttachments test for exactly 1.
        type = getIntent().getExtras().getInt("type");
        record_id = getIntent().getExtras().getInt("id");
        txtTitle.setText(type == 2 ? R.string.title_edit_Commissioned_Detail : R.string.title_add_Commissioned_Detail);
        btnRight.setText(R.string.button_submit);
        // Parsed from the stored directory JSON on every open, though only the add branch uses it.
        List<DirectoryBean.TypeFlag> commissioned_processing_attachment_type_flag = JsonUtils.parseObject(ActManager.getDirectory(mContext), DirectoryBean.class).commissioned_processing_attachment_type_flag;
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        if (type == 2) {
            // The info extra is the record's JSON and prefills every form field; attachments are
            // not edited in this mode, so the upload view is hidden.
            bean = JsonUtils.parseObject(getIntent().getExtras().getString("info"), CommissionedDetailBean.class);
            etName.setText(bean.getFood_category());
            etName.setSelection();

            etAmount.setText(bean.getAmount());
            etSpecification.setText(bean.getSpecification());
            tvLimitStartDate.setText(bean.getPeriod_start_time());
            tvLimitEndDate.setText(bean.getPeriod_end_time());
            attachmentUploadView.setVisibility(View.GONE);
        } else {
            // New records get default start and end dates so the date check in checkForm has
            // values to compare.
            tvLimitStartDate.setText(DatetimeUtils.getDateTime());
            tvLimitEndDate.setText(DatetimeUtils.getDateByMonth(1));
            // Tab titles number the flags from 1, so flags with values A and B give titles with 1
            // over A and 2 over B on two lines, each tab's fragment created with that flag's key.
            for (int i = 0; i < commissioned_processing_attachment_type_flag.size(); i++) {
                titles.add((i + 1) + "\n" + commissioned_processing_attachment_type_flag.get(i).value);
                fragments.add(AttachmentFragment.newInstance("委托加工", commissioned_processing_attachment_type_flag.get(i).key, 3));
            }

            attachmentAdapter = new AttachmentAdapter(getSupportFragmentManager(), titles, fragments);
            // The view receives the tab count and the adapter that supplies the fragments.
            attachmentUploadView.init(titles.size(), attachmentAdapter);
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
        etName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dialog category 2 fills the name field; the callback's first argument is the
                // chosen FrequentlyInfoBean.
                FrequentlyInfoDialog dialog = new FrequentlyInfoDialog(mContext, 2);
                dialog.setCallback(new OnDialogCallBack() {
                    @Override
                    public void onCallback(Object... args) {
                        FrequentlyInfoBean info = (FrequentlyInfoBean) args[0];
                        etName.setText(info.getName());
                    }
                });
                dialog.show();
            }
        });
        tvLimitStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard of the name field's EditText before showing the picker,
                // which opens at the field's current text.
                KeyBoardUtils.closeKeybord(etName.getEditText(), mContext);
                PickDatetimeUtils pickDatetimeUtils = new PickDatetimeUtils(mContext, false, tvLimitStartDate.getText());
                pickDatetimeUtils.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The picked Date is stored back as text from its millisecond time;
                        // checkForm later parses this text with S2D.
                        tvLimitStartDate.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                    }
                });
            }
        });
        tvLimitEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeybord(etName.getEditText(), mContext);
                PickDatetimeUtils pickDatetimeUtils = new PickDatetimeUtils(mContext, false, tvLimitEndDate.getText());
                pickDatetimeUtils.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvLimitEndDate.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                    }
                });
            }
        });

        etSpecification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Category 3 is also the category postCommonInfo saves the specification under
                // after a successful submit.
                FrequentlyInfoDialog dialog = new FrequentlyInfoDialog(mContext, 3);
                dialog.setCallback(new OnDialogCallBack() {
                    @Override
                    public void onCallback(Object... args) {
                        FrequentlyInfoBean info = (FrequentlyInfoBean) args[0];
                        etSpecification.setText(info.getName());
                    }
                });
                dialog.show();
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is uploaded or sent unless every check passes.
                if (!checkForm()) {
                    return;
                }
                // Adds need attachments uploaded first; uploadAttachs ends in submit, either
                // directly or through mHandler.
                if (type == 1) {
                    uploadAttachs();
                } else {
                    submit();
                }

            }
        });
    }

    /**
     * Checks run in order and stop at the first failure: the three text fields through
     * StringUtil.checkNull, then the date order, then, for adds, that no attachment tab is empty,
     * naming that tab's title in the toast.
     */
    private boolean checkForm() {
        List<View> views = new ArrayList<>();
        views.add(etName);
        views.add(etAmount);
        views.add(etSpecification);

        for (int i = 0; i < views.size(); i++) {
            if (StringUtil.checkNull(mContext, views.get(i))) {
                return false;
            }
        }

        // Both dates are parsed with S2D, and the form is rejected with a toast whenever
        // isAfter(start, end) is false.
        if (!DatetimeUtils.isAfter(DatetimeUtils.S2D(tvLimitStartDate.getText()),
                DatetimeUtils.S2D(tvLimitEndDate.getText()))) {
            ToastUtils.showShort(mContext, "委托结束时间必须晚于委托开始时间");
            return false;
        }
        if (type == 1) {
            for (int i = 0; i < attachmentAdapter.getCount(); i++) {
                if (((AttachmentFragment) attachmentAdapter.getItem(i)).isNoAttachment()) {
                    ToastUtils.showEmpty(mContext, attachmentAdapter.getTitle(i));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Flattens the upload groups into one AttachBean per URL, each tagged with its group's
     * getType(). For example, groups with two and one URLs give three AttachBeans. Edits return an
     * empty list.
     */
    private List<AttachBean> getAttachments() {
        List<AttachBean> temp = new ArrayList<>();
        if (type == 1) {
            // attachsList holds groups in the order mHandler received them, so they are sorted
            // with AttachBeansComparator before flattening.
            Collections.sort(attachsList, new AttachBeansComparator());
            for (int j = 0; j < attachsList.size(); j++) {
                for (int k = 0; k < attachsList.get(j).getUrls().size(); k++) {
                    temp.add(new AttachBean(attachsList.get(j).getType(), attachsList.get(j).getUrls().get(k)));
                }
            }
        }
        return temp;
    }

    /**
     * Builds a fresh bean from the current form values rather than changing bean, so the JSON
     * carries record_id, the field texts and the attachment list.
     */
    private String getResult() {
        CommissionedDetailBean temp = new CommissionedDetailBean();
        temp.setRecord_id(record_id);
        temp.setFood_category(etName.getText());
        temp.setAmount(etAmount.getText());
        temp.setSpecification(etSpecification.getText());
        temp.setPeriod_start_time(tvLimitStartDate.getText());
        temp.setPeriod_end_time(tvLimitEndDate.getText());
        temp.setAttachments(getAttachments());
        return JsonUtils.toString(temp);
    }

    /**
     * Reached from the edit path, from uploadAttachs when no tab needs upload, and from mHandler
     * once all uploads have reported.
     */
    private void submit() {
        // uploadAttachs already opened the loading dialog on the add path, so a new one is created
        // only when none is showing.
        if (!LoadingDialog.isShowing()) {
            LoadingDialog.createDialog(mContext);
        }
        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        map.put("detail_json", getResult());
        String url = "";
        if (type == 2) {
            // Updates identify the record by bean's id, sent beside detail_json; saves send no id.
            map.put("id", bean.getId());
            url = UrlConstant.Production.commissioned_detail_update_url;
        } else {
            url = UrlConstant.Production.commissioned_detail_save_url;
        }
        httpUtils.post(url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(json, CommonResp.class);
                // Only a true result flag finishes the screen with RESULT_OK; otherwise the
                // server's message is shown and the form stays open for another try.
                if (resp.isResult()) {
                    // Its response is ignored, so it does not hold up finishing.
                    postCommonInfo();
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String json) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }

        });
    }

    /**
     * Saves the entered specification as a frequently used entry of category 3, the category the
     * specification picker dialog opens with. The body wraps that one entry in an informations
     * array, and both callbacks do nothing.
     */
    private void postCommonInfo() {
        List<FrequentlyInfoBean.CommonInfo> list = new ArrayList<>();
        list.add(new FrequentlyInfoBean.CommonInfo(etSpecification.getText(), 3));
        String info_json = " {\"informations\":" + JsonUtils.toString(list) + "}";
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("information_json", info_json);
        httpUtils.post(UrlConstant.Production.commoninfo_totalsave_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
            }

            @Override
            public void onFail(String msg) {
            }

        });
    }

    /**
     * Starts the upload of every tab whose isNeedUpload is true; each callback passes the tab
     * index and its URL list to mHandler as message 0.
     */
    private void uploadAttachs() {
        LoadingDialog.createDialog(mContext);
        // Resets the run's state so results from a previous attempt are not counted again.
        attachmentSize = 0;
        attachsList.clear();

        List<AttachmentFragment> fragments = new ArrayList<>();

        for (int k = 0; k < attachmentAdapter.getCount(); k++) {
            AttachmentFragment fragment = (AttachmentFragment) attachmentAdapter.getItem(k);
            if (fragment.isNeedUpload()) {//需要上传的
                attachmentSize++;
                fragments.add(fragment);
            }
        }

        // With no tab needing upload there is nothing to wait for, so submit runs at once.
        if (fragments.size() > 0) {
            for (int i = 0; i < fragments.size(); i++) {
                fragments.get(i).upload(new OnUploadCallBack() {
                    @Override
                    public void onCallback(Object... args) {
                        int index = (int) args[0];
                        ArrayList<String> url = (ArrayList<String>) args[1];
                        Message msg = new Message();
                        msg.what = 0;
                        msg.arg1 = index;
                        msg.obj = url;
                        mHandler.sendMessage(msg);
                    }
                });
            }
        } else {
            submit();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued messages so a pending message 1 cannot call submit after the activity is
        // gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed only to the fragment of the tab currently shown by
        // attachmentUploadView.
        attachmentAdapter.getItem(attachmentUploadView.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_p_commissioned_detail_edit;
    }

}
