/*
 * Lists opening reports page by page with an optional start/end date filter, and opens
 * OpenEditActivity to add or edit a report or deletes one after confirmation. loadData always
 * fetches page 0 and replaces the list, while loadMoreData appends the next page; both share
 * page_index, list and page_size, and load-more is enabled only after a page comes back full. The
 * filter dates live in mStartDate and mEndDate and go with every list request, so changing or
 * clearing them and reloading restarts from page 0. Adds, edits and deletes all end in a fresh
 * loadData.
 */
package com.drarovio.enterprise.ui.submission.production.openclose;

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
import com.drarovio.enterprise.adapter.submission.production.OpeningReportAdapter;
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
import com.drarovio.enterprise.struct.submission.production.OpeningReportBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OpenListActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_add)
    ImageButton mBtnAdd;
    @BindView(R.id.btn_search)
    ImageButton mBtnSearch;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.searchView)
    SearchCountView mSearchView;
    private OpeningReportAdapter adapter;
    /**
     * Null until the first successful loadData; later reloads replace the object, while
     * loadMoreData and delete change it in place. The adapter is given the same object, so
     * in-place changes show after notifyDataSetChanged.
     */
    private List<OpeningReportBean> list;
    /**
     * Index of the last page merged into list; the next load-more asks for page_index + 1.
     */
    private int page_index = 0;
    /**
     * Also the paging threshold: a response shorter than this is treated as the last page.
     */
    private int page_size = 20;

    /**
     * Date filter strings from SearchForCirculationDialog; both null means no filter.
     */
    private String mStartDate, mEndDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_searchcount_add_rview;
    }

    @Override
    public void initData() {
        txtTitle.setText(getIntent().getStringExtra("title"));
        adapter = new OpeningReportAdapter(mContext);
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
            public void onClick(View view) {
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
                // page_index moves only when a page succeeds, so a failed attempt asks for the
                // same page again.
                loadMoreData(page_index + 1);
            }
        });
        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // type 1 opens the editor in add mode; the title is passed on so the editor can
                // build its own heading, and RCodes.Refresh lets onActivityResult reload after a
                // save.
                bundle.putInt("type", 1);
                bundle.putString("title", txtTitle.getText().toString());
                JumpUtils.toSpecActivityForResult(mContext, OpenEditActivity.class, bundle, RCodes.Refresh);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... args) {
                // The adapter reports (action, position): action 1 opens the row in the editor, 2
                // asks for delete confirmation, and other values are ignored.
                int type = (int) args[0];
                int position = (int) args[1];
                if (type == 1) {
                    Bundle bundle = new Bundle();
                    // The whole row is serialized to JSON as the "info" extra; the editor parses
                    // it back and sends its id with the update.
                    bundle.putString("info", JsonUtils.toString(list.get(position)));
                    bundle.putInt("type", 2);
                    bundle.putString("title", txtTitle.getText().toString());
                    JumpUtils.toSpecActivityForResult(mContext, OpenEditActivity.class, bundle, RCodes.Refresh);
                } else if (type == 2) {
                    ToastDeleteDialog dialog = new ToastDeleteDialog(mContext);
                    dialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... args1) {
                            int type1 = (int) args1[0];
                            // Only a first callback argument of 1 from the confirm dialog deletes;
                            // any other value leaves the row in place.
                            if (type1 == 1) {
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
                // 1 reopens the date search dialog; -1 drops both dates, clears the shown filter
                // text and reloads unfiltered.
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
        super.loadData();
        // Every reload asks for page 0 and replaces the whole list. Pages loaded earlier are
        // dropped, and page_index is reset only once page 0 arrives.
        LoadingDialog.createDialog(mContext);
        final Map<String, Object> params = new HashMap<>();
        params.put("page_index", 0);
        params.put("page_size", page_size);
        params.put("token", ActManager.getToken(mContext));
        params.put("start_time", mStartDate);
        params.put("end_time", mEndDate);
        httpUtils.get(UrlConstant.Production.openingreport_list_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();
                mSwipeToLoadLayout.setRefreshing(false);
                CommonResp resp = JsonUtils.parseObject(response, CommonResp.class);
                if (resp.isResult()) {
                    list = JsonUtils.parseArray(resp.getData(), OpeningReportBean.class);
                    page_index = 0;
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    // Example: with page_size 20, a first page of 20 rows enables load-more, while
                    // 7 rows disables it.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() < page_size ? false : true);
                    // On success the response's msg field is shown as the count line; on any
                    // failure the count is hidden instead.
                    mSearchView.setCountMsg(resp.getMsg());
                } else {
                    mSearchView.hiddenCount();
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String e) {
                LoadingDialog.dismissDialog();
                mSearchView.hiddenCount();
                ToastUtils.showShort(mContext, R.string.request_error);
                // The list and page_index keep their earlier values on failure.
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void loadMoreData(int page_index) {
        super.loadMoreData(page_index);
        Map<String, Object> params = new HashMap<>();
        params.put("page_index", page_index);
        params.put("page_size", page_size);
        params.put("token", ActManager.getToken(mContext));
        params.put("start_time", mStartDate);
        params.put("end_time", mEndDate);
        httpUtils.get(UrlConstant.Production.openingreport_list_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp resp = JsonUtils.parseObject(response, CommonResp.class);
                if (resp.isResult()) {
                    // remember the page that was loaded, so the next request asks for the following one
                    OpenListActivity.this.page_index = page_index;
                    List<OpeningReportBean> list_more = JsonUtils.parseArray(resp.getData(), OpeningReportBean.class);
                    // list is non-null here because load-more can only be triggered after loadData
                    // has set it; the new rows are appended to the object the adapter already
                    // holds.
                    list.addAll(list_more);
                    adapter.notifyDataSetChanged();
                    // Decided by this page's size alone: 20 more rows keep load-more on, 5 turn it
                    // off.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list_more.size() < page_size ? false : true);
                }else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String e) {
                ToastUtils.showShort(mContext, R.string.request_error);
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    /**
     * Opens the date dialog seeded with the current filter; confirming stores both dates, shows
     * them in the search bar and reloads from page 0.
     */
    private void search(){
        SearchForCirculationDialog dialog = new SearchForCirculationDialog(mContext);
        dialog.initData(mStartDate, mEndDate);
        dialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... args) {
                mStartDate = (String) args[0];
                mEndDate = (String) args[1];
                mSearchView.setContent(getString(R.string.search_for_startend_time, mStartDate, mEndDate));
                loadData();
            }
        });
        dialog.show();
    }

    /**
     * Only the id goes to the server; position is used just for the local removal.
     */
    private void delete(final int position, long id) {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("id", id);
        httpUtils.post(UrlConstant.Production.openingreport_delete_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(response, CommonResp.class);
                if (resp.isResult()) {
                    // The row is removed locally for an immediate update, then loadData refetches
                    // page 0 to bring the list back in line with the server.
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                    loadData();
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String e) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a save in the editor, which finishes with RESULT_OK, triggers a reload; leaving
        // with its back button returns a cancelled result and keeps the current list.
        if (resultCode == RESULT_OK && requestCode == RCodes.Refresh) {
            loadData();
        }
    }
}
