/*
 * Lets the user add or edit one feeding record: name, amount, specification, production time,
 * remark, a list of ingredient details and, when adding, attachments. The intent's "type" extra
 * picks the mode: 2 fills the form from the "info" JSON and posts to the update URL, while other
 * values show the attachment area and post to the add URL. In type 1, submitting first uploads
 * each attachment page that needs it, and the handler calls submit() once every upload has
 * reported. A successful save also posts name and specification as frequently used entries, then
 * closes with RESULT_OK.
 */
package com.drarovio.enterprise.ui.submission.production.producthistory;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.drarovio.enterprise.R;
import com.drarovio.enterprise.adapter.submission.production.MixedIngredientsAdapter;
import com.drarovio.enterprise.common.base.BaseActivity;
import com.drarovio.enterprise.common.entity.ActManager;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.inner.OnDialogCallBack;
import com.drarovio.enterprise.common.inner.OnItemClickListener;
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
import com.drarovio.enterprise.common.view.FormTimeView;
import com.drarovio.enterprise.dialog.FrequentlyInfoDialog;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.dialog.MixedIngredientsDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.submission.production.FrequentlyInfoBean;
import com.drarovio.enterprise.struct.submission.production.FrequentlySubmitBean;
import com.drarovio.enterprise.struct.submission.production.MixedIngredientsBean;
import com.drarovio.enterprise.struct.submission.production.ProMethodBean;
import com.drarovio.enterprise.ui.attachment.AttachBeans;
import com.drarovio.enterprise.ui.attachment.AttachmentAdapter;
import com.drarovio.enterprise.ui.attachment.AttachmentFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc：生产历史-投(配)料记录-新增编辑
 */

public class ProMethodEditActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView btnRight;
    @BindView(R.id.et_name)
    FormEditButton etName;
    @BindView(R.id.et_amount)
    FormEditView etAmount;
    @BindView(R.id.et_specification)
    FormEditButton etSpecification;
    @BindView(R.id.tv_productiontime)
    FormTimeView tvProductiontime;
    @BindView(R.id.et_remark)
    FormEditView etRemark;
    @BindView(R.id.btn_addDetails)
    Button btnAddDetails;
    @BindView(R.id.details_recyclerview)
    RecyclerView detailsRecyclerview;
    @BindView(R.id.attachmentUploadView)
    AttachmentUploadView attachmentUploadView;

    /**
     * 2 edits an existing record, 1 uploads attachments before submitting, and any other value
     * adds without uploading.
     */
    private int type;
    private MixedIngredientsAdapter detailsAdapter;
    /**
     * Record being edited, parsed from the intent; set only when type is 2, and submit() reads its
     * ID.
     */
    private ProMethodBean bean;
    /**
     * Created only in add mode; it stays null when editing.
     */
    private AttachmentAdapter attachmentAdapter;

    /**
     * Number of attachment pages expected to report an upload; the handler compares the collected
     * results against it.
     */
    private int attachmentSize;
    /**
     * Upload results in arrival order, one per page; cleared at the start of every upload round.
     */
    private List<AttachBeans> attachsList = new ArrayList<>();
    /**
     * Backs the details adapter; the dialogs append to it or replace entries, and submit() sends
     * it as JSON.
     */
    private List<MixedIngredientsBean> detailsList = new ArrayList<>();

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // The intent must carry extras; the mode read here also chooses the title wording below.
        type = bundle.getInt("type");
        if (type == 2) {
            txtTitle.setText(getString(R.string.title_edit_, getIntent().getStringExtra("title")));

        } else {
            txtTitle.setText(getString(R.string.title_add_, getIntent().getStringExtra("title")));
        }
        btnRight.setText(R.string.button_submit);

        detailsAdapter = new MixedIngredientsAdapter(mContext);
        // The adapter is wired to the empty list first, so add mode shows an empty details
        // section.
        detailsAdapter.setList(detailsList);
        detailsRecyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        detailsRecyclerview.setAdapter(detailsAdapter);

        // A single empty title means exactly one attachment page is created below.
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add("");
        List<Fragment> fragments = new ArrayList<>();
        if (type == 2) {
            bean = JsonUtils.parseObject(getIntent().getExtras().getString("info"), ProMethodBean.class);
            etName.setText(bean.getFood());
            etName.setSelection();
            etAmount.setText(bean.getAmount());
            etSpecification.setText(bean.getSpec());
            tvProductiontime.setText(bean.getTime());
            etRemark.setText(bean.getRemark());
            // The field now points to the record's own list, so it is passed to the adapter again
            // and later additions go into that list.
            detailsList = bean.getMaterial_info();
            detailsAdapter.setList(detailsList);
            detailsAdapter.notifyDataSetChanged();

            // Edit mode shows no upload area and creates no attachment adapter.
            attachmentUploadView.setVisibility(View.GONE);

        } else {
            attachmentUploadView.setVisibility(View.VISIBLE);
            for (int i = 0; i < tabTitles.size(); i++) {
                // One AttachmentFragment per tab title, created with the record label and the tab
                // index.
                fragments.add(AttachmentFragment.newInstance("投（配）料记录", i, 9));
            }
            attachmentAdapter = new AttachmentAdapter(getSupportFragmentManager(), tabTitles, fragments);
            attachmentUploadView.init(tabTitles.size(), false, attachmentAdapter);
        }
    }

    @Override
    public void bindListener() {
        super.bindListener();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        tvProductiontime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is closed before the picker opens, and the picker starts from the
                // time already shown.
                KeyBoardUtils.closeKeybord(etName.getEditText(), mContext);
                PickDatetimeUtils pickUtils = new PickDatetimeUtils(mContext, false, tvProductiontime.getText());
                pickUtils.show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // The formatted choice replaces the field text, and submit() sends that
                        // text unchanged.
                        tvProductiontime.setText(DatetimeUtils.getDateTime(date.getTime(), false));
                    }
                });
            }
        });
        etName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 2 matches the code under which postCommonInfo() stores the name; the picked
                // entry's name replaces the field text.
                FrequentlyInfoDialog dialog = new FrequentlyInfoDialog(mContext, 2);
                dialog.setCallback(new OnDialogCallBack() {
                    @Override
                    public void onCallback(Object... args) {
                        FrequentlyInfoBean bean = (FrequentlyInfoBean) args[0];
                        etName.setText(bean.getName());
                    }
                });
                dialog.show();
            }
        });
        etSpecification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 3 is the specification counterpart, matching postCommonInfo().
                FrequentlyInfoDialog dialog = new FrequentlyInfoDialog(mContext, 3);
                dialog.setCallback(new OnDialogCallBack() {
                    @Override
                    public void onCallback(Object... args) {
                        FrequentlyInfoBean bean = (FrequentlyInfoBean) args[0];
                        etSpecification.setText(bean.getName());
                    }
                });
                dialog.show();
            }
        });

        btnAddDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MixedIngredientsDialog dialog = new MixedIngredientsDialog(mContext);
                dialog.setCallback(new OnDialogCallBack() {
                    @Override
                    public void onCallback(Object... args) {
                        MixedIngredientsBean bean = (MixedIngredientsBean) args[0];
                        // New details are appended at the end and the whole list is redrawn.
                        detailsList.add(bean);
                        detailsAdapter.notifyDataSetChanged();
                    }
                });
                dialog.show();
            }
        });
        detailsAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... args) {
                int action = (int) args[0];
                final int position = (int) args[1];
                // Only action 1 (edit) is handled; any other action from the adapter is ignored
                // here.
                if (action == 1) {
                    // 点击条目编辑配料详情
                    MixedIngredientsDialog dialog = new MixedIngredientsDialog(mContext);
                    // The dialog is prefilled from the tapped item, and its result replaces that
                    // same position.
                    dialog.initData(detailsList.get(position));
                    dialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... args) {
                            MixedIngredientsBean bean = (MixedIngredientsBean) args[0];
                            detailsList.set(position, bean);
                            detailsAdapter.notifyDataSetChanged();
                        }
                    });
                    dialog.show();
                }
            }
        });
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing is sent while checkForm() fails; type 1 uploads first and reaches
                // submit() through the handler.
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
     * Checks the fields in order and stops at the first one StringUtil.checkNull reports, leaving
     * the remark optional. At least one detail row is also required; otherwise a toast names the
     * missing details and false is returned.
     */
    private boolean checkForm() {
        List<View> views = new ArrayList<>();
        views.add(etName);
        views.add(etAmount);
        views.add(etSpecification);
        views.add(tvProductiontime);

        for (int i = 0; i < views.size(); i++) {
            View v = views.get(i);
            if (StringUtil.checkNull(mContext, v)) {
                return false;
            }
        }
        if (detailsList.size() == 0) {
            ToastUtils.showEmpty(mContext, "投(配)料详情");
            return false;
        }
        return true;
    }

    private void submit() {
        // In type 1, uploadAttachs() has already opened the loading dialog, so a new one is
        // created only when none is showing.
        if (!LoadingDialog.isShowing()) {
            LoadingDialog.createDialog(mContext);
        }
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("food", etName.getText());
        params.put("amount", etAmount.getText());
        params.put("spec", etSpecification.getText());
        params.put("time", tvProductiontime.getText());
        // The details travel as one JSON string rather than as separate fields.
        params.put("material_info", JsonUtils.toString(detailsList));
        params.put("remark", etRemark.getText());

        if (type == 2) {
            params.put("id", bean.getID());
        } else {
            // Attachment URLs are flattened in the order the pages reported; for example, pages
            // giving [a1, a2] then [b1] yield attach[0]=a1, attach[1]=a2, attach[2]=b1.
            for (int i = 0; i < getAttachments().size(); i++) {
                params.put("attach[" + i + "]", getAttachments().get(i));
            }
        }
        String url;
        if (type == 2) {
            url = UrlConstant.Production.prohis_feeding_update_url;
        } else {
            url = UrlConstant.Production.prohis_feeding_add_url;
        }
        // The loading dialog is dismissed in both callbacks, so the form can be submitted again
        // after a failure.
        httpUtils.post(url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String t) {
                LoadingDialog.dismissDialog();
                CommonResp bean = JsonUtils.parseObject(t, CommonResp.class);
                if (bean.isResult()) {
                    // 调公用提交接口
                    postCommonInfo();

                    // The shared-info post is not waited for; the result is set and the screen
                    // closes straight away.
                    setResult(RESULT_OK);
                    finish();
                } else {
                    // On a failed result the form stays open and shows the server's message.
                    ToastUtils.showShort(mContext, bean.getMsg());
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
     * Saves the name (code 2) and specification (code 3) as frequently used entries, wrapped in an
     * object under "informations" and sent as information_json. Both callbacks are empty, so its
     * outcome never reaches the user.
     */
    private void postCommonInfo() {
        List<FrequentlySubmitBean> commonList = new ArrayList<>();
        commonList.add(new FrequentlySubmitBean(2, etName.getText())); // 品名
        commonList.add(new FrequentlySubmitBean(3, etSpecification.getText())); // 规格

        String strJson = "{\"informations\": " + JsonUtils.toString(commonList) + "}";
        Map<String, Object> commonParams = new HashMap<>();
        commonParams.put("token", ActManager.getToken(mContext));
        commonParams.put("information_json", strJson);
        httpUtils.post(UrlConstant.Production.commoninfo_totalsave_url, commonParams, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String resultString) {

            }

            @Override
            public void onFail(String error) {

            }
        });
    }

    private void uploadAttachs() {
        // Opens the loading dialog that submit() later reuses and dismisses.
        LoadingDialog.createDialog(mContext);
        // Resetting the count and the list keeps results from an earlier round out of this one.
        attachmentSize = 0;
        attachsList.clear();
        List<AttachmentFragment> list = new ArrayList<>();
        for (int i = 0; i < attachmentAdapter.getCount(); i++) {
            AttachmentFragment fragment = (AttachmentFragment) attachmentAdapter.getItem(i);
            // Only pages whose isNeedUpload() returns true are counted, so attachmentSize equals
            // the number of callbacks to wait for.
            if (fragment.isNeedUpload()) {
                attachmentSize += 1;
                list.add(fragment);
            }
        }
        if (list.size() > 0) {
            for (int j = 0; j < list.size(); j++) {
                final AttachmentFragment fragment = list.get(j);
                fragment.upload(new OnUploadCallBack() {
                    @Override
                    public void onCallback(Object... args) {
                        int position = (int) args[0];
                        ArrayList<String> urls = (ArrayList<String>) args[1];

                        // The result is handed to the main-thread handler, which owns attachsList
                        // and the count check.
                        Message msg = new Message();
                        msg.what = 0;
                        msg.arg1 = position;
                        msg.obj = urls;
                        mHandler.sendMessage(msg);
                    }
                });
            }
        } else {
            // With nothing to upload, the record is submitted straight away.
            submit();
        }
    }

    /**
     * Runs on the main looper, so result collection and submit() happen on the UI thread in
     * arrival order.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 0) {
                // arg1 carries the page position and obj carries that page's URL list from the
                // upload callback.
                attachsList.add(new AttachBeans(msg.arg1, (ArrayList<String>) msg.obj));

                // For example, with two pages to upload, the second result brings the size to 2
                // and triggers submit() through message 1.
                if (attachsList.size() == attachmentSize) {
                    mHandler.sendEmptyMessage(1);
                }

            } else if (msg.what == 1) {
                submit();
            }
        }
    };

    /**
     * Concatenates every collected page's URLs into one list for the attach[i] parameters.
     */
    private List<String> getAttachments() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < attachsList.size(); i++) {
            list.addAll(attachsList.get(i).getUrls());
        }
        return list;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping queued messages keeps a late upload result from calling submit() after the
        // screen is gone.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the fragment of the page currently shown in attachmentUploadView.
        Fragment fragment = attachmentAdapter.getItem(attachmentUploadView.getCurrentItem());
        fragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_p_promethod_edit;
    }
}
