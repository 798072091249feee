/*
 * Paged list of insecticide records, with a date filter and add, edit and delete actions. loadData
 * fetches page 0 with the current filter and replaces the list, while loadMoreData fetches the
 * next page and appends it. page_index records the last page that was merged in. The list, the
 * adapter, page_index and the two filter dates are state shared by the callbacks. Add and edit
 * open InsecticideEditActivity for a result with RCodes.Refresh and reload when it returns
 * RESULT_OK. A delete posts to the server and then reloads page 0.
 */
package com.drarovio.enterprise.ui.submission.restaurant.insecticide;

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
import com.drarovio.enterprise.adapter.submission.restaurant.InsecticideListAdapter;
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
import com.drarovio.enterprise.struct.submission.restaurant.InsecticideBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InsecticideListActivity extends BaseActivity {

    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.searchView)
    SearchCountView mSearchView;

    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.btn_search)
    ImageButton mBtnSearch;
    @BindView(R.id.btn_add)
    ImageButton mBtnAdd;

    /**
     * Index of the last page merged into the list; it changes only in success callbacks, so a
     * failed load-more retries the same index. Example: after a refresh it is 0, load-more asks
     * for page 1, and only a successful reply sets it to 1, so the next request asks for page 2.
     */
    private int page_index = 0;
    /**
     * Also the threshold for load-more: a page holding fewer than 20 rows means there is no
     * further page.
     */
    private int page_size = 20;
    /**
     * Both dates are null when no filter is active; the search dialog sets them, and the clear
     * action in the search view resets both to null.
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

        adapter = new InsecticideListAdapter(mContext);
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
                // The next page is always one past the last page that was merged.
                int newPageIndex = page_index + 1;
                loadMoreData(newPageIndex);
            }
        });

        //添加
        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Type 1 makes the edit screen start in add mode.
                bundle.putInt("type", 1);
                bundle.putString("title", txtTitle.getText().toString());
                JumpUtils.toSpecActivityForResult(mContext, InsecticideEditActivity.class, bundle, RCodes.Refresh);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... objects) {
                // The adapter passes the action code in slot 0 and the row position in slot 1;
                // code 1 means edit and code 2 means delete.
                int itemType = (int) objects[0];
                final int position = (int) objects[1];

                if (itemType == 1) {//编辑
                    Bundle bundle = new Bundle();
                    // The whole record is serialized as JSON under "info", and the edit screen
                    // parses it back into an InsecticideBean.
                    bundle.putString("info", JsonUtils.toString(list.get(position)));
                    bundle.putInt("type", 2);
                    bundle.putString("title", txtTitle.getText().toString());
                    JumpUtils.toSpecActivityForResult(mContext, InsecticideEditActivity.class, bundle, RCodes.Refresh);
                } else if (itemType == 2) {//删除
                    //Toast 弹框
                    ToastDeleteDialog toastDeleteDialog = new ToastDeleteDialog(mContext);
                    toastDeleteDialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... objects) {
                            // Only option 1 confirms the delete; any other value closes the dialog
                            // without a request.
                            int opt = (int) objects[0];
                            if (opt == 1) {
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
            public void onClick(View view) {
                search();
            }
        });

        mSearchView.setOnClickListener(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... objects) {
                // Option 1 opens the filter dialog, and option -1 clears both dates and reloads
                // without a filter.
                int opt = (int) objects[0];
                if (opt == 1) {
                    search();
                } else if (opt == -1) {
                    mStartDate = null;
                    mEndDate = null;
                    mSearchView.clearContent();
                    loadData();
                }
            }
        });
    }

    /**
     * Null until the first successful loadData; a refresh replaces it as a whole, and load-more
     * appends to the same instance that the adapter holds.
     */
    private List<InsecticideBean> list;
    private InsecticideListAdapter adapter;

    @Override
    public void loadData() {
        super.loadData();
        // Refreshing and changing the filter always ask for page 0 and replace the list rather than
        // append to it; page_index is reset only once it arrives.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("page_index", 0);
        map.put("page_size", page_size);
        map.put("token", ActManager.getToken(mContext));
        map.put("start_time", mStartDate);
        map.put("end_time", mEndDate);
        httpUtils.get(UrlConstant.Restaurant.insecticide_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                LoadingDialog.dismissDialog();
                // The loading dialog and the refresh indicator are both stopped in each callback,
                // so neither stays on after a reply.
                mSwipeToLoadLayout.setRefreshing(false);
                CommonResp commonResp = JsonUtils.parseObject(data, CommonResp.class);
                if (commonResp.isResult()) {
                    list = JsonUtils.parseArray(commonResp.getData(), InsecticideBean.class);
                    page_index = 0;
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    // Example: a first page of 20 rows enables load-more, while a page of 7 rows
                    // disables it.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() < page_size ? false : true);
                    mSearchView.setCountMsg(commonResp.getMsg());
                } else {
                    // On a rejected response the current list is kept and only the count is
                    // hidden.
                    mSearchView.hiddenCount();
                    ToastUtils.showShort(mContext, commonResp.getMsg());
                }
            }

            @Override
            public void onFail(String data) {
                LoadingDialog.dismissDialog();
                mSearchView.hiddenCount();
                ToastUtils.showShort(mContext, R.string.request_error);
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void loadMoreData(final int newPageIndex) {
        // No loading dialog is opened here; the swipe layout's own load-more indicator is stopped
        // in both callbacks instead.
        super.loadMoreData(newPageIndex);
        Map<String, Object> map = new HashMap<>();
        map.put("page_index", newPageIndex);
        map.put("page_size", page_size);
        map.put("token", ActManager.getToken(mContext));
        // The filter dates are added only when set, so an unfiltered load-more sends neither key.
        if (mStartDate != null) {
            map.put("start_time", mStartDate);
        }
        if (mEndDate != null) {
            map.put("end_time", mEndDate);
        }

        httpUtils.get(UrlConstant.Restaurant.insecticide_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp commonResp = JsonUtils.parseObject(data, CommonResp.class);
                if (commonResp.isResult()) {
                    page_index = newPageIndex;
                    List<InsecticideBean> newList = JsonUtils.parseArray(commonResp.getData(), InsecticideBean.class);
                    // Appending to the instance that setList gave the adapter means
                    // notifyDataSetChanged alone is enough to show the new rows.
                    list.addAll(newList);
                    adapter.notifyDataSetChanged();
                    mSwipeToLoadLayout.setLoadMoreEnabled(newList.size() < page_size ? false : true);
                } else {
                    ToastUtils.showShort(mContext, commonResp.getMsg());
                }
            }

            @Override
            public void onFail(String data) {
                ToastUtils.showShort(mContext, R.string.request_error);
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    private void search() {
        SearchForRestaurantDialog searchForRestaurantDialog = new SearchForRestaurantDialog(mContext);
        // The dialog opens prefilled with the current filter.
        searchForRestaurantDialog.initData(mStartDate, mEndDate);
        searchForRestaurantDialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... objects) {
                // Slot 0 holds the start date and slot 1 the end date; the new range is shown in
                // the search view, and page 0 reloads with it.
                InsecticideListActivity.this.mStartDate = (String) objects[0];
                InsecticideListActivity.this.mEndDate = (String) objects[1];
                mSearchView.setContent(getString(R.string.search_for_r_submission, mStartDate, mEndDate));
                loadData();
            }
        });
        searchForRestaurantDialog.show();
    }

    /**
     * The row is removed locally only after the server confirms the delete. Then page 0 reloads.
     */
    private void delete(final int position, long id) {
        // The position must still match the list as it was when the delete was confirmed; the
        // reload afterwards refetches page 0 with the current filter.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        map.put("id", id);

        httpUtils.post(UrlConstant.Restaurant.insecticide_delete_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                LoadingDialog.dismissDialog();
                CommonResp commonResp = JsonUtils.parseObject(data, CommonResp.class);
                if (commonResp.isResult()) {
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                    loadData();
                } else {
                    ToastUtils.showShort(mContext, commonResp.getMsg());
                }
            }

            @Override
            public void onFail(String data) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK together with RCodes.Refresh triggers a reload; an edit that is backed
        // out of leaves the list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RCodes.Refresh:
                    loadData();
                    break;
            }
        }
    }
}
