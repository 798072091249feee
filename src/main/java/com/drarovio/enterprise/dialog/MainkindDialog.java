/*
 * Lists the business-format options for one industry category and saves the one the user taps. The
 * constructor's type picks which list of the cached directory JSON feeds the adapter. Tapping a
 * row posts its value to the server. Only after the server accepts it is the key stored locally
 * through ActManager, and then both key and value go to the callback. Failures leave the dialog
 * open with a toast, so the user can pick again.
 */
package com.drarovio.enterprise.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.adapter.CommonListAdapter;
import com.drarovio.enterprise.common.entity.ActManager;
import com.drarovio.enterprise.common.entity.Constant;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.inner.OnDialogCallBack;
import com.drarovio.enterprise.common.inner.OnItemClickListener;
import com.drarovio.enterprise.common.utils.DisplayUtils;
import com.drarovio.enterprise.common.utils.HttpUtils;
import com.drarovio.enterprise.common.utils.JsonUtils;
import com.drarovio.enterprise.common.utils.ToastUtils;
import com.drarovio.enterprise.common.view.LinearLayoutDecoration;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.DirectoryBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 选择行业类别对应的经营品种
 */
public class MainkindDialog extends Dialog {

    @BindView(R.id.btn_close)
    ImageButton btnClose;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    private Context mContext;
    private HttpUtils httpUtils;
    private OnDialogCallBack mCallback;
    private CommonListAdapter adapter;
    private List<DirectoryBean.TypeFlag> typeFlagList = new ArrayList<>();
    /**
     * Compared with the Constant category values. A value that matches none of them leaves
     * typeFlagList as the empty list created above, so the dialog shows no rows.
     */
    private int type;//要显示的经营品种类别

    public MainkindDialog(Context context, int type) {
        super(context);
        this.mContext = context;
        this.type = type;
    }

    public void setCallback(OnDialogCallBack mCallback) {
        this.mCallback = mCallback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mainkind);
        ButterKnife.bind(this, this);

        setParams();
        initViews();
        bindListener();
    }

    /**
     * 设置弹窗参数
     */
    private void setParams() {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.gravity = Gravity.CENTER;// 显示在中间
        // Width is the screen width in pixels as DisplayUtils reports it, rather than
        // MATCH_PARENT.
        p.width = DisplayUtils.getScreenW(mContext);
        dialogWindow.setAttributes(p);
    }

    private void initViews() {
        String directory = ActManager.getDirectory(mContext);
        DirectoryBean directoryBean = JsonUtils.parseObject(directory, DirectoryBean.class);
        // Example: a type equal to Constant.Drug shows drug_business_format. The list is taken by
        // reference from the parsed bean.
        if (type == Constant.Food) {
            typeFlagList = directoryBean.catering_business_format;
        } else if (type == Constant.Circluation) {
            typeFlagList = directoryBean.circulation_business_format;
        } else if (type == Constant.Drug) {
            typeFlagList = directoryBean.drug_business_format;
        } else if (type == Constant.Instrumnt) {
            typeFlagList = directoryBean.instrument_business_format;
        } else if (type == Constant.Cosmetics) {
            typeFlagList = directoryBean.cosmetics_business_format;
        }

        httpUtils = new HttpUtils(mContext);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        RecyclerView.ItemDecoration itemDecoration = new LinearLayoutDecoration();
        recyclerView.addItemDecoration(itemDecoration);
        adapter = new CommonListAdapter(mContext);
        // Rows come only from the cached directory; no request is made to build the list.
        adapter.setList(typeFlagList);
        recyclerView.setAdapter(adapter);
    }

    private void bindListener() {
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... objects) {
                // The adapter passes the clicked position as the first argument. It indexes
                // typeFlagList, so it must lie within the list's bounds.
                int pos = (int) objects[0];
                setMainKind(pos);
            }
        });
    }

    /**
     * 保存选择的经营品种
     * @param pos 选中的位置
     */
    private void setMainKind(final int pos) {
        // Shown before the request and closed at the start of both callbacks.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        // The server receives the option's display value, while the key is what gets saved locally
        // on success.
        params.put("main_kind_remark", typeFlagList.get(pos).value);
        httpUtils.post(UrlConstant.set_mainkind_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                CommonResp commonResp = JsonUtils.parseObject(result, CommonResp.class);
                if (commonResp.isResult()) {
                    //把选择的值的key保存到本地
                    ActManager.setMainKind(mContext, typeFlagList.get(pos).key);


                    // The dialog closes before the callback runs, and by then the key is already
                    // saved locally.
                    dismiss();
                    // Callback arguments are the chosen row's key, then its value, read from
                    // typeFlagList when the response arrives.
                    mCallback.onCallback(typeFlagList.get(pos).key, typeFlagList.get(pos).value);
                } else {
                    // On a server-side rejection nothing is stored and the dialog stays open.
                    ToastUtils.showShort(mContext, commonResp.getMsg());
                }
            }

            @Override
            public void onFail(String e) {
                LoadingDialog.dismissDialog();
                // Shows the failure string from HttpUtils as it is, unlike FrequentlyInfoDialog's
                // fixed error text.
                ToastUtils.showShort(mContext, e);
            }
        });
    }
}
