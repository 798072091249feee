/*
 * Shows a paged list of closure reports loaded from the server, with an optional start and end
 * date filter, pull-to-refresh, load-more, add, edit and delete. loadData requests page 0 and
 * replaces list, while loadMoreData requests the next page and appends to it; both send the
 * current mStartDate and mEndDate. Load-more is enabled only after a page comes back full, that is
 * with at least page_size items. Add and edit open CloseEditActivity with RCodes.Refresh, and an
 * OK result reloads from page 0. A confirmed delete, a newly chosen date range and a cleared
 * search also reload from page 0.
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
import com.drarovio.enterprise.adapter.submission.production.ClosureReportAdapter;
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
import com.drarovio.enterprise.struct.submission.production.ClosureReportBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CloseListActivity extends BaseActivity {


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

    private ClosureReportAdapter adapter;
    /**
     * Index of the last page loaded successfully. It is reset to 0 on every successful full reload.
     */
    private int page_index = 0;
    /**
     * Page length sent with every request and the threshold for load-more: a returned page of 20
     * keeps it enabled, 19 or fewer disables it.
     */
    private int page_size = 20;
    /**
     * Set by each successful full reload and handed to the adapter; load-more appends to it and
     * delete removes from it, so it stays null until the first full reload succeeds.
     */
    private List<ClosureReportBean> list;
    /**
     * Date range sent as start_time and end_time; null while no range is chosen, set by search()
     * and cleared by the search view's clear action.
     */
    private String mStartDate;
    private String mEndDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_searchcount_add_rview;
    }

    @Override
    public void initData() {
        // The caller's title is shown here and forwarded to the edit screen on add and edit.
        txtTitle.setText(getIntent().getStringExtra("title"));
        adapter = new ClosureReportAdapter(mContext);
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
                // Asks for the page after the last one loaded, while page_index itself moves only
                // when that request succeeds, so a failed request retries the same page. Example:
                // after page 0, pIndex is 1.
                int pIndex = page_index + 1;
                loadMoreData(pIndex);
            }
        });

        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //添加
                Bundle bundle = new Bundle();
                // Type 1 opens the editor for a new report; editing passes type 2 and the row as
                // JSON under info.
                bundle.putInt("type", 1);
                bundle.putString("title", txtTitle.getText().toString());
                // Started with RCodes.Refresh so that onActivityResult reloads the list when the
                // editor returns RESULT_OK.
                JumpUtils.toSpecActivityForResult(mContext, CloseEditActivity.class, bundle, RCodes.Refresh);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... objects) {
                // The adapter passes the action kind first and the row position second: kind 1
                // edits, kind 2 asks to delete, any other kind is ignored.
                int type = (int) objects[0];
                if (type == 1) {
                    int position = (int) objects[1];
                    //编辑
                    Bundle b = new Bundle();
                    b.putString("info", JsonUtils.toString(list.get(position)));
                    b.putInt("type", 2);
                    b.putString("title", txtTitle.getText().toString());
                    JumpUtils.toSpecActivityForResult(mContext, CloseEditActivity.class, b, RCodes.Refresh);
                } else if (type == 2) {
                    int position = (int) objects[1];
                    // 删除
                    ToastDeleteDialog dialog = new ToastDeleteDialog(mContext);
                    dialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... objects) {
                            // The dialog reports 1 on confirm; position and the id are read from
                            // list when the user confirms, not when the dialog opens.
                            int type = (int) objects[0];
                            if (type == 1) {
                                //执行删除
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
                //打开搜索条件 选择开始结束时间
                search();
            }
        });

        mSearchView.setOnClickListener(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... objects) {
                // Kind 1 opens the date dialog; kind -1 clears the range and the shown text, then
                // reloads without a filter.
                int type = (int) objects[0];
                if (type == 1) {
                    //打开搜索条件 选择开始结束时间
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
        // A full reload always starts from page 0 and replaces list, whatever pages were loaded
        // before.
        // 请求数据
        LoadingDialog.createDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("page_index", 0);
        map.put("page_size", page_size);
        map.put("token", ActManager.getToken(mContext));
        // Both dates are null when no range is set and are put into the map as they are.
        map.put("start_time", mStartDate);
        map.put("end_time", mEndDate);

        httpUtils.get(UrlConstant.Production.closurereport_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String string) {
                LoadingDialog.dismissDialog();
                // Stops the refresh indicator on success, whether the reload came from a pull, a
                // search, a delete or an editor result.
                mSwipeToLoadLayout.setRefreshing(false);
                CommonResp resp = JsonUtils.parseObject(string, CommonResp.class);
                if (resp.isResult()) {
                    // The response's data field is parsed as an array of ClosureReportBean and
                    // becomes the new list.
                    list = JsonUtils.parseArray(resp.getData(), ClosureReportBean.class);
                    page_index = 0;
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    // Example: 20 rows with page_size 20 enables load-more, 7 rows disables it.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= page_size);
                    // The server message is shown as the count text; on a rejected or failed
                    // request the count is hidden.
                    mSearchView.setCountMsg(resp.getMsg());
                } else {
                    mSearchView.hiddenCount();
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String string) {
                LoadingDialog.dismissDialog();
                mSearchView.hiddenCount();
                ToastUtils.showShort(mContext, R.string.request_error);

                mSwipeToLoadLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void loadMoreData(int pIndex) {
        // Unlike loadData, no loading dialog is shown, and list must already be set by a
        // successful full reload.
        super.loadMoreData(pIndex);
        Map<String, Object> map = new HashMap<>();
        map.put("page_index", pIndex);
        map.put("page_size", page_size);
        map.put("token", ActManager.getToken(mContext));
        map.put("start_time", mStartDate);
        map.put("end_time", mEndDate);

        httpUtils.get(UrlConstant.Production.closurereport_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String string) {
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp resp = JsonUtils.parseObject(string, CommonResp.class);
                if (resp.isResult()) {
                    // This local list holds only the new page and shadows the field, which is
                    // reached through CloseListActivity.this.
                    List<ClosureReportBean> list = JsonUtils.parseArray(resp.getData(), ClosureReportBean.class);
                    // page_index advances only here, on success, so it always names the last page
                    // appended.
                    page_index = pIndex;
                    CloseListActivity.this.list.addAll(list);
                    adapter.notifyDataSetChanged();
                    // Only the new page's size decides load-more; for instance, a page of 3 rows
                    // ends further loading.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= page_size);
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String string) {
                ToastUtils.showShort(mContext, R.string.request_error);
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });
    }


    /**
     * Opens the date dialog prefilled with the current range; its callback delivers start and end
     * as the first two arguments, stores them, shows them in the search view and reloads from page
     * 0.
     */
    private void search() {
        SearchForCirculationDialog dialog = new SearchForCirculationDialog(mContext);
        dialog.initData(mStartDate, mEndDate);
        dialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... objects) {
                mStartDate = (String) objects[0];
                mEndDate = (String) objects[1];
                mSearchView.setContent(getString(R.string.search_for_startend_time, mStartDate, mEndDate));
                loadData();
            }
        });
        dialog.show();
    }

    // 请求删除
    private void delete(final int position, long id) {
        // Only the row's id is sent to the server; position is used after a confirmed delete to
        // drop the row locally.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        map.put("id", id);

        httpUtils.post(UrlConstant.Production.closurereport_delete_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String string) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(string, CommonResp.class);
                if (resp.isResult()) {
                    // Removes by the position captured when the delete dialog was opened. The row
                    // leaves the local list only after the server confirms, then the list is
                    // reloaded from page 0 because the server's pages have shifted.
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                    loadData();
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String string) {
                // On a failed request the row stays in the list and nothing is reloaded.
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the add and edit launches use RCodes.Refresh, so a cancelled editor or another
        // request code leaves the list as it is.
        if (resultCode == RESULT_OK && requestCode == RCodes.Refresh) {
            //保存成功，重新刷新数据
            loadData();
        }
    }

}
