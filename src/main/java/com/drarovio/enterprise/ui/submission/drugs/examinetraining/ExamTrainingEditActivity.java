/*
 * Add or edit screen for a training and exam record. initData fills the form and the attachment
 * tabs, either from the record passed in the intent or with defaults. bindListener wires the
 * pickers and the employee selectors. Pressing submit validates the form, uploads any pending
 * attachments, and then posts the form. Uploads report back through mHandler, which collects the
 * results and starts submit() once every pending fragment has reported. The three employee lists
 * are shared state: onActivityResult keeps them consistent, and submit() flattens them into
 * comma-separated name and id strings.
 */
package com.drarovio.enterprise.ui.submission.drugs.examinetraining;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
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
import com.drarovio.enterprise.common.entity.RCodes;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.inner.OnUploadCallBack;
import com.drarovio.enterprise.common.utils.AttachUtils;
import com.drarovio.enterprise.common.utils.DatetimeUtils;
import com.drarovio.enterprise.common.utils.HttpUtils;
import com.drarovio.enterprise.common.utils.JsonUtils;
import com.drarovio.enterprise.common.utils.JumpUtils;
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
import com.drarovio.enterprise.struct.submission.drugs.ExamTrainingBean;
import com.drarovio.enterprise.struct.submission.drugs.SelectEmployeeInfo;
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

public class ExamTrainingEditActivity extends BaseActivity {

    /**
     * Built in initData from one AttachmentFragment per attachment type; uploadAttachs walks its
     * items and onActivityResult forwards results to the item on the current tab.
     */
    private AttachmentAdapter attachmentAdapter;
    /**
     * Upload results collected by mHandler, one AttachBeans per uploaded fragment; it is cleared
     * at the start of every submit attempt.
     */
    private List<AttachBeans> attachsList = new ArrayList<>();
    private List<DirectoryBean.TypeFlag> recordTypes = new ArrayList<>();
    /**
     * Number of fragments that reported needing upload, so mHandler knows when every upload has
     * called back.
     */
    private int attachmentSize;
    /**
     * Mode read from the intent: 2 means editing an existing record; any other value is treated as
     * adding a new one.
     */
    private int type = 1;
    /**
     * Everyone who attended; the qualified and unqualified lists are always chosen from, or
     * derived from, this list.
     */
    private List<SelectEmployeeInfo> allEmployeeList = new ArrayList<>();
    private List<SelectEmployeeInfo> qualifiedList = new ArrayList<>();
    private List<SelectEmployeeInfo> unqualifiedList = new ArrayList<>();
    /**
     * The record being edited, parsed from the "info" extra; it is only set when type is 2.
     */
    private ExamTrainingBean bean;

    /**
     * Read from the intent and sent unchanged as enterprise_type on submit.
     */
    private int form_type;

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.attachmentUploadView)
    AttachmentUploadView attachmentUploadView;

    @BindView(R.id.spinner_typeflag)
    FormSpinnerView spinnerTypeflag;
    @BindView(R.id.tv_targettime)
    FormTimeView tvTargettime;
    @BindView(R.id.et_trainingcontent)
    FormEditView etTrainingcontent;
    @BindView(R.id.spinner_method)
    FormSpinnerView spinnerMethod;
    @BindView(R.id.et_trainingteacher)
    FormEditView etTrainingteacher;
    @BindView(R.id.tv_trainingtime)
    FormTimeView tvTrainingtime;
    @BindView(R.id.tv_allPeople)
    FormTimeView tvAllPeople;
    @BindView(R.id.tv_qualifiedPeople)
    FormTimeView tvQualifiedPeople;
    @BindView(R.id.tv_unqualifiedPeople)
    FormTimeView tvUnqualifiedPeople;
    @BindView(R.id.et_remark)
    FormEditView etRemark;

    @Override
    public int getLayoutId() {
        return R.layout.activity_d_examtraining_edit;
    }

    @Override
    public void initData() {
        // getExtras() must not be null here, so callers have to pass at least the "type" and
        // "form_type" extras.
        type = getIntent().getExtras().getInt("type");
        form_type=getIntent().getExtras().getInt("form_type");
        if (type == 2)
            txtTitle.setText(getString(R.string.title_edit_, getIntent().getStringExtra("title")));
        else
            txtTitle.setText(getString(R.string.title_add_, getIntent().getStringExtra("title")));
        btnRight.setText(R.string.button_submit);

        // Spinner and tab contents come from the cached directory JSON, not from the server, so
        // the directory must already be stored for this screen to open.
        DirectoryBean bean = JsonUtils.parseObject(ActManager.getDirectory(mContext), DirectoryBean.class);
        recordTypes = bean.record_type_flag;
        spinnerTypeflag.setList(recordTypes);
        List<DirectoryBean.TypeFlag> trainTypes = bean.record_training_type_flag;
        spinnerMethod.setList(trainTypes);
        List<DirectoryBean.TypeFlag> attachTypes = bean.drug_training_attachment_type;
        List<String> headers = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        // In edit mode the record-type spinner and target time are hidden, because the update
        // request in submit() sends neither field.
        if (type == 2) {
            this.bean = JsonUtils.parseObject(getIntent().getExtras().getString("info"), ExamTrainingBean.class);
            spinnerTypeflag.setVisibility(View.GONE);
            tvTargettime.setVisibility(View.GONE);
            tvTrainingtime.setText(this.bean.getLesson_period());
            etTrainingcontent.setText(this.bean.getName());
            etTrainingcontent.setSelection();
            etTrainingteacher.setText(this.bean.getTeaching_staff());
            // An empty value shows the fixed placeholder text and leaves the list empty. Otherwise
            // the names and ids strings are split on commas and paired by index.
            if (TextUtils.isEmpty(this.bean.getAttend())) tvAllPeople.setText("无");
            else {
                tvAllPeople.setText(this.bean.getAttend());
                List<String> names = StringUtil.parseStringToList(this.bean.getAttend(), ",");
                List<String> ids = StringUtil.parseStringToList(this.bean.getAttend_ids(), ",");
                // The loop count comes from the names, so the ids string must have at least as
                // many entries and each must parse as an int, or this throws. For example, "A,B"
                // with ids "3,7" gives (3,A) and (7,B).
                for (int i = 0; i < names.size(); i++) {
                    allEmployeeList.add(new SelectEmployeeInfo(Integer.parseInt(ids.get(i)), names.get(i)));
                }
            }
            if (TextUtils.isEmpty(this.bean.getQualified())) tvQualifiedPeople.setText("无");
            else {
                tvQualifiedPeople.setText(this.bean.getQualified());
                List<String> names = StringUtil.parseStringToList(this.bean.getQualified(), ",");
                List<String> ids = StringUtil.parseStringToList(this.bean.getQualified_ids(), ",");
                for (int i = 0; i < names.size(); i++) {
                    qualifiedList.add(new SelectEmployeeInfo(Integer.parseInt(ids.get(i)), names.get(i)));
                }
            }
            if (TextUtils.isEmpty(this.bean.getUnqualified())) tvUnqualifiedPeople.setText("无");
            else {
                tvUnqualifiedPeople.setText(this.bean.getUnqualified());
                List<String> names = StringUtil.parseStringToList(this.bean.getUnqualified(), ",");
                List<String> ids = StringUtil.parseStringToList(this.bean.getUnqualified_ids(), ",");
                for (int i = 0; i < names.size(); i++) {
                    unqualifiedList.add(new SelectEmployeeInfo(Integer.parseInt(ids.get(i)), names.get(i)));
                }
            }
            etRemark.setText(this.bean.getRemark());


            // Selects the training-method entry whose value text equals the stored training_type.
            // If none matches, the spinner keeps its default selection.
            for (int i = 0; i < trainTypes.size(); i++) {
                if (trainTypes.get(i).getValue().equals(this.bean.getTraining_type())) {
                    spinnerMethod.setSelectedIndex(i);
                    break;
                }
            }
            // Header labels number the tabs from 1. Because i + 1 is added as ints before the
            // string join, i=0 with value X yields "1\nX". Each fragment is given the saved
            // attachments filtered to its type key.
            for (int i = 0; i < attachTypes.size(); i++) {
                headers.add(i + 1 + "\n" + attachTypes.get(i).getValue());
                fragments.add(AttachmentFragment.newInstance("考核培训", attachTypes.get(i).getKey(), 3, AttachUtils.getDrugsList(attachTypes.get(i).getKey(), this.bean.getAttachments())));
            }
        } else {
            // New records start with the target time hidden and both time fields set to the
            // current date-time; selecting a record type with key 2 reveals the target time.
            spinnerTypeflag.setVisibility(View.VISIBLE);
            tvTargettime.setVisibility(View.GONE);
            tvTargettime.setText(DatetimeUtils.getDateTime());
            tvTrainingtime.setText(DatetimeUtils.getDateTime());
            for (int i = 0; i < attachTypes.size(); i++) {
                headers.add(i + 1 + "\n" + attachTypes.get(i).getValue());
                fragments.add(AttachmentFragment.newInstance("考核培训", attachTypes.get(i).getKey(), 3));
            }
        }
        // The header count passed to init matches the fragment count, since both lists grow in the
        // same loop.
        attachmentAdapter = new AttachmentAdapter(getSupportFragmentManager(), headers, fragments);
        attachmentUploadView.init(headers.size(), attachmentAdapter);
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
                // Only keys 1 and 2 change visibility; any other key leaves the target time as it
                // was.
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
                KeyBoardUtils.closeKeybord(etTrainingcontent.getEditText(), mContext);
                // The picker opens at the field's current text. A chosen date is kept only if
                // isInThreeDays accepts it; otherwise a toast is shown and the old value stays.
                PickDatetimeUtils pickDateUtils = new PickDatetimeUtils(mContext, false, tvTargettime.getText());
                pickDateUtils.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        if (DatetimeUtils.isInThreeDays(date)) {
                            tvTargettime.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                        } else ToastUtils.showShort(mContext, R.string.tips_record_supplement);
                    }
                });
            }
        });

        tvTrainingtime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeybord(etTrainingcontent.getEditText(), mContext);
                PickDatetimeUtils pickDateUtils = new PickDatetimeUtils(mContext, false, tvTrainingtime.getText());
                pickDateUtils.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvTrainingtime.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                    }
                });
            }
        });
        tvAllPeople.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty list triggers a server fetch, which then opens the selector itself. In
                // edit mode the list was prefilled from the record, so the selector opens with
                // those attendees instead.
                if (allEmployeeList.size() == 0)
                    getEmployeeList();
                else {
                    Bundle bundle = new Bundle();
                    // The "type" value tells SelectEmployeeActivity which list is being chosen (1
                    // all, 2 qualified, 3 unqualified) and comes back in the result so
                    // onActivityResult knows which list to replace.
                    bundle.putInt("type", 1);
                    bundle.putString("list", JsonUtils.toString(allEmployeeList));
                    JumpUtils.toSpecActivityForResult(mContext, SelectEmployeeActivity.class, bundle, RCodes.SelectEmployee);
                }
            }
        });
        tvQualifiedPeople.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Qualified and unqualified people can only be picked from the attendees, so both
                // selectors refuse to open until that list has entries.
                if (allEmployeeList.size() <= 0) {
                    ToastUtils.showShort(mContext, R.string.please_select_allemployee);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    bundle.putString("list", JsonUtils.toString(allEmployeeList));
                    JumpUtils.toSpecActivityForResult(mContext, SelectEmployeeActivity.class, bundle, RCodes.SelectEmployee);
                }
            }
        });
        tvUnqualifiedPeople.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (allEmployeeList.size() <= 0) {
                    ToastUtils.showShort(mContext, R.string.please_select_allemployee);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 3);
                    bundle.putString("list", JsonUtils.toString(allEmployeeList));
                    JumpUtils.toSpecActivityForResult(mContext, SelectEmployeeActivity.class, bundle, RCodes.SelectEmployee);
                }
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Submission goes through uploadAttachs first; submit() itself only runs after
                // every attachment URL is known.
                if (checkForm()) {
                    uploadAttachs();
                }
            }
        });
    }

    /**
     * Checks the fields in the order listed and stops at the first one StringUtil.checkNull flags,
     * returning false. The remark and the time fields are not checked.
     */
    private boolean checkForm() {
        List<View> views = new ArrayList<>();
        views.add(etTrainingcontent);
        views.add(etTrainingteacher);
        views.add(tvAllPeople);
        views.add(tvQualifiedPeople);
        views.add(tvUnqualifiedPeople);
        for (int i = 0; i < views.size(); i++) {
            if (StringUtil.checkNull(mContext, views.get(i))) {
                return false;
            }
        }
        return true;
    }

    private void submit() {
        // uploadAttachs has usually opened the dialog already, so a second one is only created
        // when none is showing.
        if (!LoadingDialog.isShowing())
            LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("remark", etRemark.getText());
        params.put("name", etTrainingcontent.getText());
        // getSelected returns the selected TypeFlag, and its integer key (not the display value)
        // is what the server receives.
        params.put("training_type_flag", ((DirectoryBean.TypeFlag) spinnerMethod.getSelected()).getKey());
        params.put("teaching_staff", etTrainingteacher.getText());
        params.put("lesson_period", tvTrainingtime.getText());
        // Each employee list is sent twice, as comma-joined names and as comma-joined ids in the
        // same order, matching the format initData splits when editing.
        params.put("attend", getEmployeeNames(allEmployeeList));
        params.put("attend_ids", getEmployeeIds(allEmployeeList));
        params.put("qualified", getEmployeeNames(qualifiedList));
        params.put("qualified_ids", getEmployeeIds(qualifiedList));
        params.put("unqualified", getEmployeeNames(unqualifiedList));
        params.put("unqualified_ids", getEmployeeIds(unqualifiedList));
        // Updates identify the record by id. Only new records send the record type and target
        // time, matching the fields hidden in edit mode.
        if (type == 2) {
            params.put("id", bean.getId());
        } else {
            params.put("type_flag", ((DirectoryBean.TypeFlag) spinnerTypeflag.getSelected()).getKey());
            params.put("target_time", tvTargettime.getText());

        }
        // Relies on attachsList having been filled by mHandler before this call; with no pending
        // uploads it is empty, and an empty array is sent.
        params.put("attachments_json", getAttachments());
        params.put("enterprise_type", form_type);
        String url = type == 2 ? UrlConstant.Drugs.drugtraining_update_url : UrlConstant.Drugs.drugtraining_add_url;
        httpUtils.post(url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(json, CommonResp.class);
                // Success returns RESULT_OK to the caller and closes the screen; a failed result
                // stays open and shows the server message.
                if (resp.isResult()) {
                    setResult(RESULT_OK);
                    finish();
                } else ToastUtils.showShort(mContext, resp.getMsg());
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
        // The counter and the result list are reset here so that a repeated submit does not reuse
        // results from an earlier attempt.
        LoadingDialog.createDialog(mContext);
        attachmentSize = 0;
        attachsList.clear();
        List<AttachmentFragment> list = new ArrayList<>();
        for (int i = 0; i < attachmentAdapter.getCount(); i++) {
            AttachmentFragment fragment = (AttachmentFragment) attachmentAdapter.getItem(i);
            // Only fragments with pending files are counted, so attachmentSize is the number of
            // callbacks mHandler must wait for.
            if (fragment.isNeedUpload()) {
                attachmentSize++;
                list.add(fragment);
            }
        }

        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Each callback is turned into a message instead of being handled directly. This
                // way attachsList is only changed on the main looper, whichever thread the upload
                // reports from.
                list.get(i).upload(new OnUploadCallBack() {
                    @Override
                    public void onCallback(Object... data) {
                        // data[0] is the attachment type key and data[1] the uploaded URLs. This
                        // local type shadows the activity's mode field.
                        int type = (Integer) data[0];
                        ArrayList<String> urls = (ArrayList<String>) data[1];
                        Message msg = new Message();
                        msg.what = 0;
                        msg.arg1 = type;
                        msg.obj = urls;
                        mHandler.sendMessage(msg);
                    }
                });
            }
        } else {
            // With nothing to upload, the form is posted immediately.
            submit();
        }
    }

    /**
     * 构建json附件数组
     */
    private String getAttachments() {
        // Groups are ordered by AttachBeansComparator first, because uploads can finish in any
        // order. Each URL then becomes one AttachBean carrying its group's type; for example, type
        // 1 with two URLs and type 3 with one URL give three entries.
        Collections.sort(attachsList, new AttachBeansComparator());
        List<AttachBean> list = new ArrayList<>();
        for (int i = 0; i < attachsList.size(); i++) {
            for (int j = 0; j < attachsList.get(i).getUrls().size(); j++) {
                list.add(new AttachBean(attachsList.get(i).getType(), attachsList.get(i).getUrls().get(j)));
            }
        }
        // The array is wrapped in an object under the "attachments" key, which is the shape sent
        // as attachments_json.
        return "{\"attachments\":" + JsonUtils.toString(list) + "}";
    }

    /**
     * 获取该企业员工名字
     */
    private void getEmployeeList() {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        // A single request for page 0 with up to 99 entries; employees beyond that page are not
        // fetched.
        params.put("page_index", 0);
        params.put("page_size", 99);
        params.put("token", ActManager.getToken(mContext));
        httpUtils.get(UrlConstant.employee_list_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(json, CommonResp.class);
                if (resp.isResult()) {
                    // The fetched list replaces allEmployeeList. When it has entries, the selector
                    // opens at once in mode 1, as if the row had been tapped again.
                    allEmployeeList = JsonUtils.parseArray(resp.getData(), SelectEmployeeInfo.class);
                    if (allEmployeeList.size() == 0)
                        ToastUtils.showShort(mContext, R.string.please_insert_employee);
                    else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", 1);
                        bundle.putString("list", JsonUtils.toString(allEmployeeList));
                        JumpUtils.toSpecActivityForResult(mContext, SelectEmployeeActivity.class, bundle, RCodes.SelectEmployee);
                    }
                } else ToastUtils.showShort(mContext, resp.getMsg());
            }

            @Override
            public void onFail(String error) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    /**
     * Removes the brackets and quotes from the JSON array text: ["A","B"] becomes A,B, and an
     * empty list becomes an empty string. Any quote or bracket inside a name is removed as well.
     */
    private String getEmployeeNames(List<SelectEmployeeInfo> array) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            names.add(array.get(i).getName());
        }
        return JsonUtils.toString(names).replace("[", "").replace("]", "").replace("\"", "");
    }

    /**
     * The same flattening for ids, where only the brackets need removing: [3,7] becomes 3,7.
     */
    private String getEmployeeIds(List<SelectEmployeeInfo> array) {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < array.size(); i++) {
            ids.add(array.get(i).getId());
        }
        return JsonUtils.toString(ids).replace("[", "").replace("]", "");
    }

    /**
     * Bound to the main looper. Message 0 records one finished upload; message 1 starts the
     * submission.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                attachsList.add(new AttachBeans(msg.arg1, (ArrayList<String>) msg.obj));
                // The submission is posted as a separate message rather than called inline, so it
                // runs only after this upload has been handled. It fires once, when the collected
                // count equals the number of pending fragments.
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
        // Drops any queued upload or submit messages so that submit() never runs after the screen
        // is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are only applied when they come back with RESULT_OK; cancelled selections leave
        // every list as it was.
        if (resultCode == RESULT_OK) {
            if (requestCode == RCodes.SelectEmployee) {
                int type = data.getIntExtra("type", 1);
                String selectData = data.getStringExtra("list");
                if (type == 1) {
                    // A new attendee list invalidates both derived lists, so they are cleared
                    // along with their text and must be chosen again.
                    allEmployeeList = JsonUtils.parseArray(selectData, SelectEmployeeInfo.class);
                    tvAllPeople.setText(getEmployeeNames(allEmployeeList));
                    qualifiedList.clear();
                    tvQualifiedPeople.setText("");
                    unqualifiedList.clear();
                    tvUnqualifiedPeople.setText("");
                } else if (type == 2) {
                    // The unqualified list is the attendees minus the qualified, with matching
                    // done through SelectEmployeeInfo.equals. For example, all {A,B,C} with
                    // qualified {A} gives unqualified {B,C}, or the placeholder text if nothing
                    // remains.
                    qualifiedList = JsonUtils.parseArray(selectData, SelectEmployeeInfo.class);
                    List<SelectEmployeeInfo> temp = new ArrayList<>(allEmployeeList);
                    temp.removeAll(qualifiedList);
                    unqualifiedList = temp;
                    tvQualifiedPeople.setText(getEmployeeNames(qualifiedList));
                    if (unqualifiedList.size() == 0)
                        tvUnqualifiedPeople.setText("无");
                    else tvUnqualifiedPeople.setText(getEmployeeNames(unqualifiedList));
                } else if (type == 3) {
                    // The mirror case: choosing the unqualified people derives the qualified list
                    // as the remainder of the attendees.
                    unqualifiedList = JsonUtils.parseArray(selectData, SelectEmployeeInfo.class);
                    List<SelectEmployeeInfo> temp = new ArrayList<>(allEmployeeList);
                    temp.removeAll(unqualifiedList);
                    qualifiedList = temp;
                    if (qualifiedList.size() == 0)
                        tvQualifiedPeople.setText("无");
                    else tvQualifiedPeople.setText(getEmployeeNames(qualifiedList));
                    tvUnqualifiedPeople.setText(getEmployeeNames(unqualifiedList));
                }
            } else
                attachmentAdapter.getItem(attachmentUploadView.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
        }
    }
}
