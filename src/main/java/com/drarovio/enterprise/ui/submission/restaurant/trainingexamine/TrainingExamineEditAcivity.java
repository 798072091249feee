/*
 * Drives a form screen for adding or editing a restaurant training record. initData fills the two
 * spinners from the cached directory JSON. When the intent's type is 2, it also prefills the
 * fields from the "info" extra and hides the record-type and attachment parts. The submit button
 * runs checkForm; in type 1 it uploads pending attachments before submit, otherwise it calls
 * submit directly. Upload callbacks are relayed to a main-looper Handler, which collects URL lists
 * in attachsList and triggers submit once every pending upload has reported; submit posts a
 * parameter map to the add or update URL.
 */
package com.drarovio.enterprise.ui.submission.restaurant.trainingexamine;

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
import com.drarovio.enterprise.common.utils.StringUtil;
import com.drarovio.enterprise.common.utils.ToastUtils;
import com.drarovio.enterprise.common.view.AttachmentUploadView;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormSpinnerView;
import com.drarovio.enterprise.common.view.FormTimeView;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.DirectoryBean;
import com.drarovio.enterprise.struct.submission.restaurant.TrainingBean;
import com.drarovio.enterprise.ui.attachment.AttachBeans;
import com.drarovio.enterprise.ui.attachment.AttachmentAdapter;
import com.drarovio.enterprise.ui.attachment.AttachmentFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrainingExamineEditAcivity extends BaseActivity {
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
    @BindView(R.id.spinner_method)
    FormSpinnerView spinnerMethod;
    @BindView(R.id.tv_trainingtime)
    FormTimeView tvTrainingtime;
    @BindView(R.id.et_pmembers)
    FormEditView etPnumbers;
    @BindView(R.id.et_trainingcontent)
    FormEditView etTrainingcontent;
    @BindView(R.id.et_trainingteacher)
    FormEditView etTrainingteacher;
    @BindView(R.id.et_trainingresult)
    FormEditView etTrainingresult;
    @BindView(R.id.et_remark)
    FormEditView etRemark;
    @BindView(R.id.attachmentUploadView)
    AttachmentUploadView attachmentUploadView;

    /**
     * Number of attachment fragments that had something to upload in the current submit attempt;
     * handleMessage compares the collected list size against it to know when all uploads have
     * reported.
     */
    private int attachmentSize;
    private AttachmentAdapter attachmentAdapter;
    /**
     * URL groups returned by finished uploads, in the order their messages reached the handler
     * rather than by fragment position; getAttachments flattens it for the request.
     */
    private List<AttachBeans> attachsList = new ArrayList<>();
    /**
     * Record-type entries shown by spinnerTypeflag, kept as a field so the selection listener can
     * map a spinner position back to its key.
     */
    private List<DirectoryBean.TypeFlag> recordTypes = new ArrayList<>();
    /**
     * Mode read from the intent extras: 2 means edit an existing record, and the submit button
     * treats 1 as add-with-attachments.
     */
    private int type;
    /**
     * Record being edited; in edit mode it is replaced by the parsed "info" extra and supplies the
     * id sent to the update URL.
     */
    private TrainingBean bean = new TrainingBean();

    @Override
    public int getLayoutId() {
        return R.layout.activity_r_trainingexamine_edit;
    }

    @Override
    public void initData() {
        // getExtras() is dereferenced directly, so the activity must be started with an extras
        // bundle that contains "type".
        type = getIntent().getExtras().getInt("type");
        if (type == 2) {
            txtTitle.setText(getString(R.string.title_edit_, getIntent().getStringExtra("title")));
        } else {
            txtTitle.setText(getString(R.string.title_add_, getIntent().getStringExtra("title")));
        }
        btnRight.setText(R.string.button_submit);
        // Both spinner lists come from the directory JSON cached by ActManager: the record-type
        // list drives the add-only type spinner and the training-type list drives the method
        // spinner.
        DirectoryBean data = JsonUtils.parseObject(ActManager.getDirectory(mContext), DirectoryBean.class);

        recordTypes = data.record_type_flag;
        spinnerTypeflag.setList(recordTypes);

        List<DirectoryBean.TypeFlag> trainingTypes = data.record_training_type_flag;
        spinnerMethod.setList(trainingTypes);

        // A single empty title gives the attachment view exactly one page, so the loop below
        // creates one AttachmentFragment at index 0.
        List<String> mTitle = new ArrayList<>();
        mTitle.add("");
        List<Fragment> mFragment = new ArrayList<>();
        if (type == 2) {
            bean = JsonUtils.parseObject(getIntent().getExtras().getString("info"), TrainingBean.class);
            spinnerTypeflag.setVisibility(View.GONE);
            tvTargettime.setVisibility(View.GONE);
            tvTrainingtime.setText(bean.getLesson_period());
            etPnumbers.setText(bean.getAttend());
            etPnumbers.setSelection();
            etTrainingcontent.setText(bean.getName());
            etTrainingteacher.setText(bean.getTeaching_staff());
            etTrainingresult.setText(bean.getResult());
            etRemark.setText(bean.getRemark());

            // Preselects the method spinner by matching each entry's value to the record's
            // training type; if nothing matches, the spinner keeps its default selection.
            for (int i = 0; i < trainingTypes.size(); i++) {
                if (trainingTypes.get(i).getValue().equals(bean.getTraining_type())) {
                    spinnerMethod.setSelectedIndex(i);
                    break;
                }
            }
            // Edit mode never builds attachmentAdapter, so attachments can only be added when a
            // record is created.
            attachmentUploadView.setVisibility(View.GONE);
        } else {
            spinnerTypeflag.setVisibility(View.VISIBLE);
            // Target time starts hidden but prefilled with the current date-time; the type spinner
            // listener reveals it when a key-2 type is chosen.
            tvTargettime.setVisibility(View.GONE);
            tvTargettime.setText(DatetimeUtils.getDateTime());
            attachmentUploadView.setVisibility(View.VISIBLE);
            for (int i = 0; i < mTitle.size(); i++) {
                mFragment.add(AttachmentFragment.newInstance("培训考核", i, 9));
            }
            attachmentAdapter = new AttachmentAdapter(getSupportFragmentManager(), mTitle, mFragment);
            attachmentUploadView.init(mTitle.size(), false, attachmentAdapter);//加载fragment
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
                // Only keys 1 and 2 change visibility; any other key leaves the target time field
                // as it was.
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
                // Hides the soft keyboard from the attendee field before opening the picker, which
                // is seeded with the field's current text.
                KeyBoardUtils.closeKeybord(etPnumbers.getEditText(), mContext);
                PickDatetimeUtils pickDatetimeUtils = new PickDatetimeUtils(mContext, false, tvTargettime.getText());
                pickDatetimeUtils.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // A picked target time is kept only when DatetimeUtils.isInThreeDays
                        // accepts it; otherwise the old value stays and a tip is shown.
                        if (DatetimeUtils.isInThreeDays(date)) {
                            tvTargettime.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                        } else {
                            ToastUtils.showShort(mContext, R.string.tips_record_supplement);
                        }
                    }
                });
            }
        });
        tvTrainingtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeybord(etPnumbers.getEditText(), mContext);
                PickDatetimeUtils pickDatetimeUtils = new PickDatetimeUtils(mContext, false, tvTrainingtime.getText());
                pickDatetimeUtils.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvTrainingtime.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                    }
                });
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs first; type 1 goes through uploadAttachs, which ends in submit,
                // while any other type submits immediately.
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
     * Returns false at the first empty required field in list order (training time, attendees,
     * content, teacher, result), so StringUtil.checkNull reports only that one field; remark and
     * the spinners are not checked.
     */
    private boolean checkForm() {
        List<View> forms = new ArrayList<>();
        forms.add(tvTrainingtime);
        forms.add(etPnumbers);
        forms.add(etTrainingcontent);
        forms.add(etTrainingteacher);
        forms.add(etTrainingresult);
        for (int i = 0; i < forms.size(); i++) {
            if (StringUtil.checkNull(mContext, forms.get(i))) {
                return false;
            }
        }
        return true;
    }

    private void submit() {
        // When reached through uploadAttachs the dialog is already open, so this guard avoids
        // creating a second one.
        if (!LoadingDialog.isShowing()) {
            LoadingDialog.createDialog(mContext);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("remark", etRemark.getText());
        params.put("attend", etPnumbers.getText());
        params.put("name", etTrainingcontent.getText());
        params.put("training_type_flag", ((DirectoryBean.TypeFlag) spinnerMethod.getSelected()).getKey());
        params.put("result", etTrainingresult.getText());
        params.put("teaching_staff", etTrainingteacher.getText());
        params.put("lesson_period", tvTrainingtime.getText());

        String url;
        // Edit sends the record id plus the shared fields; add also sends the record type, the
        // target time and each attachment URL under an indexed key.
        if (type == 2) {
            params.put("id", bean.getId());
            url = UrlConstant.Restaurant.training_update_url;
        } else {
            params.put("type", ((DirectoryBean.TypeFlag) spinnerTypeflag.getSelected()).getKey());
            params.put("target_time", tvTargettime.getText());

            // Keys are numbered over the flattened list, so two uploads returning [a] and [b, c]
            // yield attachments[0]=a, attachments[1]=b and attachments[2]=c.
            for (int i = 0; i < getAttachments().size(); i++) {
                params.put("attachments[" + i + "]", getAttachments().get(i));
            }

            url = UrlConstant.Restaurant.training_add_url;
        }
        httpUtils.post(url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                // The dialog is dismissed in both callbacks; on success the activity closes with
                // RESULT_OK only if the response's result flag is true, otherwise the server
                // message is shown and the form stays open.
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(json, CommonResp.class);
                if (resp.isResult()) {
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String err) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    private void uploadAttachs() {
        LoadingDialog.createDialog(mContext);
        // The counter and list are reset each time, so a retried submit does not count results
        // from an earlier attempt.
        attachmentSize = 0;
        attachsList.clear();
        List<AttachmentFragment> uploadFragments = new ArrayList<>();
        //计算需上传的文件
        for (int i = 0; i < attachmentAdapter.getCount(); i++) {
            AttachmentFragment fragment = (AttachmentFragment) attachmentAdapter.getItem(i);
            if (fragment.isNeedUpload()) {
                attachmentSize++;
                uploadFragments.add(fragment);
            }
        }
        // Each upload reports asynchronously; its callback only posts a what=0 message carrying
        // the fragment position and URL list, leaving every list change to the main-thread
        // handler.
        if (uploadFragments.size() > 0) {
            for (int i = 0; i < uploadFragments.size(); i++) {
                uploadFragments.get(i).upload(new OnUploadCallBack() {
                    @Override
                    public void onCallback(Object... values) {
                        int position = (Integer) values[0];
                        ArrayList<String> urls = (ArrayList<String>) values[1];
                        Message msg = new Message();
                        msg.what = 0;
                        msg.arg1 = position;
                        msg.obj = urls;
                        mHandler.sendMessage(msg);
                    }
                });
            }
        } else {
            // With nothing to upload, submit runs at once and sends no attachment keys.
            submit();
        }
    }

    /**
     * Concatenates every collected URL group into one list, in the order the groups arrived.
     */
    private List<String> getAttachments() {
        List<String> urlList = new ArrayList<>();

        for (int i = 0; i < attachsList.size(); i++) {
            urlList.addAll(attachsList.get(i).getUrls());
        }
        return urlList;
    }

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whichever thread sent the
     * message. A what=0 message stores one upload result, and once the number stored equals
     * attachmentSize (for example 2 of 2) it queues what=1, which calls submit.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                attachsList.add(new AttachBeans(msg.arg1, (ArrayList<String>) msg.obj));
                if (attachsList.size() == attachmentSize) {//图片全部上传成功后才去提交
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
        // Drops queued messages so that a late upload result cannot trigger submit after the
        // activity is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the attachment fragment on the page currently shown, which relies
        // on attachmentAdapter having been built in add mode.
        Fragment fragment = attachmentAdapter.getItem(attachmentUploadView.getCurrentItem());
        fragment.onActivityResult(requestCode, resultCode, data);
    }
}
