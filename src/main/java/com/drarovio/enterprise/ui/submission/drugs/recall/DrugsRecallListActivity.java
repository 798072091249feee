/*
 * Shows a paged list of drug recall records from the server, with an optional start and end date
 * filter, and lets the user add, edit and delete records. initData sets up the adapter and calls
 * loadData, which always fetches page 0 and replaces the list; the load-more gesture calls
 * loadMoreData with page_index + 1, which appends the new page. The fields list, page_index,
 * mStartDate and mEndDate are shared by all requests, so a filter change, a delete or a returning
 * edit screen starts paging again through another loadData call. Adding and editing open
 * DrugsRecallEditActivity for a result under RCodes.Refresh, and onActivityResult reloads when
 * that screen returns RESULT_OK.
 */
package com.drarovio.enterprise.ui.submission.drugs.recall;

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
import com.drarovio.enterprise.adapter.submission.drugs.DrugsRecallListAdapter;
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
import com.drarovio.enterprise.struct.submission.drugs.DrugRecallBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrugsRecallListActivity extends BaseActivity {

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

    private DrugsRecallListAdapter adapter;

    /**
     * Holds the rows on screen: loadData replaces it with a freshly parsed list and loadMoreData
     * appends to it. Row positions reported by the adapter callback are used as indexes into it.
     */
    private List<DrugRecallBean> list;

    /**
     * Index of the last page that loaded. loadData resets it to 0, and loadMoreData sets it to the
     * requested page only after success, so after a failed request the next swipe asks for the
     * same page again.
     */
    private int page_index = 0;
    /**
     * Rows per request. A response with fewer rows than this turns load-more off: for example, 13
     * rows on page 0 means no page 1 is requested.
     */
    private int page_size = 20;

    /**
     * The date filter, sent as start_time and end_time. Both are null at first and after the
     * search view's clear action, and the request then carries null values.
     */
    private String mStartDate;
    private String mEndDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_searchcount_add_rview;
    }

    @Override
    public void initData() {
        // The title from the launching intent is reused as the title passed to the edit screen.
        txtTitle.setText(getIntent().getStringExtra("title"));
        adapter = new DrugsRecallListAdapter(mContext);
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
                // Asks for the page after the last one that loaded: for example, page 2 after
                // pages 0 and 1 have succeeded.
                int p = page_index + 1;
                loadMoreData(p);
            }
        });

        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the edit screen with type 1 and no info extra. Its RESULT_OK brings a
                // reload through onActivityResult.
                Bundle bundle = new Bundle();
                bundle.putString("title", txtTitle.getText().toString());
                bundle.putInt("type", 1);
                JumpUtils.toSpecActivityForResult(mContext, DrugsRecallEditActivity.class, bundle, RCodes.Refresh);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... objects) {
                // Adapter callbacks pass an action code in objects[0] and the row position in
                // objects[1]. Code 1 opens the row for editing, serialized to JSON under info;
                // code 2 asks for confirmation before deleting.
                int type = (int) objects[0];
                int p = (int) objects[1];
                if (type == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("title", txtTitle.getText().toString());
                    bundle.putString("info", JsonUtils.toString(list.get(p)));
                    bundle.putInt("type", 2);
                    JumpUtils.toSpecActivityForResult(mContext, DrugsRecallEditActivity.class, bundle, RCodes.Refresh);
                } else if (type == 2) {
                    ToastDeleteDialog dialog = new ToastDeleteDialog(mContext);
                    dialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... objects) {
                            // The confirmation dialog reports 1 in objects[0] when deletion is
                            // confirmed; any other value leaves the row in place.
                            int type = (int) objects[0];
                            if (type == 1) {
                                delete(p, list.get(p).getId());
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
        // The search view reports 1 to open the date dialog again and -1 to clear the filter.
        // Clearing nulls both dates, empties the view's text and reloads the list without a
        // filter.
        mSearchView.setOnClickListener(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... objects) {
                int type = (int) objects[0];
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
        // A refresh replaces the whole list, so it asks for page 0 again.
        LoadingDialog.createDialog(mContext);

        Map<String, Object> param = new HashMap<>();
        param.put("page_index", 0);
        param.put("page_size", page_size);
        param.put("start_time", mStartDate);
        param.put("end_time", mEndDate);
        param.put("token", ActManager.getToken(mContext));

        httpUtils.get(UrlConstant.Drugs.drugRecall_list_url, param, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                // Both the loading dialog and the pull-to-refresh spinner are stopped before the
                // response is parsed, so neither stays visible whatever the result is.
                mSwipeToLoadLayout.setRefreshing(false);

                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                if (resp.isResult()) {
                    list = JsonUtils.parseArray(resp.getData(), DrugRecallBean.class);
                    // The page counter is reset only after a successful response, so the next
                    // load-more asks for page 1.
                    page_index = 0;
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= page_size);
                    // The server message is shown as the count text; when the result fails, the
                    // count is hidden instead and the message is toasted.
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
    public void loadMoreData(final int p) {
        super.loadMoreData(p);
        Map<String, Object> param = new HashMap<>();
        param.put("page_index", p);
        param.put("page_size", page_size);
        param.put("start_time", mStartDate);
        param.put("end_time", mEndDate);
        param.put("token", ActManager.getToken(mContext));

        httpUtils.get(UrlConstant.Drugs.drugRecall_list_url, param, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // Only the load-more spinner is stopped here, because this request never shows the
                // loading dialog.
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                if (resp.isResult()) {
                    page_index = p;
                    // This local list holds only the new page, so the load-more check below
                    // depends on this page's size, not on the total. For example, 20 new rows keep
                    // load-more on and 7 turn it off.
                    List<DrugRecallBean> list = JsonUtils.parseArray(resp.getData(), DrugRecallBean.class);
                    DrugsRecallListActivity.this.list.addAll(list);
                    adapter.notifyDataSetChanged();
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= page_size);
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

    private void search() {
        // The dialog is filled with the current dates. Its callback returns the chosen start and
        // end dates as strings in objects[0] and objects[1].
        SearchForDrugsDialog dialog = new SearchForDrugsDialog(mContext, 10);
        dialog.initData(mStartDate, mEndDate);
        dialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... objects) {
                mStartDate = (String) objects[0];
                mEndDate = (String) objects[1];

                // The chosen range is shown in the search view before page 0 is reloaded with it.
                mSearchView.setContent(getString(R.string.search_for_d_submission, mStartDate, mEndDate));
                loadData();
            }
        });
        dialog.show();
    }

    private void delete(final int p, long id) {
        // The deleted row is identified to the server only by id. The position p is kept so the
        // same row can be removed from the local list afterwards.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> param = new HashMap<>();
        param.put("token", ActManager.getToken(mContext));
        param.put("id", id);

        httpUtils.post(UrlConstant.Drugs.drugRecall_delete_url, param, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                if (resp.isResult()) {
                    list.remove(p);
                    adapter.notifyDataSetChanged();
                    // The server's pages have shifted by one row, so the list is reloaded from
                    // page 0.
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
        // Only a RESULT_OK for the RCodes.Refresh request reloads the list; a cancelled edit keeps
        // the current list and paging.
        if (resultCode == RESULT_OK) {
            if (requestCode == RCodes.Refresh) {
                loadData();
            }
        }
    }

}
