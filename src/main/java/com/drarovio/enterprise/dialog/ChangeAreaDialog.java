/*
 * A full-width, centred dialog that lists area types from the cached directory JSON and lets the
 * user switch to one. Tapping a row sends the chosen key and the session token to the change-area
 * endpoint while a loading dialog shows. On a positive reply the key is saved locally, the dialog
 * closes and the callback fires. A negative reply or a failed request shows a short toast and
 * leaves the dialog open so another row can be tried. All setup runs in onCreate, that is, when
 * the dialog is first shown.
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

public class ChangeAreaDialog extends Dialog {

    @BindView(R.id.btn_close) ImageButton btnClose;
    @BindView(R.id.recyclerview) RecyclerView recyclerView;

    private Context mContext;
    private CommonListAdapter adapter;
    private HttpUtils httpUtils;
    private OnDialogCallBack mCallback;

    private List<DirectoryBean.TypeFlag> areaTypeList = new ArrayList<>();

    public ChangeAreaDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    public void setCallback(OnDialogCallBack callback) {
        this.mCallback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_changearea);
        // Binding has to come before initViews and bindListener, which use the bound recycler view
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
        // The adapter gets this same list, so an adapter position is also an index into
        // areaTypeList.
        areaTypeList = directoryBean.area_type_flag;

        httpUtils = new HttpUtils(mContext);

        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.addItemDecoration(new LinearLayoutDecoration());
        adapter = new CommonListAdapter(mContext);
        adapter.setList(areaTypeList);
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
                setAreaType(pos);
            }
        });
    }

    private void setAreaType(final int pos) {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        // The area is sent by its numeric key, and the same key is stored locally on success.
        params.put("area_type", areaTypeList.get(pos).key);

        httpUtils.post(UrlConstant.change_area_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // The loading dialog is closed first on both paths, so it does not stay on screen
                // after the reply.
                LoadingDialog.dismissDialog();

                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                if (resp.isResult()) {
                    ActManager.setAreaType(mContext, areaTypeList.get(pos).key);
                    dismiss();
                    // mCallback has no null check here, so setCallback must be called before a
                    // change can succeed.
                    mCallback.onCallback();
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
