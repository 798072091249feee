/*
 * Shows a paged list of food sample records from the restaurant food sample list endpoint,
 * optionally filtered by a start and end date, and lets the user add, edit or delete entries.
 * initData sets up the RecyclerView and calls loadData, which requests page 0 and replaces the
 * shown rows; loadMoreData appends the following page and advances page_index only when that page
 * arrives. Both loaders read the shared date fields, which search() sets and the search view's
 * clear callback resets. Add and edit open FoodSampleEditActivity with request code
 * RCodes.Refresh, so onActivityResult can reload; a successful delete reloads as well.
 */
package com.drarovio.enterprise.ui.submission.restaurant.foodsample;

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
import com.drarovio.enterprise.adapter.submission.restaurant.FoodSampleListAdapter;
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
import com.drarovio.enterprise.struct.submission.restaurant.FoodSampleBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 留样记录
 */
public class FoodSampleListActivity extends BaseActivity {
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

    private FoodSampleListAdapter adapter;
    /**
     * Index of the last page that loaded successfully: loadData resets it to 0, loadMoreData sets
     * it to the requested index, and load-more asks for page_index + 1.
     */
    private int page_index = 0;
    /**
     * Rows requested per page. A reply with fewer rows than this turns load-more off: with 20
     * requested and 12 returned, there are no more pages to fetch.
     */
    private int page_size = 20;
    /**
     * Rows currently shown. loadData replaces it, loadMoreData appends to it, and the item click
     * handlers read it by adapter position. It stays null until the first successful load.
     */
    private List<FoodSampleBean> list;
    /**
     * Optional date bounds set by the search dialog. While one is null, its start_time or end_time
     * parameter is left out of every list request.
     */
    private String mStartDate;
    private String mEndDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_searchcount_add_rview;
    }

    @Override
    public void initData() {
        // The title from the launching intent is also passed on to the edit screen.
        txtTitle.setText(getIntent().getStringExtra("title"));
        adapter = new FoodSampleListAdapter(mContext);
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
                // Asks for the page after the last one loaded. page_index only moves on success,
                // so a failed load-more retries the same index.
                int index = page_index + 1;
                loadMoreData(index);
            }
        });
        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Type 1 opens the edit screen empty, to add a record; the item handler below uses
                // type 2 together with the row's JSON.
                bundle.putInt("type", 1);
                bundle.putString("title",txtTitle.getText().toString());
                JumpUtils.toSpecActivityForResult(mContext, FoodSampleEditActivity.class, bundle, RCodes.Refresh);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... args) {
                // args[0] picks the action (1 edit, 2 delete), and args[1] is the row's adapter
                // position.
                final int type = (int) args[0];
                final int position = (int) args[1];
                if (type == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("info", JsonUtils.toString(list.get(position)));
                    bundle.putInt("type", 2);
                    bundle.putString("title",txtTitle.getText().toString());
                    JumpUtils.toSpecActivityForResult(mContext, FoodSampleEditActivity.class, bundle, RCodes.Refresh);
                } else if (type == 2) {
                    ToastDeleteDialog dialog = new ToastDeleteDialog(mContext);
                    dialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... args) {
                            // args[0] == 1 means the user confirmed. The position and id come from
                            // the click, taken when the user confirms.
                            if ((int) args[0] == 1) {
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
            public void onCallback(Object... args) {
                // Type 1 opens the date dialog. Type -1 drops both dates and the search text, then
                // reloads the list without a filter.
                int type = (int) args[0];
                if (type == 1) {
                    search();
                } else if (type == -1) {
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
        // Refresh, search, clear, delete and a returning edit screen all come through here, so
        // each of them restarts from the first page.
        super.loadData();
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap();
        // Always asks for page 0, because this call rebuilds the list from the top.
        params.put("page_index", 0);
        params.put("page_size", page_size);
        params.put("token", ActManager.getToken(mContext));
        if (mStartDate != null) {
            params.put("start_time", mStartDate);
        }
        if (mEndDate != null) {
            params.put("end_time", mEndDate);
        }
        httpUtils.get(UrlConstant.Restaurant.foodsample_list_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                mSwipeToLoadLayout.setRefreshing(false);
                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                if (resp.isResult()) {
                    // The page counter is reset only on success; after a failed refresh, load-more
                    // continues from the old index.
                    page_index = 0;
                    list = JsonUtils.parseArray(resp.getData(), FoodSampleBean.class);
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    // Load-more is enabled only when the first page came back full: with page_size
                    // 20, 20 rows enable it and 7 rows disable it.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= page_size);
                    // The server's message is shown as the count text of the search view.
                    mSearchView.setCountMsg(resp.getMsg());
                } else {
                    // On a server-side failure, the count is hidden but the rows already shown
                    // stay in place.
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
    public void loadMoreData(final int index) {
        super.loadMoreData(index);
        Map<String, Object> params = new HashMap();
        params.put("page_index", index);
        params.put("page_size", page_size);
        params.put("token", ActManager.getToken(mContext));
        if (mStartDate != null) {
            params.put("start_time", mStartDate);
        }
        if (mEndDate != null) {
            params.put("end_time", mEndDate);
        }
        httpUtils.get(UrlConstant.Restaurant.foodsample_list_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                if (resp.isResult()) {
                    // The index is committed only once its page has arrived, so the next load-more
                    // asks for the page after it.
                    page_index = index;
                    List<FoodSampleBean> temp = JsonUtils.parseArray(resp.getData(), FoodSampleBean.class);
                    list.addAll(temp);
                    adapter.notifyDataSetChanged();
                    // Decided by this page's size alone: a short last page, such as 5 of 20, ends
                    // paging.
                    mSwipeToLoadLayout.setLoadMoreEnabled(temp.size() >= page_size);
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
        SearchForRestaurantDialog dialog = new SearchForRestaurantDialog(mContext);
        dialog.initData(mStartDate, mEndDate);
        dialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... args) {
                // args[0] is the start date and args[1] the end date. Both are also formatted into
                // the search view's text before the filtered reload.
                mStartDate = (String) args[0];
                mEndDate = (String) args[1];
                mSearchView.setContent(getString(R.string.search_for_r_submission, mStartDate, mEndDate));
                loadData();
            }
        });
        dialog.show();
    }

    /**
     * Deletes record id on the server, then drops the row at position locally and reloads.
     */
    private void delete(final int position, long id) {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap();
        params.put("token", ActManager.getToken(mContext));
        params.put("id", id);
        httpUtils.post(UrlConstant.Restaurant.foodsample_delete_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                if (resp.isResult()) {
                    // The row is dropped at once, and loadData then fetches page 0 again,
                    // replacing the whole list and the count.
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
        // Only a return with RESULT_OK from a screen opened with RCodes.Refresh (the add or edit
        // screen) triggers a reload.
        if (resultCode == RESULT_OK && requestCode == RCodes.Refresh){
            loadData();
        }
    }
}
