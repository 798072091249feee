/*
 * Shows a paged, filterable list of purchase-in material records for one form type, with add, edit
 * and delete. initData reads the title and form_type extras, builds the adapter and loads page 0.
 * Swipe-to-load calls loadData on refresh and loadMoreData for the next page, and both send the
 * same five filter fields. The filters, list and page_index are shared state: search() and the
 * clear action rewrite the filters and reload, delete() drops a row and reloads, and a RESULT_OK
 * return from the editor also reloads. bindListener registers on adapter, which initData creates,
 * so initData must already have run.
 */
package com.drarovio.enterprise.ui.submission.production.purchaseins;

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
import com.drarovio.enterprise.adapter.submission.production.MaterialListAdapter;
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
import com.drarovio.enterprise.struct.submission.production.MaterialBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MaterialListActivity extends BaseActivity {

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
     * Current search filters. All five start null and the clear action sets them back to null.
     * Every list request sends them, and search() loads them into the dialog.
     */
    private String mName;
    private String mSpec;
    private String mSupplyName;
    private String mStartDate;
    private String mEndDate;

    /**
     * Taken from the intent and passed to the adapter, the editor and the list request as type. It
     * also picks the search dialog variant and summary string: 1, 2, or any other value.
     */
    private int form_type;
    /**
     * Index of the last page merged into list. It is 0 after a first-page load and becomes the
     * requested index only when a load-more succeeds.
     */
    private int page_index = 0;
    /**
     * Rows per request, and also the limit that decides load-more: a page with fewer than 20 rows
     * means there are no further pages.
     */
    private int page_size = 20;

    private MaterialListAdapter adapter;
    /**
     * Rows on screen, and the same object given to the adapter. Load-more appends to it in place,
     * while a first-page load swaps in a new list and hands that to the adapter. It is null until
     * the first successful load.
     */
    private List<MaterialBean> list;

    @Override
    public void initData() {
        txtTitle.setText(getIntent().getStringExtra("title"));
        // getInt returns 0 when the key is absent, and search() treats 0 like any other value
        // outside 1 and 2.
        form_type = getIntent().getExtras().getInt("form_type");

        adapter = new MaterialListAdapter(mContext, form_type);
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


        //分页加载数据
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Asks for the page after the last merged one, so page_index 2 requests 3.
                // page_index moves only on success, so a failed request is retried with the same
                // index.
                int pageIndex = page_index + 1;
                loadMoreData(pageIndex);
            }
        });

        //新增
        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle extras = new Bundle();
                // Type 1 opens the editor in add mode. RCodes.Refresh routes its result to
                // onActivityResult.
                extras.putInt("type", 1);
                extras.putString("title", txtTitle.getText().toString());
                extras.putInt("form_type", form_type);
                JumpUtils.toSpecActivityForResult(mContext, MaterialEditActivity.class, extras, RCodes.Refresh);
            }
        });


        //item点击事件
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... params) {
                final int vType = (int) params[0];//1代表改，2代表删除
                // The position indexes list directly, which holds the same rows the adapter shows.
                final int position = (int) params[1];
                if (vType == 1) {
                    Bundle extras = new Bundle();
                    // The record goes to the editor as JSON, with type 2 marking edit mode.
                    extras.putString("info", JsonUtils.toString(list.get(position)));
                    extras.putInt("type", 2);//代表修改
                    extras.putString("title", txtTitle.getText().toString());
                    extras.putInt("form_type", form_type);
                    JumpUtils.toSpecActivityForResult(mContext, MaterialEditActivity.class, extras, RCodes.Refresh);
                } else if (vType == 2) {
                    ToastDeleteDialog dialog = new ToastDeleteDialog(mContext);
                    dialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... params) {
                            // Only choice 1 deletes. Any other value closes the dialog and leaves
                            // the record.
                            int select = (int) params[0];
                            if (select == 1) {
                                // The server ID is read when the user confirms, from the row at
                                // the tapped position.
                                delete(position, list.get(position).getID());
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
            public void onClick(View v) {
                search();
            }
        });
        // vType 1 opens the search dialog with the current filters. vType -1 clears all five
        // filters and the summary and reloads without filters. Other values do nothing.
        mSearchView.setOnClickListener(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... params) {
                int vType = (int) params[0];
                if (vType == 1) {
                    //搜索
                    search();
                } else if (vType == -1) {
                    //清除搜索条件
                    mName = null;
                    mSpec = null;
                    mSupplyName = null;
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
        // Always asks for the first page. page_index is reset only when that page arrives, so after
        // a refresh, new search or editor return the next load-more asks for page 1 again.
        // The blocking loading dialog appears only for first-page loads, not for load-more.
        LoadingDialog.createDialog(mContext);

        Map<String, Object> map = new HashMap<>();
        // The page index is hard-coded to 0 here; loadMoreData sends the requested index instead.
        map.put("page_index", 0);
        map.put("page_size", page_size);
        map.put("token", ActManager.getToken(mContext));
        map.put("type", form_type);
        map.put("form_name", mName);
        map.put("spec", mSpec);
        map.put("name", mSupplyName);
        map.put("start_time", mStartDate);
        map.put("end_time", mEndDate);
        httpUtils.get(UrlConstant.Production.purchase_ins_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String successJson) {
                LoadingDialog.dismissDialog();
                mSwipeToLoadLayout.setRefreshing(false);
                CommonResp resp = JsonUtils.parseObject(successJson, CommonResp.class);
                // On a false result the current list stays, the count is hidden and the server
                // message is shown.
                if (resp.isResult()) {
                    list = JsonUtils.parseArray(resp.getData(), MaterialBean.class);
                    page_index = 0;
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    // For example, 20 rows with page_size 20 enables load-more, while 13 rows
                    // disables it.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= page_size);
                    // The server's msg field is shown as the result count text.
                    mSearchView.setCountMsg(resp.getMsg());
                } else {
                    mSearchView.hiddenCount();
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String failJson) {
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
        Map<String, Object> map = new HashMap<>();
        map.put("page_index", pageIndex);
        map.put("page_size", page_size);
        map.put("token", ActManager.getToken(mContext));
        map.put("type", form_type);
        map.put("form_name", mName);
        map.put("spec", mSpec);
        map.put("name", mSupplyName);
        map.put("start_time", mStartDate);
        map.put("end_time", mEndDate);
        httpUtils.get(UrlConstant.Production.purchase_ins_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String successJson) {
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp resp = JsonUtils.parseObject(successJson, CommonResp.class);
                if (resp.isResult()) {
                    // page_index advances only here, after the server accepts the page.
                    page_index = pageIndex;
                    List<MaterialBean> tempList = JsonUtils.parseArray(resp.getData(), MaterialBean.class);
                    list.addAll(tempList);
                    adapter.notifyDataSetChanged();
                    // The same page-size rule is applied to the new page alone: a short page ends
                    // paging.
                    mSwipeToLoadLayout.setLoadMoreEnabled(tempList.size() >= page_size);
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String failJson) {
                ToastUtils.showShort(mContext, R.string.request_error);
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    //搜索
    private void search() {
        SearchForProductionDialog.SearchProductType type;
        // Picks the dialog variant from form_type: 1 gives PurIns1, 2 gives PurIns2, and anything
        // else, such as 0 or 5, gives PurIns3.
        if (form_type == 1) {
            type = SearchForProductionDialog.SearchProductType.PurIns1;
        } else if (form_type == 2) {
            type = SearchForProductionDialog.SearchProductType.PurIns2;
        } else {
            type = SearchForProductionDialog.SearchProductType.PurIns3;
        }
        SearchForProductionDialog dialog = new SearchForProductionDialog(mContext, type);
        // The dialog starts from the current filters, so reopening it shows the last search.
        dialog.initData(mName, mSpec, mSupplyName, mStartDate, mEndDate);
        dialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... params) {
                //赋值
                mName = (String) params[0];
                mSpec = (String) params[1];
                mSupplyName = (String) params[2];
                mStartDate = (String) params[3];
                mEndDate = (String) params[4];

                // Summary text for the search view. Each format string takes the five filters in
                // the order the dialog returns them.
                String value;
                if (form_type == 1) {
                    value = getString(R.string.search_for_p_submission_purins1,
                            mName, mSpec, mSupplyName, mStartDate, mEndDate);
                } else if (form_type == 2) {
                    value = getString(R.string.search_for_p_submission_purins2,
                            mName, mSpec, mSupplyName, mStartDate, mEndDate);
                } else {
                    value = getString(R.string.search_for_p_submission_purins3,
                            mName, mSpec, mSupplyName, mStartDate, mEndDate);
                }
                mSearchView.setContent(value);
                //加载数据
                loadData();
            }
        });
        dialog.show();
    }

    //删除记录
    private void delete(final int pos, String id) {

        LoadingDialog.createDialog(mContext);

        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        map.put("id", id);
        httpUtils.post(UrlConstant.Production.purchase_ins_delete_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String successJson) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(successJson, CommonResp.class);
                if (resp.isResult()) {
                    // The row is removed locally, then the list reloads from page 0 because the
                    // server's pages have shifted by one row.
                    list.remove(pos);
                    adapter.notifyDataSetChanged();
                    loadData();
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String failJson) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result to the Refresh request, sent by both add and edit, reloads. Cancelling
        // the editor keeps the current list and page.
        if (resultCode == RESULT_OK && requestCode == RCodes.Refresh) {
            loadData();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_searchcount_add_rview;
    }
}
