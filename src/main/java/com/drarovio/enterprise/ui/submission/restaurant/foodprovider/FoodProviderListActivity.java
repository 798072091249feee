/*
 * Shows a paged list of food-provider records from the restaurant food-provider list endpoint,
 * with an optional start/end date filter, and lets the user add, edit or delete entries. initData
 * sets up the RecyclerView and calls loadData, which fetches page 0 and replaces the whole list.
 * Swiping up calls loadMoreData with page_index + 1, which appends the rows and moves page_index
 * forward only on success. Both requests read the shared mStartDate/mEndDate, which the search
 * dialog sets and the search bar clears, and each filter change reloads from page 0. The add and
 * edit screens are started with request code RCodes.Refresh, and a RESULT_OK return reloads the
 * list.
 */
package com.drarovio.enterprise.ui.submission.restaurant.foodprovider;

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
import com.drarovio.enterprise.adapter.submission.restaurant.FoodProviderAdapter;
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
import com.drarovio.enterprise.dialog.SearchForRestaurantDialog;
import com.drarovio.enterprise.dialog.ToastDeleteDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.submission.restaurant.FoodProviderBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FoodProviderListActivity extends BaseActivity {

    @BindView(R.id.btn_back) ImageButton mBtnBack;
    @BindView(R.id.txt_title) TextView txtTitle;
    @BindView(R.id.btn_search) ImageButton mBtnSearch;
    @BindView(R.id.btn_add) ImageButton mBtnAdd;
    @BindView(R.id.searchView) SearchCountView mSearchView;
    @BindView(R.id.swipe_target) RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoad) SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * Date filter bounds chosen in the search dialog; a null bound is left out of the request, so
     * with both null the server's unfiltered list is requested.
     */
    private String mStartDate, mEndDate;
    /**
     * page_index is the last page loaded successfully, which is 0 after any full reload. page_size
     * is sent with every request and is also the "full page" threshold: a page with fewer rows
     * than this turns load-more off.
     */
    private int page_index = 0, page_size = 20;

    private FoodProviderAdapter adapter;
    /**
     * Backing rows, shared by reference with the adapter. loadData replaces the list, loadMoreData
     * appends to it, and item clicks index into it by adapter position.
     */
    private List<FoodProviderBean> list;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_searchcount_add_rview;
    }

    @Override
    public void initData() {
        // The title from the starting intent is also forwarded to the edit screen, so both screens
        // show the same heading.
        txtTitle.setText(getIntent().getStringExtra("title"));
        adapter = new FoodProviderAdapter(mContext);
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
                // Example: after a reload page_index is 0, so this asks for page 1. If that
                // request fails, page_index stays 0 and the next swipe asks for page 1 again.
                int page = page_index + 1;
                loadMoreData(page);
            }
        });

        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Type 1 opens the edit screen for a new entry. The edit path below sends type 2
                // together with the selected record as JSON under "info".
                bundle.putInt("type", 1);
                bundle.putString("title", txtTitle.getText().toString());
                JumpUtils.toSpecActivityForResult(mContext, FoodProviderEditActivity.class, bundle, RCodes.Refresh);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... objects) {
                // The adapter reports the action code in objects[0] and the row position in
                // objects[1]; any code other than 1 or 2 is ignored.
                int code = (int) objects[0];
                final int position = (int) objects[1];
                // 1: edit, 2: delete
                if (code == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("info", JsonUtils.toString(list.get(position)));
                    bundle.putInt("type", 2);
                    bundle.putString("title", txtTitle.getText().toString());
                    JumpUtils.toSpecActivityForResult(mContext, FoodProviderEditActivity.class, bundle, RCodes.Refresh);
                } else if (code == 2) {
                    ToastDeleteDialog dialog = new ToastDeleteDialog(mContext);
                    dialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... objects) {
                            int code = (int) objects[0];
                            // Only code 1 from the confirmation dialog deletes; any other code
                            // leaves the list untouched.
                            if (code == 1) {
                                // The id is read when the user confirms, from the same position
                                // that was clicked.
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
            public void onCallback(Object... objects) {
                int code = (int) objects[0];
                // Code 1 from the search bar reopens the date dialog. Code -1 clears both bounds
                // and the bar text before reloading, so the reload is unfiltered.
                if (code == 1) {
                    search();
                } else if (code == -1) {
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
        // Asks for page 0; page_index is reset only once it arrives so the next load-more asks for page 1.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("page_index", 0);
        params.put("page_size", page_size);
        params.put("token", ActManager.getToken(mContext));
        if (mStartDate != null) {
            params.put("start_time", mStartDate);
        }
        if (mEndDate != null) {
            params.put("end_time", mEndDate);
        }
        httpUtils.get(UrlConstant.Restaurant.foodprovider_list_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                // Stops the pull-to-refresh spinner on success; onFail does the same, so a refresh
                // gesture never stays stuck.
                mSwipeToLoadLayout.setRefreshing(false);
                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                if (resp.isResult()) {
                    // The list is replaced with a fresh instance and handed to the adapter through
                    // setList. Later appends in loadMoreData therefore reach the adapter through
                    // this same object.
                    list = JsonUtils.parseArray(resp.getData(), FoodProviderBean.class);
                    page_index = 0;
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    // Example with page_size 20: if 20 rows come back, more may exist and
                    // load-more is enabled; if 13 come back, there is no next page and it is
                    // disabled.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= page_size);
                    // The response message is shown as the count text in the search bar. A failed
                    // response or a network failure hides the count instead.
                    mSearchView.setCountMsg(resp.getMsg());
                } else {
                    mSearchView.hiddenCount();
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String message) {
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
        if (mStartDate != null) {
            params.put("start_time", mStartDate);
        }
        if (mEndDate != null) {
            params.put("end_time", mEndDate);
        }
        httpUtils.get(UrlConstant.Restaurant.foodprovider_list_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                if (resp.isResult()) {
                    // page_index advances only here, after a successful response, so failed pages
                    // are requested again.
                    page_index = page;
                    List<FoodProviderBean> mlist = JsonUtils.parseArray(resp.getData(), FoodProviderBean.class);
                    list.addAll(mlist);
                    adapter.notifyDataSetChanged();
                    // This uses the size of the page just fetched, not the whole list. Example: 45
                    // rows arrive as pages of 20, 20 and 5, and the 5-row page turns load-more
                    // off.
                    mSwipeToLoadLayout.setLoadMoreEnabled(mlist.size() >= page_size);
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String message) {
                ToastUtils.showShort(mContext, R.string.request_error);
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    private void search() {
        SearchForRestaurantDialog dialog = new SearchForRestaurantDialog(mContext);
        // Pre-fills the dialog with the current range, so reopening it shows the active filter.
        dialog.initData(mStartDate, mEndDate);
        dialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... objects) {
                // The dialog returns start and end as strings in objects[0] and objects[1]. They
                // are stored before loadData runs so the new request carries them.
                mStartDate = (String) objects[0];
                mEndDate = (String) objects[1];
                mSearchView.setContent(getString(R.string.search_for_r_submission, mStartDate, mEndDate));
                loadData();
            }
        });
        dialog.show();
    }

    /**
     * position indexes into list for the local removal; id is what the server deletes.
     */
    private void delete(final int position, long id) {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("id", id);
        httpUtils.post(UrlConstant.Restaurant.foodprovider_delete_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                if (resp.isResult()) {
                    // Drops the row locally, then reloads from page 0 because the server's pages
                    // have shifted by one row.
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                    loadData();
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String message) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from a screen started with RCodes.Refresh reloads. A cancelled
        // add or edit leaves the current pages as they are.
        if (resultCode == RESULT_OK && requestCode == RCodes.Refresh) {
            loadData();
        }
    }
}
