/*
 * Shows a paged, filterable list of production complaints and lets the user add, edit or delete
 * entries. loadData fetches page 0 with the current filters and replaces the list, loadMoreData
 * appends the next page, and both use page_size to decide whether further load-more is allowed.
 * The seven filter fields are shared by every request; the search dialog sets them, and the search
 * view's reset clears them. Add, edit and delete all end by reloading from page 0: add and edit
 * through onActivityResult, and delete directly from its success callback.
 */
package com.drarovio.enterprise.ui.submission.production.complaint;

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
import com.drarovio.enterprise.adapter.submission.production.ComplaintListAdapter;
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
import com.drarovio.enterprise.struct.submission.production.ComplaintBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComplaintListActivity extends BaseActivity {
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

    private ComplaintListAdapter adapter;
    /**
     * Index of the last page that loaded successfully. A refresh sets it to 0, and a load-more
     * sets it only after its page arrives.
     */
    private int page_index = 0;
    /**
     * Used both as the request's page size and as the threshold for enabling load-more: a page
     * shorter than this counts as the last one.
     */
    private int page_size = 20;
    /**
     * Null until the first successful refresh, which replaces it. Load-more appends to it and
     * delete removes from it, and each then only calls notifyDataSetChanged on the adapter.
     */
    private List<ComplaintBean> list;

    /**
     * Filter values sent with every list request. The search dialog fills them and the search
     * view's reset sets them all back to null.
     */
    private String mFoodName;                          //食品名称
    private String mSpec;                              //规格
    private String mBatchNo;                           //批次号
    private String mProductDate;                           //生产日期
    private String mComplaintName;                           //投诉人
    private String mStartDate;                          //查询发生时间（开始）
    private String mEndDate;                          //查询发生时间（结束）

    @Override
    public void initData() {
        // The title comes from the launching intent and is passed on to the add and edit screens.
        txtTitle.setText(getIntent().getStringExtra("title"));
        adapter = new ComplaintListAdapter(mContext);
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
                // The next page is one past the last page that succeeded, so after a refresh this
                // asks for page 1. A failed attempt leaves page_index alone and retries the same
                // page.
                int loadMorePageIndex = page_index + 1;
                loadMoreData(loadMorePageIndex);
            }
        });

        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Type 1 opens the edit screen empty for adding; edit uses type 2. The
                // RCodes.Refresh request code lets onActivityResult reload the list on return.
                bundle.putInt("type", 1);
                bundle.putString("title", txtTitle.getText().toString());
                JumpUtils.toSpecActivityForResult(mContext, ComplaintEditActivity.class, bundle, RCodes.Refresh);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... objects) {
                // The adapter passes the action type first and the row position second; 1 means
                // edit, 2 means delete, and any other value is ignored.
                int itemType = (int) objects[0];
                final int position = (int) objects[1];
                if (itemType == 1) {
                    //编辑
                    Bundle bundle = new Bundle();
                    // The whole item is sent to the edit screen as JSON under the key "info".
                    bundle.putString("info", JsonUtils.toString(list.get(position)));
                    bundle.putInt("type", 2);
                    bundle.putString("title", txtTitle.getText().toString());
                    JumpUtils.toSpecActivityForResult(mContext, ComplaintEditActivity.class, bundle, RCodes.Refresh);
                } else if (itemType == 2) {
                    //删除
                    ToastDeleteDialog dialog = new ToastDeleteDialog(mContext);
                    dialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... objects) {
                            // Only choice 1 (confirm) deletes; the position and id come from the
                            // row that opened the dialog.
                            int choice = (int) objects[0];
                            if (choice == 1) {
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
                // 1 opens the search dialog. -1 clears every filter and the summary text, then
                // reloads from page 0 unfiltered.
                int click = (int) objects[0];
                if(click == 1){
                    search();
                }else if(click == -1){
                    mFoodName = null;
                    mSpec = null;
                    mBatchNo = null;
                    mProductDate = null;
                    mComplaintName = null;
                    mStartDate = null;
                    mEndDate = null;
                    mSearchView.clearContent();
                    loadData();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_searchcount_add_rview;
    }

    @Override
    public void loadData() {
        super.loadData();
        // A refresh always asks for page 0, however far load-more has gone; page_index is reset
        // only once it arrives.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("page_index", 0);
        params.put("page_size", page_size);
        params.put("token", ActManager.getToken(mContext));
        params.put("name", mFoodName);
        params.put("specification", mSpec);
        params.put("batch", mBatchNo);
        params.put("production_time", mProductDate);
        params.put("handle_time", mComplaintName);
        params.put("start_time", mStartDate);
        params.put("end_time", mEndDate);
        httpUtils.get(UrlConstant.Production.complaint_list_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String jsonStr) {
                // Both the loading dialog and the refresh spinner are cleared before parsing, so
                // they stop whether the server reports success or not.
                LoadingDialog.dismissDialog();
                mSwipeToLoadLayout.setRefreshing(false);
                CommonResp resp = JsonUtils.parseObject(jsonStr, CommonResp.class);
                if (resp.isResult()) {
                    list = JsonUtils.parseArray(resp.getData(), ComplaintBean.class);
                    page_index = 0;
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    // With page_size 20, a first page of 20 rows enables load-more, and one of 13
                    // rows disables it as the last page.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= page_size ? true : false);
                    mSearchView.setCountMsg(resp.getMsg());
                } else {
                    // On a server-side failure the old rows stay shown; only the count is hidden.
                    mSearchView.hiddenCount();
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String errMsg) {
                LoadingDialog.dismissDialog();
                mSearchView.hiddenCount();
                ToastUtils.showShort(mContext, R.string.request_error);
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void loadMoreData(final int page_index) {
        // The parameter shadows the field of the same name, which is why the success callback
        // writes the field through ComplaintListActivity.this.
        super.loadMoreData(page_index);
        Map<String, Object> params = new HashMap<>();
        params.put("page_index", page_index);
        params.put("page_size", page_size);
        params.put("token", ActManager.getToken(mContext));
        params.put("name", mFoodName);
        params.put("specification", mSpec);
        params.put("batch", mBatchNo);
        params.put("production_time", mProductDate);
        params.put("handle_time", mComplaintName);
        params.put("start_time", mStartDate);
        params.put("end_time", mEndDate);
        httpUtils.get(UrlConstant.Production.complaint_list_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String jsonStr) {
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp resp = JsonUtils.parseObject(jsonStr, CommonResp.class);
                if (resp.isResult()) {
                    // remember the loaded page so the next load-more requests the following one
                    ComplaintListActivity.this.page_index = page_index;
                    List<ComplaintBean> tmp = JsonUtils.parseArray(resp.getData(), ComplaintBean.class);
                    list.addAll(tmp);
                    adapter.notifyDataSetChanged();
                    // Only the size of the new page counts here: if page 1 returns 20 rows another
                    // load-more is allowed, and if it returns 5 it is not.
                    mSwipeToLoadLayout.setLoadMoreEnabled(tmp.size() >= page_size ? true : false);
                } else {
                    // A failure reply leaves the field page_index unchanged, so the next pull
                    // requests the same page again.
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String errMsg) {
                ToastUtils.showShort(mContext, R.string.request_error);
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    private void search(){
        // The dialog is prefilled with the current filters so the user edits them rather than
        // starting over.
        SearchForProductionDialog dialog = new SearchForProductionDialog(mContext, SearchForProductionDialog.SearchProductType.Complaint);
        dialog.initData(mFoodName,mSpec,mBatchNo,mProductDate,mComplaintName,mStartDate,mEndDate);
        dialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... objects) {
                // The dialog returns seven strings in the same order as initData received them.
                mFoodName = (String) objects[0];
                mSpec = (String) objects[1];
                mBatchNo = (String) objects[2];
                mProductDate = (String) objects[3];
                mComplaintName = (String) objects[4];
                mStartDate = (String) objects[5];
                mEndDate = (String) objects[6];
                // The summary text shown in the search view is built from a format string that
                // takes all seven filter values.
                mSearchView.setContent(getString(R.string.search_for_p_submission_complaint,mFoodName,mSpec,mBatchNo,mProductDate,mComplaintName,mStartDate,mEndDate));
                // New filters always restart from page 0.
                loadData();
            }
        });
        dialog.show();
    }

    /**
     * position is the adapter index captured when the delete dialog opened. On success the row is
     * removed locally, then reloaded from page 0 because the server's pages have shifted by one.
     */
    private void delete(final int position, long id) {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("id", id);
        httpUtils.post(UrlConstant.Production.complaint_delete_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String jsonStr) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(jsonStr, CommonResp.class);
                if (resp.isResult()) {
                    // The row is dropped locally first so it disappears at once, before the reload
                    // replaces the whole list.
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                    loadData();
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String errMsg) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the add or edit screen, both started with RCodes.Refresh, reports
        // RESULT_OK.
        if(resultCode == RESULT_OK && requestCode == RCodes.Refresh) {
            loadData();
        }
    }
}
