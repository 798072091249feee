/*
 * Shows a paged, filterable list of the detail records that belong to one commissioned record, and
 * lets the user add, edit or delete them. initData parses the parent record from the "info" extra,
 * sets up the adapter and calls loadData, which replaces the list with page 0. The load-more
 * listener asks loadMoreData for page_index + 1, and loadMoreData appends that page. Both requests
 * carry the same four filter fields: search() fills them from a dialog, and the search view's
 * clear action resets them. Add and edit open CommissionedDetailEditActivty for a result, and a
 * RESULT_OK return, a filter change or a successful delete each reload from page 0.
 */
package com.drarovio.enterprise.ui.submission.production.commissioned;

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
import com.drarovio.enterprise.adapter.submission.production.CommissionedDetailAdapter;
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
import com.drarovio.enterprise.common.view.SearchView;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.dialog.SearchForProductionDialog;
import com.drarovio.enterprise.dialog.ToastDeleteDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.submission.production.CommissionedBean;
import com.drarovio.enterprise.struct.submission.production.CommissionedDetailBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 委托方备案信息
 */

public class CommissionedDetailListActivty extends BaseActivity {

    /**
     * These view fields are filled by CommissionedDetailListActivty_ViewBinding, which looks each
     * one up by its id in the layout.
     */
    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_search)
    ImageButton mBtnSearch;
    @BindView(R.id.btn_add)
    ImageButton mBtnAdd;
    @BindView(R.id.searchView)
    SearchView mSearchView;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * loadData swaps in a newly parsed list and passes it to adapter.setList. loadMoreData and
     * delete then change this same object in place and only notify the adapter.
     */
    private List<CommissionedDetailBean> list = new ArrayList<>();
    private CommissionedDetailAdapter adapter;
    /**
     * Index of the last page merged into list. It is 0 after a full reload and moves forward only
     * when a load-more page succeeds.
     */
    private int page_index = 0;
    /**
     * Rows asked for per request. A reply shorter than this is treated as the last page and turns
     * load-more off: for example, 20 asked and 13 returned gives setLoadMoreEnabled(false).
     */
    private int page_size = 20;

    /**
     * Parent record from the launching intent. Its id is sent as record_id on list requests and as
     * id to the editor, and its trustee becomes the title.
     */
    private CommissionedBean bean;
    /**
     * Current search filters, null when cleared. They are sent as food_category, specification,
     * start_time and end_time on every list request.
     */
    private String mName;
    private String mSpec;
    private String mStartDate;
    private String mEndDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_search_add_rview;
    }

    @Override
    public void initData() {
        // The parent record arrives as a JSON string under the "info" extra.
        String info = getIntent().getExtras().getString("info");
        bean = JsonUtils.parseObject(info, CommissionedBean.class);

        txtTitle.setText(bean.getTrustee());

        adapter = new CommissionedDetailAdapter(mContext);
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
                // Asks for the page after the last one merged; after page 0 this asks for 1.
                // page_index itself changes only in the success callback.
                int next_page_index = page_index + 1;
                loadMoreData(next_page_index);
            }
        });

        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Passes type 1 and the parent id with no "info", whereas item edits pass type 2
                // plus the row as JSON. RCodes.Refresh is the request code that onActivityResult
                // matches before reloading.
                bundle.putInt("type", 1);
                bundle.putInt("id", bean.getId());
                JumpUtils.toSpecActivityForResult(mContext, CommissionedDetailEditActivty.class, bundle, RCodes.Refresh);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... objects) {
                // The adapter reports [action, position]. Action 1 edits the row, action 2 asks to
                // delete it, and any other value is ignored.
                final int type = (int) objects[0];
                final int position = (int) objects[1];

                if (type == 1) {

                    Bundle bundle = new Bundle();
                    bundle.putString("info", JsonUtils.toString(list.get(position)));
                    bundle.putInt("type", 2);
                    bundle.putInt("id", bean.getId());
                    JumpUtils.toSpecActivityForResult(mContext, CommissionedDetailEditActivty.class, bundle, RCodes.Refresh);

                } else if (type == 2) {

                    // Deletion goes ahead only when the dialog reports 1 as its first argument.
                    ToastDeleteDialog dialog = new ToastDeleteDialog(mContext);
                    dialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... objects) {
                            int type = (int) objects[0];
                            if (type == 1) {
                                // Reads the row at the position captured when the item was
                                // clicked. This local bean hides the parent-record field of the
                                // same name.
                                CommissionedDetailBean bean = list.get(position);
                                delete(position, bean.getId());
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

        // Value 1 reopens the filter dialog with the current values. Value -1 clears every filter
        // and the shown text, then reloads without filters.
        mSearchView.setOnClickListener(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... objects) {
                int type = (int) objects[0];
                if (type == 1) {
                    search();
                } else if (type == -1) {
                    mName = null;
                    mSpec = null;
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
        // Asks for page 0; page_index is reset only once it arrives so a later load-more asks for
        // page 1.
        LoadingDialog.createDialog(mContext);

        Map<String, Object> params = new HashMap<>();
        params.put("page_index", 0);
        params.put("page_size", page_size);
        params.put("record_id", bean.getId());
        params.put("token", ActManager.getToken(mContext));
        params.put("food_category", mName);
        params.put("specification", mSpec);
        params.put("start_time", mStartDate);
        params.put("end_time", mEndDate);

        httpUtils.get(UrlConstant.Production.commissioned_detail_list_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {

                LoadingDialog.dismissDialog();
                // Stops the pull-to-refresh spinner whether or not the server accepted the
                // request.
                mSwipeToLoadLayout.setRefreshing(false);

                CommonResp resp = JsonUtils.parseObject(data, CommonResp.class);
                if (resp.isResult()) {

                    String datas = resp.getData();

                    // Replaces the list object, so rows from earlier load-more pages are dropped.
                    list = JsonUtils.parseArray(datas, CommissionedDetailBean.class);
                    page_index = 0;
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();

                    // A full first page, for example 20 of 20, enables load-more; fewer rows mean
                    // everything fit on one page.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= page_size);
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String errorMsg) {
                // On a network failure the previous rows stay on screen and page_index is left
                // unchanged.
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
                mSwipeToLoadLayout.setRefreshing(false);

            }
        });
    }

    @Override
    public void loadMoreData(final int next_page_index) {
        super.loadMoreData(next_page_index);

        Map<String, Object> params = new HashMap<>();
        params.put("page_index", next_page_index);
        params.put("page_size", page_size);
        params.put("record_id", bean.getId());
        params.put("token", ActManager.getToken(mContext));
        params.put("food_category", mName);
        params.put("specification", mSpec);
        params.put("start_time", mStartDate);
        params.put("end_time", mEndDate);

        httpUtils.get(UrlConstant.Production.commissioned_detail_list_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {

                // No loading dialog is used here; the swipe layout's own footer is the progress
                // indicator, so it is stopped first.
                mSwipeToLoadLayout.setLoadingMore(false);

                CommonResp resp = JsonUtils.parseObject(data, CommonResp.class);
                if (resp.isResult()) {

                    String datas = resp.getData();

                    List<CommissionedDetailBean> linesList = JsonUtils.parseArray(datas, CommissionedDetailBean.class);
                    // page_index advances only on success, so a failed or rejected page is
                    // requested again on the next pull.
                    page_index = next_page_index;
                    list.addAll(linesList);
                    adapter.notifyDataSetChanged();

                    // Decided by this page's size alone: for example, 40 rows so far plus 7 new
                    // rows turns load-more off.
                    mSwipeToLoadLayout.setLoadMoreEnabled(linesList.size() >= page_size);

                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }

            }

            @Override
            public void onFail(String errorMsg) {
                ToastUtils.showShort(mContext, R.string.request_error);
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });

    }

    /**
     * Opens the filter dialog prefilled with the current filters. Its callback returns name, spec,
     * start and end in that order; they are stored, shown in the search view, and the list reloads
     * from page 0.
     */
    private void search() {
        SearchForProductionDialog dialog = new SearchForProductionDialog(mContext, SearchForProductionDialog.SearchProductType.CommissionedDetail);
        dialog.initData(mName, mSpec, mStartDate, mEndDate);
        dialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... objects) {
                mName = (String) objects[0];
                mSpec = (String) objects[1];
                mStartDate = (String) objects[2];
                mEndDate = (String) objects[3];

                mSearchView.setContent(getString(R.string.search_for_p_submission, mName, mSpec, mStartDate, mEndDate));

                loadData();
            }
        });
        dialog.show();

    }

    /**
     * Posts the detail id to the delete endpoint. On success it removes the row at position and
     * then calls loadData, which replaces the list from page 0 and drops any later pages. On
     * rejection or a network failure the list is left as it was.
     */
    private void delete(final int position, long recordId) {

        LoadingDialog.createDialog(mContext);

        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("detail_id", recordId);

        httpUtils.post(UrlConstant.Production.commissioned_detail_delete_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(data, CommonResp.class);
                if (resp.isResult()) {
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                    loadData();
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String errorMsg) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the Refresh request code together with RESULT_OK triggers a reload; a cancelled
        // editor leaves the list as it is.
        if (resultCode == RESULT_OK && requestCode == RCodes.Refresh) {
            loadData();
        }
    }
}
