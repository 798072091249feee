/*
 * Shows a paged, filterable list of defect-handling records from the server, and lets the user add
 * a record, open one for editing, or delete one after a confirmation dialog. initData sets up the
 * adapter and calls loadData, which fetches page 0 and replaces the list; pulling up calls
 * loadMoreData for the next page and appends to it. Both requests send the same five filter
 * fields, which the search dialog sets and the search view's clear action resets, and each of
 * those changes is followed by loadData. A confirmed delete, or a RESULT_OK return from the edit
 * screen under RCodes.Refresh, also reloads from page 0.
 */
package com.drarovio.enterprise.ui.submission.production.unqualified;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drarovio.enterprise.R;
import com.drarovio.enterprise.adapter.submission.production.DefectListAdapter;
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
import com.drarovio.enterprise.common.view.SearchCountView;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.dialog.SearchForProductionDialog;
import com.drarovio.enterprise.dialog.ToastDeleteDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.submission.production.DefectHandleBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnqualifiedListActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_search)
    ImageButton mBtnSearch;
    @BindView(R.id.btn_add)
    ImageButton mBtnAdd;
    @BindView(R.id.searchView)
    SearchCountView mSearchView;

    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private DefectListAdapter adapter;
    /**
     * The rows shown by the adapter; null until the first successful loadData, then replaced by
     * each page-0 load, extended in place by loadMoreData and shortened in place by delete.
     */
    private List<DefectHandleBean> list;
    /**
     * Zero-based index of the last page fetched; it only moves forward after a load-more succeeds,
     * so a failed load-more asks for the same page again next time.
     */
    private int page_index = 0;
    /**
     * A page with fewer rows than this means the server has no more: 20 rows keep load-more
     * enabled, 13 rows turn it off.
     */
    private int page_size = 20;

    /**
     * Current filters, sent with page 0 and with every later page so appended pages match the
     * first; the clear action sets all five back to null.
     */
    private String mFoodName;
    private String mSpec;
    private String mBatchNo;
    private String mStartDate;
    private String mEndDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_searchcount_add_rview;
    }

    @Override
    public void initData() {
        // The title from the intent is also forwarded to the edit screen on add and edit.
        txtTitle.setText(getIntent().getStringExtra("title"));
        adapter = new DefectListAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        // Load-more stays off until a first page has arrived.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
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

        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, with page_index 0 this asks for page 1.
                int nextPageIndex = page_index + 1;
                loadMoreData(nextPageIndex);
            }
        });

        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add button sends type 1 and no row, while an item click sends type 2
                // together with the row as JSON.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("title", txtTitle.getText().toString());
                // Using RCodes.Refresh as the request code is what makes onActivityResult reload
                // the list after a successful edit.
                JumpUtils.toSpecActivityForResult(mContext, UnqualifiedEditActivity.class, bundle, RCodes.Refresh);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... objects) {
                // The adapter reports the action as objects[0] and the row position as objects[1];
                // action 1 opens the row for editing, action 2 asks before deleting it.
                int type = (int) objects[0];
                final int position = (int) objects[1];

                if (type == 1) {
                    Bundle bundle = new Bundle();
                    // The whole row is passed as a JSON string under "info".
                    bundle.putString("info", JsonUtils.toString(list.get(position)));
                    bundle.putInt("type", 2);
                    bundle.putString("title", txtTitle.getText().toString());
                    JumpUtils.toSpecActivityForResult(mContext, UnqualifiedEditActivity.class, bundle, RCodes.Refresh);
                } else if (type == 2) {
                    //删除
                    ToastDeleteDialog deleteDialog = new ToastDeleteDialog(mContext);
                    deleteDialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... objects) {
                            int type = (int) objects[0];
                            // Only result 1 from the dialog starts the delete; any other value
                            // leaves the row alone.
                            if (type == 1) {
                                delete(position, list.get(position).getId());
                            }
                        }
                    });
                    deleteDialog.show();
                }
            }
        });

        mBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });

        mSearchView.setOnClickListener(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... objects) {
                int type = (int) objects[0];
                // Type 1 reopens the search dialog with the current filters, and -1 clears every
                // filter and reloads unfiltered.
                if (type == 1) {//查询
                    search();
                } else if (type == -1) {//清除查询
                    mFoodName = null;
                    mSpec = null;
                    mBatchNo = null;
                    mStartDate = null;
                    mEndDate = null;
                    mSearchView.clearContent();
                    loadData();
                }
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        // Asks for page 0 and resets page_index only once it arrives, so refresh, search, clear
        // and a return from the edit screen all replace the list rather than append to it.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("page_index", 0);
        params.put("page_size", page_size);
        params.put("token", ActManager.getToken(mContext));
        params.put("name", mFoodName);
        params.put("specification", mSpec);
        params.put("batch", mBatchNo);
        params.put("start_time", mStartDate);
        params.put("end_time", mEndDate);

        // On either callback the loading dialog and the refresh spinner are stopped before the
        // response is read.
        httpUtils.get(UrlConstant.Production.defect_list_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                LoadingDialog.dismissDialog();
                mSwipeToLoadLayout.setRefreshing(false);
                CommonResp resp = JsonUtils.parseObject(json, CommonResp.class);
                if (resp.isResult()) {
                    list = JsonUtils.parseArray(resp.getData(), DefectHandleBean.class);
                    // Resets paging so the next load-more asks for page 1.
                    page_index = 0;
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    // A full page of 20 turns load-more on; 7 rows turn it off.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= page_size);
                    // The server message is shown as the result count on success and as a toast
                    // when the request is rejected.
                    mSearchView.setCountMsg(resp.getMsg());
                } else {
                    // On a rejected or failed request the previous rows stay in place; only the
                    // count is hidden.
                    mSearchView.hiddenCount();
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                LoadingDialog.dismissDialog();
                mSearchView.hiddenCount();
                ToastUtils.showShort(mContext, R.string.request_error);
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void loadMoreData(final int page) {
        super.loadMoreData(page);
        Map<String, Object> params = new HashMap<>();
        params.put("page_index", page);
        params.put("page_size", page_size);
        params.put("token", ActManager.getToken(mContext));
        params.put("name", mFoodName);
        params.put("specification", mSpec);
        params.put("batch", mBatchNo);
        params.put("start_time", mStartDate);
        params.put("end_time", mEndDate);

        httpUtils.get(UrlConstant.Production.defect_list_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp resp = JsonUtils.parseObject(json, CommonResp.class);
                if (resp.isResult()) {
                    // The page index is stored only once the server accepts the request.
                    page_index = page;
                    List<DefectHandleBean> plist = JsonUtils.parseArray(resp.getData(), DefectHandleBean.class);
                    list.addAll(plist);
                    adapter.notifyDataSetChanged();
                    // Load-more stays on only while pages come back full.
                    mSwipeToLoadLayout.setLoadMoreEnabled(plist.size() >= page_size);
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                ToastUtils.showShort(mContext, R.string.request_error);
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    private void search() {
        // The dialog is pre-filled with the current filters so reopening it shows what is in use.
        SearchForProductionDialog searchDialog = new SearchForProductionDialog(mContext, SearchForProductionDialog.SearchProductType.Unqualified);
        searchDialog.initData(mFoodName, mSpec, mBatchNo, mStartDate, mEndDate);
        searchDialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... objects) {
                // The dialog returns five strings in order (name, specification, batch, start
                // date, end date), and all five are replaced together.
                mFoodName = (String) objects[0];
                mSpec = (String) objects[1];
                mBatchNo = (String) objects[2];
                mStartDate = (String) objects[3];
                mEndDate = (String) objects[4];
                // The search view shows a summary built from all five values.
                mSearchView.setContent(getString(R.string.search_for_p_submission2, mFoodName, mSpec, mBatchNo, mStartDate, mEndDate));
                loadData();
            }
        });
        searchDialog.show();
    }

    /**
     * Removes the row locally only after the server confirms, then reloads. The position must
     * still point at the same row when the response arrives.
     */
    private void delete(final int position, long id) {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("id", id);
        httpUtils.post(UrlConstant.Production.defect_delete_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(json, CommonResp.class);
                if (resp.isResult()) {
                    // Removing the row first updates the screen at once; loadData then replaces
                    // the whole list with page 0, so any later pages already loaded are dropped.
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                    loadData();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit or any other request code leaves the list as it is.
        if (resultCode == RESULT_OK && requestCode == RCodes.Refresh) {
            loadData();
        }
    }
}
