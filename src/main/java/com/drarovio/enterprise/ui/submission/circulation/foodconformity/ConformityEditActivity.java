/*
 * A form activity that creates or updates a circulation food conformity record and posts it as
 * JSON. initData reads the mode from the intent's "type" extra. Mode 2 hides the type spinner, the
 * time field and the attachments. Other modes build one attachment tab per category from the
 * stored directory. The submit button checks the form, but only mode 1 goes on: it uploads the
 * tabs that need it, and each upload callback posts a message to mHandler. When the count of
 * reported tabs reaches attachmentSize, mHandler calls submit(), which sends the record built by
 * getResult() to the save or update URL.
 */
package com.drarovio.enterprise.ui.submission.circulation.foodconformity;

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

public class ConformityEditActivity extends BaseActivity {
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
     * Mode from the intent extra. 2 hides most of the form and selects the update URL. 1 turns on
     * the attachment checks and the upload before submitting.
     */
    private int type;
    /**
     * One entry per tab upload that has reported back, added only on the main thread by mHandler.
     * It is cleared at the start of each upload round and sorted before it is turned into JSON.
     */
    private List<AttachBeans> attachsList = new ArrayList<>();
    /**
     * Spinner items. Spinner position i is used directly as an index into this list, so both must
     * keep the same order.
     */
    private List<DirectoryBean.TypeFlag> recordTypes = new ArrayList<>();

    /**
     * Created only when the mode is not 2. checkForm, uploadAttachs and onActivityResult all read
     * it.
     */
    private AttachmentAdapter attachmentAdapter;

    /**
     * Number of attachment tabs that must report uploaded URLs before the handler calls submit();
     * it is reset and increased in uploadAttachs().
     */
    private int attachmentSize;

    @Override
    public int getLayoutId() {
        return R.layout.activity_c_foodconformity_edit;
    }

    @Override
    public void initData() {
        // The intent must carry extras. Bundle.getInt returns 0 when "type" is absent, which takes
        // the non-2 branch below.
        type = getIntent().getExtras().getInt("type");
        txtTitle.setText(getIntent().getExtras().getString("title"));
        btnRight.setText(R.string.button_submit);

        // The directory JSON stored through ActManager supplies both the record type choices and
        // the attachment categories.
        String dirJson = ActManager.getDirectory(mContext);
        DirectoryBean directory = JsonUtils.parseObject(dirJson, DirectoryBean.class);

        recordTypes = directory.record_type_flag;
        spinnerTypeflag.setList(recordTypes);

        List<DirectoryBean.TypeFlag> cats = directory.circulation_certification_attachment_type;
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();

        if (type == 2) {
            spinnerTypeflag.setVisibility(View.GONE);
            tvTargettime.setVisibility(View.GONE);
            attachmentUploadView.setVisibility(View.GONE);
        } else {
            spinnerTypeflag.setVisibility(View.VISIBLE);
            // The time field starts hidden but is prefilled with the current date and time. The
            // spinner listener shows it only when the selected key is 2.
            tvTargettime.setVisibility(View.GONE);
            tvTargettime.setText(DatetimeUtils.getDateTime());
            attachmentUploadView.setVisibility(View.VISIBLE);

            // Each category becomes one tab. For example, two categories give titles "1\nA" and
            // "2\nB", and each fragment gets its category key.
            for (int i = 0; i < cats.size(); i++) {
                titles.add((i + 1) + "\n" + cats.get(i).value);
                fragments.add(AttachmentFragment.newInstance("食品合格证明", cats.get(i).key, 3));
            }
            attachmentAdapter = new AttachmentAdapter(getSupportFragmentManager(), titles, fragments);
            attachmentUploadView.init(titles.size(), attachmentAdapter);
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

        spinnerTypeflag.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Key 1 hides the time field and key 2 shows it. Any other key leaves the
                // visibility unchanged.
                int key = recordTypes.get(i).getKey();
                if (key == 1) {
                    tvTargettime.setVisibility(View.GONE);
                } else if (key == 2) {
                    tvTargettime.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        tvTargettime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                KeyBoardUtils.closeKeybord(etRemark.getEditText(), mContext);
                // The picker opens at the field's current text.
                PickDatetimeUtils pickDatetimeUtils = new PickDatetimeUtils(mContext, false, tvTargettime.getText());
                pickDatetimeUtils.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // A date that fails isInThreeDays keeps the previous value and only shows
                        // the tip toast.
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
            public void onClick(View view) {
                // For modes other than 1, a passing check leads to no request here.
                if (checkForm()) {
                    if (type == 1) {
                        uploadAttachs();
                    }
                }
            }
        });
    }

    /**
     * 表单校验
     *
     * @return boolean
     */
    private boolean checkForm() {
        // Only mode 1 is checked. The first tab that reports no attachment stops the check, and a
        // toast names that tab's title.
        if (type == 1) {
            for (int i = 0; i < attachmentAdapter.getCount(); i++) {
                AttachmentFragment attachmentFragment = (AttachmentFragment) attachmentAdapter.getItem(i);
                if (attachmentFragment.isNoAttachment()) {
                    ToastUtils.showEmpty(mContext, attachmentAdapter.getTitle(i));
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * 获取附件JSON
     *
     * @return String
     */
    private String getAttachments() {
        // Flattens each tab's URL list into one (type, url) pair per URL, after sorting with
        // AttachBeansComparator. For example, a tab of type 5 with two URLs and one of type 7 with
        // one URL give three entries. Any mode other than 1 yields an empty list.
        List<AttachBean> attachs = new ArrayList<>();
        if (type == 1) {
            Collections.sort(attachsList, new AttachBeansComparator());
            for (int i = 0; i < attachsList.size(); i++) {
                for (int j = 0; j < attachsList.get(i).getUrls().size(); j++) {
                    attachs.add(new AttachBean(attachsList.get(i).getType(), attachsList.get(i).getUrls().get(j)));
                }
            }
        }
        return JsonUtils.toString(attachs);
    }

    /**
     * 获取表单JSON
     *
     * @return String
     */
    private String getResult() {
        // Built by hand, so the remark is passed through escapeJson. The attachments value is
        // inserted as a raw JSON array without quotes, and report_type_flag is always 22.
        // record_type comes from the selected spinner item, even when the spinner is hidden.
        StringBuilder sb = new StringBuilder();
        sb.append("{");
        sb.append("\"record_type\"").append(":").append(((DirectoryBean.TypeFlag) spinnerTypeflag.getSelected()).getKey()).append(",");
        sb.append("\"report_type_flag\"").append(":").append(22).append(",");
        sb.append("\"target_time\"").append(":").append("\"").append(tvTargettime.getText()).append("\"").append(",");
        sb.append("\"remark\"").append(":").append("\"").append(escapeJson(String.valueOf(etRemark.getText()))).append("\"").append(",");
        sb.append("\"attachments\"").append(":").append(getAttachments());
        sb.append("}");
        return sb.toString();
    }

    /**
     * 转义JSON字符串中的特殊字符
     */
    private String escapeJson(String text) {
        // The backslash is replaced first so that backslashes added by the later replacements are
        // not doubled again. For example, a"b becomes a\"b.
        return text.replace("\\", "\\\\").replace("\"", "\\\"")
                .replace("\n", "\\n").replace("\r", "\\r").replace("\t", "\\t");
    }

    /**
     * 提交流通环节
     */
    private void submit() {
        // uploadAttachs may already have opened the dialog, so a second one is not created.
        if (!LoadingDialog.isShowing()) {
            LoadingDialog.createDialog(mContext);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("record_json", getResult());

        String url;
        // Mode 2 posts to the update URL and every other mode posts to the save URL.
        if (type == 2) {
            url = UrlConstant.Circulation.circulation_update_url;
        } else {
            url = UrlConstant.Circulation.circulation_save_url;
        }
        httpUtils.post(url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(data, CommonResp.class);
                // Only a true result returns RESULT_OK and closes the screen. Otherwise the server
                // message is shown and the form stays open for another try.
                if (resp.isResult()) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String data) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending messages so that a late upload report cannot call submit() after the
        // activity is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Runs on the main looper, so upload callbacks are handled one at a time on the main thread.
     * Message 0 carries the tab type in arg1 and its URL list in obj. Message 1 triggers submit().
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                attachsList.add(new AttachBeans(msg.arg1, (ArrayList<String>) msg.obj));
                // Uses == so submit is sent exactly once, when the count reaches attachmentSize.
                // For example, with 3 tabs to upload, the third report triggers it.
                if (attachsList.size() == attachmentSize) {
                    sendEmptyMessage(1);
                }
            } else if (msg.what == 1) {
                submit();
            }
        }
    };

    /**
     * 上传附件
     */
    private void uploadAttachs() {
        // Shown before the uploads start. submit() later sees it showing and does not open
        // another.
        LoadingDialog.createDialog(mContext);
        // Both are reset before any upload starts, because the callbacks compare the list size
        // against this counter.
        attachmentSize = 0;
        attachsList.clear();
        List<AttachmentFragment> list = new ArrayList<>();
        for (int i = 0; i < attachmentAdapter.getCount(); i++) {
            AttachmentFragment fragment = (AttachmentFragment) attachmentAdapter.getItem(i);
            // Only tabs that report isNeedUpload are counted and uploaded. Other tabs add nothing
            // to attachsList, and therefore nothing to the attachments JSON.
            if (fragment.isNeedUpload()) {
                attachmentSize++;
                list.add(fragment);
            }
        }
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                list.get(i).upload(new OnUploadCallBack() {
                    @Override
                    public void onCallback(Object... args) {
                        // args[0] is the tab's attachment type and args[1] is its uploaded URL
                        // list. This local type shadows the mode field.
                        int type = (int) args[0];
                        ArrayList<String> urls = (ArrayList<String>) args[1];
                        Message message = new Message();
                        message.what = 0;
                        message.arg1 = type;
                        message.obj = urls;
                        mHandler.sendMessage(message);
                    }
                });
            }
        } else {
            // With nothing to upload, the record is submitted at once with an empty attachments
            // array.
            submit();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to the tab that is currently shown, on the assumption that it
        // started the request.
        AttachmentFragment fragment = (AttachmentFragment) attachmentAdapter.getItem(attachmentUploadView.getCurrentItem());
        fragment.onActivityResult(requestCode, resultCode, data);
    }
}
