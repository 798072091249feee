/*
 * Drives a form screen for adding (type 1) or editing (type 2) one food purchase record. initData
 * reads the intent extras, fills the record-type spinner from the stored directory and either
 * loads the existing record into the fields (edit) or sets up one attachment page (add), then
 * requests the purchase categories from the server. On submit, checkForm runs first. In add mode,
 * uploadAttachs starts every pending attachment upload, and mHandler collects the results on the
 * main thread and calls submit once all have arrived; edit mode calls submit directly. submit
 * posts the fields to the add or update URL and finishes with RESULT_OK on success.
 */
package com.drarovio.enterprise.ui.submission.restaurant.foodpurchase;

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
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.inner.NoDoubleClickListener;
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
import com.drarovio.enterprise.struct.submission.restaurant.FoodPurchaseBean;
import com.drarovio.enterprise.struct.submission.restaurant.FoodPurchaseCategory;
import com.drarovio.enterprise.ui.attachment.AttachBeans;
import com.drarovio.enterprise.ui.attachment.AttachmentAdapter;
import com.drarovio.enterprise.ui.attachment.AttachmentFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @function : 食品采购
 */
public class FoodPurchaseEditActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView btnSubmit;
    /**
     * Record type picker backed by recordTypes; a selected key of 1 hides the supplement time
     * field and a key of 2 shows it.
     */
    @BindView(R.id.spinner_typeflag)
    FormSpinnerView spinnerTypeflag;
    /**
     * Supplement (target) time; only sent in add mode, and only accepts dates that
     * DatetimeUtils.isInThreeDays approves.
     */
    @BindView(R.id.tv_targettime)
    FormTimeView tvTargettime;
    /**
     * Category picker filled from the server response in getPurchaseCategory; submit reads its
     * selected FoodPurchaseCategory id.
     */
    @BindView(R.id.foodpurchase_category)
    FormSpinnerView formCategory;
    @BindView(R.id.foodpurchase_name)
    FormEditView et_foodpurchase_name;
    @BindView(R.id.foodpurchase_putchasetime)
    FormTimeView tv_putchasetime;   //采购时间
    @BindView(R.id.foodpurchase_amount)
    FormEditView et_foodpurchase_amount;
    @BindView(R.id.foodpurchase_unit)
    FormEditView et_foodpurchase_unit;
    @BindView(R.id.foodpurchase_batchnumber)
    FormEditView et_foodpurchase_batchnumber;
    @BindView(R.id.foodpurchase_source)
    FormEditView et_foodpurchase_source;
    @BindView(R.id.foodpurchase_productiontime)
    FormTimeView tv_productiontime;    //生产日期
    @BindView(R.id.et_remark)
    FormEditView et_foodpurchase_remark;
    @BindView(R.id.attachmentUploadView)
    AttachmentUploadView attachmentUploadView;

    /**
     * Created only in the add branch of initData, so it stays null while editing.
     */
    private AttachmentAdapter attachmentAdapter;

    /**
     * One AttachBeans per finished upload, appended by mHandler in arrival order; cleared at the
     * start of each uploadAttachs run so a retried submit does not reuse old results.
     */
    private List<AttachBeans> attachsList = new ArrayList<>();   //添加时上传的附件
    private List<DirectoryBean.TypeFlag> recordTypes = new ArrayList<>();
    private List<FoodPurchaseCategory> plist = new ArrayList<>();

    private int type;       // 1-添加  2-修改
    /**
     * Number of attachment pages that needed uploading in the current run; mHandler compares
     * attachsList's size against it to know when every upload has reported back.
     */
    private int attachmentSize; //图片组个数
    /**
     * Starts as an empty bean and is replaced by the parsed "info" extra in edit mode; its id goes
     * into the update request and its purchase_category is used to preselect the category.
     */
    private FoodPurchaseBean bean = new FoodPurchaseBean(); //修改的记录数据

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // Bundle.getInt gives 0 when the key is absent, so a missing "type" follows the add branch
        // here.
        type = bundle.getInt("type");

        if (type == 2) {  //修改
            txtTitle.setText(getString(R.string.title_edit_, getIntent().getStringExtra("title")));
        } else {//添加
            txtTitle.setText(getString(R.string.title_add_, getIntent().getStringExtra("title")));
        }
        btnSubmit.setText(R.string.button_submit);

        // The directory JSON kept by ActManager supplies record_type_flag; the same list object
        // backs the spinner and is indexed by position in the selection listener, so the two must
        // stay the same list.
        DirectoryBean dbean = JsonUtils.parseObject(ActManager.getDirectory(mContext), DirectoryBean.class);
        recordTypes = dbean.record_type_flag;
        spinnerTypeflag.setList(recordTypes);

        //附件
        List<String> serverUrlList = new ArrayList<>();
        // A single empty entry means one attachment page and one AttachmentFragment (index 0) are
        // created below.
        serverUrlList.add("");
        List<Fragment> fragmentList = new ArrayList<>();
        if (type == 2) {    //修改
            // Edit mode parses the record passed as JSON in "info" and hides the type spinner,
            // target time and attachment view, because the update request sends none of those
            // values.
            bean = JsonUtils.parseObject(getIntent().getExtras().getString("info"), FoodPurchaseBean.class);
            spinnerTypeflag.setVisibility(View.GONE);
            tvTargettime.setVisibility(View.GONE);
            et_foodpurchase_name.setText(bean.getName());
            et_foodpurchase_name.setSelection();
            et_foodpurchase_amount.setText(bean.getAmount());
            et_foodpurchase_unit.setText(bean.getUnit());
            et_foodpurchase_batchnumber.setText(bean.getBatch_number());
            et_foodpurchase_source.setText(bean.getSource());
            // A null or empty purchase time is shown as an empty string instead of being passed
            // through.
            tv_putchasetime.setText(TextUtils.isEmpty(bean.getPurchase_time()) ? "" : bean.getPurchase_time());
            tv_productiontime.setText(bean.getProduction_time());
            et_foodpurchase_remark.setText(bean.getRemark());
            attachmentUploadView.setVisibility(View.GONE);
        } else {
            spinnerTypeflag.setVisibility(View.VISIBLE);
            // Target time stays hidden until record type key 2 is picked, but it is pre-filled
            // with the current date-time so submit always has a value to send.
            tvTargettime.setVisibility(View.GONE);
            tvTargettime.setText(DatetimeUtils.getDateTime());
            attachmentUploadView.setVisibility(View.VISIBLE);
            for (int i = 0; i < serverUrlList.size(); i++) {
                fragmentList.add(AttachmentFragment.newInstance("食品采购", i, 9));
            }
            attachmentAdapter = new AttachmentAdapter(getSupportFragmentManager(), serverUrlList, fragmentList);
            attachmentUploadView.init(serverUrlList.size(), false, attachmentAdapter);
        }

        // Runs after bean is parsed because the category callback matches against
        // bean.getPurchase_category() to preselect the original category.
        getPurchaseCategory();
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
                // The position indexes recordTypes, the list handed to the spinner in initData;
                // keys other than 1 or 2 leave the visibility as it is.
                int value = recordTypes.get(position).getKey();
                if (value == 1) {
                    tvTargettime.setVisibility(View.GONE);
                } else if (value == 2) {
                    tvTargettime.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // 补记时间
        tvTargettime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is closed from the name field before the picker opens so it does
                // not cover the dialog.
                KeyBoardUtils.closeKeybord(et_foodpurchase_name.getEditText(), mContext);
                new PickDatetimeUtils(mContext, false, tvTargettime.getText()).show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // A date outside the allowed window is rejected with a toast, and the
                        // field keeps its previous value.
                        if (DatetimeUtils.isInThreeDays(date)) {
                            tvTargettime.setText((DatetimeUtils.getDateTime(date.getTime(), false)));
                        } else {
                            ToastUtils.showShort(mContext, R.string.tips_record_supplement);
                        }
                    }
                });
            }
        });

        //采购时间
        tv_putchasetime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeybord(et_foodpurchase_name.getEditText(), mContext);
                // When no purchase time is set yet, the picker opens at the current date-time
                // instead of an empty value.
                new PickDatetimeUtils(mContext, false, TextUtils.isEmpty(tv_putchasetime.getText()) ? DatetimeUtils.getDateTime() : tv_putchasetime.getText()).show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tv_putchasetime.setText((DatetimeUtils.getDateTime(date.getTime(), false)));
                    }
                });
            }
        });
        //生产日期
        tv_productiontime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeybord(et_foodpurchase_name.getEditText(), mContext);
                new PickDatetimeUtils(mContext, false, tv_productiontime.getText()).show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tv_productiontime.setText((DatetimeUtils.getDateTime(date.getTime(), false)));
                    }
                });
            }
        });

        // NoDoubleClickListener filters repeated taps, which would otherwise start duplicate
        // uploads or posts.
        btnSubmit.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // An add first uploads attachments, and uploadAttachs reaches submit once they
                // finish; an edit has no attachments and submits at once.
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
     * Checks seven fields in order and stops at the first one for which StringUtil.checkNull
     * returns true; category, remark and target time are not checked. Returns true only when none
     * of them is flagged.
     */
    private boolean checkForm() {
        boolean isEmpty = false;
        List<View> viewList = new ArrayList<>();
        viewList.add(et_foodpurchase_name);
        viewList.add(tv_putchasetime);
        viewList.add(et_foodpurchase_amount);
        viewList.add(et_foodpurchase_unit);
        viewList.add(et_foodpurchase_batchnumber);
        viewList.add(et_foodpurchase_source);
        viewList.add(tv_productiontime);
        for (int i = 0; i < viewList.size(); i++) {
            if (StringUtil.checkNull(mContext, viewList.get(i))) {
                isEmpty = true;
                break;
            }
        }
        return !isEmpty;
    }


    //获取采购类别
    private void getPurchaseCategory() {
        // The loading dialog is dismissed in both the success and the failure callback.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("business_format_flag", ActManager.getMainKindRemark(mContext));
        httpUtils.get(UrlConstant.Restaurant.foodpurchase_category_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                CommonResp commonResp = JsonUtils.parseObject(result, CommonResp.class);
                if (commonResp.isResult()) {
                    plist = JsonUtils.parseArray(commonResp.getData(), FoodPurchaseCategory.class);
                    formCategory.setList(plist);
                    // Preselects the first category whose name equals the record's
                    // purchase_category; if none matches, the spinner keeps its default selection.
                    if (type == 2) {
                        //默认选中原来的
                        for (int i = 0; i < plist.size(); i++) {
                            if (plist.get(i).getName().equals(bean.getPurchase_category())) {
                                formCategory.setSelectedIndex(i);
                                break;
                            }
                        }
                    }

                } else {
                    ToastUtils.showShort(mContext, commonResp.getMsg());
                }
            }

            @Override
            public void onFail(String fail) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    //提交食品采购记录
    private void submit() {
        // When submit follows uploadAttachs, the dialog opened there is still showing, so a second
        // one is created only when none is open.
        if (!LoadingDialog.isShowing()) {
            LoadingDialog.createDialog(mContext);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("name", et_foodpurchase_name.getText());
        params.put("purchase_time", tv_putchasetime.getText());
        params.put("amount", et_foodpurchase_amount.getText());
        params.put("unit", et_foodpurchase_unit.getText());
        params.put("batch_number", et_foodpurchase_batchnumber.getText());
        params.put("source", et_foodpurchase_source.getText());
        params.put("production_time", tv_productiontime.getText());
        params.put("remark", et_foodpurchase_remark.getText());
        // Casts the category spinner's selection to FoodPurchaseCategory and sends its id as
        // purchase_category_id.
        params.put("purchase_category_id", ((FoodPurchaseCategory) formCategory.getSelected()).getId());
        // An update identifies the record by id only. An add sends the type key, target_time (the
        // default current time even while that field is hidden) and the attachment URLs.
        if (type == 2) {
            params.put("id", bean.getId());
        } else {
            params.put("type", ((DirectoryBean.TypeFlag) spinnerTypeflag.getSelected()).getKey());
            params.put("target_time", tvTargettime.getText());
            //附件上传后处理
            for (int i = 0; i < getAttachments().size(); i++) {
                // URLs are sent as indexed keys; for example, two collected URLs become
                // attachments[0] and attachments[1].
                params.put("attachments[" + i + "]", getAttachments().get(i));
            }
        }

        String url = (type == 2 ? UrlConstant.Restaurant.foodpurchase_update_url : UrlConstant.Restaurant.foodpurchase_add_url);
        httpUtils.post(url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                CommonResp commonResp = JsonUtils.parseObject(result, CommonResp.class);
                if (commonResp.isResult()) {
                    // RESULT_OK tells the launching screen that the record was saved before this
                    // screen closes.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort(mContext, commonResp.getMsg());
                }
            }

            @Override
            public void onFail(String fail) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    //上传食品采购照片
    private void uploadAttachs() {
        LoadingDialog.createDialog(mContext);
        // The counter and the result list are reset before counting, so the handler's completion
        // check only counts this run's uploads.
        attachmentSize = 0;
        attachsList.clear();
        List<AttachmentFragment> attfgts = new ArrayList<>();
        for (int i = 0; i < attachmentAdapter.getCount(); i++) {//附件
            AttachmentFragment attachmentFragment = (AttachmentFragment) attachmentAdapter.getItem(i);
            // Only fragments whose isNeedUpload returns true are counted and uploaded; the rest
            // add nothing to attachmentSize.
            if (attachmentFragment.isNeedUpload()) {
                attachmentSize++;
                attfgts.add(attachmentFragment);
            }
        }

        // With nothing to upload, submit runs immediately; otherwise it waits for mHandler to see
        // all results.
        if (attfgts.size() > 0) {
            for (int i = 0; i < attfgts.size(); i++) {
                attfgts.get(i).upload(new OnUploadCallBack() {
                    @Override
                    public void onCallback(Object... value) {
                        // The callback supplies the page index in value[0] and the uploaded URL
                        // list in value[1]; both are forwarded as message 0 so attachsList is only
                        // touched on the main thread.
                        int index = (int) value[0];
                        ArrayList<String> urls = (ArrayList<String>) value[1];
                        Message msg = new Message();
                        msg.what = 0;
                        msg.arg1 = index;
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
     * Flattens every collected URL list into one list, in the order the uploads finished rather
     * than by page index.
     */
    private List<String> getAttachments() {
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < attachsList.size(); i++) {
            urls.addAll(attachsList.get(i).getUrls());
        }
        return urls;
    }

    /**
     * Message 0 stores one upload result; when the stored count reaches attachmentSize, message 1
     * is queued and calls submit. Example: with attachmentSize 1, the first result makes the size
     * 1 and submit follows.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                AttachBeans attBean = new AttachBeans(msg.arg1, (ArrayList<String>) msg.obj);
                attachsList.add(attBean);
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
        // Dropping queued messages stops a late upload result from triggering submit after the
        // screen is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards picker results to the attachment fragment on the page currently shown, which
        // uses attachmentAdapter as created in add mode.
        Fragment attfgt = attachmentAdapter.getItem(attachmentUploadView.getCurrentItem());
        attfgt.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_r_foodpurchase_edit;
    }
}
