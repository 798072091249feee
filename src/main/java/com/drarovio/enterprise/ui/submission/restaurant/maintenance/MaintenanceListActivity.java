/*
 * Shows a paged list of restaurant maintenance records fetched from the server, optionally
 * filtered by a start and end date. loadData fetches page 0 and replaces the rows, while
 * loadMoreData appends the next page. page_index records the last page that arrived, so load-more
 * knows what to ask for. Adding and editing open MaintenanceEditActivity for a result, and an OK
 * result triggers a fresh page-0 load; deleting posts to the server, removes the row and reloads.
 * The date filter chosen in the search dialog is kept in mStartDate and mEndDate and sent with
 * every list request until it is cleared.
 */
package com.drarovio.enterprise.ui.submission.restaurant.maintenance;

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
import com.drarovio.enterprise.adapter.submission.restaurant.MaintenanceListAdapter;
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
import com.drarovio.enterprise.struct.submission.restaurant.MaintenanceBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaintenanceListActivity extends BaseActivity{
    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.btn_search)
    ImageButton mBtnSearch;
    @BindView(R.id.btn_add)
    ImageButton mBtnAdd;
    @BindView(R.id.searchView)
    SearchCountView mSearchView;

    /**
     * Index of the last page successfully loaded. Load-more asks for page_index+1, and the value
     * only moves forward when that page arrives, so a failed load-more retries the same page.
     */
    private int page_index=0;
    /**
     * Rows per request; a response shorter than this is taken as the last page, e.g. 20 rows keeps
     * load-more on while 13 rows turns it off.
     */
    private int page_size=20;
    /**
     * Date filter from the search dialog; null means no bound, and a null value is left out of the
     * request rather than sent.
     */
    private String mStartDate,mEndDate;
    /**
     * Rows currently shown; replaced on each page-0 load, appended to by load-more, and read by
     * position for edit and delete.
     */
    private List<MaintenanceBean> list;
    private MaintenanceListAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_searchcount_add_rview;
    }

    @Override
    public void initData() {
        txtTitle.setText(getIntent().getStringExtra("title"));
        adapter=new MaintenanceListAdapter(mContext);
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
                // Next page after the last one loaded, e.g. after pages 0 and 1 this asks for page
                // 2.
                int pageIndex=page_index+1;
                loadMoreData(pageIndex);
            }
        });

        //添加
        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle=new Bundle();
                // Type 1 tells the editor to create a new record; the edit path below sends type 2
                // with the record as JSON under "info".
                bundle.putInt("type",1);
                bundle.putString("title",txtTitle.getText().toString());
                // Started for a result with RCodes.Refresh so onActivityResult can reload the list
                // after a save.
                JumpUtils.toSpecActivityForResult(mContext,MaintenanceEditActivity.class,bundle,RCodes.Refresh);
            }
        });

        //适配器事件
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... args) {
                // The adapter passes an action code and a row position: 1 for edit, 2 for delete;
                // any other code is ignored.
                int type= (int) args[0];
                int position= (int) args[1];
                //编辑
                if (type==1){
                    Bundle bundle=new Bundle();
                    bundle.putString("info", JsonUtils.toString(list.get(position)));
                    bundle.putInt("type",2);
                    bundle.putString("title",txtTitle.getText().toString());
                    JumpUtils.toSpecActivityForResult(mContext,MaintenanceEditActivity.class,bundle,RCodes.Refresh);
                }
                //删除
                else if (type==2){
                    ToastDeleteDialog dialog=new ToastDeleteDialog(mContext);
                    dialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... args) {
                            // Flag 1 is the confirmation; any other flag leaves the row in place.
                            int flag= (int) args[0];
                            if (flag==1){
                                // The position captured when the row was tapped picks the record
                                // whose id is deleted.
                                delete(position,list.get(position).getId());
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
            public void onCallback(Object... args) {
                // State -1 clears the date filter and its label and reloads unfiltered; state 1
                // reopens the search dialog to change the filter.
                int state= (int) args[0];
                if (state==-1){
                    mStartDate=null;
                    mEndDate=null;
                    mSearchView.clearContent();
                    loadData();
                }else if (state==1){
                    search();
                }
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        // Always asks for page 0, so refresh, search and return from the editor replace the
        // rows instead of appending them. page_index is reset only once that page arrives.
        //请求数据
        LoadingDialog.createDialog(mContext);
        Map<String,Object> map=new HashMap<>();
        map.put("page_index",0);
        map.put("page_size",page_size);
        map.put("token",ActManager.getToken(mContext));
        if (mStartDate!=null){
            map.put("start_time",mStartDate);
        }
        if (mEndDate!=null){
            map.put("end_time",mEndDate);
        }
        httpUtils.get(UrlConstant.Restaurant.maintenance_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();
                // The pull-to-refresh spinner is stopped here on success and in onFail, whichever
                // path triggered the load.
                mSwipeToLoadLayout.setRefreshing(false);
                CommonResp resp= JsonUtils.parseObject(response,CommonResp.class);
                if (resp.isResult()){
                    list=JsonUtils.parseArray(resp.getData(),MaintenanceBean.class);
                    // Reset only after the page arrives, so load-more continues from page 1.
                    page_index=0;
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();

                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size()>=page_size);
                    // The server message is shown as the result count text; on a failed result the
                    // count is hidden instead.
                    mSearchView.setCountMsg(resp.getMsg());
                }else {
                    mSearchView.hiddenCount();
                    ToastUtils.showShort(mContext,resp.getMsg());
                }
            }

            @Override
            public void onFail(String response) {
                LoadingDialog.dismissDialog();
                mSearchView.hiddenCount();
                ToastUtils.showShort(mContext,R.string.request_error);
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void loadMoreData(int pageIndex) {
        super.loadMoreData(pageIndex);
        // Same query as loadData but with the requested page and without the loading dialog; the
        // swipe layout's own load-more indicator is stopped in both callbacks.
        Map<String,Object> map=new HashMap<>();
        map.put("page_index",pageIndex);
        map.put("page_size",page_size);
        map.put("token",ActManager.getToken(mContext));
        if (mStartDate!=null){
            map.put("start_time",mStartDate);
        }
        if (mEndDate!=null){
            map.put("end_time",mEndDate);
        }
        httpUtils.get(UrlConstant.Restaurant.maintenance_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp resp= JsonUtils.parseObject(response,CommonResp.class);
                if (resp.isResult()){
                    // Advanced only on success, so page_index never points past a page that was
                    // not received.
                    page_index=pageIndex;
                    List<MaintenanceBean> beanList=JsonUtils.parseArray(resp.getData(),MaintenanceBean.class);
                    list.addAll(beanList);
                    adapter.notifyDataSetChanged();

                    // Same full-page rule as loadData, applied to the size of just this page
                    // rather than the whole list.
                    mSwipeToLoadLayout.setLoadMoreEnabled(beanList.size()>=page_size);
                }else {
                    ToastUtils.showShort(mContext,resp.getMsg());
                }
            }

            @Override
            public void onFail(String response) {
                ToastUtils.showShort(mContext,R.string.request_error);
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    /**
     * 搜索
     */
    private void search(){
        // The dialog is prefilled with the current dates, so reopening it edits the existing
        // filter.
        SearchForRestaurantDialog dialog=new SearchForRestaurantDialog(mContext);
        dialog.initData(mStartDate,mEndDate);
        dialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... args) {
                // The callback supplies the start date and then the end date; both replace the
                // filter, the label shows them, and loadData restarts from page 0.
                mStartDate= (String) args[0];
                mEndDate= (String) args[1];
                mSearchView.setContent(getString(R.string.search_for_r_submission,mStartDate,mEndDate));
                loadData();
            }
        });
        dialog.show();

    }

    /**
     * 删除
     * @param position
     * @param id
     */
    private void delete(final int position, long id){
        LoadingDialog.createDialog(mContext);
        Map<String,Object> map=new HashMap<>();
        map.put("token",ActManager.getToken(mContext));
        map.put("id",id);

        httpUtils.post(UrlConstant.Restaurant.maintenance_delete_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();
                CommonResp resp=JsonUtils.parseObject(response, CommonResp.class);
                if (resp.isResult()){
                    // The row is dropped at once, then loadData refetches page 0 so the list and
                    // count match the server.
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                    loadData();
                }else {
                    ToastUtils.showShort(mContext,resp.getMsg());
                }
            }

            @Override
            public void onFail(String response) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext,R.string.request_error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the request code used by add and edit causes a reload; cancelling
        // the editor leaves the list as it is.
        if (resultCode==RESULT_OK && requestCode==RCodes.Refresh){
            loadData();
        }
    }
}
