/*
 * Shows a self-inspection's items, lets the user edit each item's remark or rectification
 * feedback, and submits everything as one JSON record. initData reads the mode, table id, start
 * time, items and, unless type is 1, the extra fields from the intent extras and hands them to two
 * list adapters. bindListener wires the back button, the submit button and the per-item dialogs,
 * and relies on mAdapter having been created by initData. The dialogs write edits straight into
 * the opinionsList elements that both the adapter and getContent read. Submitting runs checkForm
 * first, then submit posts the JSON built by getContent together with the login token.
 */
package com.drarovio.enterprise.ui.submission.check;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.adapter.check.CheckExtraAdapter;
import com.drarovio.enterprise.adapter.check.InspResultAdapter;
import com.drarovio.enterprise.common.base.BaseActivity;
import com.drarovio.enterprise.common.entity.ActManager;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.inner.OnDialogCallBack;
import com.drarovio.enterprise.common.inner.OnItemClickListener;
import com.drarovio.enterprise.common.utils.CommonUtils;
import com.drarovio.enterprise.common.utils.DatetimeUtils;
import com.drarovio.enterprise.common.utils.HttpUtils;
import com.drarovio.enterprise.common.utils.JsonUtils;
import com.drarovio.enterprise.common.utils.ToastUtils;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.dialog.SelfInspFeedbackDialog;
import com.drarovio.enterprise.dialog.SelfInspRemarkDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.check.CheckCommonBean;
import com.drarovio.enterprise.struct.submission.restaurant.SelfInspectionJson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自查结果
 */
public class InspResultActivity extends BaseActivity {

    /**
     * 1=不含附加项
     */
    private int type;

    /**
     * 表ID
     */
    private int supervision_id;

    /**
     * 开始自查日期
     */
    private String start_time;

    /**
     * 附加项
     */
    private List<CheckCommonBean.ExtraBean> extrasList = new ArrayList<>();

    /**
     * 自查内容
     */
    private List<CheckCommonBean.ListBean> opinionsList = new ArrayList<>();

    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_right)
    TextView mBtnConfirm;

    @BindView(R.id.checkresult_extras_title)
    TextView extrasTitle;
    @BindView(R.id.checkresult_extras_recyclerView)
    RecyclerView extrasView;

    @BindView(R.id.checkresult_content_recyclerView)
    RecyclerView mRecyclerView;

    private CheckExtraAdapter extraAdapter;
    private InspResultAdapter mAdapter;

    /**
     * Code taken from the extras object and stamped on every extra detail row in getContent; it is
     * only set when type is not 1.
     */
    private int extrasCode;


    @Override
    public int getLayoutId() {
        return R.layout.activity_check_result_page;
    }

    @Override
    public void initData() {
        // Registers the screen in the Check group so that finishActivitiesOK in submit can close
        // it along with the rest of that group.
        CommonUtils.addActivity(InspResultActivity.this, CommonUtils.ActivityEnum.Check);

        txtTitle.setText(getIntent().getStringExtra("title"));
        mBtnConfirm.setText(R.string.button_submit);

        type = getIntent().getExtras().getInt("type");
        supervision_id = getIntent().getExtras().getInt("supervision_id");
        start_time = getIntent().getExtras().getString("start_time");
        opinionsList = (List<CheckCommonBean.ListBean>) getIntent().getExtras().getSerializable("opinions");
        if (type == 1) {
            extrasTitle.setVisibility(View.GONE);
            extrasView.setVisibility(View.GONE);
        } else {
            // When type is not 1 the "extras" extra must be present, because getCode is called on
            // the cast result. It is read twice, once for the code and once for the list.
            extrasCode = ((CheckCommonBean.ExtraObject) getIntent().getExtras().getSerializable("extras")).getCode();
            extrasList = ((CheckCommonBean.ExtraObject) getIntent().getExtras().getSerializable("extras")).getList();
            extrasTitle.setVisibility(View.VISIBLE);
            extrasView.setVisibility(View.VISIBLE);
            extrasView.setLayoutManager(new LinearLayoutManager(mContext));
            extraAdapter = new CheckExtraAdapter(mContext);
            extraAdapter.setList(extrasList);
            extrasView.setAdapter(extraAdapter);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mAdapter = new InspResultAdapter(mContext);
        mAdapter.setList(opinionsList);
        mRecyclerView.setAdapter(mAdapter);

    }

    @Override
    public void bindListener() {
        super.bindListener();

        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (checkForm()) {
                    submit();
                }
            }
        });

        // The adapter reports a click as (action, position). Action 1 opens the remark dialog,
        // action 2 the feedback dialog, and any other value does nothing. Dialog results are
        // written into the shared opinionsList items, so the next submit sends them.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {

            // 1=备注，2=整改反馈
            @Override
            public void onItemClick(Object... obj) {
                // This local shadows the screen-mode field; here it is the click action.
                int type = (int) obj[0];
                final int position = (int) obj[1];
                if (type == 1) {
                    SelfInspRemarkDialog dialog = new SelfInspRemarkDialog(mContext);
                    dialog.initData(opinionsList.get(position).getRemark());
                    dialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... data) {
                            // data[0] is the edited remark. notifyDataSetChanged redraws the whole
                            // list, not just the edited row.
                            opinionsList.get(position).setRemark((String) data[0]);
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                    dialog.show();
                } else if (type == 2) {
                    SelfInspFeedbackDialog dialog = new SelfInspFeedbackDialog(mContext);
                    // Passes solution, handler and due time in the same order the callback returns
                    // them as data[0], data[1] and data[2].
                    dialog.initData(opinionsList.get(position).getSolution(), opinionsList.get(position).getHandler(),opinionsList.get(position).getDue_time());
                    dialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... data) {
                            opinionsList.get(position).setSolution((String) data[0]);
                            opinionsList.get(position).setHandler((String) data[1]);
                            opinionsList.get(position).setDue_time((String) data[2]);
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                    dialog.show();
                }
            }
        });
    }


    /**
     * Mode 1 has no extras to fill, so it always passes. Otherwise every extra except the one
     * named "remark" needs a non-empty value. The first empty one shows a toast with its title and
     * stops the check. For example, with [remark empty, temperature empty] the check fails on
     * temperature. A null extrasList counts as zero items and passes.
     */
    private boolean checkForm() {
        if (type == 1) {
            return true;
        }
        // 除备注外，附加项均为必填
        for (int i = 0; i < (extrasList == null ? 0 : extrasList.size()); i++) {
            CheckCommonBean.ExtraBean extra = extrasList.get(i);
            if (!extra.getName().equals("remark")) {
                if (TextUtils.isEmpty(extra.getValue())) {
                    ToastUtils.showEmpty(mContext, extra.getTitle());
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Builds one Detail per item and joins all item titles into content with no separator, so
     * titles "A" and "B" give "AB". The record-level result and remark are always empty strings.
     * The end time is taken when the user submits, and it pairs with the start_time received
     * through the intent.
     */
    private String getContent() {
        List<SelfInspectionJson.Detail> list = new ArrayList<SelfInspectionJson.Detail>();
        String content = "";
        if (type == 1) {
            for (CheckCommonBean.ListBean opinion : opinionsList) {
                content += opinion.getTitle();
                SelfInspectionJson.Detail detail = new SelfInspectionJson.Detail();
                detail.setRemark(opinion.getRemark());
                detail.setResult(opinion.getTitle());
                detail.setCode(opinion.getCode());
                detail.setContent_item(opinion.getFather_item());
                detail.setSolution(opinion.getSolution());
                detail.setHandler(opinion.getHandler());
                detail.setDue_time(opinion.getDue_time());
                list.add(detail);
            }
            SelfInspectionJson json = new SelfInspectionJson();
            json.setContent(content);
            json.setResult("");
            json.setStart_time(start_time);
            json.setEnd_time(DatetimeUtils.getDateTime(true));
            json.setRemark("");
            json.setSelf_inspection_id(supervision_id);
            json.setDetails(list);
            return JsonUtils.toString(json);
        } else {
            // Same as the mode-1 loop, but each item is also flagged as not extra and given an
            // empty detail id. Mode-1 details leave those two fields unset.
            for (CheckCommonBean.ListBean opinion : opinionsList) {
                content += opinion.getTitle();
                SelfInspectionJson.Detail detail = new SelfInspectionJson.Detail();
                detail.setRemark(opinion.getRemark());
                detail.setResult(opinion.getTitle());
                detail.setCode(opinion.getCode());
                detail.setContent_item(opinion.getFather_item());
                detail.setSolution(opinion.getSolution());
                detail.setHandler(opinion.getHandler());
                detail.setIs_extra("false");
                detail.setDetail_id("");
                detail.setDue_time(opinion.getDue_time());
                list.add(detail);
            }
            // Appends one Detail per extra after all the items. Its result is the entered value,
            // its content_item is the extra's title and its code is the shared extrasCode. No
            // remark, solution, handler or due time is set on these rows.
            for (int i = 0; i < (extrasList == null ? 0 : extrasList.size()); i++) {
                SelfInspectionJson.Detail detail = new SelfInspectionJson.Detail();
                detail.setResult(extrasList.get(i).getValue());
                detail.setCode(extrasCode);
                detail.setContent_item(extrasList.get(i).getTitle());
                detail.setIs_extra("true");
                list.add(detail);
            }
            SelfInspectionJson json = new SelfInspectionJson();
            json.setContent(content);
            json.setResult("");
            json.setStart_time(start_time);
            json.setEnd_time(DatetimeUtils.getDateTime(true));
            json.setRemark("");
            json.setSelf_inspection_id(supervision_id);
            json.setDetails(list);
            return JsonUtils.toString(json);
        }
    }

    /**
     * The loading dialog is dismissed on both outcomes. When the server accepts the record every
     * screen registered under Check is finished. Otherwise the user stays here with their edits
     * intact and sees the server's message.
     */
    private void submit() {
        // The JSON is built only at this point, so it includes every dialog edit made before the
        // click.
        LoadingDialog.createDialog(mContext);

        Map<String, Object> params = new HashMap<String, Object>();
        params.put("token", ActManager.getToken(mContext));
        params.put("self_inspection_json", getContent());

        httpUtils.post(UrlConstant.Restaurant.selfinspection_add_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String content) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(content, CommonResp.class);
                if (resp.isResult()) {
                    CommonUtils.finishActivitiesOK(CommonUtils.ActivityEnum.Check);
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String message) {
                LoadingDialog.dismissDialog();
                // A transport failure shows a generic network-error string instead of any server
                // text.
                ToastUtils.showShort(mContext, R.string.http_error);
            }
        });
    }

}
