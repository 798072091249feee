/*
 * Shows a paged list of restaurant system-management records for one enterprise type, with an
 * optional start/end date filter. loadData always asks for page 0 and replaces the list.
 * loadMoreData asks for page_index + 1 and appends the rows, moving page_index only when that
 * request succeeds. Load-more is enabled only while the last page came back full. Adding, editing,
 * deleting, searching and clearing the search all end in loadData, so the view restarts from the
 * first page with the current filter.
 */
package com.drarovio.enterprise.ui.submission.restaurant.systemmanagement;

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
import com.drarovio.enterprise.adapter.submission.restaurant.SystemManagementListAdapter;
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
import com.drarovio.enterprise.dialog.SearchForRestaurantDialog;
import com.drarovio.enterprise.dialog.ToastDeleteDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.submission.restaurant.SystemManagementBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SystemManagementListActivity extends BaseActivity {

    /**
     * Assigned by SystemManagementListActivity_ViewBinding, which fails if the layout lacks one of
     * these IDs.
     */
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

    private SystemManagementListAdapter adapter;
    /**
     * Enterprise type from the intent's "type" extra, or 1 if it is absent; it is sent as
     * enterprise_type and passed to the editor as form_type.
     */
    private int form_type;
    /**
     * page_index is the zero-based index of the last page loaded successfully; page_size is both
     * the request size and the full-page threshold for enabling load-more.
     */
    private int page_index = 0, page_size = 20;
    /**
     * Null until the first successful loadData; loadData replaces it and loadMoreData appends to
     * it.
     */
    private List<SystemManagementBean> list;

    /**
     * Set together by the search dialog and reset to null together by the clear action; both are
     * sent on every list request.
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
        form_type = getIntent().getIntExtra("type", 1);
        // bindListener sets the click listener on this adapter, so the adapter must be created
        // here before that runs.
        adapter = new SystemManagementListAdapter(mContext);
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
                // For example, after page 0 has loaded this asks for page 1; if it fails,
                // page_index is unchanged and the next pull asks for page 1 again.
                int new_page = page_index + 1;
                loadMoreData(new_page);
            }
        });
        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // "type" 1 opens the editor to add a record; the edit path below sends 2 together
                // with the row as JSON in "info".
                bundle.putInt("type", 1);
                bundle.putInt("form_type", form_type);
                bundle.putString("title", txtTitle.getText().toString());
                JumpUtils.toSpecActivityForResult(mContext, SystemManagementEditActivity.class, bundle, RCodes.Refresh);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... params) {
                // params[0] is the action (1 edits, 2 asks to confirm a delete) and params[1] is
                // the adapter position, which is used to index list.
                int code = (int) params[0];
                final int position = (int) params[1];
                if (code == 1) {//编辑
                    Bundle bundle = new Bundle();
                    bundle.putString("info", JsonUtils.toString(list.get(position)));
                    bundle.putInt("type", 2);
                    bundle.putInt("form_type", form_type);
                    bundle.putString("title", txtTitle.getText().toString());
                    JumpUtils.toSpecActivityForResult(mContext, SystemManagementEditActivity.class, bundle, RCodes.Refresh);
                } else if (code == 2) {
                    ToastDeleteDialog toastDeleteDialog = new ToastDeleteDialog(mContext);
                    toastDeleteDialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... params) {
                            // Only dialog code 1 confirms; the row's id is read when the user
                            // confirms, not when the dialog opens.
                            int code = (int) params[0];
                            if (code == 1) {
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
                // Code 1 reopens the date dialog; code -1 clears both dates and the search text,
                // then reloads without the date range.
                int code = (int) params[0];
                if (code == 1) {
                    search();
                } else if (code == -1) {//清空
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
        // Only full reloads show the blocking loading dialog; load-more relies on the swipe
        // layout's own footer.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        // Always page 0; page_index itself is reset only after the response succeeds.
        params.put("page_index", 0);
        params.put("page_size", page_size);
        params.put("token", ActManager.getToken(mContext));
        params.put("start_time", mStartDate);
        params.put("end_time", mEndDate);
        params.put("enterprise_type", form_type);
        httpUtils.get(UrlConstant.Restaurant.SystemManagement_list_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();
                mSwipeToLoadLayout.setRefreshing(false);
                CommonResp result = JsonUtils.parseObject(response, CommonResp.class);
                if (result.isResult()) {
                    // The parsed list replaces the old one and is handed to the adapter, so later
                    // appends go to the list the adapter was given.
                    list = JsonUtils.parseArray(result.getData(), SystemManagementBean.class);
                    page_index = 0;
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    // A full page may have more behind it: 20 rows with page_size 20 enables
                    // load-more, 7 rows disables it.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= page_size);
                    // On success the response message is shown as the count text.
                    mSearchView.setCountMsg(result.getMsg());
                } else {
                    // On a failed result the old rows stay on screen; only the count is hidden and
                    // the message shown.
                    mSearchView.hiddenCount();
                    ToastUtils.showShort(mContext, result.getMsg());
                }

            }

            @Override
            public void onFail(String error) {
                LoadingDialog.dismissDialog();
                mSearchView.hiddenCount();
                ToastUtils.showShort(mContext, R.string.request_error);
                // The pull indicator is stopped on both success and failure, so it cannot stay
                // spinning.
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });
    }


    @Override
    public void loadMoreData(final int new_page) {
        super.loadMoreData(new_page);
        Map<String, Object> params = new HashMap<>();
        params.put("page_index", new_page);
        params.put("page_size", page_size);
        params.put("token", ActManager.getToken(mContext));
        params.put("start_time", mStartDate);
        params.put("end_time", mEndDate);
        params.put("enterprise_type", form_type);
        httpUtils.get(UrlConstant.Restaurant.SystemManagement_list_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp result = JsonUtils.parseObject(response, CommonResp.class);
                if (result.isResult()) {
                    // Advanced only on success, so onLoadMore keeps asking for the same page after
                    // a failed result.
                    page_index = new_page;
                    List<SystemManagementBean> newlist = JsonUtils.parseArray(result.getData(), SystemManagementBean.class);
                    // Appends the new rows to list, which loadData gave to the adapter, so only a
                    // notify is needed.
                    list.addAll(newlist);
                    adapter.notifyDataSetChanged();
                    // Same full-page rule as loadData, applied to this page alone; a page of
                    // exactly 20 rows allows one more request, and a shorter page then disables
                    // load-more.
                    mSwipeToLoadLayout.setLoadMoreEnabled(newlist.size() >= page_size);
                } else {
                    ToastUtils.showShort(mContext, result.getMsg());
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
        SearchForRestaurantDialog dialog = new SearchForRestaurantDialog(mContext);
        // Fills the dialog with the current range so that searching again starts from it.
        dialog.initData(mStartDate, mEndDate);
        dialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... params) {
                // params[0] is the start date and params[1] the end date; the search text is built
                // from both before the list is reloaded from page 0.
                mStartDate = (String) params[0];
                mEndDate = (String) params[1];
                mSearchView.setContent(getString(R.string.search_for_r_submission, mStartDate, mEndDate));
                loadData();
            }
        });
        dialog.show();
    }

    /**
     * position selects the local row to remove; id identifies the record on the server.
     */
    private void delete(final int position, long id) {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("id", id);
        httpUtils.post(UrlConstant.Restaurant.SystemManagement_delete_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();
                CommonResp result = JsonUtils.parseObject(response, CommonResp.class);
                if (result.isResult()) {
                    // Removes locally by position, then reloads from page 0 because the server's
                    // pages have shifted by one row.
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                    loadData();
                } else {
                    ToastUtils.showShort(mContext, result.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                // On failure list is left unchanged, so the row is still shown.
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The add and edit screens are both opened with RCodes.Refresh; only a RESULT_OK result
        // reloads the list, and any other result leaves it as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == RCodes.Refresh) {
            loadData();
        }
    }
}
