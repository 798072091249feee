/*
 * Screen for adding or editing one training record and posting it to the server. The intent's
 * "type" extra picks the mode. Value 2 loads an existing record from the "info" JSON extra and
 * hides the type spinner, target time and attachment area; any other value starts a form with the
 * current time filled in. On submit, the required fields are checked first. In mode 1, pending
 * attachments are uploaded and their URLs gathered on the main thread through mHandler; submit()
 * builds the request only once every upload has reported back. A positive server result closes the
 * screen with RESULT_OK, while a negative result or a failed request leaves it open and shows a
 * toast.
 */
package com.drarovio.enterprise.ui.submission.circulation.training;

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

public class TrainingEditAcivity extends BaseActivity {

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
    @BindView(R.id.tv_trainingtime)
    FormTimeView tvTrainingtime;
    @BindView(R.id.et_trainingaddress)
    FormEditView etTrainingaddress;
    @BindView(R.id.et_pmembers)
    FormEditView etPmembers;
    @BindView(R.id.et_trainingcontent)
    FormEditView etTrainingcontent;
    @BindView(R.id.et_trainingteacher)
    FormEditView etTrainingteacher;
    @BindView(R.id.et_remark)
    FormEditView etRemark;
    @BindView(R.id.attachmentUploadView)
    AttachmentUploadView attachmentUploadView;
    /**
     * Mode read from the intent: 2 edits an existing record, 1 adds one with an attachment upload
     * first. initData, the submit click and submit() all branch on it.
     */
    private int type;
    private AttachmentAdapter attachmentAdapter;
    /**
     * One entry per finished fragment upload in the current round, in the order the callbacks
     * arrive; cleared by uploadAttachs and flattened by getAttachments.
     */
    private List<AttachBeans> attachsList = new ArrayList<>();
    /**
     * How many fragments needed uploading this round; mHandler compares attachsList's size to it
     * to know when every callback has arrived.
     */
    private int attachmentSize;
    /**
     * Spinner choices, in the same order as the spinner, so a spinner position indexes straight
     * into this list.
     */
    private List<DirectoryBean.TypeFlag> recordTypes = new ArrayList<>();
    /**
     * Replaced only in edit mode, where its id tells the update request which record to change.
     */
    private TrainingBean bean = new TrainingBean();

    // what 0: collects the urls of one finished upload; what 1: submits once all uploads are in
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 0) {
                attachsList.add(new AttachBeans(msg.arg1, (ArrayList<String>) msg.obj));
                // Equality rather than >= makes the submit message fire once per round; with
                // attachmentSize 1, the first result triggers it.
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
        // The intent must carry extras, because getExtras() is dereferenced without a null check.
        type = getIntent().getExtras().getInt("type");
        if (type == 2) {
            txtTitle.setText(getString(R.string.title_edit_, getIntent().getStringExtra("title")));
        } else {
            txtTitle.setText(getString(R.string.title_add_, getIntent().getStringExtra("title")));
        }
        btnRight.setText(R.string.button_submit);
        // The record-type list comes from the cached directory JSON and is handed to the spinner
        // unchanged, which keeps positions aligned with recordTypes.
        DirectoryBean directory = JsonUtils.parseObject(ActManager.getDirectory(mContext), DirectoryBean.class);
        recordTypes = directory.record_type_flag;
        spinnerTypeflag.setList(recordTypes);

        // The single empty title gives exactly one attachment fragment and one tab.
        List<String> titles = new ArrayList<>();
        titles.add("");
        List<Fragment> mFragmentsList = new ArrayList<>();

        if (type == 2) {
            // Server fields map onto the form as submit() sends them back: "result" goes to the
            // address field, "name" to the content field and "attend" to the members field.
            bean = JsonUtils.parseObject(getIntent().getExtras().getString("info"), TrainingBean.class);

            spinnerTypeflag.setVisibility(View.GONE);
            tvTargettime.setVisibility(View.GONE);
            tvTrainingtime.setText(bean.getLesson_period());
            etTrainingaddress.setText(bean.getResult());
            etTrainingaddress.setSelection();
            etPmembers.setText(bean.getAttend());
            etTrainingcontent.setText(bean.getName());
            etTrainingteacher.setText(bean.getTeaching_staff());
            etRemark.setText(bean.getRemark());
            attachmentUploadView.setVisibility(View.GONE);

        } else {
            spinnerTypeflag.setVisibility(View.VISIBLE);
            // Target time starts hidden and is shown only when a key-2 type is chosen, but it is
            // pre-filled so submit() always has a value to send.
            tvTargettime.setVisibility(View.GONE);
            tvTargettime.setText(DatetimeUtils.getDateTime());
            tvTrainingtime.setText(DatetimeUtils.getDateTime());
            attachmentUploadView.setVisibility(View.VISIBLE);

            for (int i = 0; i < titles.size(); i++) {
                // One fragment per title, each given its index i, which its upload callback later
                // reports back as objects[0].
                mFragmentsList.add(AttachmentFragment.newInstance("从业人员培训", i, 9));
            }
            attachmentAdapter = new AttachmentAdapter(getSupportFragmentManager(), titles, mFragmentsList);
            attachmentUploadView.init(titles.size(), false, attachmentAdapter);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_c_training_edit;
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
                // position indexes recordTypes, the list the spinner was given. Key 1 hides the
                // target time and key 2 shows it; any other key leaves its visibility unchanged.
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
            public void onClick(View view) {
                // Hides the soft keyboard opened by the address field before the picker appears.
                KeyBoardUtils.closeKeybord(etTrainingaddress.getEditText(), mContext);
                // The picker opens at the field's current value.
                PickDatetimeUtils pickDatetimeUtils = new PickDatetimeUtils(mContext, false, tvTargettime.getText());
                pickDatetimeUtils.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // A date outside the allowed window leaves the old value in place and only
                        // shows the hint.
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
            public void onClick(View view) {
                KeyBoardUtils.closeKeybord(etTrainingaddress.getEditText(), mContext);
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
                // Validation runs first; only mode 1 goes through the upload step, and every other
                // mode submits at once.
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
     * Required fields in display order. StringUtil.checkNull returns true for an empty view, and
     * the loop stops at the first such view. Remark and target time are optional.
     */
    private boolean checkForm() {
        List<View> vList = new ArrayList<>();
        vList.add(tvTrainingtime);
        vList.add(etTrainingaddress);
        vList.add(etPmembers);
        vList.add(etTrainingcontent);
        vList.add(etTrainingteacher);
        for (int i = 0; i < vList.size(); i++) {
            View v = vList.get(i);
            if (StringUtil.checkNull(mContext, v)) return false;
        }
        return true;
    }

    private void submit() {
        // In mode 1, uploadAttachs has already opened the dialog, so this check avoids opening a
        // second one.
        if (!LoadingDialog.isShowing()) LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("remark", etRemark.getText());
        params.put("attend", etPmembers.getText());
        params.put("name", etTrainingcontent.getText());
        params.put("result", etTrainingaddress.getText());
        params.put("teaching_staff", etTrainingteacher.getText());
        params.put("lesson_period", tvTrainingtime.getText());

        if (type == 2) {
            params.put("id", bean.getId());
        } else {
            // The target time is sent even when the field stayed hidden; it then carries the
            // pre-filled current time.
            params.put("type", ((DirectoryBean.TypeFlag) spinnerTypeflag.getSelected()).getKey());
            params.put("target_time", tvTargettime.getText());

            // URLs are flattened into indexed keys; two fragments returning 2 and 1 URLs produce
            // attachments[0] to attachments[2].
            for (int i = 0; i < getAttachments().size(); i++) {
                params.put("attachments[" + i + "]", getAttachments().get(i));
            }
        }

        // Edit mode posts to the update endpoint; every other mode posts to the add endpoint.
        String url = (type == 2 ? UrlConstant.Restaurant.training_update_url : UrlConstant.Restaurant.training_add_url);
        httpUtils.post(url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();
                CommonResp commonResp = JsonUtils.parseObject(response, CommonResp.class);
                // The dialog is dismissed before parsing, so it closes whatever the result. On
                // false, the server's message is shown and the form stays editable.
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


    private void uploadAttachs() {
        // Resets the round state, so a repeated tap after a failed submit starts counting from
        // zero again.
        LoadingDialog.createDialog(mContext);
        attachmentSize = 0;
        attachsList.clear();

        List<AttachmentFragment> mWillUploadList = new ArrayList<>();
        for (int i = 0; i < attachmentAdapter.getCount(); i++) {
            AttachmentFragment fragment = (AttachmentFragment) attachmentAdapter.getItem(i);
            if (fragment.isNeedUpload()) {
                attachmentSize++;
                mWillUploadList.add(fragment);
            }
        }
        // With nothing to upload, no message would ever reach mHandler and the count could never
        // match, so this branch submits directly.
        if (mWillUploadList.size() > 0) {
            for (int i = 0; i < mWillUploadList.size(); i++) {
                mWillUploadList.get(i).upload(new OnUploadCallBack() {
                    @Override
                    public void onCallback(Object... objects) {
                        // objects[0] is the fragment's index and objects[1] its uploaded URLs.
                        // They travel in arg1 and obj to become one AttachBeans.
                        int type = (int) objects[0];
                        ArrayList<String> urls = (ArrayList<String>) objects[1];
                        Message message = new Message();
                        message.what = 0;
                        message.arg1 = type;
                        message.obj = urls;
                        // Posting through the main-looper handler means attachsList is only
                        // touched on the main thread, whichever thread the upload callback runs
                        // on.
                        mHandler.sendMessage(message);
                    }
                });
            }
        } else {
            submit();
        }
    }

    /**
     * Joins every round's URL lists in attachsList order, which is the order in which the uploads
     * finished.
     */
    private List<String> getAttachments() {
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < attachsList.size(); i++) {
            AttachBeans beans = attachsList.get(i);
            List<String> list = beans.getUrls();

            urls.addAll(list);
        }
        return urls;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops messages still queued, so a pending collect or submit does not run after the
        // screen is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the result to the fragment on the tab currently shown. attachmentAdapter is only
        // created in add mode.
        Fragment fragment = attachmentAdapter.getItem(attachmentUploadView.getCurrentItem());
        fragment.onActivityResult(requestCode, resultCode, data);
    }
}
