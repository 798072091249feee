/*
 * Shows a paged list of prompt-sale records from the server and lets the user refresh, load more,
 * filter by a date range, add or edit a record in PromptSaleEditActivity, and delete one after
 * confirming. loadData always asks for page 0 with the current start and end dates and replaces
 * the list field. loadMoreData asks for the page after page_index and appends to that list. A
 * search, a filter reset, a delete and a successful edit all end in a fresh loadData. bindListener
 * sets a listener on adapter, so it relies on initData having already created the adapter.
 */
package com.drarovio.enterprise.ui.submission.drugs.promptsale;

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
import com.drarovio.enterprise.adapter.submission.drugs.PromptSaleListAdapter;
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
import com.drarovio.enterprise.struct.submission.drugs.PromptSaleBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PromptSaleListActivity extends BaseActivity {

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
     * Index of the last page that loaded successfully. A successful loadData resets it to 0, and it moves
     * forward only after a load-more succeeds.
     */
    private int page_index = 0;
    /**
     * Rows requested per page, and also the threshold for load-more: a page with fewer rows than
     * this is treated as the last one.
     */
    private int page_size = 20;

    /**
     * The date range sent as start_time and end_time on every list request. The search dialog sets
     * it, and the reset action sets both back to null.
     */
    private String mStartDate;
    private String mEndDate;

    private PromptSaleListAdapter adapter;

    /**
     * Holds every loaded row. Each successful loadData replaces it, and loadMoreData appends to
     * it. Item clicks and delete index into it by adapter position. It stays null until the first
     * successful loadData.
     */
    private List<PromptSaleBean> list;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_searchcount_add_rview;
    }

    @Override
    public void initData() {

        // The title passed in is forwarded to the edit screen on both add and edit.
        txtTitle.setText(getIntent().getStringExtra("title"));
        //列表数据
        adapter = new PromptSaleListAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        // Load-more stays off until a first page has arrived.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);

        loadData();
    }

    @Override
    public void bindListener() {
        super.bindListener();
        // 返回
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //刷新
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        //加载更多
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page_index moves forward only when a load-more succeeds, so after a failure the
                // same next page is requested again.
                int nextPageIndex = page_index + 1;
                loadMoreData(nextPageIndex);
            }
        });
        //1.子项添加
        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Type 1 opens the editor without a record, while the edit branch below sends type
                // 2 plus the row as JSON under "info".
                bundle.putInt("type", 1);
                bundle.putString("title", txtTitle.getText().toString());
                // The request code is matched in onActivityResult, which reloads the list when the
                // editor returns RESULT_OK.
                JumpUtils.toSpecActivityForResult(mContext, PromptSaleEditActivity.class, bundle, RCodes.Refresh);
            }
        });
        //3.item点击事件
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... obj) {
                // The adapter passes the action in obj[0] (1 edit, 2 delete) and the row position
                // in obj[1], which indexes list.
                int type = (int) obj[0];
                int position = (int) obj[1];
                if (type == 1) {//修改
                    Bundle bundle = new Bundle();
                    bundle.putString("info", JsonUtils.toString(list.get(position)));
                    bundle.putInt("type", 2);
                    bundle.putString("title", txtTitle.getText().toString());
                    JumpUtils.toSpecActivityForResult(mContext, PromptSaleEditActivity.class, bundle, RCodes.Refresh);
                } else if (type == 2) {//删除
                    ToastDeleteDialog dialog = new ToastDeleteDialog(mContext);
                    dialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... obj1) {
                            // Only a value of 1 from the dialog triggers the delete, and any other
                            // value leaves the list unchanged.
                            int confirm = (int) obj1[0];
                            if (confirm == 1) {
                                delete(position, list.get(position).getId());
                            }
                        }
                    });
                    dialog.show();
                }
            }
        });
        //查询
        mBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        //重新查询
        mSearchView.setOnClickListener(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... obj) {
                // A value of 1 reopens the date dialog prefilled with the current range. A value
                // of -1 drops the filter and reloads without it.
                int confirm = (int) obj[0];
                if (confirm == 1) {
                    search();
                } else if (confirm == -1) {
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
        // Every call restarts at page 0, but page_index is reset only once the response reports
        // success.
        map.put("page_index", 0);
        map.put("page_size", page_size);
        map.put("start_time", mStartDate);
        map.put("end_time", mEndDate);
        map.put("token", ActManager.getToken(mContext));
        httpUtils.get(UrlConstant.Drugs.drugPromptSale_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();
                mSwipeToLoadLayout.setRefreshing(false);
                CommonResp resp = JsonUtils.parseObject(response, CommonResp.class);
                // When the result is false, the existing rows stay on screen, the count is hidden
                // and the server message is shown.
                if (resp.isResult()) {
                    page_index = 0;
                    list = JsonUtils.parseArray(resp.getData(), PromptSaleBean.class);
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    // For example, 20 rows enables load-more, while 7 rows disables it because
                    // that page was the last.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= page_size);
                    // The server's message text is shown as the result count.
                    mSearchView.setCountMsg(resp.getMsg());
                } else {
                    mSearchView.hiddenCount();
                    ToastUtils.showShort(mContext, resp.getMsg());
                }

            }

            @Override
            public void onFail(String response) {
                LoadingDialog.dismissDialog();
                mSearchView.hiddenCount();
                ToastUtils.showShort(mContext, R.string.request_error);
                // The refresh indicator is stopped on both the success and failure paths, so a
                // pull-to-refresh never stays spinning.
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void loadMoreData(int page) {
        // No loading dialog is shown here. The load-more indicator is cleared in both callbacks
        // instead.
        super.loadMoreData(page);
        Map<String, Object> map = new HashMap<>();
        map.put("page_index", page);
        map.put("page_size", page_size);
        map.put("start_time", mStartDate);
        map.put("end_time", mEndDate);
        map.put("token", ActManager.getToken(mContext));
        httpUtils.get(UrlConstant.Drugs.drugPromptSale_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp resp = JsonUtils.parseObject(response, CommonResp.class);
                if (resp.isResult()) {
                    // For example, with page_index at 0, a successful request for page 1 sets it
                    // to 1, so the next load-more asks for page 2.
                    page_index = page;
                    List<PromptSaleBean> newList = JsonUtils.parseArray(resp.getData(), PromptSaleBean.class);
                    list.addAll(newList);
                    adapter.notifyDataSetChanged();
                    // Only the size of the new page decides this: 20 new rows keeps load-more on,
                    // while 5 turns it off.
                    mSwipeToLoadLayout.setLoadMoreEnabled(newList.size() >= page_size);
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String response) {
                ToastUtils.showShort(mContext, R.string.request_error);
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });
    }


    /**
     * 查询
     */
    private void search() {
        SearchForDrugsDialog dialog = new SearchForDrugsDialog(mContext, 4);
        // Prefills the dialog with the range currently in effect, which is null after a reset.
        dialog.initData(mStartDate, mEndDate);
        dialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... obj) {
                // Both dates are stored before loadData runs, so the new request and later
                // load-more requests carry the chosen range.
                mStartDate = (String) obj[0];
                mEndDate = (String) obj[1];
                mSearchView.setContent(
                        getString(R.string.search_for_d_submission, mStartDate, mEndDate));
                loadData();
            }
        });
        dialog.show();
    }

    /**
     * 删除
     */
    private void delete(int position, long id) {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        // The server deletes by record id. The position is used only for the local removal.
        map.put("id", id);
        httpUtils.post(UrlConstant.Drugs.drugPromptSale_delete_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(response, CommonResp.class);
                if (resp.isResult()) {
                    // The row is removed locally only after the server reports success, then the
                    // list is reloaded from page 0 because the server's pages have shifted.
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                    loadData();
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String response) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code with RESULT_OK reloads, so a cancelled edit leaves the list as it
        // is.
        if (resultCode == RESULT_OK && requestCode == RCodes.Refresh) {
            loadData();
        }
    }
}
