/*
 * Shows a paged, filterable list of package production-history records fetched from the server,
 * and lets the user add, edit or delete entries. initData creates the adapter and makes the first
 * request. loadData fetches page 0 with the current filter fields and replaces the list, while
 * loadMoreData appends the next page and advances page_index only when that page succeeds. The
 * four filter fields are shared by both requests; the search dialog sets them and the search bar's
 * reset action clears them. A successful delete, or a RESULT_OK return from the edit screen,
 * reloads from the first page.
 */
package com.drarovio.enterprise.ui.submission.production.producthistory;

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
import com.drarovio.enterprise.adapter.submission.production.ProPackageListAdapter;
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
import com.drarovio.enterprise.dialog.SearchForProductionDialog;
import com.drarovio.enterprise.dialog.ToastDeleteDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.submission.production.ProPackageBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * bindListener registers a click listener on the adapter that initData creates, so initData must
 * run before bindListener or that call has no adapter to work on.
 */
public class ProPackageListActivity extends BaseActivity{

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
     * Server page number. A successful loadData() resets it to 0, so a refresh or new filter
     * starts from the first page.
     */
    private int page_index = 0;
    /**
     * Rows requested per page. A page that returns fewer rows than this is treated as the last
     * one, which disables load-more.
     */
    private int page_size = 20;

    private ProPackageListAdapter adapter;
    /**
     * Rows of the current result. loadData replaces it, loadMoreData appends each further page to
     * it, and the item click and delete handlers look up rows in it by adapter position.
     */
    private List<ProPackageBean> list;

    /**
     * Current filter values: food name, spec, start date and end date. A null value means no
     * filter. They are sent with every list request, so a filter stays in force across refresh and
     * paging until it is replaced or cleared.
     */
    private String mName,mSpec,mStartDate,mEndDate;


    @Override
    public int getLayoutId() {
        return R.layout.activity_common_searchcount_add_rview;
    }

    @Override
    public void initData() {
        // The title comes from the launching intent and is passed on unchanged to the edit screen.
        txtTitle.setText(getIntent().getStringExtra("title"));

        adapter = new ProPackageListAdapter(mContext);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);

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
                // Asks for the page after the last one that loaded successfully; page_index itself
                // changes only in the success callback, so a failed load-more retries the same
                // page. For example, after the first page (0) this requests 1, and success then
                // sets page_index to 1 so the next request is 2.
                int pageIndex = page_index+1;
                loadMoreData(pageIndex);
            }
        });

        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Type 1 opens the edit screen in add mode. The request code RCodes.Refresh lets
                // onActivityResult reload the list when that screen returns OK.
                bundle.putInt("type",1);
                bundle.putString("title",txtTitle.getText().toString());
                JumpUtils.toSpecActivityForResult(mContext, ProPackageEditActivity.class,bundle,RCodes.Refresh);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... vales) {

                // The adapter reports the action and the row position, in that order: action 1
                // edits the row and action 2 asks to delete it.
                int type = (int) vales[0];
                int position = (int) vales[1];

                if(type==1){//编辑
                    Bundle bundle = new Bundle();
                    // The edit screen receives the selected row serialized to JSON under "info",
                    // and type 2 selects edit mode.
                    bundle.putString("info",JsonUtils.toString(list.get(position)));

                    bundle.putInt("type",2);
                    bundle.putString("title",txtTitle.getText().toString());
                    JumpUtils.toSpecActivityForResult(mContext, ProPackageEditActivity.class,bundle,RCodes.Refresh);

                }else if(type==2){//删除
                    ToastDeleteDialog dialog = new ToastDeleteDialog(mContext);
                    dialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... vales) {
                            // The dialog passes 1 on confirmation and any other value leaves the
                            // row alone. The position and ID are those of the row that was
                            // clicked.
                            if ((int) vales[0] == 1) {
                                delete(position, list.get(position).getID());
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
            public void onCallback(Object... vales) {
                // Value 1 reopens the search dialog. Value -1 clears all four filters and the
                // displayed search text, then reloads without a filter.
                int type = (int) vales[0];
                if(type==1){
                    search();
                }else if(type==-1){
                    mName=null;
                    mSpec=null;
                    mStartDate=null;
                    mEndDate=null;
                    mSearchView.clearContent();
                    loadData();
                }
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();

        // The blocking loading dialog is shown only for a full reload; load-more relies on the
        // swipe layout's own indicator.
        LoadingDialog.createDialog(mContext);
        Map<String,Object> parms = new HashMap<>();
        // The page number is hard-coded to 0 because a full reload replaces the list rather than
        // appending to it.
        parms.put("page_index",0);
        parms.put("page_size",page_size);
        parms.put("token", ActManager.getToken(mContext));

        parms.put("foodname",mName);
        parms.put("spec",mSpec);
        parms.put("start_time",mStartDate);
        parms.put("end_time",mEndDate);

        httpUtils.get(UrlConstant.Production.prohis_package_list_url, parms, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String res) {
                LoadingDialog.dismissDialog();
                // The refresh indicator is stopped whether or not the server reports success.
                mSwipeToLoadLayout.setRefreshing(false);
                CommonResp resp = JsonUtils.parseObject(res,CommonResp.class);
                if(resp.isResult()){
                    list = JsonUtils.parseArray(resp.getData(), ProPackageBean.class);
                    // Resets the page counter so the next load-more asks for page 1.
                    page_index=0;
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();

                    // Load-more stays enabled only when a full page came back. With page_size 20,
                    // a result of 20 rows enables it and a result of 7 disables it.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size()>=page_size);
                    // The server's message text is shown as the result count in the search bar.
                    mSearchView.setCountMsg(resp.getMsg());
                }else{
                    // On a failed result the count is hidden and paging is disabled, but the rows
                    // already shown stay in place.
                    mSearchView.hiddenCount();
                    mSwipeToLoadLayout.setLoadMoreEnabled(false);
                    ToastUtils.showShort(mContext,resp.getMsg());
                }

            }

            @Override
            public void onFail(String msg) {
                LoadingDialog.dismissDialog();
                mSearchView.hiddenCount();
                mSwipeToLoadLayout.setLoadMoreEnabled(false);
                ToastUtils.showShort(mContext,R.string.request_error);
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void loadMoreData(int pageIndex) {
        super.loadMoreData(pageIndex);

        Map<String,Object> parms = new HashMap<>();
        parms.put("page_index",pageIndex);
        parms.put("page_size",page_size);
        parms.put("token", ActManager.getToken(mContext));

        parms.put("foodname",mName);
        parms.put("spec",mSpec);
        parms.put("start_time",mStartDate);
        parms.put("end_time",mEndDate);

        httpUtils.get(UrlConstant.Production.prohis_package_list_url, parms, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String res) {
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp resp = JsonUtils.parseObject(res,CommonResp.class);
                if(resp.isResult()){
                    page_index = pageIndex;
                    List<ProPackageBean> data = JsonUtils.parseArray(resp.getData(), ProPackageBean.class);
                    list.addAll(data);
                    adapter.notifyDataSetChanged();

                    // Uses the same full-page rule as loadData: fewer than page_size new rows
                    // means no further page is offered.
                    mSwipeToLoadLayout.setLoadMoreEnabled(data.size()>=page_size);

                }else{
                    // A failed page shows the server message and leaves page_index and the loaded
                    // rows unchanged.
                    ToastUtils.showShort(mContext,resp.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showShort(mContext,R.string.request_error);
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    private void search(){
        // The dialog opens pre-filled with the current filter values, so a new search starts from
        // the last one.
        SearchForProductionDialog dialog = new SearchForProductionDialog(mContext, SearchForProductionDialog.SearchProductType.ProHis2);

        dialog.initData(mName,mSpec,mStartDate,mEndDate);
        dialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... vales) {
                // The callback passes name, spec, start date and end date in that order. They
                // replace the whole filter, and the list reloads from page 0.
                mName = (String) vales[0];
                mSpec = (String) vales[1];
                mStartDate= (String) vales[2];
                mEndDate = (String) vales[3];
                // The search bar shows the four filter values through the search_for_p_submission
                // string resource.
                mSearchView.setContent(getString(R.string.search_for_p_submission,mName,mSpec,mStartDate,mEndDate));
                loadData();
            }
        });
        dialog.show();
    }

    /**
     * Deletes the record with the given id on the server. position is the index in list of the row
     * to drop locally once the deletion succeeds.
     */
    private void delete(final int position, String id){
        LoadingDialog.createDialog(mContext);
        Map<String, Object> parms = new HashMap<>();
        parms.put("token", ActManager.getToken(mContext));
        parms.put("id", id);

        httpUtils.post(UrlConstant.Production.prohis_package_delete_url, parms, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String res) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(res, CommonResp.class);

                if(resp.isResult()){
                    // On success, removes the local row, then reloads from page 0 because the
                    // server's pages have shifted.
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                    loadData();

                }else{
                    ToastUtils.showShort(mContext,resp.getMsg());
                }

            }

            @Override
            public void onFail(String msg) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext,R.string.request_error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the add/edit request that returns RESULT_OK triggers a reload; a cancelled return
        // keeps the current rows.
        if(resultCode==RESULT_OK&&requestCode==RCodes.Refresh){
            loadData();

        }
    }
}
