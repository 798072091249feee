/*
 * A full-width, centred dialog that lists dealing types for one product category, chosen by the
 * type given to the constructor. The list is taken from the cached directory JSON. Tapping a row
 * posts the entry's text value and the session token to the change-dealing endpoint while a
 * loading dialog shows. On a positive reply the entry's key is saved locally, the dialog closes,
 * and the callback receives both key and value. A negative reply or a failed request shows a short
 * toast and keeps the dialog open.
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

public class ChangeDealingDialog extends Dialog {

    @BindView(R.id.btn_close) ImageButton btnClose;
    @BindView(R.id.recyclerview) RecyclerView recyclerView;

    private Context mContext;
    private CommonListAdapter adapter;
    private HttpUtils httpUtils;
    private OnDialogCallBack mCallback;

    private List<DirectoryBean.TypeFlag> typeFlagList = new ArrayList<>();
    /**
     * type decides which of the directory's lists is shown. A value other than the three category
     * constants leaves the list empty, and the dialog then has no rows.
     */
    private int type;

    public ChangeDealingDialog(Context context, int type) {
        super(context);
        this.mContext = context;
        this.type = type;
    }

    public void setCallback(OnDialogCallBack callback) {
        this.mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_mainkind);
        // Binding must come before initViews and bindListener, which use the bound recycler view
        // and close button.
        ButterKnife.bind(this, this);

        setParams();
        initViews();
        bindListener();
    }

    private void setParams() {
        Window dialogWindow = this.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        // The width is set to the screen width in pixels, and the height keeps the window's
        // default.
        lp.width = DisplayUtils.getScreenW(mContext);
        dialogWindow.setAttributes(lp);
    }

    private void initViews() {
        DirectoryBean directoryBean = JsonUtils.parseObject(ActManager.getDirectory(mContext), DirectoryBean.class);
        // Each branch uses the directory's list directly, so the adapter and setDealingType share
        // one list instance.
        if (type == Constant.Drug) {
            typeFlagList = directoryBean.drug_dealing_type;
        } else if (type == Constant.Instrumnt) {
            typeFlagList = directoryBean.instrument_dealing_type;
        } else if (type == Constant.Cosmetics) {
            typeFlagList = directoryBean.cosmetics_dealing_type;
        }

        httpUtils = new HttpUtils(mContext);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new LinearLayoutDecoration());
        adapter = new CommonListAdapter(mContext);
        // Adapter positions match typeFlagList indexes, and setDealingType relies on that.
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
            public void onItemClick(Object... o) {
                // The adapter passes the clicked position as an Integer in the first argument.
                final int pos = (Integer) o[0];
                setDealingType(pos);
            }
        });
    }

    private void setDealingType(final int pos) {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        // The request sends the entry's text value, but the key is what gets stored on success.
        params.put("dealing", typeFlagList.get(pos).value);

        httpUtils.post(UrlConstant.change_dealing_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // The loading dialog is closed first on both paths, so it does not stay on screen
                // after the reply.
                LoadingDialog.dismissDialog();

                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                if (resp.isResult()) {
                    ActManager.setDealingType(mContext, typeFlagList.get(pos).key);
                    dismiss();
                    // The caller gets both key and value, so it can update its display without
                    // reading the directory again. mCallback has no null check here and must be
                    // set before the change succeeds.
                    mCallback.onCallback(typeFlagList.get(pos).key, typeFlagList.get(pos).value);
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, error);
            }
        });
    }
}
