/*
 * Runs an Android form that records a record type, an optional target time, a remark and
 * attachments, then posts them as one JSON record. initData reads the launch extras and the cached
 * directory to fill the spinner, and builds the attachment tab only in mode 1. When submit is
 * tapped, checkForm runs first. uploadAttachs then starts an upload on each fragment that needs
 * one. Each upload callback posts to mHandler, which gathers the URL lists and calls submit once
 * every started upload has answered. submit builds record_json through getResult and
 * getAttachments and posts it to the save or update URL.
 */
package com.drarovio.enterprise.ui.submission.circulation.specialcomposition;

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
import com.drarovio.enterprise.common.entity.Types;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.inner.OnUploadCallBack;
import com.drarovio.enterprise.common.utils.DatetimeUtils;
import com.drarovio.enterprise.common.utils.HttpUtils;
import com.drarovio.enterprise.common.utils.JsonUtils;
import com.drarovio.enterprise.common.utils.KeyBoardUtils;
import com.drarovio.enterprise.common.utils.PickDatetimeUtils;
import com.drarovio.enterprise.common.utils.ToastUtils;
import com.drarovio.enterprise.common.view.AttachmentUploadView;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormSpinnerView;
import com.drarovio.enterprise.common.view.FormTimeView;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.DirectoryBean;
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

public class SpecialCompositionEditActivity extends BaseActivity {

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
    @BindView(R.id.et_remark)
    FormEditView etRemark;
    @BindView(R.id.attachmentUploadView)
    AttachmentUploadView attachmentUploadView;

    /**
     * Holds one entry per finished fragment upload, added by mHandler; uploadAttachs clears it so
     * a repeated submit does not reuse earlier results.
     */
    private List<AttachBeans> attachsList = new ArrayList<>();
    /**
     * Counts the uploads started by the latest uploadAttachs; mHandler compares the size of
     * attachsList against it to detect that all callbacks have arrived.
     */
    private int attachmentSize;
    private AttachmentAdapter attachmentAdapter;
    /**
     * Spinner positions index straight into this list in onItemSelected, so it must stay in the
     * same order as the spinner's items.
     */
    private List<DirectoryBean.TypeFlag> recordTypes = new ArrayList<>();
    private int type;//1添加 2编辑

    @Override
    public int getLayoutId() {
        return R.layout.activity_c_specialcomposition_edit;
    }

    @Override
    public void initData() {
        // getExtras() is dereferenced directly, so the launching intent must carry both "type" and
        // "title".
        type = getIntent().getExtras().getInt("type");
        txtTitle.setText(getIntent().getExtras().getString("title"));
        btnRight.setText(R.string.button_submit);

        // The record_type_flag list of the cached directory JSON becomes the spinner's items and
        // the source of the record_type key.
        DirectoryBean recordTypeBean = JsonUtils.parseObject(ActManager.getDirectory(mContext), DirectoryBean.class);
        recordTypes = recordTypeBean.record_type_flag;
        spinnerTypeflag.setList(recordTypes);
        List<String> titlelist = new ArrayList<>();
        List<Fragment> fragmentList = new ArrayList<>();

        titlelist.add("食品标签说明书营养成分表");
        // In mode 2 no AttachmentAdapter is created, so attachmentAdapter stays null and the
        // attachment views are hidden.
        if (type == 2) {
            spinnerTypeflag.setVisibility(View.GONE);
            tvTargettime.setVisibility(View.GONE);
            attachmentUploadView.setVisibility(View.GONE);
        } else {
            spinnerTypeflag.setVisibility(View.VISIBLE);
            // The time field starts hidden but is already filled with the current date-time, so
            // getResult still has a target_time when key 1 keeps the field hidden.
            tvTargettime.setVisibility(View.GONE);
            tvTargettime.setText(DatetimeUtils.getDateTime());
            attachmentUploadView.setVisibility(View.VISIBLE);
            // titlelist holds one title, so this loop creates exactly one AttachmentFragment; tab
            // titles and fragments are paired by index in the adapter.
            for (int i = 0; i < titlelist.size(); i++) {
                fragmentList.add(AttachmentFragment.newInstance("特殊食品\n标签成分表", Types.CirculationAttachMent.SpecialComposition, 9));
            }
            attachmentAdapter = new AttachmentAdapter(getSupportFragmentManager(), titlelist, fragmentList);
            attachmentUploadView.init(titlelist.size(), attachmentAdapter);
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
                // Key 1 hides the target time and key 2 shows it; any other key leaves its
                // visibility as it was.
                int key = recordTypes.get(position).getKey();
                if (key == 1) {
                    tvTargettime.setVisibility(View.GONE);
                } else if (key == 2) {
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
                // Hides the soft keyboard of the remark field, then opens a picker seeded with the
                // field's current text.
                KeyBoardUtils.closeKeybord(etRemark.getEditText(), mContext);
                PickDatetimeUtils datetimeUtils = new PickDatetimeUtils(mContext, false, tvTargettime.getText());
                datetimeUtils.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // A date that fails isInThreeDays leaves the field unchanged and only
                        // shows a tip toast.
                        if (DatetimeUtils.isInThreeDays(date)) {
                            tvTargettime.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                        } else {
                            ToastUtils.showShort(mContext, R.string.tips_record_supplement);
                        }
                    }
                });
            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only mode 1 goes on to upload and submit; in mode 2 a passing check triggers
                // nothing further here.
                if (checkForm()) {
                    if (type == 1) {
                        uploadAttachs();
                    }
                }
            }
        });
    }

    /**
     * Stops at the first fragment without an attachment and shows a toast with that tab's title;
     * an adapter with no items passes.
     */
    private boolean checkForm() {
        for (int i = 0; i < attachmentAdapter.getCount(); i++) {
            AttachmentFragment fragment = (AttachmentFragment) attachmentAdapter.getItem(i);
            if (fragment.isNoAttachment()) {
                ToastUtils.showEmpty(mContext, attachmentAdapter.getTitle(i));
                return false;
            }
        }
        return true;
    }

    /**
     * Flattens the upload results into one AttachBean per URL. For example, an entry of type t
     * with URLs a and b yields (t, a) and (t, b). In mode 2 the list stays empty and an empty list
     * is serialised.
     */
    private String getAttachments() {
        List<AttachBean> attachBeanList = new ArrayList<>();
        if (type == 1) {
            // The results are sorted with AttachBeansComparator first, because mHandler appends
            // them in whatever order the upload callbacks finish.
            Collections.sort(attachsList, new AttachBeansComparator());
            for (int i = 0; i < attachsList.size(); i++) {
                for (int j = 0; j < attachsList.get(i).getUrls().size(); j++) {
                    attachBeanList.add(new AttachBean(attachsList.get(i).getType(), attachsList.get(i).getUrls().get(j)));
                }
            }
        }
        return JsonUtils.toString(attachBeanList);
    }

    /**
     * Builds the record by string concatenation. record_type is the key of the selected TypeFlag.
     * target_time is inserted as is, the remark goes through escapeJson, and attachments are
     * spliced in as already-serialised JSON. For example, a remark of He said "hi" becomes He said
     * \"hi\".
     */
    private String getResult() {
        return "{" +
                "\"record_type\":" + ((DirectoryBean.TypeFlag) spinnerTypeflag.getSelected()).getKey() + "," +
                "\"report_type_flag\":27," +
                "\"target_time\":\"" + tvTargettime.getText() + "\"," +
                "\"remark\":\"" + escapeJson(etRemark.getText()) + "\"," +
                "\"attachments\":" + getAttachments() + "}";
    }

    // Escapes user text so it stays a single JSON string value
    private static String escapeJson(String value) {
        if (value == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            if (c == '"' || c == '\\') {
                builder.append('\\').append(c);
            } else if (c < 0x20) {
                builder.append(String.format("\\u%04x", (int) c));
            } else {
                builder.append(c);
            }
        }
        return builder.toString();
    }

    private void submit() {
        // uploadAttachs has usually opened the dialog already, so this check avoids stacking a
        // second one.
        if (!LoadingDialog.isShowing()) LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("record_json", getResult());
        String url = UrlConstant.Circulation.circulation_save_url;
        // Mode 2 posts to the update URL; every other mode posts to the save URL.
        if (type == 2) {
            url = UrlConstant.Circulation.circulation_update_url;
        }
        httpUtils.post(url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(response, CommonResp.class);
                // On a true result the caller gets RESULT_OK and the screen closes. Otherwise the
                // server message is toasted and the form stays open.
                if (resp.isResult()) {
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String errorMessage) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    /**
     * The counter and results are reset before counting, so the completion check in mHandler
     * compares against this submission only.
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
        // When no fragment needs uploading, submit is called directly, because no callback would
        // ever post the message that triggers it.
        if (fragmentList.size() > 0) {
            for (int i = 0; i < fragmentList.size(); i++) {
                fragmentList.get(i).upload(new OnUploadCallBack() {
                    @Override
                    public void onCallback(Object... results) {
                        // Each callback delivers the attachment type and its URL list. Both are
                        // posted to the main-looper handler, so attachsList is updated on the main
                        // thread.
                        int type = (int) results[0];
                        ArrayList<String> urls = (ArrayList<String>) results[1];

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
     * Message 0 stores one fragment's result, and when the stored count reaches attachmentSize it
     * posts message 1, which calls submit. For example, with two uploads the first result makes 1
     * of 2 and the second makes 2 of 2, so submit runs once.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0) {
                attachsList.add(new AttachBeans(msg.arg1, (ArrayList<String>) msg.obj));
                if (attachsList.size() == attachmentSize) {
                    this.sendEmptyMessage(1);
                }
            } else if (msg.what == 1) {
                submit();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending upload and submit messages so that submit cannot run after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every activity result is forwarded to the fragment on the attachment view's current tab,
        // whatever the request code.
        AttachmentFragment fragment = (AttachmentFragment) attachmentAdapter.getItem(attachmentUploadView.getCurrentItem());
        fragment.onActivityResult(requestCode, resultCode, data);
    }
}
