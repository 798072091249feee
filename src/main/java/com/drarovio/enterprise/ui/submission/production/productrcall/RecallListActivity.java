/*
 * Shows a paged, filterable list of product recall records loaded from the server, with refresh,
 * load-more, search, add and delete. A full reload (refresh, search, clearing the search, a
 * successful delete, or a returned edit) goes through loadData. loadData always requests page 0
 * and replaces the list. A swipe-up goes through loadMoreData, which requests page_index + 1 and
 * appends to the list. Both requests send the same six filter fields, so later pages match the
 * first. bindListener registers a listener on the adapter, so initData must have created the
 * adapter before bindListener runs.
 */
package com.drarovio.enterprise.ui.submission.production.productrcall;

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
import com.drarovio.enterprise.adapter.submission.production.ProductRecallAdapter;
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
import com.drarovio.enterprise.struct.submission.production.ProductRecallBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecallListActivity extends BaseActivity {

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
     * Index of the last page that loaded successfully. A full reload resets it to 0, and a
     * load-more advances it only on success, so a failed load-more asks for the same page again.
     */
    private int page_index = 0;
    /**
     * Also serves as the end-of-data test: a page with at least 20 rows keeps load-more enabled,
     * while a page of 13 rows disables it.
     */
    private int page_size = 20;

    /**
     * Stays null until the first successful full load. Load-more appends to it and delete removes
     * from it, and each then notifies the adapter.
     */
    private List<ProductRecallBean> list;
    private ProductRecallAdapter adapter;

    /**
     * A null field means no filter on that criterion. The values persist between requests, so a
     * refresh keeps the current search.
     */
    private String mFoodName, mSpec, mBatchNo, mProductDate, mStartDate, mEndDate;//搜索条件

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_searchcount_add_rview;
    }

    @Override
    public void initData() {
        txtTitle.setText(getIntent().getStringExtra("title"));
        // The adapter is created here, not in bindListener, because bindListener calls
        // setOnItemClickListener on it.
        adapter = new ProductRecallAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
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
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // After page 0 has loaded, page_index is 0, so this asks for page 1. page_index
                // only moves once that page arrives.
                int nextPageIndex = page_index + 1;
                loadMoreData(nextPageIndex);
            }
        });
        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Type 1 is passed to the edit screen as the add case.
                bundle.putInt("type", 1);
                bundle.putString("title", txtTitle.getText().toString());
                // RCodes.Refresh is the request code that onActivityResult checks, so a RESULT_OK
                // from the edit screen reloads the list.
                JumpUtils.toSpecActivityForResult(mContext, RecallEditActivity.class, bundle, RCodes.Refresh);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... v) {
                // The adapter passes a tag and then a row position. Tag 1 opens the detail screen
                // by record id, and tag 2 asks for confirmation before deleting.
                final int tag = (int) v[0];
                final int position = (int) v[1];
                if (tag == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("id", list.get(position).getId());
                    JumpUtils.toSpecActivity(mContext, RecallDetailActivity.class, bundle);
                } else if (tag == 2) {
                    ToastDeleteDialog dialog = new ToastDeleteDialog(mContext);
                    dialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... v) {
                            // Only tag 1 (confirm) deletes. The position and the list entry are
                            // read when the dialog answers, not when the row was clicked.
                            int tag = (int) v[0];
                            if (tag == 1) {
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
        mSearchView.setOnClickListener(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... v) {
                // Tag 1 reopens the search dialog. Tag -1 clears all six filters and the summary
                // text, then reloads the list without filters.
                int tag = (int) v[0];
                if (tag == 1) {
                    search();
                } else if (tag == -1) {
                    mFoodName = null;
                    mSpec = null;
                    mBatchNo = null;
                    mProductDate = null;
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
        // Refresh, search and clear always ask for page 0; page_index is reset only once it
        // arrives, so a following load-more asks for page 1.
        // The blocking dialog is shown only for full reloads; load-more relies on the swipe footer
        // instead.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("page_index", 0);
        map.put("page_size", page_size);
        map.put("token", ActManager.getToken(mContext));
        map.put("name", mFoodName);
        map.put("specification", mSpec);
        map.put("batch", mBatchNo);
        map.put("production_time", mProductDate);
        map.put("start_time", mStartDate);
        map.put("end_time", mEndDate);
        httpUtils.get(UrlConstant.Production.recall_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                mSwipeToLoadLayout.setRefreshing(false);
                CommonResp rep = JsonUtils.parseObject(result, CommonResp.class);
                // On success the parsed page replaces the whole list, which discards any pages
                // loaded earlier.
                if (rep.isResult()) {
                    list = JsonUtils.parseArray(rep.getData(), ProductRecallBean.class);
                    page_index = 0;
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    // For example, 20 rows keeps load-more on, while 7 rows turns it off because
                    // the server has no more.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= page_size);
                    // The server message is shown as the result-count text.
                    mSearchView.setCountMsg(rep.getMsg());
                } else {
                    mSearchView.hiddenCount();
                    // If a list is already loaded, the load-more state is left as it was.
                    // Load-more is disabled only when nothing has been loaded yet.
                    if (list == null) {
                        mSwipeToLoadLayout.setLoadMoreEnabled(false);
                    }
                    ToastUtils.showShort(mContext, rep.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                LoadingDialog.dismissDialog();
                mSearchView.hiddenCount();
                if (list == null) {
                    mSwipeToLoadLayout.setLoadMoreEnabled(false);
                }
                ToastUtils.showShort(mContext, R.string.request_error);
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void loadMoreData(final int pageIndex) {
        super.loadMoreData(pageIndex);
        Map<String, Object> map = new HashMap<>();
        map.put("page_index", pageIndex);
        map.put("page_size", page_size);
        map.put("token", ActManager.getToken(mContext));
        map.put("name", mFoodName);
        map.put("specification", mSpec);
        map.put("batch", mBatchNo);
        map.put("production_time", mProductDate);
        map.put("start_time", mStartDate);
        map.put("end_time", mEndDate);
        httpUtils.get(UrlConstant.Production.recall_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp rep = JsonUtils.parseObject(result, CommonResp.class);
                if (rep.isResult()) {
                    // remember the page that was loaded so the next load asks for the following one
                    page_index = pageIndex;
                    List<ProductRecallBean> temp = JsonUtils.parseArray(rep.getData(), ProductRecallBean.class);
                    list.addAll(temp);
                    adapter.notifyDataSetChanged();
                    // The test uses this page's size, not the running total. A final page of 5
                    // rows disables load-more even when the list already holds 45 rows.
                    mSwipeToLoadLayout.setLoadMoreEnabled(temp.size() >= page_size);
                } else {
                    // On a server-side failure page_index stays unchanged, so the next swipe asks
                    // for the same page.
                    ToastUtils.showShort(mContext, rep.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                ToastUtils.showShort(mContext, R.string.request_error);
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    /**
     * Opens the recall search dialog prefilled with the current filters. Its callback returns six
     * strings in the same order as initData takes them. They are stored, formatted into the
     * summary, and then trigger a full reload from page 0.
     */
    private void search() {
        SearchForProductionDialog dialog = new SearchForProductionDialog(mContext, SearchForProductionDialog.SearchProductType.Recall);
        dialog.initData(mFoodName, mSpec, mBatchNo, mProductDate, mStartDate, mEndDate);
        dialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... v) {
                mFoodName = (String) v[0];
                mSpec = (String) v[1];
                mBatchNo = (String) v[2];
                mProductDate = (String) v[3];
                mStartDate = (String) v[4];
                mEndDate = (String) v[5];
                mSearchView.setContent(getString(R.string.search_for_p_submission_recall, mFoodName, mSpec, mBatchNo
                        ,mProductDate, mStartDate, mEndDate));
                loadData();
            }
        });
        dialog.show();
    }

    /**
     * Deletes the record by id on the server. The position is used only to drop the row from the
     * local list on success.
     */
    private void delete(final int position, long id) {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        map.put("id", id);
        httpUtils.post(UrlConstant.Production.recall_delete_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                CommonResp rep = JsonUtils.parseObject(result, CommonResp.class);
                if (rep.isResult()) {
                    // On success the row is removed locally, then the list reloads from page 0
                    // because the server's pages have shifted.
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                    loadData();
                } else {
                    ToastUtils.showShort(mContext, rep.getMsg());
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
        // Only a RESULT_OK for the add request reloads the list. A cancelled edit leaves the list
        // untouched.
        if (resultCode == RESULT_OK && requestCode == RCodes.Refresh) {
            loadData();
        }
    }

}
