/*
 * Shows a paged, date-filterable list of drug temperature records fetched from the server, and
 * lets the user add, edit and delete them. loadData fetches page 0 and replaces the list, while
 * the load-more listener calls loadMoreData with page_index + 1 and appends the result; both send
 * the current mStartDate and mEndDate filter. Adding, editing and deleting all end in a fresh
 * loadData, either after a successful delete or when the edit screen returns RESULT_OK. The
 * adapter is created in initData, so bindListener, which registers the item click listener on it,
 * depends on initData having run first.
 */
package com.drarovio.enterprise.ui.submission.drugs.temperature;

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
import com.drarovio.enterprise.adapter.submission.drugs.TemperatureListAdapter;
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
import com.drarovio.enterprise.struct.submission.drugs.TemperatureBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TemperatureListActivity extends BaseActivity {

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

    private TemperatureListAdapter adapter;
    /**
     * Rows shown so far; null until the first successful loadData, then replaced on each reload
     * and appended to by loadMoreData.
     */
    private List<TemperatureBean> list;
    /**
     * Optional date filter from the search dialog, null once cleared; passed as start_time and
     * end_time on every list request.
     */
    private String mStartDate, mEndDate;
    /**
     * Last page index that loaded successfully; loadData resets it to 0 and only a successful
     * load-more advances it, so a failed or rejected request retries the same page.
     */
    private int page_index = 0;
    /**
     * Rows asked for per request; a page with fewer rows than this marks the end of the data.
     */
    private int page_size = 20;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_searchcount_add_rview;
    }

    @Override
    public void initData() {
        txtTitle.setText(getIntent().getStringExtra("title"));
        adapter = new TemperatureListAdapter(mContext);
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
                // Asks for the page after the last one loaded, e.g. page 1 after a first page of
                // 20 rows.
                int pageIndex = page_index + 1;
                loadMoreData(pageIndex);
            }
        });

        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("title",txtTitle.getText().toString());
                // type 1 opens the edit screen empty for a new record; RCodes.Refresh lets
                // onActivityResult reload when it returns successfully.
                JumpUtils.toSpecActivityForResult(mContext, TemperatureEditActivity.class, bundle, RCodes.Refresh);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... params) {
                int clickType = (int) params[0];
                final int position = (int) params[1];
                // 1 = edit, 2 = delete
                if (clickType == 1) {
                    Bundle bundle = new Bundle();
                    // The record is handed over as JSON with type 2, so the edit screen starts
                    // from its current values.
                    bundle.putString("info", JsonUtils.toString(list.get(position)));
                    bundle.putInt("type", 2);
                    bundle.putString("title",txtTitle.getText().toString());
                    JumpUtils.toSpecActivityForResult(mContext, TemperatureEditActivity.class, bundle, RCodes.Refresh);
                } else if (clickType == 2) {
                    ToastDeleteDialog dialog = new ToastDeleteDialog(mContext);
                    dialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... args) {
                            // Only the dialog's confirm button, reported as 1, triggers the server
                            // delete; position and id belong to the row as it was clicked.
                            int btnClickType = (int) args[0];
                            if (btnClickType == 1)
                                delete(position, list.get(position).getId());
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
                // 1 opens the date dialog; -1 clears the filter and its text and reloads the
                // unfiltered first page.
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

    /**
     * Reloads from the first page with the current filter, showing a loading dialog and stopping
     * the refresh spinner on either outcome.
     */
    @Override
    public void loadData() {
        super.loadData();
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("page_index", 0);
        params.put("page_size", page_size);
        params.put("start_time", mStartDate);
        params.put("end_time", mEndDate);
        params.put("token", ActManager.getToken(mContext));
        httpUtils.get(UrlConstant.Drugs.drugTemperature_list_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                LoadingDialog.dismissDialog();
                mSwipeToLoadLayout.setRefreshing(false);
                CommonResp resp = JsonUtils.parseObject(json, CommonResp.class);
                if (resp.isResult()) {
                    // Replaces the whole list rather than appending, and rewinds page_index so the
                    // next load-more starts again at page 1.
                    list = JsonUtils.parseArray(resp.getData(), TemperatureBean.class);
                    page_index = 0;
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    // Load-more turns on only when a full page came back: 20 rows enables it, 13
                    // rows means there is no further page.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= page_size);
                    // On success the server message becomes the count text; on rejection or
                    // failure the count is hidden.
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
    public void loadMoreData(final int pageIndex) {
        super.loadMoreData(pageIndex);
        final Map<String, Object> params = new HashMap<>();
        params.put("page_index", pageIndex);
        params.put("page_size", page_size);
        params.put("start_time", mStartDate);
        params.put("end_time", mEndDate);
        params.put("token", ActManager.getToken(mContext));
        httpUtils.get(UrlConstant.Drugs.drugTemperature_list_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp resp = JsonUtils.parseObject(json, CommonResp.class);
                if (resp.isResult()) {
                    // page_index moves only here, after a successful response.
                    page_index = pageIndex;
                    List<TemperatureBean> loadMoreList = JsonUtils.parseArray(resp.getData(), TemperatureBean.class);
                    list.addAll(loadMoreList);
                    adapter.notifyDataSetChanged();
                    // Judged on the new page alone: a second page of 20 keeps load-more on, one of
                    // 5 switches it off.
                    mSwipeToLoadLayout.setLoadMoreEnabled(loadMoreList.size() >= page_size);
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
     * Opens the date dialog preset with the current range; choosing a range stores it, shows it in
     * the search bar and reloads page 0.
     */
    private void search() {
        SearchForDrugsDialog dialog = new SearchForDrugsDialog(mContext, 5);
        dialog.initData(mStartDate, mEndDate);
        dialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... params) {
                mStartDate = (String) params[0];
                mEndDate = (String) params[1];
                mSearchView.setContent(getString(R.string.search_for_d_submission, mStartDate, mEndDate));
                loadData();
            }
        });
        dialog.show();
    }

    /**
     * Deletes the record on the server by id and, on success, drops the row locally at the clicked
     * position before reloading; a rejected or failed request leaves the list unchanged and shows
     * a message.
     */
    private void delete(final int position, final long id) {
        LoadingDialog.createDialog(mContext);
        final Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("id", id);
        httpUtils.post(UrlConstant.Drugs.drugTemperature_delete_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(json, CommonResp.class);
                if (resp.isResult()) {
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                    // The server's pages have shifted by one row, so the list reloads from page 0.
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
        // Only a RESULT_OK return from the add or edit screen started with RCodes.Refresh reloads;
        // a cancelled edit keeps the list as it is.
        if (resultCode == RESULT_OK && requestCode == RCodes.Refresh) {
            loadData();
        }
    }
}
