/*
 * Shows a form for a special-counter record and posts it as a JSON string to a save or update URL,
 * chosen by the int "type" extra. initData reads the extras and the cached directory to fill the
 * record-type spinner and, unless type is 2, sets up one attachment page. On submit with type 1
 * the form is checked and each page needing upload starts uploading. The pages' callbacks report
 * through mHandler on the main thread. Once the number of reports matches the number of uploads
 * started, submit builds the record JSON, including the flattened attachment URLs, and posts it.
 */
package com.drarovio.enterprise.ui.submission.circulation.specialcounter;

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

public class SpecialCounterEditActivity extends BaseActivity {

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
     * Mode from the "type" extra: 2 hides the spinner, time and attachment views and posts to the
     * update URL. Any other value posts to the save URL, and only 1 starts the upload-then-submit
     * path.
     */
    private int type;

    private AttachmentAdapter attachmentAdapter;

    /**
     * Number of pages that started an upload in the current round; mHandler submits when
     * attachsList reaches this size.
     */
    private int attachmentSize;

    /**
     * Upload results of the current round, one entry per reporting page, cleared when each round
     * starts.
     */
    private List<AttachBeans> attachsList = new ArrayList<>();

    /**
     * Spinner options; the selected position indexes this list to read the record-type key.
     */
    private List<DirectoryBean.TypeFlag> recordTypes = new ArrayList<>();

    // Collects upload results (what 0) and submits once every pending upload has reported (what 1)
    private Handler mHandler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Runs on the main looper, so results posted from upload callbacks are appended one at
            // a time and attachsList is only touched on this thread.
            if (msg.what == 0){
                attachsList.add(new AttachBeans(msg.arg1, (ArrayList<String>) msg.obj));
                // With two uploads started, the second what-0 message makes the size 2 and queues
                // what 1, which calls submit.
                if (attachsList.size() == attachmentSize){
                    sendEmptyMessage(1);
                }
            } else if (msg.what == 1){
                submit();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_c_specialcounter_edit;
    }

    @Override
    public void initData() {
        // getExtras() is read without a null check, so the caller must supply the "type" and
        // "title" extras.
        type = getIntent().getExtras().getInt("type");

        txtTitle.setText(getIntent().getExtras().getString("title"));

        btnRight.setText(R.string.button_submit);

        String directory = ActManager.getDirectory(mContext);
        // The directory is cached JSON from ActManager; its record_type_flag list supplies the
        // spinner options.
        DirectoryBean directoryBean = JsonUtils.parseObject(directory, DirectoryBean.class);

        recordTypes = directoryBean.record_type_flag;

        spinnerTypeflag.setList(recordTypes);

        // Tab labels for the attachment pager; the list's size sets how many AttachmentFragment
        // pages are built, here one.
        List<String> stringList = new ArrayList<>();
        stringList.add("食品专区专柜");

        List<Fragment> fragmentList = new ArrayList<>();
        if (type == 2){
            spinnerTypeflag.setVisibility(View.GONE);
            tvTargettime.setVisibility(View.GONE);
            attachmentUploadView.setVisibility(View.GONE);
        } else {
            spinnerTypeflag.setVisibility(View.VISIBLE);
            // The time field starts hidden but prefilled with the current date-time, so getResult
            // still sends a value if the selected record type never reveals it.
            tvTargettime.setVisibility(View.GONE);
            tvTargettime.setText(DatetimeUtils.getDateTime());
            attachmentUploadView.setVisibility(View.VISIBLE);
            for (int i = 0; i < stringList.size(); i++){
                fragmentList.add(AttachmentFragment.newInstance("特殊食品\n专区专柜", Types.CirculationAttachMent.SpecialCounter, 9));
            }
            attachmentAdapter = new AttachmentAdapter(getSupportFragmentManager(), stringList, fragmentList);
            // The view gets the page count and the adapter that checkForm, uploadAttachs and
            // onActivityResult later walk.
            attachmentUploadView.init(stringList.size(), attachmentAdapter);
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
                // Keys from the directory drive the time field: 1 hides it, 2 shows it, and other
                // keys leave its visibility unchanged.
                int typeflag = recordTypes.get(position).getKey();
                if (typeflag == 1){
                    tvTargettime.setVisibility(View.GONE);
                } else if (typeflag == 2){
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
                // Hides the remark field's soft keyboard, then opens the picker at the field's
                // current text.
                KeyBoardUtils.closeKeybord(etRemark.getEditText(), mContext);
                new PickDatetimeUtils(mContext, false, tvTargettime.getText()).show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // A date that fails DatetimeUtils.isInThreeDays is rejected with a toast,
                        // and the field keeps its previous value.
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
                // Only type 1 continues after validation; for other types the click does nothing
                // further.
                if (checkForm()){
                    if (type == 1){
                        uploadAttachs();
                    }
                }
            }
        });
    }

    /**
     * Checks pages in adapter order and returns false at the first page with no attachment,
     * passing that page's title to an empty-field toast.
     */
    private boolean checkForm(){
        for (int i = 0; i < attachmentAdapter.getCount(); i++) {
            if (((AttachmentFragment) attachmentAdapter.getItem(i)).isNoAttachment()) {
                ToastUtils.showEmpty(mContext, attachmentAdapter.getTitle(i));
                return false;
            }
        }

        return true;
    }

    /**
     * Sorts the results with AttachBeansComparator, then flattens them into one AttachBean per URL
     * tagged with its page type. For example, results holding 2 and 1 URLs give 3 entries. For
     * types other than 1 an empty list is serialised.
     */
    private String getAttachments(){
        List<AttachBean> attachBeans = new ArrayList<>();
        if (type == 1){
            Collections.sort(attachsList, new AttachBeansComparator());
            for (int i = 0; i < attachsList.size(); i++) {
                for (int j = 0; j < attachsList.get(i).getUrls().size(); j++) {
                    attachBeans.add(new AttachBean(attachsList.get(i).getType(), attachsList.get(i).getUrls().get(j)));
                }
            }
        }
        return JsonUtils.toString(attachBeans);
    }

    private String getResult(){
        // Built by concatenation. The remark goes through JSONObject.quote so quotes and control
        // characters are escaped, and attachments is inserted as already-serialised JSON.
        // record_type is the key of the spinner's current selection, and report_type_flag is the
        // constant 26.
        String result = "{\"record_type\":"+((DirectoryBean.TypeFlag) spinnerTypeflag.getSelected()).getKey()+","
                +"\"report_type_flag\":26,"
                +"\"target_time\":\""+tvTargettime.getText()+"\","
                +"\"remark\":"+JSONObject.quote(String.valueOf(etRemark.getText()))+"," +
                "\"attachments\":"+getAttachments()+"}";
        return result;
    }

    private void submit(){
        // After uploadAttachs the dialog is already open, so it is only created when submit runs
        // without it.
        if (!LoadingDialog.isShowing()){
            LoadingDialog.createDialog(mContext);
        }

        Map<String, Object> param = new HashMap<>();
        param.put("token", ActManager.getToken(mContext));
        param.put("record_json", getResult());

        String url = "";
        if (type == 2){
            url = UrlConstant.Circulation.circulation_update_url;
        } else {
            url = UrlConstant.Circulation.circulation_save_url;
        }

        httpUtils.post(url,
                param, new HttpUtils.HttpCallback() {
                    @Override
                    public void onSuccess(String result) {
                        LoadingDialog.dismissDialog();
                        CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                        // Only a true result closes the form with RESULT_OK; otherwise the server
                        // message is shown and the form stays open for another attempt.
                        if (resp.isResult()){
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.showShort(mContext, resp.getMsg());
                        }
                    }

                    @Override
                    public void onFail(String msg) {
                        LoadingDialog.dismissDialog();
                        // On failure the dialog closes, a generic error toast shows and the form
                        // stays open.
                        ToastUtils.showShort(mContext, R.string.request_error);
                    }
                });
    }

    private void uploadAttachs(){
        LoadingDialog.createDialog(mContext);
        // Resets the count and results for this round; attachmentSize is final before any result
        // is handled because results arrive as queued messages.
        attachmentSize = 0;
        attachsList.clear();

        List<AttachmentFragment> fragments = new ArrayList<>();
        for (int i = 0; i < attachmentAdapter.getCount(); i++) {
            AttachmentFragment fragment = (AttachmentFragment) attachmentAdapter.getItem(i);
            // Pages with nothing to upload are neither counted nor waited for.
            if (fragment.isNeedUpload()){
                attachmentSize++;
                fragments.add(fragment);
            }
        }

        if (fragments.size() > 0){
            for (int i = 0; i < fragments.size(); i++) {
                fragments.get(i).upload(new OnUploadCallBack() {
                    @Override
                    public void onCallback(Object... obj) {
                        // The callback supplies the page index and its uploaded URLs, forwarded as
                        // a what-0 message so handling happens on the main thread.
                        int index = (Integer) obj[0];
                        ArrayList<String> urls = (ArrayList<String>) obj[1];

                        Message message = new Message();
                        message.what = 0;
                        message.arg1 = index;
                        message.obj = urls;
                        mHandler.sendMessage(message);
                    }
                });
            }
        } else {
            // With no page needing upload no message would ever trigger submit, so it is called
            // directly.
            submit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued messages stops a pending what-1 from calling submit after the activity
        // is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded only to the attachment page currently shown in the pager.
        attachmentAdapter.getItem(attachmentUploadView.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }
}
