/*
 * Shows a paged, date-filterable list of training records from the restaurant training list
 * endpoint, and lets the user add, edit or delete them. initData sets up the RecyclerView and
 * calls loadData for page 0. The swipe layout's refresh and load-more gestures call loadData and
 * loadMoreData, which share the list, page_index and the two date filters. Adding and editing open
 * TrainingExamineEditAcivity for a result, and onActivityResult reloads page 0 when it returns
 * RESULT_OK. Deleting asks for confirmation, posts the id and then reloads, while search and
 * cancel on the search view change the date filters before reloading.
 */
package com.drarovio.enterprise.ui.submission.restaurant.trainingexamine;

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
import com.drarovio.enterprise.adapter.submission.restaurant.TrainingExamineListAdapter;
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
import com.drarovio.enterprise.struct.submission.restaurant.TrainingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrainingExamineListActivity extends BaseActivity {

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


    private TrainingExamineListAdapter adapter;
    /**
     * Rows behind the adapter; loadData replaces it with a fresh page-0 list and loadMoreData
     * appends to it, so it is null until the first successful load, and edit and delete read rows
     * from it by adapter position.
     */
    private List<TrainingBean> list;

    /**
     * Index of the last page that arrived successfully; load-more asks for page_index + 1, so
     * after pages 0 and 1 have loaded the next request is for page 2.
     */
    private int page_index = 0;
    /**
     * Rows per request; a response holding at least this many rows (20 or more) is taken to mean
     * another page may follow.
     */
    private int page_size = 20;

    /**
     * Date filter bounds chosen in the search dialog; null until a search sets them and null again
     * after cancel, and sent with every list request.
     */
    private String mStartDate;
    private String mEndDate;


    @Override
    public void initData() {
        // 标题
        txtTitle.setText(getIntent().getStringExtra("title"));

        adapter = new TrainingExamineListAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        // Load-more stays off until a first page has arrived.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);

        // 默认加载数据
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

        //刷新
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        //加载更多
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // The field only advances once the page arrives, so a failed request leaves
                // page_index unchanged and the next swipe asks for the same page again.
                int pageIndex = page_index + 1;
                loadMoreData(pageIndex);
            }
        });

        //点击添加
        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // type 1 tells the edit screen to create a new record; editing below sends type 2
                // together with the row as JSON.
                bundle.putInt("type", 1);
                bundle.putString("title", txtTitle.getText().toString());
                JumpUtils.toSpecActivityForResult(mContext, TrainingExamineEditAcivity.class, bundle, RCodes.Refresh);
            }
        });

        //recycleview
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... objects) {

                // The adapter passes an action code and the row position: 1 means edit and 2 means
                // delete, and any other code does nothing.
                final int type = (int) objects[0];
                final int position = (int) objects[1];
                if (type == 1) {//编辑
                    Bundle bundle = new Bundle();
                    bundle.putString("info", JsonUtils.toString(list.get(position)));
                    bundle.putInt("type", 2);
                    bundle.putString("title", txtTitle.getText().toString());
                    JumpUtils.toSpecActivityForResult(mContext, TrainingExamineEditAcivity.class, bundle, RCodes.Refresh);
                } else if (type == 2) {//删除
                    ToastDeleteDialog dialog = new ToastDeleteDialog(TrainingExamineListActivity.this.mContext);
                    dialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... objects) {
                            // Only action 1 from the confirm dialog deletes; the row's position
                            // and id are read from list at the moment the user confirms.
                            final int myType = (int) objects[0];
                            if (myType == 1) {//确定删除
                                delete(position, list.get(position).getId());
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

        mSearchView.setOnClickListener(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... objects) {
                final int type = (int) objects[0];
                if (type == 1) {//搜索
                    search();
                } else if (type == -1) {//取消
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
        // A refresh always asks for the first page and replaces the list rather than appending to
        // it; page_index is reset only once it arrives.

        LoadingDialog.createDialog(mContext);

        // Same filters and token as load-more, but page_index is fixed at 0.
        Map<String, Object> map = new HashMap<>();
        map.put("page_index", 0);
        map.put("page_size", page_size);
        map.put("token", ActManager.getToken(mContext));
        map.put("start_time", mStartDate);
        map.put("end_time", mEndDate);
        httpUtils.get(UrlConstant.Restaurant.training_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();
                // The refresh spinner is stopped in both the success and failure callbacks so the
                // gesture ends whatever the outcome.
                mSwipeToLoadLayout.setRefreshing(false);
                final CommonResp resp = JsonUtils.parseObject(response, CommonResp.class);
                if(resp.isResult()){
                    list = JsonUtils.parseArray(resp.getData(), TrainingBean.class);
                    page_index = 0;
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    // With page_size 20, a first page of 20 rows enables load-more, while 7 rows
                    // disables it because nothing can follow.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= page_size ? true : false);
                    // The server message is shown as the count text on the search view; an
                    // unsuccessful result hides that count instead.
                    mSearchView.setCountMsg(resp.getMsg());
                }else {
                    mSearchView.hiddenCount();
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String response) {
                LoadingDialog.dismissDialog();
                mSearchView.hiddenCount();
                ToastUtils.showShort(mContext, R.string.request_error);
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void loadMoreData(int page_index) {
        super.loadMoreData(page_index);

        Map<String, Object> map = new HashMap<>();
        map.put("page_index", page_index);
        map.put("page_size", page_size);
        map.put("token", ActManager.getToken(mContext));
        map.put("start_time", mStartDate);
        map.put("end_time", mEndDate);
        httpUtils.get(UrlConstant.Restaurant.training_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                mSwipeToLoadLayout.setLoadingMore(false);
                final CommonResp resp = JsonUtils.parseObject(response, CommonResp.class);
                if(resp.isResult()){
                    List<TrainingBean> list1 = JsonUtils.parseArray(resp.getData(), TrainingBean.class);
                    // New rows are appended to the list from loadData; load-more is only enabled
                    // from a successful load, so list is already filled when this runs.
                    list.addAll(list1);
                    // 记录已加载的页码
                    TrainingExamineListActivity.this.page_index = page_index;
                    adapter.notifyDataSetChanged();
                    // Decided by this page's size alone: 20 rows keep load-more on, 5 rows turn it
                    // off.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list1.size() >= page_size ? true : false);
                }else {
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


    /**
     * Opens the date dialog prefilled with the current bounds; its callback passes start and end
     * as objects[0] and objects[1], stores them, writes a summary into the search view and reloads
     * page 0.
     */
    private void search(){
        final SearchForRestaurantDialog dialog = new SearchForRestaurantDialog(mContext);
        dialog.initData(mStartDate, mEndDate);
        dialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... objects) {

                mStartDate = (String) objects[0];
                mEndDate = (String) objects[1];
                mSearchView.setContent(getString(R.string.search_for_r_submission, mStartDate, mEndDate));
                loadData();
            }
        });
        dialog.show();
    }

    /**
     * position indexes list and id identifies the record on the server; a loading dialog covers
     * the request and is dismissed in both callbacks.
     */
    private void delete(final int position, long id){

        LoadingDialog.createDialog(mContext);

        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        map.put("id", id);
        httpUtils.post(UrlConstant.Restaurant.training_delete_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();
                final CommonResp resp = JsonUtils.parseObject(response, CommonResp.class);
                if(resp.isResult()){
                    // After the server confirms, the row is removed locally by position, then the
                    // list reloads from page 0 because the server's pages have shifted.
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                    loadData();
                }else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String response) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only screens started with RCodes.Refresh that finish with RESULT_OK trigger a reload, so
        // backing out of the edit screen leaves the list as it is.
        if(resultCode == RESULT_OK && requestCode == RCodes.Refresh){
            loadData();
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id bound in the view binding: back, title, search, add,
        // the search count view, and the swipe layout with its swipe_target list.
        return R.layout.activity_common_searchcount_add_rview;
    }
}
