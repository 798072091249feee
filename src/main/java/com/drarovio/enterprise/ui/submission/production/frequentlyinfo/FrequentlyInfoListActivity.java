/*
 * Shows a list of frequently used info records fetched from the server, optionally filtered by a
 * type picked in the top menu, and lets the user add, edit or delete entries. initData sets up the
 * RecyclerView and adapter and starts the first loadData, and bindListener wires the menu, the add
 * button and the row actions. The list field is shared by the network callbacks and the row
 * handlers: loadData replaces it, loadMoreData appends to it, and delete removes from it by
 * position. Add and edit both open FrequentlyInfoEditActivity with request code RCodes.Refresh,
 * and a RESULT_OK coming back reloads the list.
 */
package com.drarovio.enterprise.ui.submission.production.frequentlyinfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drarovio.enterprise.R;
import com.drarovio.enterprise.adapter.submission.production.FrequentlyInfoListAdapter;
import com.drarovio.enterprise.common.base.BaseActivity;
import com.drarovio.enterprise.common.entity.ActManager;
import com.drarovio.enterprise.common.entity.RCodes;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.inner.OnDialogCallBack;
import com.drarovio.enterprise.common.inner.OnItemClickListener;
import com.drarovio.enterprise.common.utils.HttpUtils;
import com.drarovio.enterprise.common.utils.JsonUtils;
import com.drarovio.enterprise.common.utils.JumpUtils;
import com.drarovio.enterprise.common.utils.ToastUtils;
import com.drarovio.enterprise.common.view.LinearLayoutDecoration;
import com.drarovio.enterprise.common.view.topmenu.InfoTypeMenuView;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.dialog.ToastDeleteDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.DirectoryBean;
import com.drarovio.enterprise.struct.submission.production.FrequentlyInfoBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FrequentlyInfoListActivity extends BaseActivity {
    /**
     * Rows currently shown. It is null until the first successful loadData. It is the same list
     * handed to the adapter, so row handlers can index it by adapter position.
     */
    private List<FrequentlyInfoBean> list;
    private FrequentlyInfoListAdapter adapter;

    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_add)
    ImageButton mBtnAdd;
    @BindView(R.id.infoTypeView)
    InfoTypeMenuView menuView;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * Holds the key of the menu entry picked last. loadData sends it as type_flag unless it is
     * still -1.
     */
    private int type_flag = -1;//-1: no type filter

    @Override
    public int getLayoutId() {
        return R.layout.activity_p_frequentlyinfo_list;
    }

    @Override
    public void initData() {
        // The caller's title is passed on again as the "title" extra when the edit screen is
        // opened.
        txtTitle.setText(getIntent().getStringExtra("title"));

        menuView.initData();

        // Both swipe gestures are switched off for this layout. Loading is started from initData,
        // the type menu and edit results instead.
        mSwipeToLoadLayout.setRefreshEnabled(false);
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        // bindListener attaches the row click listener to this adapter, so the adapter has to
        // exist before bindListener runs.
        adapter = new FrequentlyInfoListAdapter(mContext);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new LinearLayoutDecoration());
        mRecyclerView.setAdapter(adapter);
        loadData();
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

        menuView.setOnClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... params) {
                // The menu passes a DirectoryBean.TypeFlag as its first parameter. Its key becomes
                // the filter, and the whole list is fetched again.
                DirectoryBean.TypeFlag result = (DirectoryBean.TypeFlag) params[0];
                type_flag = result.getKey();
                loadData();
            }
        });

        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Type 1 opens the edit screen in add mode. No "info" extra is sent, so there is
                // nothing to prefill.
                bundle.putInt("type", 1);
                bundle.putString("title", txtTitle.getText().toString());
                JumpUtils.toSpecActivityForResult(mContext, FrequentlyInfoEditActivity.class, bundle, RCodes.Refresh);

            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... params) {
                // The adapter reports an action and a row position. Action 1 edits the row, action
                // 2 asks before deleting it, and any other value is ignored.
                final int type = (int) params[0];
                final int position = (int) params[1];
                if (type == 1) {
                    Bundle bundle = new Bundle();
                    // The row is serialized to JSON so the edit screen can prefill its fields.
                    // Type 2 marks edit mode.
                    bundle.putString("info", JsonUtils.toString(list.get(position)));
                    bundle.putInt("type", 2);
                    bundle.putString("title", txtTitle.getText().toString());

                    JumpUtils.toSpecActivityForResult(mContext, FrequentlyInfoEditActivity.class, bundle, RCodes.Refresh);
                } else if (type == 2) {
                    ToastDeleteDialog dialog = new ToastDeleteDialog(mContext);
                    dialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... params) {
                            // Only flag 1 from the dialog confirms the delete. The position and
                            // server id come from the row as it was when tapped.
                            int flag = (int) params[0];
                            if (flag == 1) {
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
        // Both callbacks below dismiss this loading dialog, so it closes whether the request
        // succeeds or fails.
        LoadingDialog.createDialog(mContext);

        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        // Example: picking a menu entry with key 3 sends token plus type_flag=3. While the flag is
        // -1, only the token is sent and the list comes back unfiltered.
        if (type_flag != -1) {
            params.put("type_flag", type_flag);
        }
        httpUtils.get(UrlConstant.Production.commoninfo_list_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                // The refresh indicator is reset on success and on failure, so a pull never leaves
                // the spinner stuck.
                mSwipeToLoadLayout.setRefreshing(false);
                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                if (resp.isResult()) {
                    // The parsed list replaces the field and is handed to the adapter. Later
                    // appends and removals on list therefore show up after notifyDataSetChanged.
                    list = JsonUtils.parseArray(resp.getData(), FrequentlyInfoBean.class);
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String errMsg) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void loadMoreData(int index) {
        super.loadMoreData(index);
        // Requests the same URL with only the token. No type filter and no index is sent, and the
        // response is appended to the current rows.
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        httpUtils.get(UrlConstant.Production.commoninfo_list_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                if (resp.isResult()) {
                    List<FrequentlyInfoBean> list1 = JsonUtils.parseArray(resp.getData(), FrequentlyInfoBean.class);
                    // Rows are added in place to the list the adapter already holds, so notifying
                    // is enough and setList is not needed.
                    list.addAll(list1);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String errMsg) {
                ToastUtils.showShort(mContext, R.string.request_error);
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    /**
     * Deletes on the server by id. On success it drops the local row at position rather than
     * reloading, so deleting row 2 of 5 leaves 4 rows with the later ones shifted up.
     */
    private void delete(final int position, long id) {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("id", id);
        httpUtils.post(UrlConstant.Production.commoninfo_delete_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                if (resp.isResult()) {
                    // The row is removed only after the server confirms. A failed response leaves
                    // the list unchanged and shows the server message.
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String errMsg) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK for the Refresh request triggers a reload. Backing out of the edit
        // screen keeps the current rows.
        if (resultCode == RESULT_OK) {
            if (requestCode == RCodes.Refresh) {
                loadData();
            }
        }
    }
}
