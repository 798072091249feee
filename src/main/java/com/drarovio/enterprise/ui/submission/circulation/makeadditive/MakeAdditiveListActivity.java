/*
 * Shows a paged list of records fetched from the server, with pull-to-refresh, load-more, a
 * date-range filter, and add, edit and delete actions. loadData always asks for page 0 and
 * replaces the list. loadMoreData asks for the page after page_index, appends it, and moves
 * page_index only once that page arrives. mStartDate and mEndDate feed both requests, so a filter
 * set by search() or cleared from the search view also applies to later pages. Adding, editing and
 * a successful delete all end in a fresh first-page load; add and edit get there through
 * onActivityResult with RCodes.Refresh.
 */
package com.drarovio.enterprise.ui.submission.circulation.makeadditive;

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
import com.drarovio.enterprise.adapter.submission.circulation.MakeAdditiveListAdapter;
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
import com.drarovio.enterprise.struct.submission.circulation.MakeAdditiveBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MakeAdditiveListActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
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
    @BindView(R.id.txt_title)
    TextView txtTitle;

    /**
     * page_index is the last page loaded successfully, starting at 0; page_size is both the size
     * asked for and the threshold that decides whether load-more stays enabled.
     */
    private int page_index = 0, page_size = 20;
    /**
     * Replaced by each first-page load and extended by each later page; it is null until the first
     * successful load, and row positions from the adapter index straight into it.
     */
    private List<MakeAdditiveBean> list;
    private MakeAdditiveListAdapter adapter;
    /**
     * Sent as start_time and end_time on every list request; null means no date filter.
     */
    private String mStartDate, mEndDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_searchcount_add_rview;
    }

    @Override
    public void initData() {
        // The title passed in is shown here and passed on to the editor, so the editor shows the
        // same heading.
        txtTitle.setText(getIntent().getStringExtra("title"));
        adapter = new MakeAdditiveListAdapter(mContext);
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
                // Requests the page after the last one that loaded, so page_index 2 asks for page
                // 3; a failed request leaves page_index as it was.
                int page = page_index + 1;
                loadMoreData(page);
            }
        });

        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // type 1 opens the editor empty for a new record; when it returns RESULT_OK under
                // RCodes.Refresh, the list reloads.
                bundle.putInt("type", 1);
                bundle.putString("title", txtTitle.getText().toString());
                JumpUtils.toSpecActivityForResult(mContext, MakeAdditiveEditActivity.class, bundle, RCodes.Refresh);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(final Object... param) {
                // The adapter passes the action first and the row position second: 1 means edit
                // and 2 means delete.
                final int type = (int) param[0];
                final int position = (int) param[1];
                if (type == 1) {
                    Bundle bundle = new Bundle();
                    // The chosen row goes to the editor as JSON, with type 2, so the editor opens
                    // on an existing record.
                    bundle.putString("info", JsonUtils.toString(list.get(position)));
                    bundle.putInt("type", 2);
                    bundle.putString("title", txtTitle.getText().toString());
                    JumpUtils.toSpecActivityForResult(mContext, MakeAdditiveEditActivity.class, bundle, RCodes.Refresh);
                } else if (type == 2) {
                    ToastDeleteDialog dialog = new ToastDeleteDialog(mContext);
                    dialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... params) {
                            // Only a dialog result of 1 goes on to delete, and position and id are
                            // read from list at that moment.
                            if ((Integer) params[0] == 1) {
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
            public void onCallback(Object... params) {
                // 1 opens the date dialog; -1 clears both dates and the shown filter text, then
                // reloads with no filter.
                int type = (int) params[0];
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
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        // Always page 0, so a refresh, search or reload drops any pages that were loaded before.
        params.put("page_index", 0);
        params.put("page_size", page_size);
        params.put("token", ActManager.getToken(mContext));
        params.put("start_time", mStartDate);
        params.put("end_time", mEndDate);
        httpUtils.get(UrlConstant.Circulation.makeadditive_list_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String responseInfo) {
                LoadingDialog.dismissDialog();
                // Stops the pull-to-refresh spinner whether or not the server accepted the
                // request.
                mSwipeToLoadLayout.setRefreshing(false);
                CommonResp resp = JsonUtils.parseObject(responseInfo, CommonResp.class);
                if (resp.isResult()) {
                    // The parsed rows replace the old list, and page_index goes back to 0 so the
                    // next load-more asks for page 1.
                    list = JsonUtils.parseArray(resp.getData(), MakeAdditiveBean.class);
                    page_index = 0;
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    // A full page means more rows may follow: with page_size 20, a page of 20 rows
                    // enables load-more and 19 rows disables it.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= page_size);
                    mSearchView.setCountMsg(resp.getMsg());
                } else {
                    // On a rejected request the count is hidden, but the rows already shown stay.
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
    public void loadMoreData(final int page) {
        super.loadMoreData(page);
        Map<String, Object> params = new HashMap<>();
        params.put("page_index", page);
        params.put("page_size", page_size);
        params.put("token", ActManager.getToken(mContext));
        params.put("start_time", mStartDate);
        params.put("end_time", mEndDate);
        httpUtils.get(UrlConstant.Circulation.makeadditive_list_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String responseInfo) {
                // Ends the load-more spinner before the response is parsed, so it stops on both
                // outcomes.
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp resp = JsonUtils.parseObject(responseInfo, CommonResp.class);
                if (resp.isResult()) {
                    // page_index moves only here, on success, so a rejected or failed page is
                    // asked for again on the next pull.
                    page_index = page;
                    List<MakeAdditiveBean> list1 = JsonUtils.parseArray(resp.getData(), MakeAdditiveBean.class);
                    list.addAll(list1);
                    adapter.notifyDataSetChanged();
                    // Judged on the new page alone: 20 more rows keep load-more on, and fewer turn
                    // it off.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list1.size() >= page_size);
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

    /**
     * Opens the date dialog with the current bounds already filled in; picking dates stores both,
     * shows them in the search view and reloads from page 0.
     */
    private void search() {
        SearchForCirculationDialog dialog = new SearchForCirculationDialog(mContext);
        dialog.initData(mStartDate, mEndDate);
        dialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... params) {
                mStartDate = (String) params[0];
                mEndDate = (String) params[1];
                mSearchView.setContent(getString(R.string.search_for_c_submission, mStartDate, mEndDate));
                loadData();
            }
        });
        dialog.show();
    }

    /**
     * Posts the record id with the token; position is the row to drop from the shown list once the
     * server confirms.
     */
    private void delete(final int position, long id) {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("id", id);
        httpUtils.post(UrlConstant.Circulation.makeadditive_delete_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String responseInfo) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(responseInfo, CommonResp.class);
                if (resp.isResult()) {
                    // Removes the row locally at once, then reloads from the first page so the
                    // page-based loading stays in step with the server.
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
        // Only RESULT_OK from a screen started with RCodes.Refresh reloads, so a cancelled add or
        // edit leaves the list as it is.
        if (resultCode == RESULT_OK && requestCode == RCodes.Refresh) {
            loadData();
        }
    }

}
