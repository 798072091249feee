/*
 * Shows a form for creating or editing a product sale record and posts it to one of two server
 * endpoints. initData reads the intent's "type" extra. With 2 it loads an existing record from the
 * "info" JSON extra and hides the record-type spinner, the supplement time and the attachment
 * area; with any other value it shows the spinner and builds one attachment fragment. Tapping
 * submit runs checkForm first. For type 1, pending attachments upload and their callbacks feed
 * mHandler, which calls submit once every pending fragment has reported; other types call submit
 * directly. A successful save posts the chosen names and target details as frequently used
 * information and finishes with RESULT_OK.
 */
package com.drarovio.enterprise.ui.submission.production.productsale;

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
import com.drarovio.enterprise.common.inner.NoDoubleClickListener;
import com.drarovio.enterprise.common.inner.OnDialogCallBack;
import com.drarovio.enterprise.common.inner.OnUploadCallBack;
import com.drarovio.enterprise.common.utils.DatetimeUtils;
import com.drarovio.enterprise.common.utils.HttpUtils;
import com.drarovio.enterprise.common.utils.JsonUtils;
import com.drarovio.enterprise.common.utils.KeyBoardUtils;
import com.drarovio.enterprise.common.utils.PickDatetimeUtils;
import com.drarovio.enterprise.common.utils.StringUtil;
import com.drarovio.enterprise.common.utils.ToastUtils;
import com.drarovio.enterprise.common.view.AttachmentUploadView;
import com.drarovio.enterprise.common.view.FormEditButton;
import com.drarovio.enterprise.common.view.FormEditView;
import com.drarovio.enterprise.common.view.FormSpinnerView;
import com.drarovio.enterprise.common.view.FormTimeView;
import com.drarovio.enterprise.dialog.FrequentlyInfoDialog;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.DirectoryBean;
import com.drarovio.enterprise.struct.submission.production.FrequentlyInfoBean;
import com.drarovio.enterprise.struct.submission.production.FrequentlySubmitBean;
import com.drarovio.enterprise.struct.submission.production.ProductSaleBean;
import com.drarovio.enterprise.ui.attachment.AttachBeans;
import com.drarovio.enterprise.ui.attachment.AttachmentAdapter;
import com.drarovio.enterprise.ui.attachment.AttachmentFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 产品销售-创建、编辑界面
 */
public class SaleEditActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView btnRight;

    @BindView(R.id.attachmentUploadView)
    AttachmentUploadView attachmentUploadView;
    @BindView(R.id.et_name)
    FormEditButton etSaleName;// 名称
    @BindView(R.id.et_amount)
    FormEditView etSaleAmount;// 数量
    @BindView(R.id.et_specification)
    FormEditButton etSaleSpecification;// 规格
    @BindView(R.id.tv_productiontime)
    FormTimeView tvProductionTime;// 生产时间
    @BindView(R.id.et_sale_batchnumber)
    FormEditView etSaleBatchNumber;// 生产批号
    @BindView(R.id.tv_saledate)
    FormTimeView tvSaleDate;// 销售日期
    @BindView(R.id.tv_deliverdate)
    FormTimeView tvDeliverDate;// 送达日期
    @BindView(R.id.et_sale_target_name)
    FormEditButton etSaleTargetName;// 目标名称
    @BindView(R.id.et_sale_target_address)
    FormEditView etSaleTargetAddress;// 目标地址
    @BindView(R.id.et_sale_target_contact)
    FormEditView etSaleTargetContact;// 目标联系人
    @BindView(R.id.et_sale_target_phone)
    FormEditView etSaleTargetPhone;// 目标联系电话
    @BindView(R.id.et_sale_deliver)
    FormEditButton etSaleDeliver;// 负责运送
    @BindView(R.id.et_sale_remark)
    FormEditView etSaleRemark;// 销售说明
    @BindView(R.id.spinner_typeflag)
    FormSpinnerView spinnerTypeflag;// 补录类型：1 不显示补录时间，2 可选择补录时间
    @BindView(R.id.tv_targettime)
    FormTimeView tvTargettime;//补录时间

    /**
     * Built only in the add branch of initData, so it stays null when type is 2; uploadAttachs and
     * onActivityResult read it.
     */
    private AttachmentAdapter attachmentAdapter;
    /**
     * Holds one AttachBeans per fragment that finished uploading, in the order mHandler receives
     * them. uploadAttachs clears it for each round and getAttachments flattens it.
     */
    private List<AttachBeans> attachsList = new ArrayList<>();
    /**
     * Count of fragments that reported needing upload in the current round. mHandler compares
     * attachsList's size with it: for example, with two pending fragments, submit is queued only
     * after the second result arrives.
     */
    private int attachmentSize;
    /**
     * Read from the intent in initData. It chooses the endpoint, which fields submit sends, and
     * whether attachments upload before submitting.
     */
    private int type; // 1 - 添加  2 - 修改
    /**
     * Spinner positions index straight into this list, so it must stay the list handed to
     * spinnerTypeflag.setList.
     */
    private List<DirectoryBean.TypeFlag> recordTypes = new ArrayList<>();

    /**
     * Replaced by the parsed "info" record in edit mode, where it prefills the inputs; submit
     * reads back only its id.
     */
    private ProductSaleBean bean = new ProductSaleBean();
    /**
     * Bound to the main looper, so the list updates and submit run on the UI thread from whichever
     * thread the upload callback posts.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 0 carries one fragment's result: arg1 is the index it reported and obj is
            // its URL list.
            if (msg.what == 0) {
                attachsList.add(new AttachBeans(msg.arg1, (ArrayList<String>) msg.obj));
                // When the last pending result arrives, submit is queued as message 1 instead of
                // being called inline.
                if (attachsList.size() == attachmentSize) {
                    sendEmptyMessage(1);
                }
            } else if (msg.what == 1) {
                submit();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_p_productsale_edit;
    }

    @Override
    public void initData() {
        // The launching intent must carry this extra. The value 2 selects edit mode throughout
        // this class, and btnRight uploads attachments only when the value is 1.
        type = getIntent().getExtras().getInt("type");
        if (type == 2) {
            // The title string resource is formatted with the caller's "title" extra.
            txtTitle.setText(getString(R.string.title_edit_,  getIntent().getStringExtra("title")));
        } else {
            txtTitle.setText(getString(R.string.title_add_,  getIntent().getStringExtra("title")));
        }
        btnRight.setText(R.string.button_submit);
        // The cached directory JSON supplies the record_type_flag entries that become the spinner
        // choices.
        recordTypes = JsonUtils.parseObject(ActManager.getDirectory(mContext), DirectoryBean.class).record_type_flag;
        spinnerTypeflag.setList(recordTypes);
        // A single empty title means exactly one attachment fragment is created, and titles.size()
        // also sizes attachmentUploadView.
        List<String> titles = new ArrayList<>();
        titles.add("");
        List<Fragment> fragments = new ArrayList<>();

        if (type == 2) {
            // The "info" extra must be the JSON of a ProductSaleBean; its fields prefill every
            // input below.
            bean = JsonUtils.parseObject(getIntent().getExtras().getString("info"), ProductSaleBean.class);
            // Edit mode sends neither type nor target_time, so both of their views stay hidden.
            spinnerTypeflag.setVisibility(View.GONE);
            tvTargettime.setVisibility(View.GONE);

            etSaleName.setText(bean.getName());
            etSaleName.setSelection();
            etSaleAmount.setText(bean.getAmount());
            etSaleSpecification.setText(bean.getSpecification());
            etSaleBatchNumber.setText(bean.getBatch_number());
            tvSaleDate.setText(bean.getSale_date());
            tvProductionTime.setText(bean.getProduction_time());
            tvDeliverDate.setText(bean.getDeliver_date());
            etSaleTargetName.setText(bean.getTarget_name());
            etSaleTargetAddress.setText(bean.getTarget_address());
            etSaleTargetContact.setText(bean.getTarget_contact());
            etSaleTargetPhone.setText(bean.getTarget_phone());
            etSaleDeliver.setText(bean.getDeliver());
            etSaleRemark.setText(bean.getRemark());

            // Attachments are hidden in edit mode, and submit adds no attachment entries when type
            // is 2.
            attachmentUploadView.setVisibility(View.GONE);
        } else {
            spinnerTypeflag.setVisibility(View.VISIBLE);
            // The supplement time starts hidden but is prefilled with the current datetime, so
            // target_time still has a value when the spinner keeps it hidden; the spinner listener
            // shows it for key 2.
            tvTargettime.setVisibility(View.GONE);
            tvTargettime.setText(DatetimeUtils.getDateTime());

            attachmentUploadView.setVisibility(View.VISIBLE);
            // One fragment is added per title, which is one here.
            for (int j = 0; j < titles.size(); j++)
                fragments.add(AttachmentFragment.newInstance("产品销售", j, 9));
            attachmentAdapter = new AttachmentAdapter(getSupportFragmentManager(), titles, fragments);

            attachmentUploadView.init(titles.size(), false, attachmentAdapter);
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
                // The position indexes recordTypes directly, which matches because initData gave
                // the spinner this same list.
                DirectoryBean.TypeFlag typeBean = recordTypes.get(position);
                int key = typeBean.getKey();
                // Keys other than 1 or 2 leave the time view's visibility as it was.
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
                // The soft keyboard is closed through the name field's EditText before the picker
                // appears.
                KeyBoardUtils.closeKeybord(etSaleName.getEditText(), mContext);
                // The picker opens at the field's current text.
                PickDatetimeUtils pickDatePop = new PickDatetimeUtils(mContext, false, tvTargettime.getText());
                pickDatePop.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Only a date that isInThreeDays accepts is written. Otherwise the field
                        // keeps its previous value and a toast is shown.
                        if (DatetimeUtils.isInThreeDays(date)) {
                            // The same formatting call and flag are used for every date field in
                            // this class.
                            tvTargettime.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                        } else {
                            ToastUtils.showShort(mContext, R.string.tips_record_supplement);
                        }
                    }
                });
            }
        });
        tvSaleDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeybord(etSaleName.getEditText(), mContext);
                PickDatetimeUtils pickDatePop = new PickDatetimeUtils(mContext, false, tvSaleDate.getText());
                pickDatePop.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvSaleDate.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                    }
                });
            }
        });

        tvProductionTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeybord(etSaleName.getEditText(), mContext);
                PickDatetimeUtils pickDatePop = new PickDatetimeUtils(mContext, false, tvProductionTime.getText());
                pickDatePop.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvProductionTime.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                    }
                });
            }
        });

        tvDeliverDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeybord(etSaleName.getEditText(), mContext);
                PickDatetimeUtils pickDatePop = new PickDatetimeUtils(mContext, false, tvDeliverDate.getText());
                pickDatePop.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        tvDeliverDate.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                    }
                });
            }
        });

        etSaleName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Category 2 is the same number postCommonInfo uses when it saves the name.
                // Likewise, 3, 5 and 14 below pair with the specification, target and deliverer
                // entries there.
                FrequentlyInfoDialog dialog = new FrequentlyInfoDialog(mContext, 2);
                dialog.setCallback(new OnDialogCallBack() {
                    @Override
                    public void onCallback(Object... objects) {
                        // This local bean shadows the field of the same name; only the picked
                        // entry's name is used.
                        FrequentlyInfoBean bean = (FrequentlyInfoBean) objects[0];
                        etSaleName.setText(bean.getName());
                    }
                });
                dialog.show();
            }
        });

        etSaleSpecification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FrequentlyInfoDialog dialog = new FrequentlyInfoDialog(mContext, 3);
                dialog.setCallback(new OnDialogCallBack() {
                    @Override
                    public void onCallback(Object... objects) {
                        FrequentlyInfoBean bean = (FrequentlyInfoBean) objects[0];
                        etSaleSpecification.setText(bean.getName());
                    }
                });
                dialog.show();
            }
        });

        etSaleTargetName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FrequentlyInfoDialog dialog = new FrequentlyInfoDialog(mContext, 5);
                dialog.setCallback(new OnDialogCallBack() {
                    @Override
                    public void onCallback(Object... objects) {
                        FrequentlyInfoBean bean = (FrequentlyInfoBean) objects[0];
                        etSaleTargetName.setText(bean.getName());
                        // Detail entries are matched by their address, contact and contact-phone
                        // labels. Other labels are ignored, and a field with no matching entry
                        // keeps its current text.
                        List<FrequentlyInfoBean.DetailInfo> detailInfos = bean.getCommon_information_detail_beans();
                        for (int i = 0; i < detailInfos.size(); i++) {
                            FrequentlyInfoBean.DetailInfo detailInfo = detailInfos.get(i);

                            if (detailInfo.getName().equals("地址")) {
                                etSaleTargetAddress.setText(detailInfo.getValue());
                            } else if (detailInfo.getName().equals("联系人")) {
                                etSaleTargetContact.setText(detailInfo.getValue());
                            } else if (detailInfo.getName().equals("联系电话")) {
                                etSaleTargetPhone.setText(detailInfo.getValue());
                            }
                        }
                    }
                });
                dialog.show();
            }
        });

        etSaleDeliver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FrequentlyInfoDialog dialog = new FrequentlyInfoDialog(mContext, 14);
                dialog.setCallback(new OnDialogCallBack() {
                    @Override
                    public void onCallback(Object... objects) {
                        FrequentlyInfoBean bean = (FrequentlyInfoBean) objects[0];
                        etSaleDeliver.setText(bean.getName());
                    }
                });
                dialog.show();
            }
        });

        btnRight.setOnClickListener(new NoDoubleClickListener() {
            @Override
            protected void onNoDoubleClick(View v) {
                // Type 1 uploads first and reaches submit through mHandler or directly; any other
                // type submits at once.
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
     * Fields are checked in the order they are added, and the first view that StringUtil.checkNull
     * flags stops validation. Remark, record type and supplement time are not checked.
     */
    private boolean checkForm() {
        List<View> inputViewList = new ArrayList<>();
        inputViewList.add(etSaleName);
        inputViewList.add(etSaleAmount);
        inputViewList.add(etSaleSpecification);
        inputViewList.add(tvProductionTime);
        inputViewList.add(etSaleBatchNumber);
        inputViewList.add(tvSaleDate);
        inputViewList.add(tvDeliverDate);
        inputViewList.add(etSaleTargetName);
        inputViewList.add(etSaleTargetAddress);
        inputViewList.add(etSaleTargetContact);
        inputViewList.add(etSaleTargetPhone);
        inputViewList.add(etSaleDeliver);
        for (int i = 0; i < inputViewList.size(); i++) {
            View view = inputViewList.get(i);
            if (StringUtil.checkNull(mContext, view)) {
                return false;
            }
        }
        return true;
    }

    private void submit() {
        // uploadAttachs has already opened the loading dialog in add mode, so a second one is not
        // created here.
        if (!LoadingDialog.isShowing()) {
            LoadingDialog.createDialog(mContext);
        }
        // The map keys are the server's field names and the values are the raw field text.
        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        map.put("name", etSaleName.getText());
        map.put("remark", etSaleRemark.getText());
        map.put("specification", etSaleSpecification.getText());
        map.put("amount", etSaleAmount.getText());
        map.put("batch_number", etSaleBatchNumber.getText());
        map.put("sale_date", tvSaleDate.getText());
        map.put("deliver_date", tvDeliverDate.getText());
        map.put("target_name", etSaleTargetName.getText());
        map.put("target_address", etSaleTargetAddress.getText());
        map.put("target_contact", etSaleTargetContact.getText());
        map.put("target_phone", etSaleTargetPhone.getText());
        map.put("deliver", etSaleDeliver.getText());
        map.put("production_time", tvProductionTime.getText());
        // Edit mode identifies the record by id. Add mode sends the record-type key, target_time
        // and the uploaded attachments.
        if (type == 2) {
            map.put("id", bean.getId());
        } else {
            // The spinner's selection is cast to the TypeFlag entries it was given in initData.
            map.put("type", ((DirectoryBean.TypeFlag) spinnerTypeflag.getSelected()).getKey());
            map.put("target_time", tvTargettime.getText());

            // The keys are indexed attachments[0], attachments[1] and so on, in attachsList order.
            // For example, two beans holding 2 and 1 URLs produce attachments[0] through
            // attachments[2].
            for (int i = 0; i < getAttachments().size(); i++)
                map.put("attachments[" + i + "]", getAttachments().get(i));
        }
        // The type value alone picks the update endpoint for 2 and the add endpoint otherwise.
        String url = type == 2 ? UrlConstant.Production.sale_update_url : UrlConstant.Production.sale_add_url;
        httpUtils.post(url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String body) {
                LoadingDialog.dismissDialog();
                // The result flag decides the outcome. On false the server message is toasted and
                // the form stays open for another try.
                CommonResp result = JsonUtils.parseObject(body, CommonResp.class);
                if (result.isResult()) {
                    // 保存常用信息
                    postCommonInfo();

                    // RESULT_OK is only set after the server reports success.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort(mContext, result.getMsg());
                }
            }

            @Override
            public void onFail(String body) {
                // A transport failure only dismisses the dialog and shows the generic error; the
                // form keeps its input.
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    private void postCommonInfo() {
        // Entries 2, 3 and 14 carry single names, and entry 5 carries the target name with three
        // detail rows built from the address, contact and phone fields.
        List<FrequentlySubmitBean> commInfoParam = new ArrayList<>();
        commInfoParam.add(new FrequentlySubmitBean(2, etSaleName.getText()));
        commInfoParam.add(new FrequentlySubmitBean(3, etSaleSpecification.getText()));
        commInfoParam.add(new FrequentlySubmitBean(14, etSaleDeliver.getText()));

        FrequentlySubmitBean param = new FrequentlySubmitBean(5, etSaleTargetName.getText());
        List<FrequentlySubmitBean.SubmitDetailBean> details = new ArrayList<>();
        details.add(new FrequentlySubmitBean.SubmitDetailBean(3, etSaleTargetAddress.getText()));
        details.add(new FrequentlySubmitBean.SubmitDetailBean(4, etSaleTargetContact.getText()));
        details.add(new FrequentlySubmitBean.SubmitDetailBean(5, etSaleTargetPhone.getText()));
        param.setDetails(details);
        commInfoParam.add(param);

        // The list is wrapped by hand in an object under the "informations" key and sent as the
        // string parameter information_json.
        String inform = " {\"informations\":" + JsonUtils.toString(commInfoParam) + "}";
        Map<String, Object> parmas = new HashMap<>();
        parmas.put("token", ActManager.getToken(mContext));
        parmas.put("information_json", inform);
        httpUtils.post(UrlConstant.Production.commoninfo_totalsave_url, parmas, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String body) {

            }

            @Override
            public void onFail(String body) {

            }
        });
    }

    private void uploadAttachs() {

        // The dialog opened here is dismissed by submit's callbacks, including when no upload is
        // needed.
        LoadingDialog.createDialog(mContext);
        // The counter and results are reset on each tap, so a previous round's URLs are not sent
        // again.
        attachmentSize = 0;
        attachsList.clear();
        List<AttachmentFragment> updateList = new ArrayList<>();

        // Only fragments whose isNeedUpload returns true are counted and uploaded.
        for (int i = 0; i < attachmentAdapter.getCount(); i++) {
            AttachmentFragment fragment = (AttachmentFragment) attachmentAdapter.getItem(i);
            if (fragment.isNeedUpload()) {
                ++attachmentSize;
                updateList.add(fragment);
            }
        }

        // Each fragment's callback posts message 0, and submit waits until all of them have
        // reported.
        if (updateList.size() > 0) {
            for (int i = 0; i < updateList.size(); i++)
                updateList.get(i).upload(new OnUploadCallBack() {
                    @Override
                    public void onCallback(Object... objects) {
                        // The callback hands over the fragment index first and its uploaded URL
                        // list second.
                        int index = (int) objects[0];
                        ArrayList<String> values = (ArrayList<String>) objects[1];
                        Message msg = new Message();
                        msg.what = 0;
                        msg.arg1 = index;
                        msg.obj = values;
                        mHandler.sendMessage(msg);
                    }
                });
        } else {
            // With nothing pending, submit runs at once while the loading dialog is already
            // showing.
            submit();
        }
    }

    /**
     * All URLs from every AttachBeans are concatenated in list order.
     */
    private List<String> getAttachments() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < attachsList.size(); i++)
            list.addAll(attachsList.get(i).getUrls());
        return list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending messages are dropped so a late upload result cannot trigger submit after the
        // activity is destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result is forwarded to the fragment on the attachment page currently shown, which
        // relies on attachmentAdapter built in add mode.
        attachmentAdapter.getItem(attachmentUploadView.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }
}
