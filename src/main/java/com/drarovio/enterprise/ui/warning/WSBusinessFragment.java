/*
 * Lists the company's reported submission modules in a RecyclerView inside a lazily loaded
 * fragment. initData builds the list and its adapter first, then marks the fragment prepared and
 * calls lazyLoad. loadData fetches the business data with the login token only while the fragment
 * is prepared, visible and not yet loaded. setData then hands the parsed modules to the adapter.
 */
package com.drarovio.enterprise.ui.warning;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.adapter.WarningBusinessAdapter;
import com.drarovio.enterprise.common.base.BaseLazyFragment;
import com.drarovio.enterprise.common.entity.ActManager;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.utils.HttpUtils;
import com.drarovio.enterprise.common.utils.JsonUtils;
import com.drarovio.enterprise.common.utils.ToastUtils;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.warning.WSBusinessBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 上报信息
 */
public class WSBusinessFragment extends BaseLazyFragment {
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    private WSBusinessBean businessBean;
    private WarningBusinessAdapter adapter;

    public static WSBusinessFragment newInstance(){
        return new WSBusinessFragment();
    }

    @Override
    public void initData() {
        // The adapter must exist before lazyLoad runs, because a successful response calls
        // setData, which uses it.
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new WarningBusinessAdapter(mContext);
        recyclerView.setAdapter(adapter);
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_ws_business;
    }

    @Override
    protected void lazyLoad() {
        if(!isPrepared || !isVisible )
            return;
        // isLoaded turns true only after a successful response, so a failure leaves the next
        // lazyLoad free to try again.
        if(!isLoaded)
            loadData();

    }

    @Override
    public void loadData() {
        super.loadData();
        LoadingDialog.createDialog(mContext);

        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        httpUtils.get(UrlConstant.warning_business_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(response, CommonResp.class);
                if(resp.isResult()) {
                    isLoaded = true;
                    businessBean = JsonUtils.parseObject(resp.getData(), WSBusinessBean.class);
                    setData();
                }else
                    ToastUtils.showShort(mContext, resp.getMsg());
            }

            @Override
            public void onFail(String errMsg) {
                // A failure only dismisses the dialog and shows a toast; the list keeps whatever
                // it showed before.
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    private void setData(){
        // The adapter receives the whole module list and is told that every row changed, so
        // earlier contents are replaced, not merged.
        adapter.setList(businessBean.getSubmission_module_beans());
        adapter.notifyDataSetChanged();
    }
}
