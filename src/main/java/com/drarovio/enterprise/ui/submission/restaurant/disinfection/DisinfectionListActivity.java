/*
 * Shows a paged, date-filterable list of disinfection records fetched from the server, with add,
 * edit and delete. initData sets up the adapter and calls loadData, which fetches page 0 and
 * replaces the list; a swipe-up calls loadMoreData with page_index + 1, which appends rows. The
 * handlers share list (the adapter's data), page_index and the date range mStartDate/mEndDate,
 * which every list request sends. The edit screen is opened for result with RCodes.Refresh, and
 * onActivityResult reloads page 0 when it returns RESULT_OK. Load-more is enabled only while the
 * last response filled a whole page.
 */
package com.drarovio.enterprise.ui.submission.restaurant.disinfection;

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
import com.drarovio.enterprise.adapter.submission.restaurant.DisinfectListAdapter;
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
import com.drarovio.enterprise.struct.submission.restaurant.DisinfectBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自制消毒记录表-列表
 */

public class DisinfectionListActivity extends BaseActivity {
    /**
     * Filled by DisinfectionListActivity_ViewBinding, which throws if any of these ids is missing
     * from the layout.
     */
    @BindView(R.id.btn_back) ImageButton mBtnBack;
    @BindView(R.id.txt_title) TextView txtTitle;
    @BindView(R.id.btn_search) ImageButton mBtnSearch;
    @BindView(R.id.btn_add) ImageButton mBtnAdd;
    @BindView(R.id.searchView) SearchCountView mSearchView;
    @BindView(R.id.swipe_target) RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoad) SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * page_index holds the last page that loaded successfully, not the next one to ask for;
     * page_size is both the request size and the threshold that decides whether more pages may
     * exist.
     */
    private int page_index = 0,page_size = 20;
    /**
     * Sent as start_time and end_time on every list request; both are null when no filter is set,
     * and the search view's reset action sets them back to null.
     */
    private String mStartDate,mEndDate;

    private DisinfectListAdapter adapter;
    /**
     * Same instance the adapter shows after loadData's setList; loadMoreData and delete change it
     * in place and then notify. It stays null until the first successful loadData, which is why
     * load-more starts disabled.
     */
    private List<DisinfectBean> list;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_searchcount_add_rview;
    }

    @Override
    public void initData() {
        // The title comes from the launching intent and is passed on to the edit screen.
        txtTitle.setText(getIntent().getStringExtra("title"));

        adapter = new DisinfectListAdapter(mContext);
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
                // Asks for the page after the last loaded one; page_index only advances when that
                // page arrives, so a failed load-more retries the same page next time.
                int index = page_index + 1;
                loadMoreData(index);
            }
        });

        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // type 1 opens the edit screen empty to create a record; the item handler below
                // uses type 2 with the record as JSON.
                Bundle b = new Bundle();
                b.putInt("type", 1);
                b.putString("title",txtTitle.getText().toString());
                JumpUtils.toSpecActivityForResult(mContext, DisinfectionEditActivity.class, b, RCodes.Refresh);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... objects) {
                // The adapter reports (action, position): action 1 edits that row, action 2 asks
                // to delete it.
                int type = (int) objects[0];
                final int position = (int) objects[1];

                if (type == 1) {
                    Bundle b = new Bundle();
                    b.putString("info", JsonUtils.toString(list.get(position)));
                    b.putInt("type", 2);
                    b.putString("title",txtTitle.getText().toString());
                    JumpUtils.toSpecActivityForResult(mContext, DisinfectionEditActivity.class, b, RCodes.Refresh);
                } else if (type == 2) {
                    ToastDeleteDialog dialog = new ToastDeleteDialog(mContext);
                    dialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... objects) {
                            // The confirm dialog reports 1 as its first argument on confirmation;
                            // any other value leaves the row alone.
                            if ((int) objects[0] == 1) {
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
                // Search view callback: 1 reopens the date dialog, -1 clears the range and its
                // text and reloads without a filter.
                int type = (int) objects[0];
                if(type == 1){
                    search();
                }else if(type == -1){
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
        // A refresh always requests page 0; whatever load-more had reached is dropped once it loads.
        LoadingDialog.createDialog(mContext);

        Map<String, Object> map = new HashMap<>();
        map.put("page_index", 0);
        map.put("page_size", page_size);
        map.put("token", ActManager.getToken(mContext));
        map.put("start_time",mStartDate);
        map.put("end_time",mEndDate);

        httpUtils.get(UrlConstant.Restaurant.selfdisinfect_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String res) {
                LoadingDialog.dismissDialog();
                mSwipeToLoadLayout.setRefreshing(false);
                CommonResp commonResp = JsonUtils.parseObject(res, CommonResp.class);
                if (commonResp.isResult()) {
                    // The list is replaced by a freshly parsed one and page_index is reset, so the
                    // next load-more asks for page 1.
                    list = JsonUtils.parseArray(commonResp.getData(), DisinfectBean.class);
                    page_index = 0;
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();

                    // A full page means more rows may exist: with page_size 20, 20 rows enable
                    // load-more and 13 rows disable it.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= page_size ? true : false);

                    // The server's message is shown as the result count text.
                    mSearchView.setCountMsg(commonResp.getMsg());
                } else {
                    // On a failed result the count is hidden and the rows already shown are kept.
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
    public void loadMoreData(int page) {
        super.loadMoreData(page);
        Map<String, Object> map = new HashMap<>();
        map.put("page_index", page);
        map.put("page_size", page_size);
        map.put("token", ActManager.getToken(mContext));
        map.put("start_time",mStartDate);
        map.put("end_time",mEndDate);

        httpUtils.get(UrlConstant.Restaurant.selfdisinfect_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String res) {
                // The spinner is stopped before parsing; onFail stops it too, so it ends whatever
                // the outcome.
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp commonResp = JsonUtils.parseObject(res, CommonResp.class);
                if (commonResp.isResult()) {
                    List<DisinfectBean> tempList = JsonUtils.parseArray(commonResp.getData(), DisinfectBean.class);
                    // remember the loaded page so the next load asks for the following one
                    page_index = page;
                    list.addAll(tempList);
                    adapter.notifyDataSetChanged();
                    // The same threshold is applied to the appended page alone, so a short page
                    // ends paging.
                    mSwipeToLoadLayout.setLoadMoreEnabled(tempList.size() >= page_size ? true : false);
                } else {
                    // page_index is not changed, so retrying asks for the same page.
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

    private void search(){
        // The dialog opens with the current range, and its callback returns (start, end) strings.
        // These are stored and shown in the search view, then page 0 is reloaded with them.
        SearchForRestaurantDialog dialog = new SearchForRestaurantDialog(mContext);
        dialog.initData(mStartDate,mEndDate);
        dialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... objects) {
                mStartDate = (String) objects[0];
                mEndDate = (String) objects[1];
                mSearchView.setContent(getString(R.string.search_for_r_submission,mStartDate,mEndDate));
                loadData();
            }
        });
        dialog.show();
    }

    /**
     * position must be the row index at the time of the click, because on success the row is
     * removed locally before the list reloads.
     */
    private void delete(final int position,long id){
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("id", id);

        httpUtils.post(UrlConstant.Restaurant.selfdisinfect_delete_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String res) {
                LoadingDialog.dismissDialog();
                CommonResp commonResp = JsonUtils.parseObject(res, CommonResp.class);
                if (commonResp.isResult()) {
                    // Removing the row locally updates the screen at once; the following loadData
                    // then replaces the whole list from page 0.
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                    loadData();
                } else {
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
        // Both add and edit request RCodes.Refresh, so only a RESULT_OK return from them reloads
        // page 0; a cancelled edit leaves the list as it is.
        if (resultCode==RESULT_OK && requestCode==RCodes.Refresh){
            loadData();
        }
    }

}
