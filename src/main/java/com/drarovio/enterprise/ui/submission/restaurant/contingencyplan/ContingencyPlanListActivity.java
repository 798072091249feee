/*
 * Shows a paged list of contingency plans, filtered by an optional start and end date, and opens
 * ContingencyPlanEditActivity to add or edit one. loadData fetches page 0 and replaces the list,
 * while loadMoreData appends the next page and advances page_index only on success. Load-more
 * stays enabled only while a full page of page_size rows arrives. Setting or clearing the date
 * filter, deleting a row, pulling to refresh and a RESULT_OK from the edit screen all end in
 * loadData.
 */
package com.drarovio.enterprise.ui.submission.restaurant.contingencyplan;

import android.app.Activity;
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
import com.drarovio.enterprise.adapter.submission.restaurant.ContingencyPlanListAdapter;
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
import com.drarovio.enterprise.struct.submission.restaurant.ContingencyPlanBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 应急预案
 */
public class ContingencyPlanListActivity extends BaseActivity {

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
    /**
     * Index of the last page loaded; the next load-more asks for page_index + 1.
     */
    private int page_index = 0;
    /**
     * Rows per request, and also the threshold for keeping load-more enabled.
     */
    private int page_size = 20;
    private ContingencyPlanListAdapter adapter;
    /**
     * Rows currently shown, addressed by the positions the adapter reports; null until the first
     * successful load.
     */
    private List<ContingencyPlanBean> list;
    /**
     * Date filter bounds from the search dialog; null means no filter, and both are sent as they
     * are in every list request.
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
        adapter = new ContingencyPlanListAdapter(mContext);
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

        // Pull-to-refresh reloads from page 0 with the current filter.
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // For example, after the first page index 1 is requested; a failed request leaves
                // page_index at 0, so the next swipe asks for page 1 again.
                int index = page_index + 1;
                loadMoreData(index);
            }
        });

        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putInt("type", 1);
                bundle.putString("title", txtTitle.getText().toString());
                // type 1 opens the edit screen in add mode; the request code lets onActivityResult
                // reload on success.
                JumpUtils.toSpecActivityForResult(mContext, ContingencyPlanEditActivity.class, bundle, RCodes.Refresh);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... args) {
                // The adapter reports an action code, 1 for edit and 2 for delete, and the row
                // position in list.
                int type = (int) args[0];
                int position = (int) args[1];
                if(type == 1){
                    Bundle bundle = new Bundle();
                    // The row is passed as JSON under "info", which the edit screen parses back
                    // when type is 2.
                    bundle.putString("info", JsonUtils.toString(list.get(position)));
                    bundle.putInt("type", 2);
                    bundle.putString("title", txtTitle.getText().toString());
                    JumpUtils.toSpecActivityForResult(mContext, ContingencyPlanEditActivity.class, bundle, RCodes.Refresh);
                } else if (type == 2) {
                    ToastDeleteDialog dialog = new ToastDeleteDialog(mContext);
                    dialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... arg) {
                            int type = (int) arg[0];
                            // Only a dialog result of 1 goes on to delete, using the position and
                            // id of the clicked row.
                            if(type == 1){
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
                // 1 reopens the date dialog; -1 clears both dates and the shown filter text, then
                // reloads unfiltered.
                int count = (int) args[0];
                if(count == 1){
                    search();
                }else if(count == -1){
                    //删除筛选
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
        // A full reload asks for page 0; on arrival, page_index is reset and the list replaced.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("page_index", 0);
        map.put("page_size", page_size);
        map.put("token", ActManager.getToken(mContext));
        map.put("start_time", mStartDate);
        map.put("end_time", mEndDate);

        httpUtils.get(UrlConstant.Restaurant.ContingencyPlan_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                LoadingDialog.dismissDialog();
                mSwipeToLoadLayout.setRefreshing(false);
                CommonResp resp = JsonUtils.parseObject(data, CommonResp.class);
                if (resp.isResult()) {
                    // list is replaced by the parsed page, so rows appended earlier by load-more
                    // are dropped.
                    list = JsonUtils.parseArray(resp.getData(), ContingencyPlanBean.class);
                    page_index = 0;
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    // For example, 20 rows with page_size 20 keep load-more on, while 13 rows turn
                    // it off; a last page of exactly 20 rows still allows one more request, which
                    // then returns fewer.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= page_size);
                    // The server message is shown as the count text.
                    mSearchView.setCountMsg(resp.getMsg());
                } else {
                    // On a rejected request the current rows stay; only the count is hidden.
                    mSearchView.hiddenCount();
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String err) {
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

        httpUtils.get(UrlConstant.Restaurant.ContingencyPlan_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp resp = JsonUtils.parseObject(data, CommonResp.class);
                if (resp.isResult()) {
                    // The parameter shadows the field, so the field is set through the outer
                    // instance, and only after the server accepted the page.
                    ContingencyPlanListActivity.this.page_index = page_index;
                    List<ContingencyPlanBean> beans = JsonUtils.parseArray(resp.getData(), ContingencyPlanBean.class);
                    list.addAll(beans);
                    adapter.notifyDataSetChanged();
                    // Same full-page rule as loadData, applied to this page's row count.
                    mSwipeToLoadLayout.setLoadMoreEnabled(beans.size() >= page_size);
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String err) {
                ToastUtils.showShort(mContext, R.string.request_error);
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    private void search() {
        final SearchForRestaurantDialog dialog = new SearchForRestaurantDialog(mContext);
        // Prefills the dialog with the current range, which may be null.
        dialog.initData(mStartDate, mEndDate);
        dialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... args) {
                // The dialog returns the chosen start and end dates as strings; they are shown in
                // the search bar and applied by a full reload from page 0.
                mStartDate = (String) args[0];
                mEndDate = (String) args[1];
                mSearchView.setContent(getString(R.string.search_for_r_submission, mStartDate, mEndDate));
                loadData();
            }
        });
        dialog.show();
    }

    /**
     * Posts the delete by id; position is used only to drop the row locally before the reload.
     */
    private void delete(final int position,long id) {
        LoadingDialog.createDialog(mContext);
        Map<String,Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        map.put("id", id);

        httpUtils.post(UrlConstant.Restaurant.ContingencyPlan_delete_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(data, CommonResp.class);
                if(resp.isResult()){
                    // The row is removed locally, then the list reloads as server pages shifted.
                    // position is the index captured when the row was clicked.
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                    loadData();
                }else{
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String err) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK answer to the Refresh request reloads; leaving the edit screen with the
        // back button sets no OK result, so the list stays as it is.
        if (resultCode == Activity.RESULT_OK && requestCode == RCodes.Refresh) {
            loadData();
        }
    }
}
