/*
 * Lets the user add a new food-waste disposal record or edit an existing one, chosen by the intent
 * extra "type". initData fills the three spinners from the stored directory JSON and, when
 * editing, prefills the form from the "info" JSON; bindListener wires the date pickers and the
 * submit button. When adding, uploadAttachs asks each attachment fragment that needs it to upload,
 * each callback posts a message to mHandler, and once every expected result has arrived mHandler
 * calls submit. submit posts the form fields, plus attachment URLs when adding, to the add or
 * update URL and closes the screen on success.
 */
package com.drarovio.enterprise.ui.submission.restaurant.foodwaste;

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
import com.drarovio.enterprise.struct.submission.restaurant.FoodWasteBean;
import com.drarovio.enterprise.ui.attachment.AttachBeans;
import com.drarovio.enterprise.ui.attachment.AttachmentAdapter;
import com.drarovio.enterprise.ui.attachment.AttachmentFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FoodWasteEditActivity extends BaseActivity {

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
    @BindView(R.id.spinner_category)
    FormSpinnerView spinnerCategory;
    @BindView(R.id.et_amount)
    FormEditView et_amount;
    @BindView(R.id.et_unit)
    FormEditView et_unit;
    @BindView(R.id.tv_handlTime)
    FormTimeView tvHandleTime;
    @BindView(R.id.et_handler)
    FormEditView etHandler;
    @BindView(R.id.et_handlePhone)
    FormEditView etHandlePhone;
    @BindView(R.id.et_recyclerCompany)
    FormEditView etRecyclerCompany;
    @BindView(R.id.et_recyclerContact)
    FormEditView etRecyclerContact;
    @BindView(R.id.et_recyclerPhone)
    FormEditView etRecyclerPhone;
    @BindView(R.id.spinner_usage)
    FormSpinnerView spinnerUsage;
    @BindView(R.id.et_remark)
    FormEditView et_remark;
    @BindView(R.id.attachmentUploadView)
    AttachmentUploadView attachmentUploadView;


    /**
     * Created only on the add path in initData, so it stays null when editing a record.
     */
    private AttachmentAdapter attachmentAdapter;
    /**
     * One entry per finished upload, pairing the fragment index with its URL list; cleared at the
     * start of each uploadAttachs run and read by getAttachments.
     */
    private List<AttachBeans> attachsList = new ArrayList<>();
    /**
     * Set by uploadAttachs before any upload starts; mHandler compares the size of attachsList
     * against it to know when all uploads have reported.
     */
    private int attachmentSize;//需要上传图片的容器数量

    /**
     * initData and submit test for 2, so any other value takes the add path there, while the
     * submit button tests for exactly 1.
     */
    private int type; // 1:添加，2: 修改
    private List<DirectoryBean.TypeFlag> recordTypes = new ArrayList<>();
    /**
     * Replaced by the parsed "info" record when editing; its id is what submit sends to the update
     * URL.
     */
    private FoodWasteBean bean = new FoodWasteBean();


    //异步处理图片上传结果
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 0 carries one fragment's result (arg1 index, obj URL list); what 1 means every
            // expected result is in.
            if (msg.what == 0) {
                //添加附件到list
                attachsList.add(new AttachBeans(msg.arg1, (ArrayList<String>) msg.obj));
                // Equality makes submit fire once, on the last result: with two fragments to
                // upload attachmentSize is 2, and only the second message brings the list size to
                // 2 and queues what 1.
                if (attachsList.size() == attachmentSize) {
                    sendEmptyMessage(1);
                }
            } else if (msg.what == 1) {
                submit();//再上传其他数据
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_r_foodwaste_edit;
    }

    @Override
    public void initData() {
        // getExtras() must be non-null here; a missing "type" reads as 0 and so follows the add
        // path below.
        type = getIntent().getExtras().getInt("type");
        if (type == 2) {
            txtTitle.setText(getString(R.string.title_edit_, getIntent().getStringExtra("title")));
        } else {
            txtTitle.setText(getString(R.string.title_add_, getIntent().getStringExtra("title")));
        }
        btnRight.setText(R.string.button_submit);
        // This local shadows the bean field, which is why the edit path below writes this.bean.
        DirectoryBean bean = JsonUtils.parseObject(ActManager.getDirectory(mContext), DirectoryBean.class);
        recordTypes = bean.record_type_flag;//档案记录类型
        spinnerTypeflag.setList(recordTypes);
        List<DirectoryBean.TypeFlag> waste_type_flag = bean.waste_type_flag;//食品废弃类型标识
        spinnerCategory.setList(waste_type_flag);
        List<DirectoryBean.TypeFlag> waste_usage_flag = bean.waste_usage_flag;//食品废弃物用途标识
        spinnerUsage.setList(waste_usage_flag);

        // Holds one empty entry, so exactly one attachment page is created on the add path.
        List<String> mList = new ArrayList<>();
        mList.add("");

        List<Fragment> mFragments = new ArrayList<>();
        if (type == 2) {
            this.bean = JsonUtils.parseObject(getIntent().getExtras().getString("info"), FoodWasteBean.class);

            // Record type and target time are hidden when editing because submit only sends them
            // when adding.
            spinnerTypeflag.setVisibility(View.GONE);
            tvTargettime.setVisibility(View.GONE);
            et_amount.setText(String.valueOf(this.bean.getAmount()));
            et_amount.setSelection();
            et_unit.setText(this.bean.getUnit());
            etRecyclerCompany.setText(this.bean.getCompany());
            etRecyclerPhone.setText(this.bean.getPhone());
            etRecyclerContact.setText(this.bean.getContact());
            etHandler.setText(this.bean.getHandler());
            tvHandleTime.setText(this.bean.getDisposal_time());
            etHandlePhone.setText(this.bean.getHandler_phone());
            et_remark.setText(this.bean.getRemark());

            // Selects the first entry whose value equals the stored category; with no match the
            // spinner keeps its default selection. The usage loop below works the same way.
            for (int i = 0; i < waste_type_flag.size(); i++) {
                if (waste_type_flag.get(i).getValue().equals(this.bean.getCategory())) {
                    spinnerCategory.setSelectedIndex(i);
                    break;
                }
            }

            for (int i = 0; i < waste_usage_flag.size(); i++) {
                if (waste_usage_flag.get(i).getValue().equals(this.bean.getUsage())) {
                    spinnerUsage.setSelectedIndex(i);
                    break;
                }
            }

            attachmentUploadView.setVisibility(View.GONE);
        } else {
            spinnerTypeflag.setVisibility(View.VISIBLE);
            // Starts hidden but prefilled with the current date-time, so target_time has a value
            // even if the user never picks one; the record type listener reveals it when the
            // selected key is 2.
            tvTargettime.setVisibility(View.GONE);
            tvTargettime.setText(DatetimeUtils.getDateTime());

            attachmentUploadView.setVisibility(View.VISIBLE);
            // Each fragment receives its index i, which comes back in its upload callback and ends
            // up in AttachBeans.
            for (int i = 0; i < mList.size(); i++) {
                mFragments.add(AttachmentFragment.newInstance("餐厨废弃物", i, 9));
            }
            attachmentAdapter = new AttachmentAdapter(getSupportFragmentManager(), mList, mFragments);
            attachmentUploadView.init(mList.size(), false, attachmentAdapter);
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
                // This local shadows the activity's type field; keys other than 1 or 2 leave the
                // target time visibility unchanged.
                int type = recordTypes.get(position).getKey();
                if (type == 1)
                    tvTargettime.setVisibility(View.GONE);
                else if (type == 2)
                    tvTargettime.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        tvTargettime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the soft keyboard before the picker opens so it does not cover the dialog.
                KeyBoardUtils.closeKeybord(et_amount.getEditText(), mContext);
                new PickDatetimeUtils(mContext, false, tvTargettime.getText())
                        .show(new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(final Date date, View v) {
                                // A date outside the range accepted by isInThreeDays is rejected
                                // with a toast and the field keeps its previous value.
                                if (DatetimeUtils.isInThreeDays(date)) {
                                    tvTargettime.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                                } else {
                                    ToastUtils.showShort(mContext, R.string.tips_record_supplement);
                                }

                            }
                        });
            }
        });

        tvHandleTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeybord(et_amount.getEditText(), mContext);
                new PickDatetimeUtils(mContext, false, tvHandleTime.getText())
                        .show(new OnTimeSelectListener() {
                            @Override
                            public void onTimeSelect(final Date date, View v) {
                                tvHandleTime.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                            }
                        });
            }
        });

        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops at the first empty required field before any upload or network request
                // starts.
                if (!checkForm()) return;

                // Adding uploads attachments first and reaches submit through mHandler; editing
                // has no attachment view, so it posts directly.
                if (type == 1) {
                    uploadAttachs();
                } else {
                    submit();
                }
            }
        });
    }


    /**
     * Runs StringUtil.checkNull over the required fields in order and fails on the first view it
     * flags; the spinners, remark and target time are not checked.
     */
    private boolean checkForm() {
        List<View> list = new ArrayList<>();
        list.add(et_amount);
        list.add(et_unit);
        list.add(tvHandleTime);
        list.add(etHandler);
        list.add(etHandlePhone);
        list.add(etRecyclerCompany);
        list.add(etRecyclerContact);
        list.add(etRecyclerPhone);

        View mView;
        for (int i = 0; i < list.size(); i++) {
            mView = list.get(i);
            if (StringUtil.checkNull(mContext, mView)) {
                return false;
            }
        }
        return true;
    }

    private void submit() {
        // uploadAttachs has usually already opened the dialog, so a second one is only created
        // when submit is called directly.
        if (!LoadingDialog.isShowing())
            LoadingDialog.createDialog(mContext);

        Map params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        // Category is sent as the entry's key while usage on the usage line is sent as its value;
        // keep each format when changing either.
        params.put("category", ((DirectoryBean.TypeFlag) spinnerCategory.getSelected()).getKey());
        params.put("amount", et_amount.getText());
        params.put("unit", et_unit.getText());
        params.put("company", etRecyclerCompany.getText());
        params.put("contact", etRecyclerContact.getText());
        params.put("phone", etRecyclerPhone.getText());
        params.put("usage", ((DirectoryBean.TypeFlag) spinnerUsage.getSelected()).getValue());
        params.put("disposal_time", tvHandleTime.getText());
        params.put("handler_phone", etHandlePhone.getText());
        params.put("handler", etHandler.getText());
        params.put("remark", et_remark.getText());
        if (type == 2) {
            params.put("id", bean.getId());
        } else {
            // Record type, target time and attachments are sent only when adding; editing sends
            // the id instead.
            params.put("type", ((DirectoryBean.TypeFlag) spinnerTypeflag.getSelected()).getKey());
            params.put("target_time", tvTargettime.getText());
            // 附件
            for (int i = 0; i < getAttachments().size(); i++) {
                // URLs go out as indexed keys, e.g. two URLs become attachments[0] and
                // attachments[1].
                params.put("attachments[" + i + "]", getAttachments().get(i));
            }
        }
        String url = (type == 2) ? UrlConstant.Restaurant.foodwaste_update_url: UrlConstant.Restaurant.foodwaste_add_url;
        httpUtils.post(url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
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
            public void onFail(String msg) {
                // On a network failure the form is kept as entered so the user can tap submit
                // again.
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }


    private void uploadAttachs() {
        LoadingDialog.createDialog(mContext);
        // Resetting both values lets a second tap after a failure start counting from zero instead
        // of mixing in old results.
        attachmentSize = 0;
        attachsList.clear();
        AttachmentFragment fragment;
        List<AttachmentFragment> uploadFragments = new ArrayList<>();//需要上传图片的容器
        // attachmentSize is fully counted before any upload starts, and since callbacks are queued
        // to the main looper, no result can be compared against a partial count.
        for (int i = 0; i < attachmentAdapter.getCount(); i++) {
            fragment = (AttachmentFragment) attachmentAdapter.getItem(i);
            if (fragment.isNeedUpload()) {
                attachmentSize++;
                uploadFragments.add(fragment);
            }
        }
        // With nothing to upload, submit runs at once and sends no attachment keys.
        if (uploadFragments.size() > 0) {
            for (int i = 0; i < uploadFragments.size(); i++) {
                uploadFragments.get(i).upload(new OnUploadCallBack() {
                    @Override
                    public void onCallback(Object... data) {
                        // The callback delivers the fragment index first and its URL list second;
                        // both are forwarded as a message rather than written to attachsList here.
                        int index = (int) data[0];
                        ArrayList<String> strings = (ArrayList<String>) data[1];

                        Message message = new Message();
                        message.what = 0;
                        message.arg1 = index;
                        message.obj = strings;
                        mHandler.sendMessage(message);
                    }
                });
            }
        } else {
            submit();
        }
    }

    /**
     * URLs are flattened in the order uploads finished, not by fragment index.
     */
    private List<String> getAttachments() {//获取所有附件链接
        List<String> picList = new ArrayList<>();
        for (int i = 0; i < attachsList.size(); i++) {
            picList.addAll(attachsList.get(i).getUrls());
        }
        return picList;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued upload results or pending submit so no request starts after the
        // activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the attachment page currently shown, so picked files reach that
        // fragment; this relies on attachmentAdapter, which only the add path creates.
        attachmentAdapter.getItem(attachmentUploadView.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }
}
