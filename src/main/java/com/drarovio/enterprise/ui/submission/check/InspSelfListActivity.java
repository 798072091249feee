/*
 * Shows a paged, filterable list of self-inspection records for one category, and lets the user
 * start a new inspection or delete a record. initData reads the category and title, wires the
 * adapter and calls loadData. loadData fetches page 0 with the current title and date filters and
 * replaces the list, while loadMoreData fetches the next page and appends it. The filter fields,
 * page_index and list are shared by both loaders, the search dialog and delete. Changing a filter,
 * deleting a row, or getting RESULT_OK back from an inspection screen all reload through loadData,
 * and gotoCheck asks the server which check item forms exist before opening an inspection screen.
 */
package com.drarovio.enterprise.ui.submission.check;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.drarovio.enterprise.adapter.submission.restaurant.SelfInspectionListAdapter;
import com.drarovio.enterprise.common.base.BaseActivity;
import com.drarovio.enterprise.common.entity.ActManager;
import com.drarovio.enterprise.common.entity.Constant;
import com.drarovio.enterprise.common.entity.RCodes;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.inner.OnDialogCallBack;
import com.drarovio.enterprise.common.inner.OnItemClickListener;
import com.drarovio.enterprise.common.utils.DatetimeUtils;
import com.drarovio.enterprise.common.utils.HttpUtils;
import com.drarovio.enterprise.common.utils.JsonUtils;
import com.drarovio.enterprise.common.utils.JumpUtils;
import com.drarovio.enterprise.common.utils.ToastUtils;
import com.drarovio.enterprise.common.view.SearchCountView;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.dialog.SearchForSelfCheckDialog;
import com.drarovio.enterprise.dialog.SelfInspListDialog;
import com.drarovio.enterprise.dialog.ToastDeleteDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.check.CheckItemBean;
import com.drarovio.enterprise.struct.submission.restaurant.SelfInspectionBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 自查记录列表
 */
public class InspSelfListActivity extends BaseActivity {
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
     * Index of the last page that loaded successfully. Load-more asks for page_index + 1, and this
     * field changes only inside a success callback, so a failed load-more is retried with the same
     * index.
     */
    private int page_index = 0;
    /**
     * Rows per request. A response with fewer rows than this turns load-more off: for example, 20
     * rows keeps it on and 13 rows turns it off.
     */
    private int page_size = 20;

    /**
     * Rows currently shown: loadData replaces it, loadMoreData appends to it, and delete indexes
     * it by the position the adapter reported.
     */
    private List<SelfInspectionBean> list;
    private SelfInspectionListAdapter adapter;
    /**
     * Category flag sent as category_flag with every list and check-item request, and passed on to
     * the inspection screen.
     */
    private int type;
    private String mTypeTitle;//自查类别
    /**
     * Start and end of the date filter. Both are null when no search is active and are sent as
     * start_time and end_time.
     */
    private String mStartDate;
    private String mEndDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_searchcount_add_rview;
    }

    @Override
    public void initData() {
        Bundle bundle = getIntent().getExtras();
        // Falls back to category 2 when the launching intent carries no "type" extra.
        type = bundle.getInt("type", 2);//自查类别标识
        String title = getIntent().getStringExtra("title");
        txtTitle.setText(title);

        adapter = new SelfInspectionListAdapter(mContext);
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
                // Asks for the page after the last one that arrived; page_index itself moves
                // forward only in loadMoreData's success callback.
                int pageIndex = page_index + 1;
                loadMoreData(pageIndex);
            }
        });
        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoCheck();
            }
        });
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... values) {
                // The adapter reports a view type and a row position; only view type 2, the delete
                // control, is handled here.
                final int viewType = (int) values[0];
                final int position = (int) values[1];
                if (viewType == 2) {//删除
                    ToastDeleteDialog dialog = new ToastDeleteDialog(mContext);
                    dialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... values) {
                            int callback = (int) values[0];
                            // Value 1 means the user confirmed. The id is read from the row at the
                            // position captured when the dialog was opened.
                            if (callback == 1) {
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
            public void onCallback(Object... values) {
                // This local hides the category field: it is the search view's action code, 1 to
                // edit the filters and -1 to clear them.
                int type = (int) values[0];
                if (type == 1) {//点击搜索内容
                    search();
                } else if (type == -1) {//删除搜索内容
                    // All three filters are cleared before the reload, so loadData asks for the
                    // unfiltered list.
                    mTypeTitle = null;
                    mStartDate = null;
                    mEndDate = null;
                    mSearchView.clearContent();
                    loadData();
                }
            }
        });
    }

    //跳转自查页面
    private void gotoCheck() {
        // Fetches the check items available for this category and main kind; the chosen item's id
        // and form url are handed to the next screen.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        map.put("category_flag", type);
        map.put("main_kind_remark", ActManager.getMainKindRemark(mContext));
        httpUtils.get(UrlConstant.Restaurant.selfinspection_items_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(json, CommonResp.class);
                if (resp.isResult()) {
                    final List<CheckItemBean> checkItemList = JsonUtils.parseArray(resp.getData(), CheckItemBean.class);
                    // With exactly one item the form opens directly, with several a picker dialog
                    // is shown, and with none nothing opens.
                    if (checkItemList.size() == 1) {
                        String url = checkItemList.get(0).getUrl();
                        int supervisionId = checkItemList.get(0).getId();
                        //跳转详情
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", type);
                        bundle.putString("title", txtTitle.getText().toString().trim());
                        bundle.putInt("supervision_id", supervisionId);
                        bundle.putString("start_time", DatetimeUtils.getDateTime());
                        bundle.putString("json_url", url);
                        // Every launch uses RCodes.Refresh, so a RESULT_OK return reloads the list
                        // in onActivityResult.
                        JumpUtils.toSpecActivityForResult(mContext, InspCommonActivity.class, bundle, RCodes.Refresh);
                    } else if (checkItemList.size() > 1) {
                        SelfInspListDialog dialog = new SelfInspListDialog(mContext);
                        dialog.initData(checkItemList);
                        dialog.setCallback(new OnDialogCallBack() {
                            @Override
                            public void onCallback(Object... values) {
                                int position = (int) values[0];
                                String url = checkItemList.get(position).getUrl();
                                int supervisionId = checkItemList.get(position).getId();
                                // An item with no form url opens InsDrugOtherActivity, and only
                                // for the Drug, Instrumnt or Cosmetics type flags; for any other
                                // flag the pick opens nothing. That screen gets no type or
                                // json_url.
                                if (TextUtils.isEmpty(url)) {//调other界面
                                    int type_flag = ActManager.getTypeFlag(mContext);
                                    if (type_flag == Constant.Drug || type_flag == Constant.Instrumnt || type_flag == Constant.Cosmetics) {
                                        Bundle bundle = new Bundle();
                                        bundle.putString("title", txtTitle.getText().toString().trim());
                                        bundle.putInt("supervision_id", supervisionId);
                                        bundle.putString("start_time", DatetimeUtils.getDateTime());
                                        JumpUtils.toSpecActivityForResult(mContext, InsDrugOtherActivity.class, bundle, RCodes.Refresh);
                                    }
                                } else {//global界面
                                    //跳转
                                    Bundle bundle = new Bundle();
                                    bundle.putInt("type", type);
                                    bundle.putString("title", txtTitle.getText().toString().trim());
                                    bundle.putInt("supervision_id", supervisionId);
                                    bundle.putString("start_time", DatetimeUtils.getDateTime());
                                    bundle.putString("json_url", url);
                                    JumpUtils.toSpecActivityForResult(mContext, InspCommonActivity.class, bundle, RCodes.Refresh);
                                }
                            }
                        });
                        dialog.show();
                    }
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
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
    public void loadData() {
        super.loadData();
        // Asks for page 0; page_index is reset only once it arrives so the next load-more asks for
        // page 1.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("page_index", 0);
        map.put("page_size", page_size);
        map.put("token", ActManager.getToken(mContext));
        map.put("category_flag", type);
        // The three filter values are null here when no search is active.
        map.put("title", mTypeTitle);
        map.put("start_time", mStartDate);
        map.put("end_time", mEndDate);
        httpUtils.get(UrlConstant.Restaurant.selfinspection_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                LoadingDialog.dismissDialog();
                // Both callbacks stop the pull-to-refresh spinner, so a refresh started by a swipe
                // never stays spinning.
                mSwipeToLoadLayout.setRefreshing(false);
                CommonResp resp = JsonUtils.parseObject(json, CommonResp.class);
                if (resp.isResult()) {
                    list = JsonUtils.parseArray(resp.getData(), SelfInspectionBean.class);
                    page_index = 0;
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    // A full first page, such as 20 rows at the default size, may mean more rows
                    // exist, so load-more is turned on; a shorter page means the list is complete.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= page_size);
                    // On success the response message becomes the count text; on a failed result
                    // or request the count is hidden instead.
                    mSearchView.setCountMsg(resp.getMsg());
                } else {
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
    public void loadMoreData(final int pageIndex) {
        super.loadMoreData(pageIndex);
        // No loading dialog is shown here; the swipe layout's footer shows progress, and both
        // callbacks stop it.
        Map<String, Object> map = new HashMap<>();
        map.put("page_index", pageIndex);
        map.put("page_size", page_size);
        map.put("token", ActManager.getToken(mContext));
        map.put("category_flag", type);
        map.put("title", mTypeTitle);
        map.put("start_time", mStartDate);
        map.put("end_time", mEndDate);
        httpUtils.get(UrlConstant.Restaurant.selfinspection_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp resp = JsonUtils.parseObject(json, CommonResp.class);
                if (resp.isResult()) {
                    // The page index moves forward only after a successful response, so it stays
                    // in step with what the list holds.
                    page_index = pageIndex;
                    List<SelfInspectionBean> lists = JsonUtils.parseArray(resp.getData(), SelfInspectionBean.class);
                    list.addAll(lists);
                    adapter.notifyDataSetChanged();
                    // Decided by this page's size, not the total: for example, a second page of 7
                    // rows turns load-more off.
                    mSwipeToLoadLayout.setLoadMoreEnabled(lists.size() >= page_size);
                } else {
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

    private void search() {
        SearchForSelfCheckDialog dialog = new SearchForSelfCheckDialog(mContext);
        // The dialog opens with the current filters filled in. Its callback returns title, start
        // date and end date in that order; these replace the filters, are shown in the search view
        // and reload page 0.
        dialog.initData(mTypeTitle, mStartDate, mEndDate);
        dialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... values) {
                mTypeTitle = (String) values[0];
                mStartDate = (String) values[1];
                mEndDate = (String) values[2];
                mSearchView.setContent(getString(R.string.search_for_selfcheck, mTypeTitle, mStartDate, mEndDate));
                loadData();
            }
        });
        dialog.show();
    }


    private void delete(final int position, long id) {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        // The id is the server id of the row whose list position is given, and the position is
        // what gets removed locally on success.
        map.put("id", id);
        httpUtils.post(UrlConstant.Restaurant.selfinspection_delete_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(json, CommonResp.class);
                if (resp.isResult()) {
                    // The row is removed locally, then page 0 is reloaded since the server's pages
                    // shifted.
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                    loadData();
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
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
        // Only screens launched with RCodes.Refresh that finish with RESULT_OK reload the list; a
        // cancelled inspection leaves it as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == RCodes.Refresh) {
                loadData();
            }
        }
    }
}
