/*
 * Collects and submits a circulation record for bound purchase invoices. initData reads the mode
 * and title from the intent and fills the record-type spinner from the stored directory JSON.
 * Outside modify mode it also builds one AttachmentFragment page. On submit, checkForm requires an
 * attachment on each page, then uploadAttachs starts the pending uploads, and each result reaches
 * mHandler. When attachsList reaches attachmentSize, mHandler calls submit. submit builds the
 * record JSON and posts it with the token to the save or update URL. attachsList and
 * attachmentSize are the state the upload callbacks and submission share.
 */
package com.drarovio.enterprise.ui.submission.circulation.purchaseinvoice;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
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
 * 流通环节
 * 装订成册的进货发票
 */
public class PurchaseInvoiceEditActivity extends BaseActivity {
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
     * Mode from the intent: 2 hides the type, time and attachment views and posts to the update
     * URL; other values show them and post to the save URL, but only 1 starts an upload from the
     * submit button.
     */
    private int type;
    /**
     * Built only when type is not 2; checkForm, uploadAttachs and onActivityResult all read it.
     */
    private AttachmentAdapter attachmentAdapter;
    //要上传的资质附件集合
    private List<AttachBeans> attachsList = new ArrayList<>();
    /**
     * Count of pages needing upload in the current round; the handler compares attachsList's size
     * against it to detect the last callback.
     */
    private int attachmentSize;
    //补录类型
    private List<DirectoryBean.TypeFlag> recordTypes = new ArrayList<>();

    //上传附件成功Handler
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            //单个附件上传完成
            if (msg.what == 0) {
                attachsList.add(new AttachBeans(msg.arg1, (ArrayList<String>) msg.obj));
                // Equality rather than greater-or-equal, so submit is sent once per round; with
                // the single page here needing upload, attachmentSize is 1 and the first callback
                // sends what 1.
                if (attachsList.size() == attachmentSize) {
                    mHandler.sendEmptyMessage(1);
                }
            } else if (msg.what == 1) {
                submit();
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_c_purchaseinvoice_edit;
    }

    @Override
    public void initData() {
        Bundle extras = getIntent().getExtras();
        // The intent must carry extras; a missing "type" reads as 0, which takes the entry branch
        // below but never uploads.
        type = extras.getInt("type");
        String title = extras.getString("title");
        txtTitle.setText(title);
        btnRight.setText(R.string.button_submit);

        //获取补录类别
        String direcory = ActManager.getDirectory(mContext);
        DirectoryBean dir = JsonUtils.parseObject(direcory, DirectoryBean.class);
        recordTypes = dir.record_type_flag;
        spinnerTypeflag.setList(recordTypes);

        List<String> titles = new ArrayList<>();
        titles.add("装订成册的进货发票");
        //补录附件列表
        List<Fragment> fragments = new ArrayList<>();
        if (type == 2) {//补录修改
            spinnerTypeflag.setVisibility(View.GONE);//补录类别
            tvTargettime.setVisibility(View.GONE);//注销时间
            attachmentUploadView.setVisibility(View.GONE);//资质附件
        } else {//补录录入
            spinnerTypeflag.setVisibility(View.VISIBLE);
            // The time view starts hidden but pre-filled with the current date-time; the spinner
            // listener shows it only for key 2.
            tvTargettime.setVisibility(View.GONE);
            tvTargettime.setText(DatetimeUtils.getDateTime());
            attachmentUploadView.setVisibility(View.VISIBLE);
            //添加资质附件Fragment
            for (int j = 0; j < titles.size(); j++) {
                // One page per title; with the single title this yields one fragment for the
                // purchase-invoice attachment type.
                fragments.add(AttachmentFragment.newInstance("装订成册的\n进货发票", Types.CirculationAttachMent.PurchaseInvoice, 3));
            }

            attachmentAdapter = new AttachmentAdapter(getSupportFragmentManager(), titles, fragments);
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

        //补录类别
        spinnerTypeflag.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // position indexes recordTypes, the same list given to the spinner; keys other
                // than 1 and 2 leave the time view as it is.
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

        //注销时间
        tvTargettime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                KeyBoardUtils.closeKeybord(etRemark.getEditText(), mContext);
                new PickDatetimeUtils(mContext, false, tvTargettime.getText()).show(new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        // Only a date accepted by isInThreeDays replaces the text; otherwise the
                        // old value stays and a toast explains the limit.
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
                // For any type other than 1, this button sends no request after checkForm.
                if (checkForm()) {
                    if (type == 1) {//补录录入 需上传附件
                        uploadAttachs();
                    }
                }
            }
        });
    }

    /**
     * 验证表单
     */
    private boolean checkForm() {
        // Stops at the first page without an attachment and toasts that page's title.
        for (int i = 0; i < attachmentAdapter.getCount(); i++) {
            AttachmentFragment item = (AttachmentFragment) attachmentAdapter.getItem(i);
            if (item.isNoAttachment()) {
                ToastUtils.showEmpty(mContext, attachmentAdapter.getTitle(i));
                return false;
            }
        }
        return true;
    }

    /**
     * 获取所有附件组成的数组json
     */
    private String getAttachments() {
        List<AttachBean> attachs = new ArrayList<>();
        // Only type 1 adds entries; otherwise attachments is the serialized empty list.
        if (type == 1) {
            //按照页面的先后顺序对附件进行排序
            Collections.sort(attachsList, new AttachBeansComparator());
            //遍历集合
            for (int i = 0; i < attachsList.size(); i++) {
                // Each group expands to one AttachBean per URL tagged with its type; a group of
                // type c with URLs u1 and u2 yields (c,u1) and (c,u2).
                for (int j = 0; j < attachsList.get(i).getUrls().size(); j++) {
                    attachs.add(new AttachBean(attachsList.get(i).getType(), attachsList.get(i).getUrls().get(j)));
                }
            }
        }
        return JsonUtils.toString(attachs);
    }

    /**
     * 获取要提交的json数据
     */
    private String getResult() {
        // Built by concatenation: remark goes through JSONObject.quote for escaping, target_time
        // is placed between quotes as is, attachments is spliced in as ready JSON, and
        // report_type_flag is fixed at 24; getSelected must return a TypeFlag or the cast fails.
        String result = "{"
                + "\"record_type\":" + ((DirectoryBean.TypeFlag) spinnerTypeflag.getSelected()).getKey()
                + ",\"report_type_flag\":" + "24"
                + ",\"target_time\":\"" + tvTargettime.getText()
                + "\",\"remark\":" + JSONObject.quote(String.valueOf(etRemark.getText()))
                + ",\"attachments\":" + getAttachments()
                + "}";
        return result;
    }

    /**
     * 提交
     */
    private void submit() {
        // uploadAttachs already opened the dialog on the upload path, so a second one is created
        // only when none is showing.
        if (!LoadingDialog.isShowing())
            LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("record_json", getResult());
        String url = "";
        if (type == 2)
            url = UrlConstant.Circulation.circulation_update_url;
        else
            url = UrlConstant.Circulation.circulation_save_url;

        httpUtils.post(url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // The dialog closes on both outcomes; on a true result the activity returns
                // RESULT_OK and finishes, otherwise the server message is shown and the form stays
                // open.
                LoadingDialog.dismissDialog();
                CommonResp commonResp = JsonUtils.parseObject(result, CommonResp.class);
                if (commonResp.isResult()) {
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showShort(mContext, commonResp.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    /**
     * 上传资质附件
     */
    private void uploadAttachs() {
        LoadingDialog.createDialog(mContext);
        // Reset each round so a retry after a failed submit does not count or reuse results from
        // the previous attempt.
        attachmentSize = 0;
        attachsList.clear();
        List<AttachmentFragment> attachmentList = new ArrayList<>();
        for (int i = 0; i < attachmentAdapter.getCount(); i++) {
            AttachmentFragment item = (AttachmentFragment) attachmentAdapter.getItem(i);
            // Only pages reporting a pending upload are counted; if none do, submit runs at once
            // with attachsList empty.
            if (item.isNeedUpload()) {
                attachmentSize++;
                attachmentList.add(item);
            }
        }
        if (attachmentList.size() > 0) {
            for (int i = 0; i < attachmentList.size(); i++) {
                attachmentList.get(i).upload(new OnUploadCallBack() {
                    @Override
                    public void onCallback(Object... data) {
                        // data[0] is the page's int type code and data[1] its URL list; they are
                        // posted as a what-0 message rather than appended here, so list changes
                        // stay on the main thread.
                        int code = (int) data[0];
                        ArrayList<String> urls = (ArrayList<String>) data[1];
                        Message m = new Message();
                        m.what = 0;
                        m.arg1 = code;
                        m.obj = urls;
                        mHandler.sendMessage(m);
                    }
                });
            }
        } else {
            submit();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued upload and submit messages so submit cannot run after the activity is
        // destroyed.
        mHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //转发给当前显示的附件页
        attachmentAdapter.getItem(attachmentUploadView.getCurrentItem()).onActivityResult(requestCode, resultCode, data);
    }
}
