/*
 * Shows a paged, filterable list of product sale records fetched from the server and lets the user
 * add, edit, delete and search them. loadData asks for page 0 with the current filters and
 * replaces the list, while loadMoreData asks for the next page and appends to it. Both share
 * page_index, page_size and the six filter fields. Adding and editing open SaleEditActivity for a
 * result, and a RESULT_OK return reloads from the first page. Deleting posts to the server and
 * then reloads. Searching changes the filters through a dialog and then reloads.
 */
package com.drarovio.enterprise.ui.submission.production.productsale;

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
import com.drarovio.enterprise.adapter.submission.production.ProductSaleAdapter;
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
import com.drarovio.enterprise.struct.submission.production.ProductSaleBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 销售管理
 */
public class SaleListActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_search)
    ImageButton mBtnSearch;
    @BindView(R.id.btn_add)
    ImageButton mBtnAdd;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.searchView)
    SearchCountView mSearchView;

    private List<ProductSaleBean> list;
    private ProductSaleAdapter adapter;

    /**
     * Index of the last page that loaded successfully. It is reset to 0 only when a first-page
     * load succeeds and advanced only when a later page succeeds, so a failed load-more asks for
     * the same page next time.
     */
    private int page_index = 0;
    /**
     * The page length sent to the server, and also the threshold for enabling load-more: a reply
     * with at least this many rows means another page may follow.
     */
    private int page_size = 20;

    /**
     * Current search filters, where null means no filter. The search dialog sets all six together,
     * the search view's clear action nulls all six, and both list requests send them.
     */
    private String mFoodName, mSpec, mBatchNo, mBuyName, mStartDate, mEndDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_searchcount_add_rview;
    }

    @Override
    public void initData() {
        // The caller's title is shown here and is forwarded to SaleEditActivity, so the edit
        // screen carries the same heading.
        txtTitle.setText(getIntent().getStringExtra("title"));

        adapter = new ProductSaleAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        // Load-more stays off until a first page has arrived.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);

        loadData();
    }

    @Override
    public void bindListener() {
        super.bindListener();
        //返回 关闭页面
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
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
                // Requests the page after the last one that loaded, while page_index itself
                // changes only in the success callback. For example, after pages 0 and 1 have
                // loaded, page_index is 1 and this requests page 2.
                int index = page_index+1;
                loadMoreData(index);
            }
        });
        //添加
        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Type 1 opens the edit screen for a new record with no info extra. Editing below
                // uses type 2 and passes the selected item as JSON.
                bundle.putInt("type", 1);
                bundle.putString("title", txtTitle.getText().toString());
                JumpUtils.toSpecActivityForResult(mContext, SaleEditActivity.class, bundle, RCodes.Refresh);
            }
        });
        //列表item 处理
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... objects) {
                // The adapter reports a flag and a position: flag 1 means edit, flag 2 means
                // delete.
                int flag = (int) objects[0];
                final int position = (int) objects[1];
                if(flag==1){//修改
                    Bundle bundle = new Bundle();
                    bundle.putString("info", JsonUtils.toString(list.get(position)));
                    bundle.putInt("type", 2);
                    bundle.putString("title", txtTitle.getText().toString());
                    JumpUtils.toSpecActivityForResult(mContext, SaleEditActivity.class, bundle, RCodes.Refresh);
                }else if(flag==2){//删除
                    ToastDeleteDialog dialog = new ToastDeleteDialog(mContext);
                    dialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... objects) {
                            int flag = (int) objects[0];
                            // Flag 1 from the delete dialog is the confirmation. The item's id is
                            // read from the list at the position captured when the row was
                            // clicked.
                            if(flag==1){
                                delete(position, list.get(position).getId());
                            }
                        }
                    });
                    dialog.show();
                }
            }
        });
        //搜索
        mBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search();
            }
        });
        //搜索 / 清除搜索内容
        mSearchView.setOnClickListener(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... objects) {
                // Type 1 opens the search dialog. Type -1 clears all six filters, empties the
                // search text and reloads the unfiltered first page.
                int type = (int) objects[0];
                if(type==1){
                    search();
                }else if(type==-1){
                    mFoodName = null;
                    mSpec = null;
                    mBatchNo = null;
                    mBuyName = null;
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
        // Both callbacks dismiss this dialog and stop the pull-to-refresh spinner, so neither
        // stays on screen after the request ends.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> param = new HashMap<>();
        // A reload starts from page 0 whatever page_index holds, so refresh, search, clearing and
        // returning from the edit screen all rebuild the list from the top.
        param.put("page_index", 0);
        param.put("page_size", page_size);
        param.put("token", ActManager.getToken(mContext));
        param.put("name", mFoodName);
        param.put("specification", mSpec);
        param.put("batch", mBatchNo);
        param.put("target_name", mBuyName);
        param.put("start_time", mStartDate);
        param.put("end_time", mEndDate);
        httpUtils.get(UrlConstant.Production.sale_list_url, param, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                LoadingDialog.dismissDialog();
                mSwipeToLoadLayout.setRefreshing(false);
                CommonResp resp = JsonUtils.parseObject(json, CommonResp.class);
                if(resp.isResult()){
                    // The parsed list replaces the old one. It becomes the list that later pages
                    // are appended to and that edit and delete read positions from.
                    list = JsonUtils.parseArray(resp.getData(), ProductSaleBean.class);
                    page_index = 0;
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    // Load-more is enabled only when a full page came back. With page_size 20, a
                    // reply of 20 rows enables it, while a reply of 13 rows marks the last page
                    // and disables it.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size()>=page_size);
                    // The server's message is shown as the result count text. On a failed result
                    // the count is hidden instead, the message is shown as a toast, and the
                    // current list stays as it was.
                    mSearchView.setCountMsg(resp.getMsg());
                }else{
                    mSearchView.hiddenCount();
                    ToastUtils.showShort(mContext,  resp.getMsg());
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
        // No loading dialog is shown here. The swipe layout's own load-more indicator shows
        // progress, and both callbacks stop it.
        super.loadMoreData(index);
        Map<String, Object> param = new HashMap<>();
        param.put("page_index", index);
        param.put("page_size", page_size);
        param.put("token", ActManager.getToken(mContext));
        param.put("name", mFoodName);
        param.put("specification", mSpec);
        param.put("batch", mBatchNo);
        param.put("target_name", mBuyName);
        param.put("start_time", mStartDate);
        param.put("end_time", mEndDate);
        httpUtils.get(UrlConstant.Production.sale_list_url, param, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp resp = JsonUtils.parseObject(json, CommonResp.class);
                if(resp.isResult()){
                    // page_index advances only on success, so a failed request leaves it in place
                    // and the next load-more asks for the same index again.
                    page_index = index;
                    List<ProductSaleBean> temp = JsonUtils.parseArray(resp.getData(), ProductSaleBean.class);
                    // New rows are appended to the list that the first-page load handed to the
                    // adapter. Appending leaves the positions of earlier rows unchanged.
                    list.addAll(temp);
                    adapter.notifyDataSetChanged();
                    // Uses the size of this page alone, not of the whole list, to decide whether
                    // another page may follow.
                    mSwipeToLoadLayout.setLoadMoreEnabled(temp.size()>=page_size);
                }else{
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                ToastUtils.showShort(mContext, R.string.request_error);
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    //搜索
    private void search(){
        // The dialog is prefilled with the current filters, so the user edits them rather than
        // retyping them.
        SearchForProductionDialog dialog = new SearchForProductionDialog(mContext, SearchForProductionDialog.SearchProductType.Sale);
        dialog.initData(mFoodName, mSpec, mBatchNo, mBuyName, mStartDate, mEndDate);
        dialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... objects) {
                // The callback returns the six filters in a fixed order: name, specification,
                // batch, buyer name, start date, end date. This order must match both the dialog
                // and the format arguments below.
                mFoodName = (String) objects[0];
                mSpec = (String) objects[1];
                mBatchNo = (String) objects[2];
                mBuyName = (String) objects[3];
                mStartDate = (String) objects[4];
                mEndDate = (String) objects[5];
                // The search view shows the filters through a formatted string resource that takes
                // the six values in this same order.
                mSearchView.setContent(getString(R.string.search_for_p_submission_sale, mFoodName, mSpec, mBatchNo, mBuyName, mStartDate, mEndDate));
                loadData();
            }
        });
        dialog.show();
    }

    //删除
    private void delete(final int position, long id){
        LoadingDialog.createDialog(mContext);
        Map<String, Object> param = new HashMap<>();
        param.put("token", ActManager.getToken(mContext));
        param.put("id", id);
        httpUtils.post(UrlConstant.Production.sale_delete_url, param, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(json, CommonResp.class);
                if(resp.isResult()){
                    // The row is removed locally at once, and the reload that follows then
                    // replaces the whole list.
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                    // The server's pages shift after a removal, so start again from the first page.
                    loadData();
                }else{
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                // On failure nothing is removed, so the row stays in the list.
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Add and edit both start SaleEditActivity with RCodes.Refresh, so a RESULT_OK return from
        // either one reloads the first page. Any other result leaves the list as it is.
        if(resultCode == RESULT_OK){
            if(requestCode == RCodes.Refresh){
                loadData();
            }
        }
    }
}
