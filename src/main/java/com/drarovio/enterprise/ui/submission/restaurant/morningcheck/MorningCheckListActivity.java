/*
 * Lists morning check records page by page and lets the user add, edit, delete and filter them by
 * a date range. loadData fetches page 0 and replaces the list, while loadMoreData appends the next
 * page; both send the optional start and end dates held in mStartDate and mEndDate. Add and edit
 * open MorningCheckEditActivity for a result with RCodes.Refresh, and a RESULT_OK return reloads
 * from page 0. Deleting asks for confirmation first, then removes the row and reloads. Load-more
 * is enabled only while the last page returned at least page_size records.
 */
package com.drarovio.enterprise.ui.submission.restaurant.morningcheck;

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
import com.drarovio.enterprise.adapter.submission.restaurant.MorningCheckListAdapter;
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
import com.drarovio.enterprise.struct.submission.restaurant.MorningCheckBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 早晨检查
 */
public class MorningCheckListActivity extends BaseActivity{
    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.btn_search)
    ImageButton mBtnSearch;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_add)
    ImageButton mBtnAdd;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.searchView)
    SearchCountView mSearchView;

    /**
     * Index of the last page merged into list; set back to 0 whenever a refresh succeeds.
     */
    private int page_index = 0;
    /**
     * Sent with every page request and also used as the threshold that decides whether load-more
     * stays enabled.
     */
    private int page_size = 20;
    private MorningCheckListAdapter adapter;
    /**
     * Null until the first refresh succeeds; loadMoreData and delete change it in place, and the
     * adapter sees those changes after notifyDataSetChanged.
     */
    private List<MorningCheckBean> list;
    /**
     * Date filter bounds chosen in the search dialog; while null, the list requests leave out that
     * parameter.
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
        adapter = new MorningCheckListAdapter(mContext);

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
        // 刷新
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
                // Asks for the page after the last merged one. For example, after a refresh
                // page_index is 0, so page 1 is requested; once it arrives, the next swipe asks
                // for page 2.
                loadMoreData(page_index+1);
            }
        });
        // 添加
        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Type 1 opens the edit screen in add mode, which shows the spinner and the OK
                // button.
                bundle.putInt("type",1);
                bundle.putString("title",txtTitle.getText().toString());
                JumpUtils.toSpecActivityForResult(mContext,MorningCheckEditActivity.class, bundle, RCodes.Refresh);
            }
        });
        // 加入项item点击
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... objects) {
                // The adapter reports an action code and a row position: 1 means edit and 2 means
                // delete.
                int action = (int) objects[0];
                int position = (int) objects[1];
                if(action == 1){
                    // Only rows whose fine value equals "否" open for editing; taps on any other
                    // row do nothing.
                    if(list.get(position).getFine().equals("否")){
                        Bundle bundle = new Bundle();
                        // The record goes over as JSON, and the edit screen parses it back into a
                        // MorningCheckBean.
                        bundle.putString("info", JsonUtils.toString(list.get(position)));
                        bundle.putInt("type",2);
                        bundle.putString("title",txtTitle.getText().toString());
                        JumpUtils.toSpecActivityForResult(mContext, MorningCheckEditActivity.class, bundle, RCodes.Refresh);
                    }
                }else if(action == 2){
                    ToastDeleteDialog dialog = new ToastDeleteDialog(mContext);
                    dialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... objects) {
                            // Only a first callback value of 1 deletes; any other value leaves the
                            // list untouched.
                            if((int)objects[0] == 1){
                                delete(position,list.get(position).getId());
                            }
                        }
                    });
                    dialog.show();
                }
            }
        });
        // 搜索
        mBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        // 搜索结果
        mSearchView.setOnClickListener(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... objects) {
                int action = (int) objects[0];
                // Action 1 reopens the date dialog, and -1 drops both dates and the shown
                // condition and then reloads without a filter.
                if (action == 1) {
                    // 搜索
                    search();
                } else if (action == -1) {
                    // 清空搜索条件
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
        // A refresh asks for page 0 and replaces the whole list; page_index is reset only once
        // that page arrives.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("page_index", 0);
        params.put("page_size", page_size);
        params.put("token", ActManager.getToken(mContext));

        if (mStartDate != null) {
            params.put("start_time", mStartDate);
        }
        if (mEndDate != null) {
            params.put("end_time", mEndDate);
        }

        httpUtils.get(UrlConstant.Restaurant.morningcheck_list_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                mSwipeToLoadLayout.setRefreshing(false);
                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                if (resp.isResult()) {
                    // The parsed page replaces the list, so rows from earlier pages or an older
                    // filter are dropped.
                    list = JsonUtils.parseArray(resp.getData(), MorningCheckBean.class);
                    page_index = 0;
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    // With page_size 20, a page of 20 records enables load-more, while a page of 7
                    // disables it because no further page is expected.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= page_size);
                    // The response message is shown as the search view's count text.
                    mSearchView.setCountMsg(resp.getMsg());
                }else{
                    // On failure the count is hidden and the current list stays on screen.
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
    public void loadMoreData(int pageIndex) {
        super.loadMoreData(pageIndex);
        Map<String, Object> params = new HashMap<>();
        params.put("page_index", pageIndex);
        params.put("page_size", page_size);
        params.put("token", ActManager.getToken(mContext));

        if (mStartDate != null) {
            params.put("start_time", mStartDate);
        }
        if (mEndDate != null) {
            params.put("end_time", mEndDate);
        }
        httpUtils.get(UrlConstant.Restaurant.morningcheck_list_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // The footer is stopped before parsing, so it also stops on an error reply.
                mSwipeToLoadLayout.setLoadingMore(false);

                CommonResp resp = JsonUtils.parseObject(result,CommonResp.class);
                if(resp.isResult()){
                    // remember the loaded page so the next load requests the following one
                    page_index = pageIndex;
                    List<MorningCheckBean> beans = JsonUtils.parseArray(resp.getData(),MorningCheckBean.class);
                    list.addAll(beans);
                    adapter.notifyDataSetChanged();
                    // Decided by this page's size alone; a short page turns load-more off until
                    // the next refresh turns it back on.
                    mSwipeToLoadLayout.setLoadMoreEnabled(beans.size() >= page_size);
                }else{
                    ToastUtils.showShort(mContext,resp.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                ToastUtils.showShort(mContext,R.string.request_error);
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });


    }

    private void search(){
        SearchForRestaurantDialog dialog = new SearchForRestaurantDialog(mContext);
        // The dialog opens with the current bounds, which may be null when no filter is set.
        dialog.initData(mStartDate,mEndDate);
        dialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... objects) {
                // The dialog returns the start date and then the end date; both are stored and the
                // list reloads from page 0 with them.
                mStartDate = (String) objects[0];
                mEndDate = (String) objects[1];
                mSearchView.setContent(getString(R.string.search_for_r_submission, mStartDate, mEndDate));
                loadData();
            }
        });
        dialog.show();
    }

    /**
     * The position is the one captured when the dialog opened. On success that row is removed
     * locally, then the list reloads.
     */
    private void delete(int position,long id){
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("id",id);
        httpUtils.post(UrlConstant.Restaurant.morningcheck_delete_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                if(resp.isResult()){
                    // The row leaves the screen at once, and the reload that follows replaces the
                    // list with the server's current page 0.
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                    loadData();
                }else {
                    ToastUtils.showShort(mContext,resp.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext,R.string.request_error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return with the Refresh code reloads; a cancelled edit leaves the list
        // as it is.
        if(resultCode == RESULT_OK){
            if(requestCode == RCodes.Refresh){
                loadData();
            }
        }
    }
}
