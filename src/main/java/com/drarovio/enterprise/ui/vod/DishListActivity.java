/*
 * Shows a paged, searchable list of dishes fetched from the server, with add, edit and delete.
 * loadData fetches the first page and replaces the list; it runs on start, on pull-to-refresh, on
 * search, on clearing the search, after a delete and after a successful editor result.
 * loadMoreData appends the next page and advances page_index. The list field is shared by the
 * adapter and the click handlers, so positions passed to edit and delete index into it. mName is
 * sent with every list request, so paging stays within the current search.
 */
package com.drarovio.enterprise.ui.vod;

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
import com.drarovio.enterprise.adapter.dishes.DishListAdapter;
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
import com.drarovio.enterprise.common.view.SearchView;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.dialog.SearchNameDialog;
import com.drarovio.enterprise.dialog.ToastDeleteDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.dish.DishBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DishListActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_search)
    ImageButton mBtnSearch;
    @BindView(R.id.btn_add)
    ImageButton mBtnAdd;
    @BindView(R.id.searchView)
    SearchView mSearchView;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;

    private DishListAdapter adapter;
    /**
     * Current rows; each successful loadData replaces it and loadMoreData extends it in place. It
     * stays null until the first page arrives.
     */
    private List<DishBean> list;
    /**
     * Index of the last page loaded successfully; load-more asks for this value plus one.
     */
    private int page_index = 0;
    /**
     * Page length sent to the server; a response with fewer rows than this ends paging.
     */
    private int page_size = 20;

    /**
     * Name filter sent with every list request; null means no filter. The search dialog sets it
     * and the search view's clear action resets it.
     */
    private String mName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_search_add_rview;
    }

    @Override
    public void initData() {
        // The title comes from the launching intent's "title" extra.
        txtTitle.setText(getIntent().getStringExtra("title"));

        adapter = new DishListAdapter(mContext);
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
                // Asks for the page after the last one loaded: with only the first page loaded,
                // page_index is 0, so this requests page 1. The field changes only when the
                // response succeeds, so a failed load retries the same page.
                int page_index = DishListActivity.this.page_index + 1;
                loadMoreData(page_index);
            }
        });

        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Type 1 opens the editor for a new dish; request code RCodes.Refresh lets
                // onActivityResult reload on return.
                bundle.putInt("type", 1);
                JumpUtils.toSpecActivityForResult(mContext, DishEditActivity.class, bundle, RCodes.Refresh);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... args) {
                // The adapter reports an action code and a row position: code 1 edits the row,
                // code 2 asks to delete it.
                int type = (int) args[0];
                final int position = (int) args[1];
                if (type == 1) {
                    Bundle bundle = new Bundle();
                    // Editing passes type 2 and the row serialised to JSON under "info".
                    bundle.putInt("type", 2);
                    bundle.putString("info", JsonUtils.toString(list.get(position)));
                    JumpUtils.toSpecActivityForResult(mContext, DishEditActivity.class, bundle, RCodes.Refresh);

                } else if (type == 2) {
                    ToastDeleteDialog dialog = new ToastDeleteDialog(mContext);
                    dialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... args) {
                            // Only a callback whose first argument is 1 goes on to delete; any
                            // other value leaves the row untouched.
                            if ((int) args[0] == 1) {
                                DishBean bean = list.get(position);
                                delete(position, bean.getId());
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
                // Code 1 reopens the name dialog; code -1 clears the filter and its label, then
                // reloads the unfiltered first page.
                int type = (int) args[0];
                if (type == 1) {
                    search();
                } else if (type == -1) {
                    mName = null;
                    mSearchView.clearContent();

                    loadData();
                }
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();

        // A refresh or new search always asks for page 0, the first page. page_index is reset
        // only once it arrives, and load-more then counts up from there.

        LoadingDialog.createDialog(mContext);

        Map<String, Object> params = new HashMap<>();
        params.put("page_index", 0);
        params.put("page_size", page_size);
        params.put("name", mName);
        params.put("token", ActManager.getToken(mContext));

        httpUtils.get(UrlConstant.Dish.dish_list_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();

                // Stops the pull-to-refresh indicator whether or not the response reports success.
                mSwipeToLoadLayout.setRefreshing(false);

                CommonResp commonBean = JsonUtils.parseObject(result, CommonResp.class);
                if (commonBean.isResult()) {
                    // Replaces the whole list, so any pages appended by load-more are discarded.
                    list = JsonUtils.parseArray(commonBean.getData(), DishBean.class);
                    page_index = 0;
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();

                    // Load-more is offered only after a full page. With page_size 20, a response
                    // of 20 rows enables it and one of 13 rows disables it, since a short page
                    // means nothing follows.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= page_size);
                } else {
                    ToastUtils.showShort(mContext, commonBean.getMsg());
                }
            }

            @Override
            public void onFail(String result) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void loadMoreData(final int page_index) {
        super.loadMoreData(page_index);

        Map<String, Object> params = new HashMap<>();
        params.put("page_index", page_index);
        params.put("page_size", page_size);
        params.put("token", ActManager.getToken(mContext));
        params.put("name", mName);

        httpUtils.get(UrlConstant.Dish.dish_list_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                mSwipeToLoadLayout.setLoadingMore(false);

                CommonResp commonBean = JsonUtils.parseObject(result, CommonResp.class);
                if (commonBean.isResult()) {
                    // remember the page that was loaded so the next load asks for the following one
                    DishListActivity.this.page_index = page_index;
                    List<DishBean> tempList = JsonUtils.parseArray(commonBean.getData(), DishBean.class);
                    // Appends to the same list instance the adapter received in loadData, so
                    // notifying is enough and setList is not needed.
                    list.addAll(tempList);
                    adapter.notifyDataSetChanged();

                    // The same full-page test as in loadData, applied to the rows just received.
                    mSwipeToLoadLayout.setLoadMoreEnabled(tempList.size() >= page_size);
                } else {
                    ToastUtils.showShort(mContext, commonBean.getMsg());
                }
            }

            @Override
            public void onFail(String result) {
                ToastUtils.showShort(mContext, R.string.request_error);
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    /**
     * Opens the name dialog prefilled with the current filter. On confirm it stores the new name,
     * shows it in the search view and reloads from the first page.
     */
    private void search() {
        SearchNameDialog dialog = new SearchNameDialog(mContext, "菜品名称：");
        dialog.initData(mName);
        dialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... args) {
                mName = (String) args[0];
                mSearchView.setContent("菜品名称：" + mName);

                loadData();
            }
        });
        dialog.show();
    }

    /**
     * Deletes dish id on the server. On success it removes the row at position and then reloads
     * the first page, so the list matches the server after the deletion. On failure the list is
     * left as it was.
     */
    private void delete(final int position, long id) {

        LoadingDialog.createDialog(mContext);

        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("id", id);

        httpUtils.post(UrlConstant.Dish.dish_delete_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();

                CommonResp commonBean = JsonUtils.parseObject(result, CommonResp.class);
                if (commonBean.isResult()) {
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                    loadData();
                } else {
                    ToastUtils.showShort(mContext, commonBean.getMsg());
                }
            }

            @Override
            public void onFail(String result) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both add and edit open the editor with RCodes.Refresh; the list reloads only when the
        // editor returns RESULT_OK.
        if (resultCode == RESULT_OK && requestCode == RCodes.Refresh) {
            loadData();
        }
    }
}
