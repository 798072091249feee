/*
 * Shows a paged list of food purchase records from the restaurant list endpoint, optionally
 * filtered by a start and end date. initData attaches the adapter and loads page 0.
 * Pull-to-refresh, a new date search, clearing the search, a successful delete and a RESULT_OK
 * return from the edit screen all go back through loadData, which replaces the list. Load-more
 * instead asks for page_index + 1 and appends. The date fields are read by both list requests, and
 * the list field is read by the click handlers, so the first page must arrive before rows can be
 * edited, deleted or paged.
 */
package com.drarovio.enterprise.ui.submission.restaurant.foodpurchase;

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
import com.drarovio.enterprise.adapter.submission.restaurant.FoodPurchaseListAdapter;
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
import com.drarovio.enterprise.struct.submission.restaurant.FoodPurchaseBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FoodPurchaseListActivity extends BaseActivity {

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
     * Index of the last page merged into list. It is reset to 0 on each first-page load and
     * advanced only after a later page succeeds, so a failed load-more asks for the same index
     * again.
     */
    private int page_index = 0;
    /**
     * Rows per request. A response shorter than this is taken as the last page and turns load-more
     * off, e.g. 13 rows back means no further page is requested.
     */
    private int page_size = 20;
    private FoodPurchaseListAdapter adapter;
    /**
     * The same instance is handed to the adapter in loadData, so appending in loadMoreData and
     * removing in delete change what the adapter shows without another setList. It stays null
     * until the first page succeeds.
     */
    private List<FoodPurchaseBean> list;
    /**
     * Date bounds chosen in the search dialog; while null, the bound is left out of both list
     * requests.
     */
    private String mStartDate;
    private String mEndDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_searchcount_add_rview;
    }

    @Override
    public void initData() {
        txtTitle.setText(getIntent().getStringExtra("title"));
        adapter = new FoodPurchaseListAdapter(mContext);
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
        // Opens the edit screen in type 1 mode with the current title, using RCodes.Refresh so
        // onActivityResult can reload on return.
        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("title", txtTitle.getText().toString());
                JumpUtils.toSpecActivityForResult(mContext, FoodPurchaseEditActivity.class, bundle, RCodes.Refresh);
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
                if (list == null) {
                    // No first page has loaded yet, so load it instead of a later page.
                    mSwipeToLoadLayout.setLoadingMore(false);
                    loadData();
                    return;
                }
                // Requests the page after the last one merged; page_index itself moves only when
                // that page arrives. E.g. after page 0 this asks for page 1.
                int index = page_index + 1;
                loadMoreData(index);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... params) {
                // params carries an action code and the row position. Code 1 opens the row for
                // editing as type 2 with the row serialized to JSON; code 2 asks for confirmation
                // before deleting.
                int type = (int) params[0];
                final int position = (int) params[1];
                if (type == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("info", JsonUtils.toString(list.get(position)));
                    bundle.putInt("type", 2);
                    bundle.putString("title", txtTitle.getText().toString());
                    JumpUtils.toSpecActivityForResult(mContext, FoodPurchaseEditActivity.class, bundle, RCodes.Refresh);
                } else if (type == 2) {
                    ToastDeleteDialog mDialog = new ToastDeleteDialog(mContext);
                    mDialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... objects) {
                            int res = (int) objects[0];
                            if (res == 1) {
                                // Only a dialog result of 1 goes on to the server delete, using
                                // the id of the row at the position captured when the item was
                                // clicked.
                                delete(position, list.get(position).getId());
                            }
                        }
                    });
                    mDialog.show();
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
                // Result 1 reopens the date dialog; -1 drops both bounds and the shown filter
                // text, then reloads the unfiltered first page.
                int res = (int) objects[0];
                if (res == 1) {
                    search();
                } else if (res == -1) {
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
        LoadingDialog.createDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        // Always page 0 here, whatever page_index holds; later pages go through loadMoreData.
        map.put("page_index", 0);
        map.put("page_size", page_size);
        map.put("token", ActManager.getToken(mContext));
        if (mStartDate != null) {
            map.put("start_time", mStartDate);
        }
        if (mEndDate != null) {
            map.put("end_time", mEndDate);
        }
        httpUtils.get(UrlConstant.Restaurant.foodpurchase_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String res) {
                LoadingDialog.dismissDialog();
                // The refresh indicator is stopped on success and on failure, since this method
                // also serves pull-to-refresh.
                mSwipeToLoadLayout.setRefreshing(false);
                CommonResp resp = JsonUtils.parseObject(res, CommonResp.class);
                if (resp.isResult()) {
                    // Replaces the list with a fresh instance and resets page_index, so pages
                    // appended earlier are dropped.
                    list = JsonUtils.parseArray(resp.getData(), FoodPurchaseBean.class);
                    page_index = 0;
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    // A full page of 20 rows leaves load-more on; anything shorter marks the end.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= page_size);
                    // The response message is shown as the count text; on a false result the count
                    // is hidden and the message is toasted instead.
                    mSearchView.setCountMsg(resp.getMsg());
                } else {
                    mSearchView.hiddenCount();
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String err) {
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
        // Same query as loadData, date bounds included, with only the page index changed, so
        // appended rows match the filter of the first page.
        Map<String, Object> map = new HashMap<>();
        map.put("page_index", index);
        map.put("page_size", page_size);
        map.put("token", ActManager.getToken(mContext));
        if (mStartDate != null) {
            map.put("start_time", mStartDate);
        }
        if (mEndDate != null) {
            map.put("end_time", mEndDate);
        }
        httpUtils.get(UrlConstant.Restaurant.foodpurchase_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String res) {
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp resp = JsonUtils.parseObject(res, CommonResp.class);
                if (resp.isResult()) {
                    // The new index is committed only on success. The rows are then appended to
                    // the shared list the adapter already holds.
                    page_index = index;
                    List<FoodPurchaseBean> tmpList = JsonUtils.parseArray(resp.getData(), FoodPurchaseBean.class);
                    list.addAll(tmpList);
                    adapter.notifyDataSetChanged();
                    // Checked against this page's count alone, e.g. 20 rows back keeps load-more
                    // on and 7 turns it off.
                    mSwipeToLoadLayout.setLoadMoreEnabled(tmpList.size() >= page_size);
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String err) {
                ToastUtils.showShort(mContext, R.string.request_error);
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    /**
     * Opens the date dialog prefilled with the current bounds. Its callback returns start and end
     * as objects 0 and 1, stores them, shows them in the search view and reloads from page 0.
     */
    private void search() {
        SearchForRestaurantDialog mDialog = new SearchForRestaurantDialog(mContext);
        mDialog.initData(mStartDate, mEndDate);
        mDialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... objects) {
                mStartDate = (String) objects[0];
                mEndDate = (String) objects[1];
                mSearchView.setContent(getString(R.string.search_for_r_submission, mStartDate, mEndDate));
                loadData();
            }
        });
        mDialog.show();
    }

    /**
     * Posts the row id to the delete endpoint. On success it drops the row at the given position
     * for immediate feedback, then reloads page 0 so the count and paging match the server again.
     * A false result or a failure leaves the list untouched.
     */
    private void delete(final int position, long id) {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        map.put("id", id);
        httpUtils.post(UrlConstant.Restaurant.foodpurchase_delete_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String res) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(res, CommonResp.class);
                if (resp.isResult()) {
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                    loadData();
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String err) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });

    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RCodes.Refresh with RESULT_OK triggers a reload; cancelled edits and other request
        // codes leave the list as it is.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RCodes.Refresh:
                    loadData();
                    break;
            }
        }
    }
}
