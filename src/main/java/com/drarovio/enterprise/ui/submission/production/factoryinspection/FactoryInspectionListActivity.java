/*
 * Shows a paged, filterable list of factory inspection records and lets the user add, edit, delete
 * and search them. initData sets up the recycler and fetches page 0. Pull-to-refresh, a new
 * search, clearing the filter, a successful delete and a RESULT_OK return from the edit screen all
 * call loadData, which replaces the whole list. Pulling up calls loadMoreData for the page after
 * page_index and appends its rows. The five filter fields are shared by both requests, so every
 * page uses the same criteria.
 */
package com.drarovio.enterprise.ui.submission.production.factoryinspection;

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
import com.drarovio.enterprise.adapter.submission.production.FactoryInspectionAdapter;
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
import com.drarovio.enterprise.struct.submission.production.FactoryInspectionBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FactoryInspectionListActivity extends BaseActivity {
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

    /**
     * Rows currently shown. loadData replaces this list and loadMoreData appends to it; it is null
     * until the first successful load.
     */
    private FactoryInspectionAdapter adapter;
    private List<FactoryInspectionBean> list;
    /**
     * Index of the last page that loaded successfully. loadMoreData asks for page_index + 1, and
     * the index advances only on success, so a failed load-more retries the same page.
     */
    private int page_index = 0;
    /**
     * A page shorter than this is treated as the last one: 20 rows back keeps load-more on, while
     * 13 rows turns it off.
     */
    private int page_size = 20;
    /**
     * Current search criteria, where null means the criterion is unset. All five are sent on every
     * list request, first page and later pages alike.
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

        // The title comes from the launching intent and is forwarded unchanged to the edit screen.
        txtTitle.setText(getIntent().getStringExtra("title"));
        adapter = new FactoryInspectionAdapter(mContext);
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
                // Requests the page after the last one that loaded; for example, after pages 0 and
                // 1 have succeeded this asks for page 2.
                int page = page_index + 1;
                loadMoreData(page);
            }
        });

        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // When rows exist, the first row is passed as JSON under "info" together with type
                // 1. With an empty or not-yet-loaded list, only the type and title are sent.
                int size = list == null ? 0 : list.size();
                if (size > 0) {
                    String info = JsonUtils.toString(list.get(0));
                    bundle.putString("info", info);
                }
                bundle.putInt("type", 1);
                bundle.putString("title", txtTitle.getText().toString());
                // Started for result with RCodes.Refresh so that onActivityResult reloads after a
                // save.
                JumpUtils.toSpecActivityForResult(mContext, FactoryInspectionEditActivity.class, bundle, RCodes.Refresh);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... flag) {
                // flag[0] selects the action and flag[1] is the row's index in list.
                int type = (int) flag[0];
                int position = (int) flag[1];
                if (type == 1) {//edit item
                    Bundle bundle = new Bundle();
                    String info = JsonUtils.toString(list.get(position));
                    bundle.putString("info", info);
                    bundle.putInt("type", 2);
                    bundle.putString("title", txtTitle.getText().toString());
                    JumpUtils.toSpecActivityForResult(mContext, FactoryInspectionEditActivity.class, bundle, RCodes.Refresh);
                } else if (type == 2) {//delete item
                    ToastDeleteDialog dialog = new ToastDeleteDialog(mContext);
                    dialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... flag) {
                            // Only button 1 confirms the delete; any other value leaves the row in
                            // place.
                            int btn = (int) flag[0];
                            if (btn == 1) {
                                // The id is read from the row when the user confirms. The position
                                // is kept so the row can be removed locally once the server
                                // agrees.
                                delete(position, list.get(position).getId());
                            }
                        }
                    });
                    dialog.show();
                }
            }
        });

        mBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });

        // Type 1 reopens the search dialog. Type -1 drops every criterion, empties the summary
        // text and reloads without a filter.
        mSearchView.setOnClickListener(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... flag) {
                int type = (int) flag[0];
                if (type == 1) {
                    search();
                } else if (type == -1) {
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
        // A refresh always asks for the first page and replaces the whole list; page_index is
        // reset only once it arrives.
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
        httpUtils.get(UrlConstant.Production.factoryinspection_list_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                // Stops the pull-to-refresh spinner whether or not the server accepted the
                // request.
                mSwipeToLoadLayout.setRefreshing(false);
                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                if (resp.isResult()) {
                    list = JsonUtils.parseArray(resp.getData(), FactoryInspectionBean.class);
                    page_index = 0;
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    // This and the matching line in loadMoreData are the only places that turn
                    // load-more on. loadMoreData therefore runs only after list has been set here.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= page_size);
                    // The server's message is shown as the result count text.
                    mSearchView.setCountMsg(resp.getMsg());
                } else {
                    // On a rejected request the previous rows stay on screen; only the count is
                    // hidden and the message is shown.
                    mSearchView.hiddenCount();
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                // A network failure also leaves the current rows and page_index untouched.
                LoadingDialog.dismissDialog();
                mSearchView.hiddenCount();
                ToastUtils.showShort(mContext, R.string.request_error);
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void loadMoreData(int page) {
        // Shows no loading dialog; the swipe layout's footer is the only progress indicator.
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
        httpUtils.get(UrlConstant.Production.factoryinspection_list_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                if(resp.isResult()) {
                    // page_index moves only once the server has accepted this page.
                    page_index = page;
                    List<FactoryInspectionBean> t = JsonUtils.parseArray(resp.getData(), FactoryInspectionBean.class);
                    list.addAll(t);
                    adapter.notifyDataSetChanged();
                    // The check uses the size of this page, not the total: a 20-row page keeps
                    // load-more on, while a 5-row page ends paging.
                    mSwipeToLoadLayout.setLoadMoreEnabled(t.size() >= page_size);
                }else{
                    // The rows and page_index are left unchanged, so the next pull asks for the
                    // same page again.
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
        // Opens the production search dialog in its factory-inspection mode, prefilled with the
        // current criteria.
        SearchForProductionDialog dialog = new SearchForProductionDialog(mContext, SearchForProductionDialog.SearchProductType.FactoryIns);
        dialog.initData(mFoodName, mSpec, mBatchNo, mStartDate, mEndDate);
        dialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... flag) {
                mFoodName = (String) flag[0];
                mSpec = (String) flag[1];
                mBatchNo = (String) flag[2];
                mStartDate = (String) flag[3];
                mEndDate = (String) flag[4];
                // All five values, nulls included, are formatted into the summary text, and the
                // list then reloads from page 0.
                mSearchView.setContent(getString(R.string.search_for_p_submission2, mFoodName, mSpec, mBatchNo, mStartDate, mEndDate));
                loadData();
            }
        });
        dialog.show();
    }

    /**
     * Posts the record id to the delete endpoint. position indexes list as it stood when the user
     * confirmed the delete.
     */
    private void delete(final int position, long id) {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("id", id);
        httpUtils.post(UrlConstant.Production.factoryinspection_delete_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                if (resp.isResult()) {
                    // Removes the row by the index captured before the request, then reloads from
                    // page 0 because the server's pages have shifted by one row.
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
        // Reloads only when the edit screen was started with RCodes.Refresh and returned
        // RESULT_OK; a cancelled edit leaves the list as it is.
        if (resultCode == RESULT_OK && requestCode == RCodes.Refresh) {//add or edit saved
            loadData();
        }
    }
}
