/*
 * Form screen that adds or edits one restaurant food-additive record. initData reads the "type"
 * extra: 2 pre-fills the fields from the "info" JSON and hides type, target time and attachments;
 * any other value shows the type spinner and one attachment tab. The submit button runs checkForm.
 * For type 1 it uploads attachments first: each fragment's callback is posted to mHandler, which
 * collects AttachBeans until their count reaches attachmentSize and then calls submit. Otherwise
 * it calls submit at once, which posts the form to the add or update URL and finishes with
 * RESULT_OK on success.
 */
package com.drarovio.enterprise.ui.submission.restaurant.additive;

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
import com.drarovio.enterprise.struct.submission.restaurant.AdditiveBean;
import com.drarovio.enterprise.ui.attachment.AttachBeans;
import com.drarovio.enterprise.ui.attachment.AttachmentAdapter;
import com.drarovio.enterprise.ui.attachment.AttachmentFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 餐饮-食品添加剂申请单添加/编辑
 */

public class AdditiveEditActivity extends BaseActivity {

    /**
     * These view fields are assigned by the AdditiveEditActivity_ViewBinding constructor from the
     * ids in their annotations, and set back to null by its unbind.
     */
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
    @BindView(R.id.et_additivename)
    FormEditView etAdditivename;
    @BindView(R.id.tv_productdate)
    FormTimeView tvProductdate;
    @BindView(R.id.et_batchnumber)
    FormEditView etBatchnumber;
    @BindView(R.id.tv_usedate)
    FormTimeView tvUsedate;
    @BindView(R.id.et_foodname)
    FormEditView etFoodname;
    @BindView(R.id.et_amount)
    FormEditView etAmount;
    @BindView(R.id.et_usepeople)
    FormEditView etUsepeople;
    @BindView(R.id.et_remark)
    FormEditView etRemark;
    @BindView(R.id.attachmentUploadView)
    AttachmentUploadView attachmentUploadView;

    /**
     * Read from the "type" extra. initData treats only 2 as edit, while the submit button tests
     * for 1 to decide whether to upload attachments first.
     */
    private int type;// 1添加 2编辑
    /**
     * Number of fragments whose isNeedUpload returned true in the current round; the handler
     * compares collected results against it to know when every upload has answered.
     */
    private int attachmentSize;//附件要上传的数量
    private AttachmentAdapter attachmentAdapter;//附件适配器
    /**
     * Filled on the main thread from handler messages, one entry per finished fragment upload, and
     * cleared at the start of each upload round.
     */
    private List<AttachBeans> attachsList = new ArrayList<>();//所有要上传的附件
    /**
     * Type options from the cached directory JSON in spinner order, so a spinner position indexes
     * this list directly.
     */
    private List<DirectoryBean.TypeFlag> recordTypes = new ArrayList<>();
    /**
     * In edit mode this holds the record parsed from "info", and its id goes into the update
     * request; in add mode it stays an empty instance.
     */
    private AdditiveBean bean = new AdditiveBean();

    @Override
    public int getLayoutId() {
        return R.layout.activity_r_additive_edit;
    }

    /**
     * Sets the title and fills the type spinner for both modes. It then either pre-fills the
     * fields from the "info" extra for edit, or sets the default target time and builds the
     * attachment pager for add.
     */
    @Override
    public void initData() {
        type = getIntent().getExtras().getInt("type");
        if (type == 2) {
            txtTitle.setText(getString(R.string.title_edit_, getIntent().getStringExtra("title")));
        } else {
            txtTitle.setText(getString(R.string.title_add_, getIntent().getStringExtra("title")));
        }
        btnRight.setText(R.string.button_submit);

        // Record-type options come from the directory JSON stored through ActManager.
        String json = ActManager.getDirectory(mContext);
        DirectoryBean directoryBean = JsonUtils.parseObject(json, DirectoryBean.class);
        recordTypes = directoryBean.record_type_flag;
        spinnerTypeflag.setList(recordTypes);

        // One blank name gives one attachment tab, because the fragment loop and the adapter both
        // follow this list's size.
        List<String> attachNames = new ArrayList<>();
        attachNames.add("");
        List<Fragment> fragments = new ArrayList<>();

        if (type == 2) {
            // The parsed bean replaces the empty one and later supplies the id that submit sends.
            bean = JsonUtils.parseObject(getIntent().getExtras().getString("info"), AdditiveBean.class);
            // Type, target time and attachments are only sent when adding, so their views are
            // hidden when editing.
            spinnerTypeflag.setVisibility(View.GONE);
            tvTargettime.setVisibility(View.GONE);

            etAdditivename.setText(bean.getName());
            etAdditivename.setSelection();
            tvProductdate.setText(bean.getProduction_time());
            etBatchnumber.setText(bean.getBatch_number());
            tvUsedate.setText(bean.getUsed_time());
            etFoodname.setText(bean.getFood());
            etAmount.setText(bean.getAmount());
            etUsepeople.setText(bean.getHandler());
            etRemark.setText(bean.getRemark());
            attachmentUploadView.setVisibility(View.GONE);
        } else {
            spinnerTypeflag.setVisibility(View.VISIBLE);
            // Target time starts hidden but already holds the current time. The spinner listener
            // shows it only for key 2, yet submit sends this value in add mode either way.
            tvTargettime.setVisibility(View.GONE);
            tvTargettime.setText(DatetimeUtils.getDateTime());
            attachmentUploadView.setVisibility(View.VISIBLE);

            for (int i = 0; i < attachNames.size(); i++) {
                // Each fragment gets its tab index, which comes back as args[0] of its upload
                // callback.
                fragments.add(AttachmentFragment.newInstance("食品添加剂", i, 9));
            }
            attachmentAdapter = new AttachmentAdapter(getSupportFragmentManager(), attachNames, fragments);
            attachmentUploadView.init(attachNames.size(),false, attachmentAdapter);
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

        // Key 1 hides and key 2 shows the target time; any other key leaves its visibility as it
        // was.
        spinnerTypeflag.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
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
                KeyBoardUtils.closeKeybord(etAdditivename.getEditText(), mContext);
                // The picker opens on the field's current text. Only a date that
                // DatetimeUtils.isInThreeDays accepts is written back; otherwise a toast is shown
                // and the old value stays.
                new PickDatetimeUtils(mContext, false, tvTargettime.getText()).show(new OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date, View v) {
                        if (DatetimeUtils.isInThreeDays(date)) {
                            tvTargettime.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                        } else {
                            ToastUtils.showShort(mContext, R.string.tips_record_supplement);
                        }
                    }
                });
            }
        });

        // Production and use dates accept any picked date, with no range check.
        tvProductdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeybord(etAdditivename.getEditText(), mContext);
                new PickDatetimeUtils(mContext, false, tvProductdate.getText()).show(new OnTimeSelectListener() {

                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvProductdate.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                    }
                });
            }
        });

        tvUsedate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeybord(etAdditivename.getEditText(), mContext);
                new PickDatetimeUtils(mContext, false,tvUsedate.getText()).show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvUsedate.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                    }
                });
            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Validation runs first. In add mode attachments upload before the form is posted,
                // because submit reads their URLs from attachsList.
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
     * Required fields are checked in display order, and the first one for which
     * StringUtil.checkNull returns true ends the check with false. Remark is not in the list, so
     * it may stay empty.
     */
    private boolean checkForm() {
        List<View> list = new ArrayList<>();
        list.add(etAdditivename);
        list.add(tvProductdate);
        list.add(etBatchnumber);
        list.add(tvUsedate);
        list.add(etFoodname);
        list.add(etAmount);
        list.add(etUsepeople);
        for (int i = 0; i < list.size(); i++) {
            if (StringUtil.checkNull(mContext, list.get(i))) return false;
        }
        return true;
    }

    /**
     * Used by both modes. It avoids opening a second loading dialog and puts in the common fields,
     * then adds either the record id for type 2, or the type key, target time and flattened
     * attachment URLs otherwise.
     */
    private void submit() {
        if (!LoadingDialog.isShowing()) {
            LoadingDialog.createDialog(mContext);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("name", etAdditivename.getText());
        params.put("amount", etAmount.getText());
        params.put("handler", etUsepeople.getText());
        params.put("food", etFoodname.getText());
        params.put("used_time", tvUsedate.getText());
        params.put("production_time", tvProductdate.getText());
        params.put("batch_number", etBatchnumber.getText());
        params.put("remark", etRemark.getText());
        if (type == 2) {
            params.put("id", bean.getId());
        } else {
            params.put("type_flag", ((DirectoryBean.TypeFlag) spinnerTypeflag.getSelected()).getKey());
            params.put("target_time", tvTargettime.getText());
            // URLs go out as indexed keys in attachsList order, which is the order the uploads
            // answered. For example, one upload with two URLs followed by one with a single URL
            // gives attachments[0], attachments[1] and attachments[2].
            for (int i = 0; i < getAttachments().size(); i++) {
                params.put("attachments[" + i + "]", getAttachments().get(i));
            }
        }
        // The update URL is chosen only for type 2; every other type posts to the add URL.
        String url = (type == 2) ? UrlConstant.Restaurant.additive_apply_upadate_url : UrlConstant.Restaurant.additive_apply_add_url;
        httpUtils.post(url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String t) {
                // The dialog is closed before parsing, so it goes away whether the server reports
                // success or not.
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(t, CommonResp.class);
                if (resp.isResult()) {
                    // RESULT_OK tells the calling screen that a record was saved.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String e) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    /**
     * Starts one upload for each fragment that needs it and leaves the handler to call submit once
     * all have called back. With nothing to upload, it submits right away.
     */
    private void uploadAttachs() {
        LoadingDialog.createDialog(mContext);
        // Resetting the counter and list makes a repeated press start a fresh round instead of
        // counting results from an earlier one.
        attachmentSize = 0;
        attachsList.clear();
        final List<AttachmentFragment> list = new ArrayList<>();
        for (int i = 0; i < attachmentAdapter.getCount(); i++) {
            AttachmentFragment fragment = (AttachmentFragment) attachmentAdapter.getItem(i);
            if (fragment.isNeedUpload()) {
                attachmentSize += 1;
                list.add(fragment);
            }
        }
        if (list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                // Results are posted as what=0 messages to the main-looper handler, so attachsList
                // is only changed on the main thread, whichever thread calls back.
                list.get(i).upload(new OnUploadCallBack() {
                    @Override
                    public void onCallback(Object... args) {
                        // args[0] is the fragment's position and args[1] its list of uploaded
                        // URLs.
                        int position = (int) args[0];
                        ArrayList<String> urls = (ArrayList<String>) args[1];
                        Message message = new Message();
                        message.what = 0;
                        message.arg1 = position;
                        message.obj = urls;
                        mHandler.sendMessage(message);
                    }
                });
            }
        } else {
            submit();
        }
    }

    /**
     * Flattens the URLs of all collected uploads into one list; entries with 2 and 1 URLs give 3
     * strings.
     */
    private List<String> getAttachments() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < attachsList.size(); i++) {
            list.addAll(attachsList.get(i).getUrls());
        }
        return list;
    }

    /**
     * Message 0 stores one upload result. When the list size reaches attachmentSize, message 1 is
     * queued, so submit runs after the current message. With two uploads, the second message 0
     * makes the size 2, which equals 2 and triggers submit.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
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
        // Dropping pending messages keeps a queued submit from running after the screen is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are routed to the fragment of the tab currently shown in attachmentUploadView.
        attachmentAdapter.getItem(attachmentUploadView.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }
}
