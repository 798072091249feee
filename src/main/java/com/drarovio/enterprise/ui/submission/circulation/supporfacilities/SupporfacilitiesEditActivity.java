/*
 * Shows a form that adds or edits a supporting-facility record, where the mode comes from the
 * "type" intent extra. initData fills the record-type spinner and, outside edit mode, one
 * attachment tab per attachment type from the cached directory JSON. On submit the form is
 * validated, each tab that needs it uploads its files, and the callbacks are funnelled through a
 * main-thread Handler. That Handler collects the results in attachsList until all have arrived,
 * and then submit posts the hand-built record JSON. The pieces share attachsList and
 * attachmentSize, which uploadAttachs resets before each round.
 */
package com.drarovio.enterprise.ui.submission.circulation.supporfacilities;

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

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SupporfacilitiesEditActivity extends BaseActivity {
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
     * Read once in initData; 2 hides the spinner, the time field and the attachments, and any
     * other value shows the spinner and attachments.
     */
    private int type;//1新增,2修改
    /**
     * Replaced in initData by the directory's list, and spinner positions index straight into it.
     */
    private List<DirectoryBean.TypeFlag> recordTypes = new ArrayList<>();//记录类型
    /**
     * Created in initData only when type is not 2; it holds one AttachmentFragment per attachment
     * type, in directory order.
     */
    private AttachmentAdapter attachmentAdapter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_c_supporfacilities_edit;
    }

    @Override
    public void initData() {
        // Needs non-null extras; a missing "type" reads as 0 and follows the non-2 branch below.
        type = getIntent().getExtras().getInt("type");
        txtTitle.setText(getIntent().getExtras().getString("title"));
        btnRight.setText(R.string.button_submit);

        // One parse of the cached directory gives both the spinner options and the attachment
        // categories.
        DirectoryBean directoryBean = JsonUtils.parseObject(ActManager.getDirectory(mContext), DirectoryBean.class);
        recordTypes = directoryBean.record_type_flag;
        spinnerTypeflag.setList(recordTypes);

        List<DirectoryBean.TypeFlag> typeFlags = directoryBean.circulation_equipment_attachment_type;
        List<String> titles = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        if (type == 2) {
            spinnerTypeflag.setVisibility(View.GONE);
            tvTargettime.setVisibility(View.GONE);
            attachmentUploadView.setVisibility(View.GONE);
        } else {
            spinnerTypeflag.setVisibility(View.VISIBLE);
            // The field starts hidden but is prefilled with the current time, so getResult always
            // has a target_time to send.
            tvTargettime.setVisibility(View.GONE);
            tvTargettime.setText(DatetimeUtils.getDateTime());
            attachmentUploadView.setVisibility(View.VISIBLE);

            for (int i = 0; i < typeFlags.size(); i++) {
                // The title is a 1-based number, a newline, then the category name; for example,
                // entry index 1 with value "A" gives "2\nA". checkForm shows these titles in its
                // toasts.
                titles.add((i + 1) + "\n" + typeFlags.get(i).value);
                fragments.add(AttachmentFragment.newInstance("配套设施", typeFlags.get(i).key, 3));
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
            public void onClick(View v) {
                finish();
            }
        });

        spinnerTypeflag.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Key 1 hides the time field and key 2 shows it; any other key leaves its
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
                // Closes the soft keyboard opened by the remark field so it does not sit over the
                // picker.
                KeyBoardUtils.closeKeybord(etRemark.getEditText(), mContext);

                // The picker starts from the field's current text, and the chosen date is written
                // back through the same false flag of getDateTime.
                PickDatetimeUtils pickDatetimeUtils = new PickDatetimeUtils(mContext, false, tvTargettime.getText());
                pickDatetimeUtils.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvTargettime.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                    }
                });
            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation must pass before the upload-then-submit chain can start.
                if (checkForm()) {
                    if (type == 1) {
                        uploadAttachs();
                    }
                }
            }
        });
    }


    /**
     * Returns false at the first tab whose fragment has no attachment and toasts that tab's title;
     * it returns true when every tab has one or there are no tabs.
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
     * mHandler adds one entry here per finished fragment upload, and uploadAttachs clears it at
     * the start of each round.
     */
    private List<AttachBeans> attachsList = new ArrayList<>();

    private String getAttachments() {
        List<AttachBean> attachBeans = new ArrayList<>();
        if (this.type == 1) {
            // Uploads finish in any order, so sorting here makes the output order come from the
            // comparator rather than from finish order.
            Collections.sort(attachsList, new AttachBeansComparator());
            // Flattens each (type, urls) group into one bean per url; for example, type 5 with two
            // urls yields two beans.
            for (int i = 0; i < attachsList.size(); i++) {
                for (int j = 0; j < attachsList.get(i).getUrls().size(); j++) {
                    attachBeans.add(new AttachBean(attachsList.get(i).getType(), attachsList.get(i).getUrls().get(j)));
                }
            }
        }
        return JsonUtils.toString(attachBeans);
    }

    private String getResult() {
        // The JSON is built by concatenation: record_type is the selected item's key,
        // report_type_flag is fixed at 20, and target_time is sent even when its field is hidden.
        // The remark goes through JSONObject.quote, which adds the quotes and escapes, and
        // attachments is inserted as JSON text.
        return "{\"record_type\":" + ((DirectoryBean.TypeFlag) spinnerTypeflag.getSelected()).getKey() + "" +
                ",\"report_type_flag\":20" +
                ",\"target_time\":\"" + tvTargettime.getText() + "\"" +
                ",\"remark\":" + JSONObject.quote(String.valueOf(etRemark.getText())) +
                ",\"attachments\":" + getAttachments() +
                "}";
    }

    private void submit() {
        // uploadAttachs may already have opened the dialog, so it is only created here if it is
        // not showing.
        if (!LoadingDialog.isShowing()) {
            LoadingDialog.createDialog(mContext);
        }

        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("record_json", getResult());
        // Type 2 goes to the update endpoint and every other type to the save endpoint.
        String url = this.type == 2 ? UrlConstant.Circulation.circulation_update_url : UrlConstant.Circulation.circulation_save_url;
        httpUtils.post(url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                LoadingDialog.dismissDialog();
                CommonResp commonResp = JsonUtils.parseObject(data, CommonResp.class);
                // On success the activity returns RESULT_OK to its caller and closes; a rejected
                // request keeps the form open and shows the server message.
                if (commonResp.isResult()) {
                    setResult(RESULT_OK);
                    finish();
                } else ToastUtils.showShort(mContext, commonResp.getMsg());
            }

            @Override
            public void onFail(String error) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    /**
     * Number of fragments uploading in the current round; the handler compares attachsList's size
     * against it to know when all have reported.
     */
    private int attachmentSize;

    private void uploadAttachs() {
        // The dialog stays up across all uploads, and the final submit call closes it.
        LoadingDialog.createDialog(mContext);
        attachmentSize = 0;
        attachsList.clear();

        List<AttachmentFragment> attachmentList = new ArrayList<>();
        for (int i = 0; i < attachmentAdapter.getCount(); i++) {
            AttachmentFragment fragment = (AttachmentFragment) attachmentAdapter.getItem(i);
            if (fragment.isNeedUpload()) {
                attachmentSize++;
                attachmentList.add(fragment);
            }
        }

        // With nothing to upload, submit runs at once; otherwise it runs only after the last
        // callback arrives.
        if (attachmentList.size() > 0) {
            for (int i = 0; i < attachmentList.size(); i++) {
                attachmentList.get(i).upload(new OnUploadCallBack() {
                    @Override
                    public void onCallback(Object... objs) {
                        // The callback is expected to pass an Integer type and an
                        // ArrayList<String> of urls; any other shape fails these casts.
                        int type = (int) objs[0];
                        ArrayList<String> urls = (ArrayList<String>) objs[1];
                        Message message = new Message();
                        message.what = 0;
                        message.arg1 = type;
                        message.obj = urls;
                        // Going through the main-looper Handler makes every attachsList change
                        // happen on the UI thread, whatever thread the callback runs on.
                        mHandler.sendMessage(message);
                    }
                });
            }
        } else submit();
    }

    /**
     * what 0 records one upload result, and what 1 triggers submit.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                attachsList.add(new AttachBeans(msg.arg1, (ArrayList<String>) msg.obj));
                // For example, with three fragments uploading, the third result brings the size to
                // 3, which equals attachmentSize, so a what 1 message is queued and submit runs on
                // a later pass of the loop.
                if (attachsList.size() == attachmentSize) {
                    mHandler.sendEmptyMessage(1);
                }
            } else if (msg.what == 1) {
                submit();
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes queued messages so that a late upload result or a pending submit cannot run
        // after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result only to the fragment of the tab currently shown, on the assumption
        // that it started the request.
        attachmentAdapter.getItem(attachmentUploadView.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }
}
