/*
 * Fetches a key/value list from the server, shows it for multiple selection in a full-width dialog
 * that cannot be cancelled, and posts the chosen entries back. onCreate sets the window, builds
 * HttpUtils and the adapter, wires the buttons, then requests the list, which setData turns into
 * adapter rows. Closing, submitting with nothing selected, or a successful save all call
 * ActManager.setDefaultSubmit and then dismiss. A failed request, or a response whose result flag
 * is false, shows a toast and keeps the dialog open.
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
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.adapter.submission.circulation.DefaultSubmitAdapter;
import com.drarovio.enterprise.common.entity.ActManager;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.utils.HttpUtils;
import com.drarovio.enterprise.common.utils.JsonUtils;
import com.drarovio.enterprise.common.utils.ToastUtils;
import com.drarovio.enterprise.common.view.LinearLayoutDecoration;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.submission.circulation.DefaultSubmitBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DefaultSubmitDialog extends Dialog {
    private Context mContext;
    private HttpUtils httpUtils;
    private DefaultSubmitAdapter adapter;
    private List<DefaultSubmitBean> list;

    @BindView(R.id.btn_close)
    ImageButton btnClose;
    @BindView(R.id.btn_submit)
    TextView btnSubmit;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    public DefaultSubmitDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_default_submit);
        ButterKnife.bind(this, this);

        setParams();

        initData();

        bindListener();

        // The request goes last because its callback uses httpUtils and the adapter, both created
        // in initData.
        getList();
    }

    private void setParams() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(params);

        // Back and outside taps are disabled, so the only ways out are the close and submit paths,
        // and each of them records setDefaultSubmit.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }

    private void initData() {
        httpUtils = new HttpUtils(mContext);
        recyclerview.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerview.addItemDecoration(new LinearLayoutDecoration());
        adapter = new DefaultSubmitAdapter(mContext);
        recyclerview.setAdapter(adapter);
    }

    private void bindListener() {
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing without choosing still records the default-submit state before the
                // dialog goes away.
                ActManager.setDefaultSubmit(mContext);
                dismiss();
            }
        });
        btnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With nothing selected, submit acts like close: no request is sent, the state is
                // recorded, and the dialog is dismissed.
                if (adapter.getSelected().size() > 0) {
                    submit();
                } else {
                    ActManager.setDefaultSubmit(mContext);
                    dismiss();
                }
            }
        });
    }

    private void getList() {
        Map<String, Object> map = new HashMap<String, Object>();
        // The token is the only query parameter for the list request.
        map.put("token", ActManager.getToken(mContext));
        httpUtils.get(UrlConstant.Circulation.default_sub_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String res) {
                // The loading dialog is dismissed on both success and failure, so a loading dialog
                // that is already showing does not stay on screen.
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(res, CommonResp.class);
                // The server's result flag decides between filling the list and showing the
                // server's message.
                if (resp.isResult()) {
                    setData(resp.getData());
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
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
     * Each entry of the JSON object becomes one bean holding its key and the string form of its
     * value; for example {"a":"x","b":2} yields ("a","x") and ("b","2"). The row order is the
     * iteration order of the map that parseMap returns.
     */
    private void setData(String data) {
        list = new ArrayList<>();
        Map<String, Object> map = JsonUtils.parseMap(data);
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            DefaultSubmitBean bean = new DefaultSubmitBean(entry.getKey(), entry.getValue().toString());
            list.add(bean);
        }

        // The adapter is already attached to the recycler view, so notifyDataSetChanged is what
        // redraws it with the new rows.
        adapter.setList(list);
        adapter.notifyDataSetChanged();
    }

    private void submit() {
        // The loading dialog stays up until one of the two callbacks dismisses it.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("token", ActManager.getToken(mContext));

        // Selections go out as indexed form fields; two selected items produce models[0] and
        // models[1] along with the token.
        for (int i = 0; i < adapter.getSelected().size(); i++) {
            map.put("models[" + i + "]", adapter.getSelected().get(i));
        }

        httpUtils.post(UrlConstant.Circulation.default_sub_save_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String res) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(res, CommonResp.class);
                // Only a successful save records the state and closes the dialog; an error result
                // leaves the selection in place so it can be submitted again.
                if (resp.isResult()) {
                    ActManager.setDefaultSubmit(mContext);
                    dismiss();
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }
}
