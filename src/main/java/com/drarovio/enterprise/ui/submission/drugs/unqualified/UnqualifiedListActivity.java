/*
 * Shows a paged list of unqualified-drug records fetched from the server, filtered by an optional
 * start and end date and by the enterprise type taken from the intent. initData sets up the
 * adapter and calls loadData, which fetches page 0 and replaces the list. Swiping for more calls
 * loadMoreData with page_index + 1, which appends the rows and advances page_index only on
 * success. Adding and editing open UnqualifiedEditActivity for a result with RCodes.Refresh, and a
 * RESULT_OK reply reloads from page 0. Deleting asks for confirmation, posts the id, then reloads.
 * The list field is set by loadData and read by the click handlers and loadMoreData, so those
 * paths rely on a first page having loaded.
 */
package com.drarovio.enterprise.ui.submission.drugs.unqualified;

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
import com.drarovio.enterprise.adapter.submission.drugs.DrugsUnqualifiedListAdapter;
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
import com.drarovio.enterprise.struct.submission.drugs.DrugUnqualifiedBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnqualifiedListActivity extends BaseActivity {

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
    private DrugsUnqualifiedListAdapter adapter;
    /**
     * Rows on screen; null until the first successful loadData, replaced by each later one and
     * grown in place by loadMoreData.
     */
    private List<DrugUnqualifiedBean> list;

    /**
     * Index of the last page that loaded successfully: 0 after loadData, or the requested index
     * after loadMoreData succeeds, so after two load-mores it is 2 and the next request asks for
     * 3.
     */
    private int page_index = 0;
    /**
     * Rows per request, and also the threshold for paging: a reply with fewer rows than this turns
     * load-more off.
     */
    private int page_size = 20;
    /**
     * Date filter bounds, null when no filter is set; they are filled by the search dialog,
     * cleared by the search view's clear action and sent as start_time and end_time in every list
     * request.
     */
    private String mStartDate;
    private String mEndDate;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * Read from the intent extra "type", defaulting to 4; sent as enterprise_type and handed to
     * the edit screen as "form_type".
     */
    private int form_type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_searchcount_add_rview;
    }

    @Override
    public void initData() {
        txtTitle.setText(getIntent().getStringExtra("title"));
        form_type = getIntent().getIntExtra("type", 4);
        adapter = new DrugsUnqualifiedListAdapter(mContext);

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
                UnqualifiedListActivity.this.loadData();
            }
        });


        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // page_index is not advanced here, so a failed request leaves it unchanged and the
                // next swipe asks for the same page again.
                loadMoreData(page_index + 1);
            }
        });

        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Type 1 here and type 2 in the item-edit path tell the two entries into
                // UnqualifiedEditActivity apart; only the edit path also passes the record as JSON
                // under "info".
                bundle.putInt("type", 1);
                bundle.putInt("form_type", form_type);
                bundle.putString("title", txtTitle.getText().toString());
                JumpUtils.toSpecActivityForResult(mContext, UnqualifiedEditActivity.class, bundle, RCodes.Refresh);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... args) {
                // The adapter passes an action code and a row position; code 1 opens the editor,
                // code 2 asks to delete, and any other code does nothing.
                final int type = (int) args[0];
                final int position = (int) args[1];
                if (type == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("info", JsonUtils.toString(list.get(position)));
                    bundle.putInt("type", 2);
                    bundle.putInt("form_type", form_type);
                    bundle.putString("title", txtTitle.getText().toString());
                    JumpUtils.toSpecActivityForResult(mContext, UnqualifiedEditActivity.class, bundle, RCodes.Refresh);
                } else if (type == 2) {
                    ToastDeleteDialog dialog = new ToastDeleteDialog(mContext);
                    dialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... args) {
                            // Only code 1 from the confirm dialog deletes; the row position
                            // captured from the original click picks the record id.
                            int type = (int) args[0];
                            if (type == 1) {
                                UnqualifiedListActivity.this.delete(position, list.get(position).getId());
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
                // Code 1 reopens the date dialog; code -1 drops both dates, empties the search
                // view and reloads the unfiltered list.
                int type = (int) args[0];
                if (type == 1) {
                    search();
                } else if (type == -1) {
                    mStartDate = null;
                    mEndDate = null;
                    mSearchView.clearContent();
                    UnqualifiedListActivity.this.loadData();
                }
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();

        // A refresh or a new search always asks for page 0; page_index is reset only once it
        // arrives so the next load-more asks for page 1.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("page_index", 0);
        map.put("page_size", page_size);
        map.put("start_time", mStartDate);
        map.put("end_time", mEndDate);
        map.put("token", ActManager.getToken(mContext));
        map.put("enterprise_type", form_type);

        super.httpUtils.get(UrlConstant.Drugs.drugUnqualified_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String body) {
                LoadingDialog.dismissDialog();
                // The refresh indicator is stopped on both success and failure so a
                // pull-to-refresh never stays spinning.
                mSwipeToLoadLayout.setRefreshing(false);
                CommonResp resp = JsonUtils.parseObject(body, CommonResp.class);
                if (resp.isResult()) {
                    list = JsonUtils.parseArray(resp.getData(), DrugUnqualifiedBean.class);
                    page_index = 0;
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    // Load-more is enabled only for a full first page: 20 rows turns it on, 13
                    // rows turns it off.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= page_size);
                    // On success the server's message becomes the count text; on any failure the
                    // count is hidden instead.
                    mSearchView.setCountMsg(resp.getMsg());
                } else {
                    mSearchView.hiddenCount();
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String body) {
                LoadingDialog.dismissDialog();
                mSearchView.hiddenCount();
                ToastUtils.showShort(mContext, R.string.request_error);
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void loadMoreData(final int page_index) {
        super.loadMoreData(page_index);
        Map<String, Object> map = new HashMap<>();
        map.put("page_index", page_index);
        map.put("page_size", page_size);
        map.put("start_time", mStartDate);
        map.put("end_time", mEndDate);
        map.put("token", ActManager.getToken(mContext));
        map.put("enterprise_type", form_type);
        httpUtils.get(UrlConstant.Drugs.drugUnqualified_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String body) {
                // No loading dialog is used for paging; only the load-more indicator is stopped,
                // on success and failure alike.
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp response = JsonUtils.parseObject(body, CommonResp.class);
                if (response.isResult()) {
                    UnqualifiedListActivity.this.page_index = page_index;
                    List<DrugUnqualifiedBean> result = JsonUtils.parseArray(response.getData(), DrugUnqualifiedBean.class);
                    // New rows are appended to list in place, rather than handed over through
                    // setList as loadData does.
                    list.addAll(result);
                    adapter.notifyDataSetChanged();
                    // Uses the size of this page alone: a full page of 20 keeps load-more on, a
                    // shorter page ends paging.
                    mSwipeToLoadLayout.setLoadMoreEnabled(result.size() >= page_size);
                } else {
                    ToastUtils.showShort(mContext, response.getMsg());
                }
            }

            @Override
            public void onFail(String body) {
                ToastUtils.showShort(mContext, R.string.request_error);
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    private void search() {
        SearchForDrugsDialog dialog = new SearchForDrugsDialog(mContext, 7);
        // Pre-fills the dialog with the current filter so a repeat search starts from the last
        // dates.
        dialog.initData(mStartDate, mEndDate);
        dialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... args) {
                // The dialog returns the start and end dates as its first two arguments; they are
                // shown through the search_for_d_submission string and then a fresh page 0 is
                // loaded.
                mStartDate = (String) args[0];
                mEndDate = (String) args[1];
                mSearchView.setContent(getString(R.string.search_for_d_submission, mStartDate, mEndDate));
                UnqualifiedListActivity.this.loadData();
            }
        });
        dialog.show();
    }

    /**
     * position is used only to drop the local row; id identifies the record on the server.
     */
    private void delete(final int position, long id) {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        map.put("id", id);
        super.httpUtils.post(UrlConstant.Drugs.drugUnqualified_delete_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String body) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(body, CommonResp.class);
                if (resp.isResult()) {
                    // The row is removed locally first so it disappears at once, before the reload
                    // completes.
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                    // The list is then reloaded from page 0, because the server's pages have
                    // shifted by one row.
                    loadData();
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String body) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to the edit screen's request reloads; a cancelled edit leaves the
        // list and paging state as they were.
        if (resultCode == RESULT_OK && requestCode == RCodes.Refresh) {
            loadData();
        }
    }
}
