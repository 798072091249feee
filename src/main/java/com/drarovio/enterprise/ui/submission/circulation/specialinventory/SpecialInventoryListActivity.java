/*
 * Lists special inventory records page by page, with optional start and end date filters, and lets
 * the user add, edit or delete a record. loadData fetches page 0 and replaces the list, while
 * loadMoreData fetches the next page and appends it; both send the same page size, token and date
 * filters. Add and edit open SpecialInventoryEditActivity for a result and delete posts the record
 * id, and a successful edit, delete or filter change each end in loadData. page_index and list are
 * shared by these paths, and page_index moves only after a page arrives.
 */
package com.drarovio.enterprise.ui.submission.circulation.specialinventory;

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
import com.drarovio.enterprise.adapter.submission.circulation.SpecialInventoryListAdapter;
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
import com.drarovio.enterprise.struct.submission.circulation.SpecialInventoryBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SpecialInventoryListActivity extends BaseActivity {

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
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;

    /**
     * Date filter strings chosen in the search dialog; null until a search is made, reset to null
     * when the filter is cleared, and sent as start_time and end_time on every list request.
     */
    private String mStartDate;
    private String mEndDate;

    private SpecialInventoryListAdapter adapter;
    /**
     * Records currently shown; null until the first successful load, replaced by each loadData
     * success and extended by loadMoreData, and adapter positions index into it.
     */
    private List<SpecialInventoryBean> list;

    /**
     * Index of the last page successfully loaded; load-more asks for page_index + 1.
     */
    private int page_index = 0;
    /**
     * Rows asked for per request and also the load-more threshold: a page shorter than this means
     * there are no more pages.
     */
    private int page_size = 20;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_searchcount_add_rview;
    }

    @Override
    public void initData() {
        txtTitle.setText(getIntent().getStringExtra("title"));
        adapter = new SpecialInventoryListAdapter(mContext);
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
                // Example: after the first page page_index is 0, so this asks for page 1; if that
                // request fails page_index stays 0 and the next pull asks for page 1 again.
                int index = page_index + 1;
                loadMoreData(index);
            }
        });
        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Type 1 opens the edit screen in add mode; the title is passed on for its
                // heading.
                bundle.putInt("type", 1);
                bundle.putString("title", txtTitle.getText().toString());
                JumpUtils.toSpecActivityForResult(mContext, SpecialInventoryEditActivity.class, bundle, RCodes.Refresh);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... objects) {
                // The adapter passes the tapped control as objects[0] and the row position as
                // objects[1].
                int viewId = (Integer) objects[0];
                final int position = (Integer) objects[1];

                //修改
                if (viewId == 1) {
                    Bundle bundle = new Bundle();
                    // The record travels as JSON under "info", which the edit screen parses back
                    // into a bean whose id it sends on update.
                    bundle.putString("info", JsonUtils.toString(list.get(position)));
                    bundle.putInt("type", 2);
                    bundle.putString("title", txtTitle.getText().toString());
                    JumpUtils.toSpecActivityForResult(mContext, SpecialInventoryEditActivity.class, bundle, RCodes.Refresh);
                    //删除
                } else if (viewId == 2) {
                    ToastDeleteDialog dialog = new ToastDeleteDialog(mContext);
                    dialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... objects) {
                            // The confirm dialog reports 1 for confirmation; any other flag leaves
                            // the record untouched.
                            int flag = (Integer) objects[0];
                            if (flag == 1) {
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
                // The search bar reports 1 to open the date dialog and -1 to clear the filter,
                // which nulls both dates and reloads the unfiltered list.
                int type = (Integer) objects[0];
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
        // A fresh load always asks for page 0 and, once it arrives, resets page_index and replaces
        // the list, dropping pages loaded earlier. Refresh, search, filter reset and a successful
        // return from the edit screen all come through here.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("page_index", 0);
        map.put("page_size", page_size);
        map.put("token", ActManager.getToken(mContext));
        map.put("start_time", mStartDate);
        map.put("end_time", mEndDate);
        httpUtils.get(UrlConstant.Circulation.specialinventory_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();
                // Refreshing is stopped on success and on failure, so a pull-to-refresh never
                // stays spinning.
                mSwipeToLoadLayout.setRefreshing(false);
                CommonResp commonResp = JsonUtils.parseObject(response, CommonResp.class);
                if (commonResp.isResult()) {
                    list = JsonUtils.parseArray(commonResp.getData(), SpecialInventoryBean.class);
                    page_index = 0;
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    // Example: with page_size 20, a first page of 20 rows enables load-more and a
                    // page of 12 rows turns it off.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= page_size);
                    // The response message goes to the search bar's count display; a rejected or
                    // failed load hides that display instead.
                    mSearchView.setCountMsg(commonResp.getMsg());
                } else {
                    mSearchView.hiddenCount();
                    ToastUtils.showShort(mContext, commonResp.getMsg());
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
    public void loadMoreData(final int index) {
        super.loadMoreData(index);
        Map<String, Object> map = new HashMap<>();
        map.put("page_index", index);
        map.put("page_size", page_size);
        map.put("token", ActManager.getToken(mContext));
        map.put("start_time", mStartDate);
        map.put("end_time", mEndDate);
        httpUtils.get(UrlConstant.Circulation.specialinventory_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // No loading dialog here; the swipe layout's own load-more indicator is stopped on
                // both success and failure.
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp commonResp = JsonUtils.parseObject(response, CommonResp.class);
                if (commonResp.isResult()) {
                    // page_index advances only when the page arrives, so a failure retries the
                    // same index next time.
                    page_index = index;
                    List<SpecialInventoryBean> list2 = JsonUtils.parseArray(commonResp.getData(), SpecialInventoryBean.class);
                    // New rows are appended to list, which loadData handed to the adapter, and the
                    // adapter is then told to redraw.
                    list.addAll(list2);
                    adapter.notifyDataSetChanged();
                    // Whether more pages follow is judged from this page alone: 20 rows keep
                    // load-more on, fewer turn it off.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list2.size() >= page_size);
                } else {
                    ToastUtils.showShort(mContext, commonResp.getMsg());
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
     * Opens the date range dialog prefilled with the current filter; its callback replaces both
     * dates, shows them in the search bar's summary string and reloads from page 0.
     */
    private void search() {
        SearchForCirculationDialog dialog = new SearchForCirculationDialog(mContext);
        dialog.initData(mStartDate, mEndDate);
        dialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... objects) {
                mStartDate = (String) objects[0];
                mEndDate = (String) objects[1];
                mSearchView.setContent(getString(R.string.search_for_c_submission, mStartDate, mEndDate));
                loadData();
            }
        });
        dialog.show();
    }

    /**
     * Posts the record id to the delete URL; position is the row index captured when the delete
     * control was tapped.
     */
    private void delete(final int position, final long id) {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        map.put("id", id);
        httpUtils.post(UrlConstant.Circulation.specialinventory_delete_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();
                CommonResp commonResp = JsonUtils.parseObject(response, CommonResp.class);
                if (commonResp.isResult()) {
                    // The row is removed locally by the position captured when it was tapped; the
                    // list is then reloaded because the server's pages have shifted by one row.
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                    loadData();
                } else {
                    // On a rejected delete the list is left as it is and the server message is
                    // shown.
                    ToastUtils.showShort(mContext, commonResp.getMsg());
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
        // Only a successful add or edit reloads; the edit screen sets RESULT_OK only after a
        // successful submit, so backing out leaves the list as it is.
        if (resultCode == RESULT_OK && requestCode == RCodes.Refresh) {
            loadData();
        }
    }
}
