/*
 * Shows a paged list of delisting records from the circulation delisting list endpoint, with
 * pull-to-refresh, load-more, an optional start and end date filter, and edit and delete for each
 * row. initData sets up the adapter and triggers the first loadData, and bindListener wires the
 * swipe layout, buttons, search bar and row clicks. loadData fetches page 0 and replaces list,
 * while loadMoreData appends the next page to it. Both paths share list, page_index and the date
 * filter fields. Adding and editing end in a fresh loadData through onActivityResult with
 * RCodes.Refresh, and a successful delete reloads directly.
 */
package com.drarovio.enterprise.ui.submission.circulation.delisting;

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
import com.drarovio.enterprise.adapter.submission.circulation.DelistingListAdapter;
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
import com.drarovio.enterprise.dialog.SearchForCirculationDialog;
import com.drarovio.enterprise.dialog.ToastDeleteDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.submission.circulation.DelistingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DelistingListActivity extends BaseActivity {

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
     * Zero-based index of the last page loaded. It goes back to 0 when a full reload succeeds and
     * only moves forward after a load-more succeeds.
     */
    private int page_index = 0;
    /**
     * Rows requested per page; a page that returns fewer rows than this is taken as the last one
     * and turns load-more off.
     */
    private int page_size = 20;
    private DelistingListAdapter adapter;

    /**
     * Null until the first successful loadData; loadMoreData appends to it and then only calls
     * notifyDataSetChanged, without handing it to the adapter again.
     */
    private List<DelistingBean> list;

    /**
     * Sent as start_time and end_time on every list request; null means no date filter, which is
     * the state again after the search bar is cleared.
     */
    private String mStartDate;
    private String mEndDate;


    @Override
    public int getLayoutId() {
        return R.layout.activity_common_searchcount_add_rview;
    }

    @Override
    public void initData() {
        // The title from the launching intent is also passed on to DelistingEditActivity when
        // adding or editing.
        txtTitle.setText(getIntent().getStringExtra("title"));

        adapter = new DelistingListAdapter(mContext);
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
                // Asks for the page after the last one loaded, e.g. page 1 after page 0; because
                // page_index is untouched on failure, a failed load-more asks for the same page
                // next time.
                int index = page_index + 1;
                loadMoreData(index);
            }
        });

        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // type 1 opens the editor to add and type 2 to edit; the RCodes.Refresh request
                // code lets onActivityResult reload the list when the editor returns OK.
                bundle.putInt("type", 1);
                bundle.putString("title", txtTitle.getText().toString());
                if (list != null && list.size() > 0) {//把第一条信息作为初始化
                    bundle.putString("info", JsonUtils.toString(list.get(0)));
                }
                JumpUtils.toSpecActivityForResult(mContext, DelistingEditActivity.class, bundle, RCodes.Refresh);
            }
        });

        //列表点击的 修改和删除
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... objs) {
                // The adapter must pass the action code (1 edit, 2 delete) and the row position,
                // in that order and as Integers, since both are cast from Object.
                int type = (int) objs[0];
                final int position = (int) objs[1];

                if (type == 1) {
                    //编辑
                    Bundle bundle = new Bundle();
                    bundle.putString("info", JsonUtils.toString(list.get(position)));
                    bundle.putInt("type", 2);
                    bundle.putString("title", txtTitle.getText().toString());
                    JumpUtils.toSpecActivityForResult(mContext, DelistingEditActivity.class, bundle, RCodes.Refresh);
                } else if (type == 2) {
                    //删除
                    ToastDeleteDialog dialog = new ToastDeleteDialog(mContext);
                    dialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... objs) {
                            // The dialog reports 1 for a confirmed delete; any other value leaves
                            // the row alone. The position is the one captured at the click, and
                            // the id is read from list when the user confirms.
                            if ((int) objs[0] == 1) {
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
            public void onClick(View v) {
                search();
            }
        });
        // The search bar reports 1 to reopen the date dialog and -1 to drop the filter, clear its
        // text and reload without dates.
        mSearchView.setOnClickListener(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... objs) {
                if ((int) objs[0] == 1) {
                    search();
                } else if ((int) objs[0] == -1) {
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
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        // A full reload always asks for page 0, whatever page_index holds; page_index is reset
        // only when the response succeeds.
        params.put("page_index", 0);
        params.put("page_size", page_size);
        params.put("token", ActManager.getToken(mContext));
        //开始和结束时间
        params.put("start_time", mStartDate);
        params.put("end_time", mEndDate);

        httpUtils.get(UrlConstant.Circulation.delisting_list_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                // The refresh spinner is stopped whether or not the response reports success.
                mSwipeToLoadLayout.setRefreshing(false);
                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                if (resp.isResult()) {
                    page_index = 0;
                    // Assigns a newly parsed list rather than clearing the old one, so later
                    // load-more calls append to this new object.
                    list = JsonUtils.parseArray(resp.getData(), DelistingBean.class);
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    // Load-more stays on only when a full page came back, e.g. 20 rows with
                    // page_size 20 enables it and 7 rows disables it.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= page_size);
                    // On success the response message becomes the count text in the search bar; on
                    // failure the count is hidden and the message is shown as a toast instead.
                    mSearchView.setCountMsg(resp.getMsg());
                } else {
                    mSearchView.hiddenCount();
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String ex) {
                LoadingDialog.dismissDialog();
                mSearchView.hiddenCount();
                ToastUtils.showShort(mContext, R.string.request_error);
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void loadMoreData(final int pageIndex) {
        // No loading dialog is shown here; the swipe layout's own load-more indicator is stopped
        // in both callbacks instead.
        super.loadMoreData(pageIndex);
        Map<String, Object> params = new HashMap<>();
        params.put("page_index", pageIndex);
        params.put("page_size", page_size);
        params.put("token", ActManager.getToken(mContext));
        //开始和结束时间
        params.put("start_time", mStartDate);
        params.put("end_time", mEndDate);

        httpUtils.get(UrlConstant.Circulation.delisting_list_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                if (resp.isResult()) {
                    // With no successful full load yet there is nothing to append to, so a page-0
                    // load runs instead and the rows of this page are discarded.
                    if (list == null) {
                        loadData();
                        return;
                    }
                    page_index = pageIndex;
                    List<DelistingBean> temp = JsonUtils.parseArray(resp.getData(), DelistingBean.class);
                    list.addAll(temp);
                    adapter.notifyDataSetChanged();
                    // Decided from the size of this page alone, not from the whole list, e.g. a
                    // page of 5 rows ends paging even if 40 rows are already shown.
                    mSwipeToLoadLayout.setLoadMoreEnabled(temp.size() >= page_size);
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String ex) {
                ToastUtils.showShort(mContext, R.string.request_error);
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    /**
     * 搜索
     */
    private void search() {
        // The dialog starts from the current bounds and returns new start and end dates as objs[0]
        // and objs[1]; these are stored, shown in the search bar and applied by a full reload from
        // page 0.
        SearchForCirculationDialog dialog = new SearchForCirculationDialog(mContext);
        dialog.initData(mStartDate, mEndDate);
        dialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... objs) {
                mStartDate = (String) objs[0];
                mEndDate = (String) objs[1];
                mSearchView.setContent(getString(R.string.search_for_c_submission, mStartDate, mEndDate));
                loadData();
            }
        });
        dialog.show();
    }

    /**
     * Posts the delete for the record id; position is the row index captured when delete was
     * chosen and is used only to remove that row locally on success.
     */
    private void delete(final int position, long id) {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("id", id);
        httpUtils.post(UrlConstant.Circulation.delisting_delete_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                if (resp.isResult()) {
                    // Drops the row locally, then reloads from the first page so the page
                    // offsets used by later load-more calls account for the removal.
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                    loadData();
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String ex) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the RCodes.Refresh request reloads; a cancelled editor keeps the
        // current list, filter and page.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RCodes.Refresh) {
                loadData();
            }
        }
    }
}
