/*
 * Lists dish categories page by page, with pull-to-refresh, load-more, a name search, and per-row
 * edit and delete. loadData fetches page 0 and replaces the list, while loadMoreData appends the
 * next page and advances page_index only when that request succeeds. Both requests carry the
 * current mName filter, which search sets and the search view's clear action resets. Add and edit
 * open DishCategoryEditActivity for a result, and a RESULT_OK return, like a successful delete,
 * triggers a full reload.
 */
package com.drarovio.enterprise.ui.vod.category;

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
import com.drarovio.enterprise.adapter.dishes.DishListCategoryAdapter;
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
import com.drarovio.enterprise.struct.dish.DishCategoryBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DishCategoryListActivity extends BaseActivity {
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
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout mSwipeToLoadLayout;
    private DishListCategoryAdapter adapter;
    /**
     * Null until the first successful load; load-more stays disabled and no rows exist before
     * then, which keeps addAll and get from running on it early. It is the object last passed to
     * adapter.setList, and later pages and deletes change it in place and then only notify the
     * adapter.
     */
    private List<DishCategoryBean> list;
    /**
     * page_index is the last page loaded successfully, counted from 0; page_size is both the
     * request size and the threshold for deciding whether another page may exist.
     */
    private int page_index = 0;
    private int page_size = 20;

    //查询条件
    private String mName;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_search_add_rview;
    }

    @Override
    public void initData() {
        txtTitle.setText(getIntent().getStringExtra("title"));
        adapter = new DishListCategoryAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        // Load-more stays off until a first page has arrived.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);

        loadData();
    }

    @Override
    public void bindListener() {
        super.bindListener();

        // 按钮事件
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
                // Asks for the page after the last one loaded, e.g. page_index 0 requests page 1.
                // page_index itself is not advanced here, so a failed request leaves it unchanged
                // and the same page is requested again next time.
                int index = page_index + 1;
                loadMoreData(index);
            }
        });
        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle mBundle = new Bundle();
                // Type 1 opens the edit screen in add mode with an empty form.
                mBundle.putInt("type", 1);
                JumpUtils.toSpecActivityForResult(mContext,
                        DishCategoryEditActivity.class, mBundle, RCodes.Refresh);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(final Object... obj) {
                // obj[0] is the row action and obj[1] the row position: 1 opens the edit screen
                // for that row, 2 asks for confirmation before deleting it.
                int type = (int) obj[0];
                final int position = (int) obj[1];
                if (type == 1) {
                    Bundle mBundle = new Bundle();
                    mBundle.putInt("type", 2);
                    // The row's bean is passed as JSON in "info", which the edit screen parses
                    // back to prefill its fields.
                    mBundle.putString("info", JsonUtils.toString(list.get(position)));
                    JumpUtils.toSpecActivityForResult(mContext,
                            DishCategoryEditActivity.class, mBundle, RCodes.Refresh);
                } else if (type == 2) {
                    ToastDeleteDialog mDeleteDialog = new ToastDeleteDialog(mContext);
                    mDeleteDialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... obj1) {
                            // Only a callback value of 1 deletes; any other value does nothing
                            // here.
                            if ((int) obj1[0] == 1) {
                                // position was captured when the row was clicked, and the id is
                                // read from list at confirm time.
                                delete(position, list.get(position).getId());
                            }
                        }
                    });
                    mDeleteDialog.show();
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
            public void onCallback(Object... obj) {
                // The search view reports 1 to open the search dialog, and -1 to drop the filter,
                // clear the shown text and reload from page 0.
                int type = (int) obj[0];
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
        // A full reload always asks for page 0 and replaces the list instead of appending to it.
        // page_index is reset only once that page arrives.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> mParams = new HashMap<>();
        mParams.put("page_index", 0);
        mParams.put("page_size", page_size);
        mParams.put("name", mName);
        mParams.put("token", ActManager.getToken(mContext));
        httpUtils.get(UrlConstant.Dish.dishcategory_list_url, mParams, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();
                // Both the loading dialog and the refresh spinner are stopped on every outcome,
                // because a reload can start from pull-to-refresh, from the search, or from code.
                mSwipeToLoadLayout.setRefreshing(false);
                CommonResp mCommonResp = JsonUtils.parseObject(response, CommonResp.class);
                if (mCommonResp.isResult()) {
                    list = JsonUtils.parseArray(mCommonResp.getData(), DishCategoryBean.class);
                    page_index = 0;
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    // Load-more is enabled only when a full page came back: with page_size 20, 20
                    // rows may mean more exist, while 19 means this was the last page.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= page_size);
                } else {
                    // On a failed result the old list and page_index stay as they were.
                    ToastUtils.showShort(mContext, mCommonResp.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void loadMoreData(final int pageIndex) {
        // No loading dialog here; the load-more footer of the swipe layout shows progress, and it
        // is stopped in both callbacks.
        super.loadMoreData(pageIndex);
        Map<String, Object> mParams = new HashMap<>();
        mParams.put("page_index", pageIndex);
        mParams.put("page_size", page_size);
        mParams.put("token", ActManager.getToken(mContext));
        mParams.put("name", mName);
        httpUtils.get(UrlConstant.Dish.dishcategory_list_url, mParams, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp mCommonResp = JsonUtils.parseObject(response, CommonResp.class);
                if (mCommonResp.isResult()) {
                    // page_index moves to the requested page only after a successful response.
                    page_index = pageIndex;
                    List<DishCategoryBean> mList =
                            JsonUtils.parseArray(mCommonResp.getData(), DishCategoryBean.class);
                    list.addAll(mList);
                    adapter.notifyDataSetChanged();
                    // Uses the same full-page test on just the new page, so a short page turns
                    // load-more off.
                    mSwipeToLoadLayout.setLoadMoreEnabled(mList.size() >= page_size);
                } else {
                    ToastUtils.showShort(mContext, mCommonResp.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                ToastUtils.showShort(mContext, R.string.request_error);
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    // 搜索
    private void search() {
        SearchNameDialog mSearchDialog = new SearchNameDialog(mContext, "类别名称：");
        mSearchDialog.initData(mName);
        mSearchDialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... obj) {
                // The dialog's first value becomes the new filter, the search view shows it with
                // the same label, and the list reloads from page 0.
                mName = (String) obj[0];
                mSearchView.setContent("类别名称：" + mName);
                loadData();
            }
        });
        mSearchDialog.show();
    }

    // 删除数据
    private void delete(final int position, long id) {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> mParams = new HashMap<>();
        mParams.put("token", ActManager.getToken(mContext));
        mParams.put("id", id);
        httpUtils.post(UrlConstant.Dish.dishcategory_delete_url, mParams, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();
                CommonResp mCommonResp = JsonUtils.parseObject(response, CommonResp.class);
                if (mCommonResp.isResult()) {
                    // The row is removed locally only after the server confirms. A full reload
                    // follows so later pages line up with the server again.
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                    // The full reload also resets page_index and the load-more state.
                    loadData();
                } else {
                    ToastUtils.showShort(mContext, mCommonResp.getMsg());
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
        // Only a RESULT_OK return for RCodes.Refresh reloads; leaving the edit screen with its
        // back button sets no result, so the list stays as it is.
        if (resultCode == RESULT_OK && requestCode == RCodes.Refresh) {
            loadData();
        }
    }
}
