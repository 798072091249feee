/*
 * Shows a paged list of incoming-check records fetched from the server and filtered by an optional
 * start/end date pair, with pull-to-refresh, load-more, add, edit and delete. loadData always asks
 * for page 0 and replaces the list, while loadMoreData asks for a given page and appends to the
 * same list, moving page_index forward only when that page loads. mStartDate and mEndDate are
 * shared by both requests: the search dialog sets them and closing the search view clears them.
 * Add and edit open IncomingCheckEditActivity for a result, and an OK result reloads the list. A
 * confirmed delete posts the row id, drops the row locally and then reloads.
 */
package com.drarovio.enterprise.ui.submission.circulation.incomingcheck;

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
import com.drarovio.enterprise.adapter.submission.circulation.IncomingCheckListAdapter;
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
import com.drarovio.enterprise.struct.submission.circulation.IncomingCheckBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class IncomingCheckListActivity extends BaseActivity {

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

    private IncomingCheckListAdapter adapter;
    /**
     * Rows from the last loadData, grown by loadMoreData and shrunk by delete, each followed by
     * notifyDataSetChanged; null until a first page has loaded.
     */
    private List<IncomingCheckBean> list;
    /**
     * Zero-based page number. loadData resets it to 0 once its first page arrives.
     */
    private int page_index = 0;
    /**
     * Rows asked for per request; a page shorter than this is taken as the last one, so 20 rows
     * keeps load-more on and 13 turns it off.
     */
    private int page_size = 20;
    /**
     * Date filter sent as start_time and end_time on every list request; null until a search is
     * applied and set back to null when the search view is closed.
     */
    private String mStartDate;
    private String mEndDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_searchcount_add_rview;
    }

    @Override
    public void initData() {
        // The title comes from the "title" extra and is passed on again as the title of the edit
        // screen.
        txtTitle.setText(getIntent().getStringExtra("title"));
        adapter = new IncomingCheckListAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);

        // Load-more stays off until a first page has arrived.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        // Fetches the first page; the refresh listener and every reload reuse this same call.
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

        //下拉刷新加载更多
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pulling down reloads page 0 and replaces the whole list, dropping any pages
                // appended by load-more.
                loadData();
            }
        });
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the page after page_index; loadMoreData stores it once it loads.
                int pageIndex = page_index + 1;
                loadMoreData(pageIndex);
            }
        });

        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Type 1 tells the edit screen to add a record; editing an existing row uses type
                // 2.
                bundle.putInt("type", 1);
                bundle.putString("title", txtTitle.getText().toString());
                // When rows exist, the first row goes along as JSON under "info"; on an empty or
                // not-yet-loaded list the extra is left out.
                if (list != null && list.size() > 0) {
                    bundle.putString("info", JsonUtils.toString(list.get(0)));
                }
                // RCodes.Refresh is the request code onActivityResult checks before reloading.
                JumpUtils.toSpecActivityForResult(mContext, IncomingCheckEditActivity.class, bundle, RCodes.Refresh);
            }
        });

        //适配器回调
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... objects) {
                // objects[0] is the action code and objects[1] the adapter position: 1 edits, 2
                // asks to delete, and any other code is ignored.
                int type = (int) objects[0];
                final int position = (int) objects[1];

                if (type == 1) {//编辑
                    Bundle bundle = new Bundle();
                    // The clicked row is sent as JSON so the edit screen opens with its current
                    // values.
                    bundle.putString("info", JsonUtils.toString(list.get(position)));
                    bundle.putInt("type", 2);
                    bundle.putString("title", txtTitle.getText().toString());
                    JumpUtils.toSpecActivityForResult(mContext, IncomingCheckEditActivity.class, bundle, RCodes.Refresh);
                } else if (type == 2) {//删除
                    ToastDeleteDialog dialog = new ToastDeleteDialog(mContext);
                    dialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... objects) {
                            int arg = (int) objects[0];
                            // The dialog reports 1 for a confirmed delete; any other value leaves
                            // the row alone. position is the index captured at click time.
                            if (arg == 1) {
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
            public void onCallback(Object... objects) {
                // Code 1 reopens the date search; -1 drops both dates, clears the shown filter
                // text and reloads the list without a filter.
                int type = (int) objects[0];
                if (type == 1) {
                    search();
                } else if (type == -1) {//关闭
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
        // Only the first-page load shows the loading dialog; load-more relies on the layout's own
        // indicator.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap();
        // Always page 0, whatever page_index holds, because this call rebuilds the list from the
        // start.
        params.put("page_index", 0);
        params.put("page_size", page_size);
        params.put("token", ActManager.getToken(mContext));
        // Both dates are null when no search is active.
        params.put("start_time", mStartDate);
        params.put("end_time", mEndDate);
        httpUtils.get(UrlConstant.Circulation.agriculture_list_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                // The refresh spinner is stopped on both success and failure so the layout does
                // not stay in its refreshing state.
                mSwipeToLoadLayout.setRefreshing(false);
                CommonResp commonResp = JsonUtils.parseObject(result, CommonResp.class);
                if (commonResp.isResult()) {
                    // The parsed page replaces the old list. For example, 20 rows back turns
                    // load-more on, while 7 rows means there is no next page.
                    list = JsonUtils.parseArray(commonResp.getData(), IncomingCheckBean.class);
                    page_index = 0;
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= page_size);
                    // The response message is shown as the count text of the search view.
                    mSearchView.setCountMsg(commonResp.getMsg());
                } else {
                    // On a failure reported by the server, the count is hidden and the message is
                    // toasted, while the rows already shown stay as they were.
                    mSearchView.hiddenCount();
                    ToastUtils.showShort(mContext, commonResp.getMsg());
                }
            }

            @Override
            public void onFail(String result) {
                LoadingDialog.dismissDialog();
                mSearchView.hiddenCount();
                ToastUtils.showShort(mContext, R.string.request_error);
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void loadMoreData(int pageIndex) {
        super.loadMoreData(pageIndex);
        Map<String, Object> params = new HashMap();
        // pageIndex is page_index + 1. After page 0 this asks for 1, and once that succeeds
        // page_index becomes 1, so the next request asks for 2. A failed page leaves page_index as
        // it was, so a retry asks for the same page again.
        params.put("page_index", pageIndex);
        params.put("page_size", page_size);
        params.put("token", ActManager.getToken(mContext));
        params.put("start_time", mStartDate);
        params.put("end_time", mEndDate);
        httpUtils.get(UrlConstant.Circulation.agriculture_list_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // The load-more indicator is stopped before parsing, whatever the outcome.
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp commonResp = JsonUtils.parseObject(result, CommonResp.class);
                if (commonResp.isResult()) {
                    page_index = pageIndex;
                    List<IncomingCheckBean> listTmp = JsonUtils.parseArray(commonResp.getData(), IncomingCheckBean.class);
                    // Appends to the list that loadData handed to the adapter. Load-more is off
                    // until a first page has loaded, so list is set by then.
                    list.addAll(listTmp);
                    adapter.notifyDataSetChanged();
                    // The size of the new page alone decides whether a further page is offered.
                    mSwipeToLoadLayout.setLoadMoreEnabled(listTmp.size() >= page_size);
                } else {
                    ToastUtils.showShort(mContext, commonResp.getMsg());
                }
            }

            @Override
            public void onFail(String result) {
                ToastUtils.showShort(mContext, R.string.request_error);
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    private void search() {
        SearchForCirculationDialog dialog = new SearchForCirculationDialog(mContext);
        // The dialog opens with the dates currently applied, or nulls when there is no filter.
        dialog.initData(mStartDate, mEndDate);

        dialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... objects) {
                // Both values are cast to String, then shown as the filter text before the list
                // reloads from page 0 with the new range.
                mStartDate = (String) objects[0];
                mEndDate = (String) objects[1];

                mSearchView.setContent(getString(R.string.search_for_c_submission, mStartDate, mEndDate));
                loadData();
            }
        });
        dialog.show();
    }

    /**
     * Deletes one record by its server id. position must still point at that row when the response
     * arrives.
     */
    private void delete(final int position, long id) {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap();
        params.put("token", ActManager.getToken(mContext));
        params.put("id", id);
        // The id and token are sent as a POST; the loading dialog is dismissed in both callbacks.
        httpUtils.post(UrlConstant.Circulation.agriculture_delete_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                CommonResp commonResp = JsonUtils.parseObject(result, CommonResp.class);
                if (commonResp.isResult()) {
                    // Removes the row locally, then reloads since server pages shift. The index
                    // is the one captured when the row was clicked.
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                    loadData();
                } else {
                    ToastUtils.showShort(mContext, commonResp.getMsg());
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
        // Only an OK result for the Refresh request reloads the list, so a cancelled add or edit
        // leaves it unchanged.
        if (resultCode == RESULT_OK && requestCode == RCodes.Refresh) {
            loadData();
        }
    }
}
