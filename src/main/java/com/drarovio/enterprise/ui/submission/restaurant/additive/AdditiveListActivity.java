/*
 * Shows a paged, date-filterable list of additive records fetched from the restaurant additive
 * endpoint, with add, edit and delete actions. initData builds the adapter and requests page 0;
 * bindListener then wires the header buttons, swipe refresh, load-more and the adapter's item
 * callbacks, so it depends on initData having created the adapter first. Full loads replace list,
 * while load-more appends to the same list object the adapter holds. mStartDate and mEndDate are
 * shared by every request, so the chosen date range persists across refresh, paging and returns
 * from the editor until the search bar's clear action nulls them.
 */
package com.drarovio.enterprise.ui.submission.restaurant.additive;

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
import com.drarovio.enterprise.adapter.submission.restaurant.AdditiveListAdapter;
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
import com.drarovio.enterprise.struct.submission.restaurant.AdditiveBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdditiveListActivity extends BaseActivity {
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
     * Date range sent as start_time and end_time on every list request; null means no range, and
     * both are set together by the search dialog or cleared together by the search bar.
     */
    private String mStartDate;
    private String mEndDate;

    private AdditiveListAdapter adapter;
    /**
     * The same instance is handed to the adapter on each full load, so load-more and delete edit
     * it in place and only need a notify; it stays null until the first successful full load.
     */
    private List<AdditiveBean> list;

    /**
     * Index of the last page loaded successfully, and load-more asks for the next one; page_size
     * doubles as the full-page threshold that decides whether more pages may exist.
     */
    private int page_index = 0;
    private int page_size = 20;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_searchcount_add_rview;
    }

    @Override
    public void initData() {
        txtTitle.setText(getIntent().getStringExtra("title"));
        adapter = new AdditiveListAdapter(mContext);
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
                // The next page is requested but page_index only advances in the success callback,
                // so if page 1 fails a further pull asks for page 1 again rather than skipping to
                // 2.
                int index = page_index + 1;
                loadMoreData(index);
            }
        });
        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Type 1 opens the editor empty for a new record; the editor's result comes back
                // through onActivityResult under RCodes.Refresh.
                bundle.putInt("type", 1);
                bundle.putString("title", txtTitle.getText().toString());
                JumpUtils.toSpecActivityForResult(mContext, AdditiveEditActivity.class, bundle, RCodes.Refresh);
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(final Object... args) {
                // args[0] selects the action (1 edit, 2 delete) and args[1] is the adapter
                // position, which indexes list directly.
                int type = (int) args[0];
                final int position = (int) args[1];
                if (type == 1) {
                    Bundle bundle = new Bundle();
                    bundle.putString("info", JsonUtils.toString(list.get(position)));
                    // Type 2 opens the editor on the existing record, passed in its JSON form.
                    bundle.putInt("type", 2);
                    bundle.putString("title", txtTitle.getText().toString());
                    JumpUtils.toSpecActivityForResult(mContext, AdditiveEditActivity.class, bundle, RCodes.Refresh);
                } else if (type == 2) {
                    ToastDeleteDialog dialog = new ToastDeleteDialog(mContext);
                    dialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... args) {
                            int type = (int) args[0];
                            // Only a dialog result of 1 triggers the delete; any other value just
                            // closes the dialog.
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
                // -1 from the search bar clears the date range and reloads unfiltered, 1 opens the
                // date picker, and other values are ignored.
                int type = (int) args[0];
                if (type == -1) {
                    mStartDate = null;
                    mEndDate = null;
                    mSearchView.clearContent();
                    loadData();
                    return;
                }
                if (type == 1) {
                    search();
                }
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        // Every full load asks for page 0, whether from refresh, a search, a cleared filter or a
        // return from the editor; page_index is reset only once that page arrives.

        LoadingDialog.createDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("page_index", 0);
        map.put("page_size", page_size);
        map.put("token", ActManager.getToken(mContext));
        map.put("start_time", mStartDate);
        map.put("end_time", mEndDate);
        httpUtils.get(UrlConstant.Restaurant.additive_apply_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String str) {
                LoadingDialog.dismissDialog();
                mSwipeToLoadLayout.setRefreshing(false);

                CommonResp resp = JsonUtils.parseObject(str, CommonResp.class);
                if (resp.isResult()) {
                    list = JsonUtils.parseArray(resp.getData(), AdditiveBean.class);
                    page_index = 0;
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    // A full page suggests more data: with page_size 20, a reply of 20 rows
                    // enables load-more, while 13 rows disables it.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= page_size);
                    // The response message is shown as the count text; on failure the count is
                    // hidden instead.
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
    public void loadMoreData(final int index) {
        super.loadMoreData(index);

        Map<String, Object> map = new HashMap<>();
        map.put("page_index", index);
        map.put("page_size", page_size);
        map.put("token", ActManager.getToken(mContext));
        map.put("start_time", mStartDate);
        map.put("end_time", mEndDate);
        httpUtils.get(UrlConstant.Restaurant.additive_apply_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // Loading state is cleared before parsing so the spinner stops even when the
                // server rejects the request.
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp resp = JsonUtils.parseObject(response, CommonResp.class);
                if (resp.isResult()) {
                    page_index = index;
                    List<AdditiveBean> beans = JsonUtils.parseArray(resp.getData(), AdditiveBean.class);
                    // Appended rows go into the list the adapter already holds, so notifying is
                    // enough without calling setList again.
                    list.addAll(beans);
                    adapter.notifyDataSetChanged();
                    // Judged on this page's size alone: if page 1 returns 7 rows, load-more turns
                    // off.
                    mSwipeToLoadLayout.setLoadMoreEnabled(beans.size() >= page_size);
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

    private void search() {
        SearchForRestaurantDialog dialog = new SearchForRestaurantDialog(mContext);
        // The dialog is seeded with the current range so it opens showing the active filter.
        dialog.initData(mStartDate, mEndDate);
        dialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... args) {
                mStartDate = (String) args[0];
                mEndDate = (String) args[1];
                // The chosen range is shown in the search bar and a page-0 load restarts the list
                // under the new filter.
                mSearchView.setContent(getString(R.string.search_for_r_submission, mStartDate, mEndDate));
                loadData();
            }
        });
        dialog.show();
    }

    /**
     * The row at position is removed locally once the server confirms, then loadData refetches
     * page 0 so the list and count match the server.
     */
    private void delete(final int position, long id) {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        map.put("id", id);
        httpUtils.post(UrlConstant.Restaurant.additive_apply_delete_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();

                CommonResp resp = JsonUtils.parseObject(response, CommonResp.class);
                if (resp.isResult()) {
                    list.remove(position);
                    adapter.notifyDataSetChanged();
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
        // Both the add and edit flows launch under RCodes.Refresh; only a RESULT_OK return
        // reloads, so cancelling the editor keeps the current list and paging.
        if (resultCode == RESULT_OK && requestCode == RCodes.Refresh) {
            loadData();
        }
    }
}
