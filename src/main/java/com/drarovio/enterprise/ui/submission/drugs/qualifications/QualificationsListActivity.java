/*
 * Shows a paged, date-filterable list of qualification records from the drug-supplier list
 * endpoint, scoped by the enterprise type passed in the intent. initData sets up the adapter and
 * fetches the first page through loadData. Pull-to-refresh, search, clearing the search, an edit
 * screen returning RESULT_OK and a successful delete all call loadData again, which replaces the
 * list and resets page_index. Load-more asks loadMoreData for page_index + 1 and appends the
 * result. Both requests send the shared mStartDate/mEndDate filter and form_type, so a range
 * chosen in search() applies to every later page until it is cleared.
 */
package com.drarovio.enterprise.ui.submission.drugs.qualifications;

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
import com.drarovio.enterprise.adapter.submission.drugs.QualificationsListAdapter;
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
import com.drarovio.enterprise.struct.submission.drugs.QualificationsBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class QualificationsListActivity extends BaseActivity {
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
     * Index of the last page appended. loadData resets it to 0, and loadMoreData advances it only
     * after a successful response, so a failed load-more asks for the same page again.
     */
    private int page_index = 0;
    /**
     * Page length sent with every request. A page shorter than this is taken as the end of the
     * data and turns load-more off: 20 rows keeps it on, 13 rows turns it off.
     */
    private int page_size = 20;
    /**
     * Date range set by the search dialog, null when no filter is set, and sent as
     * start_time/end_time on every list request.
     */
    private String mStartDate, mEndDate;
    /**
     * This is the same list object the adapter holds, so addAll in loadMoreData and remove in
     * delete become visible after notifyDataSetChanged without calling setList again.
     */
    private List<QualificationsBean> list;
    private QualificationsListAdapter adapter;
    /**
     * Taken from the intent extra "type", defaulting to 4. It is sent as enterprise_type and
     * passed on to the edit screen as form_type.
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
        adapter = new QualificationsListAdapter(mContext);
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
            public void onClick(View view) {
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
                // Requests the page after the last one appended. page_index itself changes only
                // once that response succeeds.
                int index = page_index + 1;
                loadMoreData(index);
            }
        });
        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // type 1 opens the edit screen empty, for a new record. The RCodes.Refresh request
                // code lets onActivityResult reload the list when the screen returns RESULT_OK.
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putInt("form_type", form_type);
                bundle.putString("title", txtTitle.getText().toString());
                JumpUtils.toSpecActivityForResult(mContext, QualificationsEditActivity.class, bundle, RCodes.Refresh);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... objects) {
                // The adapter passes an action code and a row position: 1 edits the row, 2 asks to
                // delete it, and any other code is ignored.
                int type = (int) objects[0];
                final int position = (int) objects[1];
                if (type == 1) {
                    Bundle bundle = new Bundle();
                    // The row is handed over as JSON under "info", and type 2 tells the edit
                    // screen to open an existing record.
                    bundle.putString("info", JsonUtils.toString(list.get(position)));
                    bundle.putInt("type", 2);
                    bundle.putInt("form_type", form_type);
                    bundle.putString("title", txtTitle.getText().toString());
                    JumpUtils.toSpecActivityForResult(mContext, QualificationsEditActivity.class, bundle, RCodes.Refresh);

                } else if (type == 2) {
                    ToastDeleteDialog dialog = new ToastDeleteDialog(mContext);
                    dialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... params) {
                            // A first parameter of 1 confirms the delete, and any other value
                            // leaves the row in place. position is the one captured when the row
                            // was tapped.
                            int type = (int) params[0];
                            if (type == 1) {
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
            public void onClick(View view) {
                search();
            }
        });
        mSearchView.setOnClickListener(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... objects) {
                // 1 opens the date dialog. -1 clears the filter and the search text, then reloads
                // the first page without a filter.
                int search_type = (int) objects[0];
                if (search_type == 1) {
                    search();
                } else if (search_type == -1) {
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
        // Only this path shows the blocking loading dialog; load-more relies on the swipe layout's
        // own footer instead.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        // The request always asks for page 0, whatever page_index is, so every refresh replaces
        // the list rather than appending to it.
        params.put("page_index", 0);
        params.put("page_size", page_size);
        params.put("start_time", mStartDate);
        params.put("end_time", mEndDate);
        params.put("token", ActManager.getToken(mContext));
        params.put("enterprise_type", form_type);
        httpUtils.get(UrlConstant.Drugs.drugsupplier_list_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String responseBody) {
                LoadingDialog.dismissDialog();
                mSwipeToLoadLayout.setRefreshing(false);
                CommonResp commonResp = JsonUtils.parseObject(responseBody, CommonResp.class);
                if (commonResp.isResult()) {
                    // A freshly parsed list replaces the old one and is given to the adapter,
                    // dropping any pages loaded earlier.
                    list = JsonUtils.parseArray(commonResp.getData(), QualificationsBean.class);
                    page_index = 0;
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    // A full first page, meaning page_size rows or more, suggests more rows may
                    // exist.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= page_size);
                    mSearchView.setCountMsg(commonResp.getMsg());
                } else {
                    // When the server rejects the request, the count is hidden and the list shown
                    // before stays on screen.
                    mSearchView.hiddenCount();
                    ToastUtils.showShort(mContext, commonResp.getMsg());
                }
            }

            @Override
            public void onFail(String errorString) {
                LoadingDialog.dismissDialog();
                mSearchView.hiddenCount();
                ToastUtils.showShort(mContext, R.string.request_error);
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });

    }

    @Override
    public void loadMoreData(final int index) {
        super.loadMoreData(index);
        Map<String, Object> params = new HashMap<>();
        params.put("page_index", index);
        params.put("page_size", page_size);
        params.put("start_time", mStartDate);
        params.put("end_time", mEndDate);
        params.put("token", ActManager.getToken(mContext));
        params.put("enterprise_type", form_type);
        httpUtils.get(UrlConstant.Drugs.drugsupplier_list_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String responseBody) {
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp commonResp = JsonUtils.parseObject(responseBody, CommonResp.class);
                if (commonResp.isResult()) {
                    // page_index moves forward only here, after a successful response.
                    page_index = index;
                    List<QualificationsBean> temp = JsonUtils.parseArray(commonResp.getData(), QualificationsBean.class);
                    list.addAll(temp);
                    adapter.notifyDataSetChanged();
                    // The decision uses this page's size alone; for example, a page of 7 rows ends
                    // paging.
                    mSwipeToLoadLayout.setLoadMoreEnabled(temp.size() >= page_size);
                } else {
                    ToastUtils.showShort(mContext, commonResp.getMsg());
                }
            }

            @Override
            public void onFail(String errorString) {
                ToastUtils.showShort(mContext, R.string.request_error);
                mSwipeToLoadLayout.setLoadingMore(false);

            }
        });
    }

    /**
     * Opens the date dialog seeded with the current range. Its callback stores the two returned
     * strings, shows them in the search bar and reloads from page 0.
     */
    private void search() {
        SearchForDrugsDialog dialog = new SearchForDrugsDialog(mContext, 1);
        dialog.initData(mStartDate, mEndDate);
        dialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... objects) {
                mStartDate = (String) objects[0];
                mEndDate = (String) objects[1];
                mSearchView.setContent(getString(R.string.search_for_d_submission, mStartDate, mEndDate));
                loadData();
            }
        });
        dialog.show();
    }

    /**
     * Posts the delete for the record id. On success, the row at position is removed locally so it
     * disappears at once, and then the list is reloaded.
     */
    private void delete(final int position, long id) {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("id", id);
        httpUtils.post(UrlConstant.Drugs.drugsupplier_delete_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String responseBody) {
                LoadingDialog.dismissDialog();
                CommonResp commonResp = JsonUtils.parseObject(responseBody, CommonResp.class);
                if (commonResp.isResult()) {
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                    // The first page is reloaded because the server's pages have shifted by one
                    // row, and load more is decided again.
                    loadData();
                } else {
                    ToastUtils.showShort(mContext, commonResp.getMsg());
                }
            }

            @Override
            public void onFail(String errorString) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);

            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the add and edit screens launched with RCodes.Refresh trigger a reload, and only
        // when they return RESULT_OK; a cancelled edit leaves the list as it is.
        if (resultCode == RESULT_OK && requestCode == RCodes.Refresh) {
            loadData();
        }
    }
}
