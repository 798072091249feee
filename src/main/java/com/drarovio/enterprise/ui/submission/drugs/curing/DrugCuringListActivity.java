/*
 * Shows a paged list of drug curing records from the server, optionally filtered by a start and
 * end date, and lets the user add, edit or delete records. initData sets up the adapter and
 * fetches the first page. A pull-to-refresh, a date search, a cleared search, a confirmed delete
 * and a successful return from the edit screen each call loadData, which replaces the list with
 * page 0. Load-more asks for page_index + 1 and appends the rows to the same list. mStartDate and
 * mEndDate are read by both requests, so every page fetched uses the current filter.
 */
package com.drarovio.enterprise.ui.submission.drugs.curing;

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
import com.drarovio.enterprise.adapter.submission.drugs.DrugsCuringListAdapter;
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
import com.drarovio.enterprise.struct.submission.drugs.DrugCuringBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DrugCuringListActivity extends BaseActivity {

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

    private DrugsCuringListAdapter adapter;

    /**
     * Index of the last page that loaded successfully. loadData resets it to 0 on success and
     * loadMoreData advances it only on success, so a failed load-more retries the same page next
     * time.
     */
    private int page_index = 0;
    /**
     * Sent with every request and also used as the full-page threshold: a response with fewer rows
     * than this means there is no further page.
     */
    private int page_size = 20;
    /**
     * Assigned from the first-page response, then grown by loadMoreData and shrunk by delete; item
     * clicks read rows from it by position. Null until the first successful loadData.
     */
    private List<DrugCuringBean> list;
    /**
     * Date filter bounds as the search dialog returns them; null means unfiltered, and both go
     * into every list request as start_time and end_time.
     */
    private String mStartDate;
    private String mEndDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_searchcount_add_rview;
    }

    @Override
    public void initData() {

        // The caller's title is also forwarded to the edit screen for both add and edit.
        txtTitle.setText(getIntent().getStringExtra("title"));

        adapter = new DrugsCuringListAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);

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

        // loadData stops the refresh indicator in both its success and failure callbacks.
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        // 加载更多
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the page after the last loaded one without changing page_index yet;
                // e.g. after the first load page_index is 0, so page 1 is requested.
                int index = page_index + 1;
                loadMoreData(index);
            }
        });

        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Type 1 opens the edit screen for a new record; the RCodes.Refresh request code
                // makes onActivityResult reload the list when it returns RESULT_OK.
                bundle.putInt("type", 1);
                bundle.putString("title",txtTitle.getText().toString());
                JumpUtils.toSpecActivityForResult(mContext, DrugCuringEditActivity.class, bundle, RCodes.Refresh);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... args) {
                // The adapter passes the action code first and the row position second; code 1
                // opens the row for editing and code 2 asks to confirm a delete.
                final int position = (int) args[1];
                int type = (int) args[0];
                if (type == 1) {
                    Bundle bundle = new Bundle();
                    // The existing record goes as JSON under "info" with type 2, which sets it
                    // apart from the add case above.
                    bundle.putString("info", JsonUtils.toString(list.get(position)));
                    bundle.putInt("type", 2);
                    bundle.putString("title",txtTitle.getText().toString());
                    JumpUtils.toSpecActivityForResult(mContext, DrugCuringEditActivity.class, bundle, RCodes.Refresh);
                } else if (type == 2) {
                    ToastDeleteDialog dialog = new ToastDeleteDialog(mContext);
                    dialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... args) {
                            int type = (int) args[0];
                            // Only a dialog result of 1 deletes; any other value leaves the row in
                            // place. The position comes from the click, and the id is read from
                            // the list when the user confirms.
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
            public void onClick(View v) {
                search();
            }
        });

        mSearchView.setOnClickListener(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... args) {
                int type = (int) args[0];
                // 1 reopens the date dialog; -1 clears both dates and the shown filter text, then
                // reloads without a filter.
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
        Map<String, Object> map = new HashMap<>();
        // Always page 0 here, because a fresh load replaces whatever rows were paged in before.
        map.put("page_index", 0);
        map.put("page_size", page_size);
        map.put("start_time", mStartDate);
        map.put("end_time", mEndDate);
        map.put("token", ActManager.getToken(mContext));
        httpUtils.get(UrlConstant.Drugs.drugcuring_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String content) {
                LoadingDialog.dismissDialog();
                mSwipeToLoadLayout.setRefreshing(false);
                CommonResp commonResp = JsonUtils.parseObject(content, CommonResp.class);
                if (commonResp.isResult()) {
                    // Replaces the list with a new object, so it is handed to the adapter again
                    // below.
                    list = JsonUtils.parseArray(commonResp.getData(), DrugCuringBean.class);
                    page_index = 0;
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();

                    // Load-more is enabled only when a full page came back: with page_size 20, 20
                    // rows enable it and 13 rows disable it.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= page_size);
                    // The server message is shown as the result count text.
                    mSearchView.setCountMsg(commonResp.getMsg());
                } else {
                    // On a server error the rows already in the adapter stay, but load-more and
                    // the count are turned off.
                    mSwipeToLoadLayout.setLoadMoreEnabled(false);
                    mSearchView.hiddenCount();
                    ToastUtils.showShort(mContext, commonResp.getMsg());
                }
            }

            @Override
            public void onFail(String content) {
                LoadingDialog.dismissDialog();
                mSwipeToLoadLayout.setLoadMoreEnabled(false);
                mSearchView.hiddenCount();
                ToastUtils.showShort(mContext, R.string.request_error);

                mSwipeToLoadLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void loadMoreData(final int index) {
        super.loadMoreData(index);

        Map<String, Object> map = new HashMap<>();
        map.put("page_index", index);
        map.put("page_size", page_size);
        map.put("start_time", mStartDate);
        map.put("end_time", mEndDate);
        map.put("token", ActManager.getToken(mContext));
        httpUtils.get(UrlConstant.Drugs.drugcuring_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String content) {
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp commonResp = JsonUtils.parseObject(content, CommonResp.class);
                if (commonResp.isResult()) {
                    // page_index moves forward only here, after the server accepts the request.
                    page_index = index;
                    List<DrugCuringBean> temp = JsonUtils.parseArray(commonResp.getData(), DrugCuringBean.class);
                    // The new rows are appended to the list set by loadData, and
                    // notifyDataSetChanged then redraws every row.
                    list.addAll(temp);
                    adapter.notifyDataSetChanged();

                    // Same full-page test as loadData, applied only to the rows of this page.
                    boolean isCanLoadeMore = temp.size() >= page_size;
                    mSwipeToLoadLayout.setLoadMoreEnabled(isCanLoadeMore);
                } else {
                    // page_index stays unchanged here and in onFail, so the next pull asks for the
                    // same page again.
                    ToastUtils.showShort(mContext, commonResp.getMsg());
                }
            }

            @Override
            public void onFail(String content) {
                ToastUtils.showShort(mContext, R.string.request_error);

                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    /**
     * The dialog starts with the current dates. Its callback stores the new ones, shows them in
     * the search bar and reloads from page 0.
     */
    private void search() {
        // 选择日期
        SearchForDrugsDialog drugsDialog = new SearchForDrugsDialog(mContext, 3);
        drugsDialog.initData(mStartDate, mEndDate);
        drugsDialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... args) {
                mStartDate = (String) args[0];
                mEndDate = (String) args[1];
                mSearchView.setContent(getString(R.string.search_for_d_submission, mStartDate, mEndDate));
                loadData();
            }
        });
        drugsDialog.show();
    }

    /**
     * Sends the record id with the token; the loading dialog opened here is dismissed in both
     * callbacks.
     */
    private void delete(final int position, long drugId) {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        map.put("id",drugId);
        httpUtils.post(UrlConstant.Drugs.drugcuring_delete_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String content) {
                LoadingDialog.dismissDialog();
                CommonResp commonResp = JsonUtils.parseObject(content, CommonResp.class);
                if (commonResp.isResult()) {
                    // Removes by position rather than by id, and only after the server confirms.
                    // Then reloads from the first page so later pages line up with the server.
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                    loadData();
                } else {
                    ToastUtils.showShort(mContext, commonResp.getMsg());
                }
            }

            @Override
            public void onFail(String content) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled edit screen leaves the list as it is.
        if (resultCode != RESULT_OK) {
            return;
        }

        if (requestCode == RCodes.Refresh) {
            loadData();
        }
    }

}
