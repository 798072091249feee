/*
 * Runs the form for creating (type 1) or changing (type 2) a staff appointment record, with a
 * record type spinner, a target time, a remark and, only when creating, an attachment tab. On
 * submit in create mode, checkForm requires files in every tab; uploadAttachs then starts uploads
 * for the tabs that need them. Each upload callback goes through mHandler into attachsList, and
 * once all have reported, submit posts the token and the JSON from getResult to the save or update
 * URL. A successful reply closes the screen with RESULT_OK.
 */
package com.drarovio.enterprise.ui.submission.circulation.appointment;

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

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 人员任命名单
 */
public class AppointmentEditActivity extends BaseActivity {
    /**
     * Decides which views are shown, whether attachments are checked and serialized, and which URL
     * submit posts to.
     */
    private int type;//1 新建任命名单，2修改任命名单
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
     * Only created when type is not 2, and then it holds one AttachmentFragment per entry in
     * titles.
     */
    private AttachmentAdapter attachmentAdapter;

    /**
     * The number of tabs that started an upload in the current round; mHandler compares
     * attachsList's size with it to know that every upload has reported back.
     */
    private int attachmentSize;
    /**
     * Holds one AttachBeans per finished upload; uploadAttachs clears it at the start of each
     * round.
     */
    private List<AttachBeans> attachsList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_c_appointment_edit;
    }

    @Override
    public void initData() {
        // Expects the launching Intent to carry "type" and "title" extras; with no extras,
        // getExtras() returns null and this line throws NullPointerException.
        type = getIntent().getExtras().getInt("type");
        txtTitle.setText(getIntent().getExtras().getString("title"));

        btnRight.setText(R.string.button_submit);

        // onItemSelected reads recordTypes by the spinner position, so the spinner must show this
        // same list in the same order.
        DirectoryBean directoryBean = JsonUtils.parseObject(ActManager.getDirectory(mContext), DirectoryBean.class);
        recordTypes = directoryBean.record_type_flag;
        spinnerTypeflag.setList(recordTypes);

        List<String> titles = new ArrayList<>();
        // Only one title is added, so the loop below creates exactly one fragment and one tab.
        titles.add("食品安全管理人员任命书");

        List<Fragment> fragments = new ArrayList<>();
        // Edit mode hides the type, time and upload views and builds no fragments or adapter.
        if (type == 2) {  //修改
            spinnerTypeflag.setVisibility(View.GONE);
            tvTargettime.setVisibility(View.GONE);
            attachmentUploadView.setVisibility(View.GONE);

        } else {
            //新建
            spinnerTypeflag.setVisibility(View.VISIBLE);
            // The time field starts hidden but is filled with the current date-time, so getResult
            // always has a value even if the field is never shown.
            tvTargettime.setVisibility(View.GONE);
            tvTargettime.setText(DatetimeUtils.getDateTime());
            attachmentUploadView.setVisibility(View.VISIBLE);

            //上传组件初始化
            for (int i = 0; i < titles.size(); i++) {
                fragments.add(AttachmentFragment.newInstance("食品安全员\n任命书", Types.CirculationAttachMent.SafetyStaff, 9));
            }

            attachmentAdapter = new AttachmentAdapter(getSupportFragmentManager(), titles, fragments);
            // The page count passed here must match the number of fragments handed to the adapter.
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
                // visibility as it was. A hidden field is still sent as target_time.
                int key = recordTypes.get(position).getKey();
                if (key == 1) {
                    tvTargettime.setVisibility(View.GONE);
                }
                else if (key == 2) {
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
                // Closes the soft keyboard from the remark field first, so the picker is not
                // covered by it.
                KeyBoardUtils.closeKeybord(etRemark.getEditText(), mContext);
                // The picker opens at the time already shown in the field.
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
                // Only create mode goes on; uploadAttachs ends by calling submit, directly or
                // through mHandler.
                if (!checkForm()) return;

                if (type == 1){
                    uploadAttachs();
                }
            }
        });
    }

    /**
     * In create mode, stops at the first tab with no attachment and shows a toast naming that
     * tab's title. In edit mode it always passes.
     */
    private boolean checkForm() {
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

    private String getAttachments(){
        List<AttachBean> attachBeans = new ArrayList<>();
        if (type == 1) {
            // Sorting keeps the output order independent of the order in which the upload
            // callbacks arrived.
            Collections.sort(attachsList, new AttachBeansComparator());

            // Flattens the groups into one AttachBean per URL. For example, a group with URLs [u1,
            // u2] and another with [u3] give three entries. In edit mode the list stays empty and
            // is serialized empty.
            for (int i = 0; i < attachsList.size(); i++) {
                for (int j = 0; j < attachsList.get(i).getUrls().size(); j++) {
                    attachBeans.add(new AttachBean(attachsList.get(i).getType(), attachsList.get(i).getUrls().get(j)));
                }
            }
        }

        return JsonUtils.toString(attachBeans);
    }

    private String getResult() {
        // The cast assumes the spinner's items are the TypeFlag objects from recordTypes.
        DirectoryBean.TypeFlag recordType = (DirectoryBean.TypeFlag) spinnerTypeflag.getSelected();
        // The JSON text is concatenated by hand, with the remark quoted by JSONObject.quote. The
        // record type comes from the selected spinner item, and report_type_flag is always 23.
        return "{" +
                "\"record_type\":" + recordType.getKey() +
                ",\"report_type_flag\":23" +
                ",\"target_time\":\"" + tvTargettime.getText() +
                "\",\"remark\":" + JSONObject.quote(etRemark.getText()) +
                ",\"attachments\":" + getAttachments() +
                "}";
    }

    private void submit() {
        // uploadAttachs has normally already shown the dialog, so a new one is created only if
        // none is showing.
        if (!LoadingDialog.isShowing()) {
            LoadingDialog.createDialog(mContext);
        }

        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("record_json", getResult());
        String url;
        if (type == 2) {
            url = UrlConstant.Circulation.circulation_update_url;
        } else {
            url = UrlConstant.Circulation.circulation_save_url;
        }
        httpUtils.post(url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String resp) {
                LoadingDialog.dismissDialog();
                CommonResp commonResp = JsonUtils.parseObject(resp, CommonResp.class);
                // On a false result the screen stays open with the server message, so the user can
                // press submit again.
                if (commonResp.isResult()) {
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
     * 上传附件
     */
    private void uploadAttachs() {
        // Resetting the count and the list lets a retry after a failed reply start over without
        // counting results from the earlier round.
        LoadingDialog.createDialog(mContext);
        attachmentSize = 0;
        attachsList.clear();

        List<AttachmentFragment> uploadFragmentList = new ArrayList<>();
        for (int i = 0; i < attachmentAdapter.getCount(); i++) {
            AttachmentFragment item = (AttachmentFragment) attachmentAdapter.getItem(i);
            // Only tabs that report a pending upload are counted. If none do, submit runs at once
            // with attachsList empty.
            if (item.isNeedUpload()) {
                attachmentSize++;
                uploadFragmentList.add(item);
            }
        }

        if (uploadFragmentList.size() > 0) {
            for (int i = 0; i < uploadFragmentList.size(); i++) {
                // Each result is posted to mHandler, so attachsList is only changed on the main
                // thread, whichever thread calls back.
                uploadFragmentList.get(i).upload(new OnUploadCallBack() {
                    @Override
                    public void onCallback(Object... obj) {
                        // obj[0] must be the attachment type as an int and obj[1] an ArrayList of
                        // URLs, or these casts throw. This local type hides the type field.
                        int type = (int) obj[0];
                        ArrayList<String> url = (ArrayList<String>) obj[1];
                        Message message = new Message();
                        message.what = 0;
                        message.arg1 = type;
                        message.obj = url;
                        mHandler.sendMessage(message);
                    }
                });

            }
        } else {
            submit();
        }

    }

    /**
     * what 0 carries one upload result and what 1 means all results are in. For example, with
     * attachmentSize 2, the first result makes the size 1 and the second makes it 2, which sends
     * message 1 and then submit.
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
        // Drops queued messages, so a late upload result cannot trigger submit after the screen is
        // gone.
        mHandler.removeCallbacksAndMessages(null);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the fragment on the tab being shown, since the result is
        // delivered to the activity and not to the fragment.
        AttachmentFragment attachmentFragment = (AttachmentFragment) attachmentAdapter.getItem(attachmentUploadView.getCurrentItem());
        attachmentFragment.onActivityResult(requestCode, resultCode, data);
    }

    //备案类型
    private List<DirectoryBean.TypeFlag> recordTypes = new ArrayList<>();
}
