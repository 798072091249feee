/*
 * Shows a paged list of facility records from the drug-equipment list endpoint, with an optional
 * date filter, and lets the user add, edit or delete entries. initData sets up the adapter and
 * calls loadData, which fetches page 0 and replaces the shared list; loadMoreData appends later
 * pages to that same list. The search dialog and the search bar's clear action set or reset
 * mStartDate and mEndDate, which every list request sends. Add and edit open
 * FacilitiesEditActivity for a result, and an OK result reloads the list; a confirmed delete posts
 * to the server and then also reloads.
 */
package com.drarovio.enterprise.ui.submission.drugs.facilities;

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
import com.drarovio.enterprise.adapter.submission.drugs.FacilitiesListAdapter;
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
import com.drarovio.enterprise.dialog.SearchForDrugsDialog;
import com.drarovio.enterprise.dialog.ToastDeleteDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.submission.drugs.FacilitiesBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FacilitiesListActivity extends BaseActivity {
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
    private FacilitiesListAdapter adapter;
    /**
     * Read from the "type" extra. It is sent as enterprise_type on every list request and passed
     * to the edit screen as form_type.
     */
    private int form_type;

    /**
     * Index of the last page that loaded successfully; load-more asks for page_index + 1. It
     * changes only in success callbacks, so a failed page is requested again with the same number.
     */
    private int page_index = 0;
    /**
     * Also decides whether more pages may exist: a page with fewer rows than this turns load-more
     * off.
     */
    private int page_size = 20;

    /**
     * Null when no filter is set. Both dates are sent as start_time and end_time, and the clear
     * action resets them together.
     */
    private String mStartDate;
    private String mEndDate;

    /**
     * The instance given to the adapter through setList, so loadMoreData's appends and delete's
     * removals change what the adapter shows, and adapter positions index straight into it. It
     * stays null until loadData first succeeds.
     */
    private List<FacilitiesBean> list;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_searchcount_add_rview;
    }

    @Override
    public void initData() {
        txtTitle.setText(getIntent().getStringExtra("title"));

        // Falls back to 4 when the caller supplied no "type" extra.
        form_type = getIntent().getIntExtra("type", 4);

        adapter = new FacilitiesListAdapter(mContext);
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
                // After the first load page_index is 0, so this asks for page 1; once that
                // succeeds page_index becomes 1 and the next swipe asks for page 2.
                int p = page_index + 1;
                loadMoreData(p);
            }
        });

        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Mode for the edit screen: 1 here for a new record, 2 below for an existing one,
                // which also carries the record as JSON under "info".
                bundle.putInt("type", 1);
                bundle.putInt("form_type",form_type);
                bundle.putString("title",txtTitle.getText().toString());
                JumpUtils.toSpecActivityForResult(mContext, FacilitiesEditActivity.class, bundle, RCodes.Refresh);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... args) {
                // args[0] is the action code from the adapter, and args[1] is the row index into
                // list.
                final int pos = (int) args[0];
                final int position = (int) args[1];
                // 1: edit, 2: delete
                if (pos == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("info", JsonUtils.toString(list.get(position)));
                    bundle.putInt("type", 2);
                    bundle.putInt("form_type",form_type);
                    bundle.putString("title",txtTitle.getText().toString());
                    JumpUtils.toSpecActivityForResult(mContext, FacilitiesEditActivity.class, bundle, RCodes.Refresh);
                } else if (pos == 2) {
                    ToastDeleteDialog dialog = new ToastDeleteDialog(mContext);
                    dialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... args) {
                            int res = (int) args[0];
                            // Only a result of 1 from the dialog confirms. Any other value leaves
                            // the row alone.
                            if (res == 1) {
                                // The row index is captured at click time and used to remove that
                                // row from list after the server replies.
                                delete(position,list.get(position).getId());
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
                // 查询
                search();
            }
        });

        mSearchView.setOnClickListener(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... args) {
                // A code of 1 opens the date dialog. A code of -1 drops both filter dates, empties
                // the bar and reloads without a filter.
                int p = (int) args[0];
                if (p == 1) {
                    search();
                } else if (p == -1) {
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
        // A full reload always asks for the first page; page_index is reset only once it arrives.
        // The list is replaced, not appended to.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("page_index", 0);
        map.put("page_size", page_size);
        map.put("start_time", mStartDate);
        map.put("end_time", mEndDate);
        map.put("token", ActManager.getToken(mContext));
        map.put("enterprise_type",form_type);
        httpUtils.get(UrlConstant.Drugs.drugEquipment_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String responseInfo) {
                LoadingDialog.dismissDialog();
                // Ends the pull-to-refresh indicator in both branches, since onRefresh also comes
                // through here.
                mSwipeToLoadLayout.setRefreshing(false);
                CommonResp resp = JsonUtils.parseObject(responseInfo, CommonResp.class);
                if (resp.isResult()) {
                    list = JsonUtils.parseArray(resp.getData(), FacilitiesBean.class);
                    page_index = 0;
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    // With page_size 20, a first page of 20 rows enables load-more and one of 13
                    // disables it. A full last page leaves it on until a later request returns
                    // fewer rows.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= page_size);
                    // The server's message text is shown as the result count in the search bar.
                    mSearchView.setCountMsg(resp.getMsg());
                } else {
                    mSearchView.hiddenCount();
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                LoadingDialog.dismissDialog();
                mSearchView.hiddenCount();
                ToastUtils.showShort(mContext, R.string.request_error);
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void loadMoreData(final int pageNum) {
        super.loadMoreData(pageNum);
        Map<String, Object> map = new HashMap<>();
        map.put("page_index", pageNum);
        map.put("page_size", page_size);
        map.put("start_time", mStartDate);
        map.put("end_time", mEndDate);
        map.put("token", ActManager.getToken(mContext));
        map.put("enterprise_type",form_type);
        httpUtils.get(UrlConstant.Drugs.drugEquipment_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String responseInfo) {
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp resp = JsonUtils.parseObject(responseInfo, CommonResp.class);
                if (resp.isResult()) {
                    page_index = pageNum;
                    List<FacilitiesBean> datas = JsonUtils.parseArray(resp.getData(), FacilitiesBean.class);
                    // Appends to the list the adapter already holds, so notifyDataSetChanged shows
                    // the new rows without another setList.
                    list.addAll(datas);
                    adapter.notifyDataSetChanged();
                    // Same end-of-data test as loadData, applied to this page's size alone.
                    mSwipeToLoadLayout.setLoadMoreEnabled(datas.size() >= page_size);
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showShort(mContext, R.string.request_error);
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    private void search() {
        SearchForDrugsDialog dialog = new SearchForDrugsDialog(mContext, 9);
        // Prefills the dialog with the active filter, so reopening it shows the current dates.
        dialog.initData(mStartDate, mEndDate);
        dialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... args) {
                // args[0] is the start date and args[1] the end date. Both are stored, shown in
                // the search bar, and the list reloads from page 0 with them.
                mStartDate = (String) args[0];
                mEndDate = (String) args[1];
                mSearchView.setContent(getString(R.string.search_for_d_submission, mStartDate, mEndDate));
                loadData();
            }
        });
        dialog.show();
    }

    /**
     * position is the row's index in list, and id is the record's server id sent to the delete
     * endpoint.
     */
    private void delete(final int position,long id) {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        map.put("id", id);
        httpUtils.post(UrlConstant.Drugs.drugEquipment_delete_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String responseInfo) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(responseInfo, CommonResp.class);
                if (resp.isResult()) {
                    // The row is removed locally, then the list reloads from page 0.
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                    // Always reload, because the server's pages have shifted by one row.
                    loadData();
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Add and edit both start with RCodes.Refresh. Only RESULT_OK reloads, so a cancelled edit
        // keeps the current list.
        if (resultCode == RESULT_OK && requestCode == RCodes.Refresh) {
            loadData();
        }
    }

}
