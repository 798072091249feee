/*
 * Shows the expired self-check records in a paged list and lets the user add, edit, delete and
 * filter them by date range. loadData always fetches page 0 and replaces the list, while
 * loadMoreData appends the next page. Both send the current mStartDate and mEndDate, so a filter
 * set by search applies to later pages as well. Add and edit open ExpiredCheckEditActivity for
 * RCodes.Refresh, and onActivityResult reloads from page 0 when it gets RESULT_OK back. Deletion
 * asks for confirmation, posts the id and then reloads.
 */
package com.drarovio.enterprise.ui.submission.circulation.expiredcheck;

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
import com.drarovio.enterprise.adapter.submission.circulation.ExpiredCheckListAdapter;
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
import com.drarovio.enterprise.dialog.SearchForCirculationDialog;
import com.drarovio.enterprise.dialog.ToastDeleteDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.submission.circulation.ExpiredCheckBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExpiredCheckListActivity extends BaseActivity {

    @BindView(R.id.btn_add)
    ImageButton mBtnAdd;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.searchView)
    SearchCountView mSearchView;
    @BindView(R.id.btn_search)
    ImageButton mBtnSearch;

    private ExpiredCheckListAdapter adapter;
    /**
     * Rows currently shown. Each loadData success replaces it and loadMoreData extends it, and
     * edit and delete read from it by position.
     */
    private List<ExpiredCheckBean> list;

    /**
     * Zero-based page number; loadData resets it to 0 once its request succeeds.
     */
    private int page_index = 0;
    /**
     * Rows per request and also the load-more threshold: a page shorter than this ends paging.
     */
    private int page_size = 20;
    /**
     * Date range from the search dialog. Null means unfiltered, and both values are reset to null
     * when the search view is cleared.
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

        adapter = new ExpiredCheckListAdapter(mContext);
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
                // Asks for the page after the last one loaded. page_index itself moves only on
                // success, so a failed load-more retries the same page.
                loadMoreData(page_index + 1);
            }
        });

        //添加
        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Type 1 opens the edit screen in create mode.
                bundle.putInt("type", 1);
                bundle.putString("title", txtTitle.getText().toString());
                JumpUtils.toSpecActivityForResult(mContext, ExpiredCheckEditActivity.class, bundle, RCodes.Refresh);
            }
        });

        //Item点击事件
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... params) {
                // The adapter passes the action as params[0] and the row as params[1]. Action 1
                // edits, 2 deletes and any other action is ignored.
                int op = (Integer) params[0];
                final int position = (Integer) params[1];
                if (op == 1) {  //编辑
                    Bundle bundle = new Bundle();
                    // The record travels as JSON in "info", which the edit screen parses back;
                    // type 2 selects edit mode there.
                    bundle.putString("info", JsonUtils.toString(list.get(position)));
                    bundle.putInt("type", 2);
                    bundle.putString("title", txtTitle.getText().toString());
                    JumpUtils.toSpecActivityForResult(mContext, ExpiredCheckEditActivity.class, bundle, RCodes.Refresh);
                } else if (op == 2) {    //删除
                    ToastDeleteDialog toastDeleteDialog = new ToastDeleteDialog(mContext);
                    toastDeleteDialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... params) {
                            // Only a callback value of 1 deletes; any other value closes the
                            // dialog without a request.
                            if ((Integer) params[0] == 1) {
                                delete(position, list.get(position).getId());
                            }
                        }
                    });
                    toastDeleteDialog.show();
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
            public void onCallback(Object... params) {
                // A value of 1 reopens the search dialog, and -1 clears the date range and reloads
                // the unfiltered first page.
                int opType = (Integer) params[0];
                if (opType == 1) {
                    search();
                } else if (opType == -1) {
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
        // Always page 0 rather than page_index, because this call rebuilds the list from the
        // start.
        map.put("page_index", 0);
        map.put("page_size", page_size);
        map.put("token", ActManager.getToken(mContext));
        map.put("start_time", mStartDate);
        map.put("end_time", mEndDate);
        httpUtils.get(UrlConstant.Circulation.expiredselfcheck_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                // Stops the pull-to-refresh spinner whether or not the server reports success.
                mSwipeToLoadLayout.setRefreshing(false);
                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                if (resp.isResult()) {
                    page_index = 0;
                    list = JsonUtils.parseArray(resp.getData(), ExpiredCheckBean.class);
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    //判断是否允许加载更多
                    boolean isLoadMore = list.size() >= page_size;
                    mSwipeToLoadLayout.setLoadMoreEnabled(isLoadMore);

                    // The server message is shown as the count text in the search bar.
                    mSearchView.setCountMsg(resp.getMsg());
                } else {
                    // On a rejected request the old rows stay on screen and only the count is
                    // hidden.
                    mSearchView.hiddenCount();
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String reason) {
                LoadingDialog.dismissDialog();
                mSearchView.hiddenCount();
                ToastUtils.showShort(mContext, R.string.request_error);
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void loadMoreData(int page_index) {
        super.loadMoreData(page_index);
        Map<String, Object> map = new HashMap<>();
        map.put("page_index", page_index);
        map.put("page_size", page_size);
        map.put("token", ActManager.getToken(mContext));
        map.put("start_time", mStartDate);
        map.put("end_time", mEndDate);
        httpUtils.get(UrlConstant.Circulation.expiredselfcheck_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                if (resp.isResult()) {
                    // The page is recorded as loaded only at this point, so the next load-more
                    // requests page_index plus one. For example, after pages 0 and 1 have loaded,
                    // the next call asks for page 2.
                    ExpiredCheckListActivity.this.page_index = page_index;
                    List<ExpiredCheckBean> moreList = JsonUtils.parseArray(resp.getData(), ExpiredCheckBean.class);
                    // Appends to the list field last given to adapter.setList, then refreshes the
                    // adapter.
                    list.addAll(moreList);
                    adapter.notifyDataSetChanged();

                    //判断是否允许加载更多
                    boolean isLoadMore = moreList.size() >= page_size;
                    mSwipeToLoadLayout.setLoadMoreEnabled(isLoadMore);
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String reason) {
                ToastUtils.showShort(mContext, R.string.request_error);
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    //查询
    private void search() {
        SearchForCirculationDialog dialog = new SearchForCirculationDialog(mContext);
        // The dialog starts from the current range, so an existing filter can be adjusted.
        dialog.initData(mStartDate, mEndDate);
        dialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... params) {
                // The dialog returns the start and end as params[0] and params[1], and they are
                // kept for every later loadData and loadMoreData call.
                mStartDate = (String) params[0];
                mEndDate = (String) params[1];
                mSearchView.setContent(getString(R.string.search_for_c_submission, mStartDate, mEndDate));
                loadData();
            }
        });
        dialog.show();
    }

    //删除记录
    private void delete(final int position, long id) {
        LoadingDialog.createDialog(mContext);

        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        // The id comes from the row the user confirmed, and position is kept for the local
        // removal.
        map.put("id", id);
        httpUtils.post(UrlConstant.Circulation.expiredselfcheck_delete_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                if (resp.isResult()) {
                    // Removes locally, then reloads since server pages shift. The position must
                    // still point at the deleted record.
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                    loadData();
                } else {
                    // If the server refuses, the row stays in the list.
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String reason) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for the RCodes.Refresh request with RESULT_OK, so backing out of the edit
        // screen leaves the list unchanged.
        if (resultCode == RESULT_OK && requestCode == RCodes.Refresh) {
            loadData();
        }
    }

}
