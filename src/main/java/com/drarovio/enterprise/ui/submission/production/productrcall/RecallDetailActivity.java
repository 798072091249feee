/*
 * Shows the items of one product recall record in a refreshable list and lets the user delete an
 * item after confirming. The record id comes from the launching intent's "id" extra. loadData
 * sends that id and the login token, replaces the list field with the parsed items and redraws the
 * adapter; pull-to-refresh runs it again. When the adapter reports action 2 for a row, a
 * confirmation dialog opens, and on confirm delete posts the item's id and, on success, drops that
 * row from the list. initData must run before bindListener, because the item listener is set on
 * the adapter that initData creates.
 */
package com.drarovio.enterprise.ui.submission.production.productrcall;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drarovio.enterprise.R;
import com.drarovio.enterprise.adapter.submission.production.ProductRecallDetailAdapter;
import com.drarovio.enterprise.common.base.BaseActivity;
import com.drarovio.enterprise.common.entity.ActManager;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.inner.OnDialogCallBack;
import com.drarovio.enterprise.common.inner.OnItemClickListener;
import com.drarovio.enterprise.common.utils.HttpUtils;
import com.drarovio.enterprise.common.utils.JsonUtils;
import com.drarovio.enterprise.common.utils.ToastUtils;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.dialog.ToastDeleteDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.submission.production.ProductRecallDetailBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 召回详情
 */
public class RecallDetailActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private ProductRecallDetailAdapter adapter;
    /**
     * Holds the items from the last successful fetch; it stays null until then, and delete indexes
     * into it.
     */
    private List<ProductRecallDetailBean> list;
    private long recall_detail_id;   //召回记录的id

    @Override
    public int getLayoutId() {
        return R.layout.activity_recyclerview_page;
    }

    @Override
    public void initData() {
        //获取传过来的参数
        recall_detail_id = getIntent().getExtras().getLong("id");

        txtTitle.setText(R.string.txt_detail);
        // Only pull-to-refresh is used, because the whole list arrives in a single request and
        // there is no paging.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);

        adapter = new ProductRecallDetailAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);

        loadData();
    }

    @Override
    public void bindListener() {
        super.bindListener();
        //点击返回按钮
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        //下拉重新加载数据
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        //页面监听
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... objs) {
                // objs[0] is an action code and objs[1] is the row index; only action 2 is handled
                // and every other code is ignored.
                int action = (int) objs[0];
                final int position = (int) objs[1];
                if (action == 2) {
                    ToastDeleteDialog dialog = new ToastDeleteDialog(mContext);
                    dialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... objs) {
                            // The dialog passes 1 as its first argument on confirmation; any other
                            // value leaves the row in place.
                            if ((Integer) objs[0] == 1) {
                                // The id is read when the user confirms, from the list as it
                                // stands at that moment.
                                delete(position, list.get(position).getId());
                            }
                        }
                    });
                    dialog.show();
                }
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        // Both callbacks dismiss this dialog, and both stop the refresh indicator, so success and
        // failure alike end the spinner.
        LoadingDialog.createDialog(mContext);

        Map<String, Object> map = new HashMap<>();
        String token = ActManager.getToken(mContext);
        map.put("record_recall_id", recall_detail_id);
        map.put("token", token);

        httpUtils.get(UrlConstant.Production.recalldetail_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();
                mSwipeToLoadLayout.setRefreshing(false);
                CommonResp resp = JsonUtils.parseObject(response, CommonResp.class);
                if (resp.isResult()) {
                    // The list field is replaced, not merged, so a refresh discards earlier rows,
                    // including rows already removed by delete.
                    list = JsonUtils.parseArray(resp.getData(), ProductRecallDetailBean.class);
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                LoadingDialog.dismissDialog();
                mSwipeToLoadLayout.setRefreshing(false);
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }


    private void delete(final int position, final long id) {
        LoadingDialog.createDialog(mContext);

        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        map.put("id", id);

        httpUtils.post(UrlConstant.Production.recalldetail_delete_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(response, CommonResp.class);
                if (resp.isResult()) {
                    // Removes by the index captured at click time: with rows A, B, C and position
                    // 1, B is removed and C moves to index 1. The field is changed first and the
                    // adapter is only notified afterwards.
                    list.remove(position);
                    adapter.notifyDataSetChanged();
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
