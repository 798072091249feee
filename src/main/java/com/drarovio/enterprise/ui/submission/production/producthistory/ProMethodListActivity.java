/*
 * Shows a paged, filterable list of production history records from the feeding-list endpoint, and
 * lets the user add, edit and delete them. initData sets up the adapter and calls loadData, which
 * always asks for page 0 and replaces the shared list. loadMoreData appends the next page and
 * advances page_index only when that request succeeds. The four filter fields are set by the
 * search dialog or cleared from the search bar, and each list request sends them. Add and edit
 * open ProMethodEditActivity for a result, and a RESULT_OK return with RCodes.Refresh reloads page
 * 0.
 */
package com.drarovio.enterprise.ui.submission.production.producthistory;

import android.app.Activity;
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
import com.drarovio.enterprise.adapter.submission.production.ProMethodListAdapter;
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
import com.drarovio.enterprise.struct.submission.production.ProMethodBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ProMethodListActivity extends BaseActivity {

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
     * Index of the last page that loaded successfully; a first-page load sets it back to 0, and
     * load-more asks for page_index + 1.
     */
    private int page_index = 0;
    /**
     * Rows asked for per request; a page shorter than this counts as the last one and turns
     * load-more off.
     */
    private int page_size = 20;
    private ProMethodListAdapter adapter;
    /**
     * Rows from the last first-page load, handed to the adapter; load-more appends to it and
     * delete removes from it before the adapter is notified.
     */
    private List<ProMethodBean> list;
    /**
     * Current search filters, sent with every list request; a reset from the search bar sets all
     * four back to null.
     */
    private String mName, mSpec, mStartDate, mEndDate;

    @Override
    public void initData() {
        // The title comes from the launching intent and is passed on unchanged to the edit screen.
        txtTitle.setText(getIntent().getStringExtra("title"));
        adapter = new ProMethodListAdapter(mContext);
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
                // Asks for the page after the last one loaded: with pages 0 and 1 loaded,
                // page_index is 1 and this requests 2, and page_index changes only once that
                // request succeeds.
                int index = page_index + 1;
                loadMoreData(index);
            }
        });

        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle b = new Bundle();
                // The add button sends type 1 with no row data; the edit path below sends type 2
                // together with the row as JSON.
                b.putInt("type", 1);
                b.putString("title", txtTitle.getText().toString());
                JumpUtils.toSpecActivityForResult(mContext, ProMethodEditActivity.class, b, RCodes.Refresh);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... o) {
                // The adapter reports a click as (type, position): 1 opens the row for editing, 2
                // asks to confirm deletion, and any other type does nothing.
                final int type = (int) o[0];
                final int position = (int) o[1];
                if (type == 1) {
                    Bundle b = new Bundle();
                    b.putString("info", JsonUtils.toString(list.get(position)));
                    b.putInt("type", 2);
                    b.putString("title", txtTitle.getText().toString());
                    JumpUtils.toSpecActivityForResult(mContext, ProMethodEditActivity.class, b, RCodes.Refresh);
                } else if (type == 2) {
                    ToastDeleteDialog deleteDialog = new ToastDeleteDialog(mContext);
                    deleteDialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... obj) {
                            int t = (int) obj[0];
                            // Only a dialog result of 1 goes on to delete; position was captured
                            // at click time, and the ID is read from the list when the user
                            // confirms.
                            if (t == 1) {
                                delete(position, list.get(position).getID());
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
            public void onCallback(Object... o) {
                int type = (int) o[0];
                // A search bar result of 1 reopens the filter dialog; -1 clears every filter and
                // the bar's text, then reloads page 0 without filters.
                if (type == 1) {
                    search();
                } else if (type == -1) {
                    mName = null;
                    mSpec = null;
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
        // Shows the blocking loader; both callbacks dismiss it and stop the pull-to-refresh
        // spinner.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        // Always page 0, because this one method serves the first load, pull-to-refresh, search,
        // filter reset and reloads after edits.
        params.put("page_index", 0);
        params.put("page_size", page_size);
        params.put("token", ActManager.getToken(mContext));
        params.put("foodname", mName);
        params.put("spec", mSpec);
        params.put("start_time", mStartDate);
        params.put("end_time", mEndDate);
        httpUtils.get(UrlConstant.Production.prohis_feeding_list_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                LoadingDialog.dismissDialog();
                mSwipeToLoadLayout.setRefreshing(false);
                final CommonResp resp = JsonUtils.parseObject(data, CommonResp.class);
                if (resp.isResult()) {
                    // Resets paging so the next load-more asks for page 1 of the current filter.
                    page_index = 0;
                    list = JsonUtils.parseArray(resp.getData(), ProMethodBean.class);
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    // A full page means more may follow: 20 rows turns load-more on, 12 rows turns
                    // it off.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= page_size);
                    // Passes the server message to the search bar's count display; a failed or
                    // rejected request hides that display instead.
                    mSearchView.setCountMsg(resp.getMsg());
                } else {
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
        // Uses no blocking loader; the layout's own load-more indicator is stopped in both
        // callbacks.
        super.loadMoreData(index);
        Map<String, Object> params = new HashMap<>();
        params.put("page_index", index);
        params.put("page_size", page_size);
        params.put("token", ActManager.getToken(mContext));
        params.put("foodname", mName);
        params.put("spec", mSpec);
        params.put("start_time", mStartDate);
        params.put("end_time", mEndDate);
        httpUtils.get(UrlConstant.Production.prohis_feeding_list_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                mSwipeToLoadLayout.setLoadingMore(false);
                final CommonResp resp = JsonUtils.parseObject(data, CommonResp.class);
                if (resp.isResult()) {
                    // remember the loaded page so the next load requests the following one
                    page_index = index;
                    List<ProMethodBean> list2 = JsonUtils.parseArray(resp.getData(), ProMethodBean.class);
                    // New rows are appended to the existing list, so rows already shown keep their
                    // positions.
                    list.addAll(list2);
                    adapter.notifyDataSetChanged();
                    // Decided by this page's size alone, not by the list total: a final page of 5
                    // rows turns load-more off.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list2.size() >= page_size);
                } else {
                    // page_index is left unchanged on failure, so the next load-more asks for the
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
        // Opens the filter dialog in ProHis1 mode, filled in with the filters now in use.
        SearchForProductionDialog dialog = new SearchForProductionDialog(mContext, SearchForProductionDialog.SearchProductType.ProHis1);
        dialog.initData(mName, mSpec, mStartDate, mEndDate);
        dialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... obj) {
                // The dialog returns the four filters in the order name, spec, start date, end
                // date.
                mName = (String) obj[0];
                mSpec = (String) obj[1];
                mStartDate = (String) obj[2];
                mEndDate = (String) obj[3];
                // Formats all four filters into the search bar's summary text with the
                // search_for_p_submission string resource.
                mSearchView.setContent(getString(R.string.search_for_p_submission, mName, mSpec, mStartDate, mEndDate));
                // New filters always apply from page 0, which also resets paging.
                loadData();
            }
        });
        dialog.show();
    }

    /**
     * position is the row index at the time of the click. The row is removed locally only after
     * the server confirms, then the list reloads from page 0 as the server's pages have shifted.
     */
    private void delete(final int position, String id) {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("id", id);
        httpUtils.post(UrlConstant.Production.prohis_feeding_delete_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                LoadingDialog.dismissDialog();
                final CommonResp resp = JsonUtils.parseObject(data, CommonResp.class);
                if (resp.isResult()) {
                    // The reload that follows replaces this list with fresh server data starting
                    // from page 0.
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                    loadData();
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                // On failure nothing is removed locally, so the row stays visible.
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for screens started with RCodes.Refresh that report RESULT_OK; a cancelled
        // add or edit leaves the list as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == RCodes.Refresh) {
            loadData();
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must contain all seven view IDs bound above, or binding fails.
        return R.layout.activity_common_searchcount_add_rview;
    }


}
