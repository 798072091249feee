/*
 * Shows a paged, filterable list of commission records and lets the user add, edit, view or delete
 * them. initData sets up the adapter and calls loadData, which fetches page 0 with the current
 * filters and replaces the list. loadMoreData appends later pages and advances page_index only on
 * success. The filter fields are set by search() or cleared from the search header, and each
 * change reloads from page 0. Add, edit and detail open child screens with request code
 * RCodes.Refresh, and a RESULT_OK return reloads the list; delete asks for confirmation, posts the
 * record id, then reloads.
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
import com.drarovio.enterprise.adapter.submission.production.CommissionedListAdapter;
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
import com.drarovio.enterprise.dialog.SearchForCommissionedDialog;
import com.drarovio.enterprise.dialog.ToastDeleteDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.submission.production.CommissionedBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CommissionedListActivty extends BaseActivity {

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


    private CommissionedListAdapter adapter;

    /**
     * Index of the last page shown, and 0 after a fresh load. Load-more asks for page_index + 1.
     */
    private int page_index = 0;
    /**
     * Rows asked for per request. A reply shorter than this means there are no further pages.
     */
    private int page_size = 20;
    /**
     * Rows currently shown. It stays null until the first successful loadData, and item clicks
     * index into it by adapter position.
     */
    private List<CommissionedBean> list;
    /**
     * Filter state kept between searches; null means the filter is not set. The search dialog
     * fills these and the header's clear action resets all five.
     */
    private String mTrusteeName;
    private String mStartDate;
    private String mEndDate;
    private String mSocialCreditCode;
    private String mLicense;

    @Override
    public void initData() {
        txtTitle.setText(getIntent().getStringExtra("title"));
        adapter = new CommissionedListAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        // Load-more stays off until a first page has arrived.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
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

        // 刷新
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        // 加载
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Example: after the first load page_index is 0, so this asks for page 1.
                // page_index moves to 1 only when that page arrives.
                int page = page_index + 1;
                loadMoreData(page);
            }
        });

        // 添加
        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // A new record is opened with type 1 and no info, while the edit branch below
                // sends type 2 together with the row's JSON.
                bundle.putInt("type", 1);
                JumpUtils.toSpecActivityForResult(mContext, CommissionedEditActivty.class, bundle, RCodes.Refresh);
            }
        });

        // 条项点击
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... objects) {
                // objects carries the action flag, then the row position. Flags 1, 2 and 3 pick
                // edit, delete and detail, and any other value does nothing.
                int flag = (int) objects[0];
                int position = (int) objects[1];
                if (flag == 1) {
                    // 编辑
                    Bundle bundle = new Bundle();
                    bundle.putString("info", JsonUtils.toString(list.get(position)));
                    bundle.putInt("type", 2);
                    JumpUtils.toSpecActivityForResult(mContext, CommissionedEditActivty.class, bundle, RCodes.Refresh);
                } else if (flag == 2) {
                    // 删除
                    ToastDeleteDialog dialog = new ToastDeleteDialog(mContext);
                    dialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... objects) {
                            // Only result 1 from the confirm dialog deletes. The id is read from
                            // list when the user confirms, at the position captured from the
                            // click.
                            int result = (int) objects[0];
                            if (result == 1) {
                                delete(position, list.get(position).getId());
                            }
                        }
                    });
                    dialog.show();
                } else if (flag == 3) {
                    // 详情
                    Bundle bundle = new Bundle();
                    bundle.putString("info", JsonUtils.toString(list.get(position)));
                    JumpUtils.toSpecActivityForResult(mContext, CommissionedDetailListActivty.class, bundle, RCodes.Refresh);
                }

            }
        });


        mBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });

        // 顶部点击
        mSearchView.setOnClickListener(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... objects) {
                // Flag 1 opens the search dialog. Flag -1 clears every filter and the header text,
                // then reloads without filters; other flags are ignored.
                int flag = (int) objects[0];
                if (flag == 1) {
                    search();
                } else if (flag == -1) {
                    mTrusteeName = null;
                    mSocialCreditCode = null;
                    mLicense = null;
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
        // Every refresh, search or return from a child screen asks for page 0 and replaces the
        // whole list; page_index is reset only once it arrives.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> post = new HashMap<>();
        post.put("page_index", 0);
        post.put("page_size", page_size);
        post.put("token", ActManager.getToken(mContext));
        post.put("name", mTrusteeName);
        post.put("start_time", mStartDate);
        post.put("end_time", mEndDate);

        httpUtils.get(UrlConstant.Production.commissioned_list_url, post, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();
                // Pull-to-refresh also lands here, so the spinner is stopped on both success and
                // failure.
                mSwipeToLoadLayout.setRefreshing(false);
                CommonResp resp = JsonUtils.parseObject(response, CommonResp.class);
                if (resp.isResult()) {
                    list = JsonUtils.parseArray(resp.getData(), CommissionedBean.class);
                    // page_index is reset here rather than before the request, so a failed reload
                    // keeps the earlier paging state.
                    page_index = 0;
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    // Example: 20 rows back with page_size 20 enables load-more, and 19 or fewer
                    // turns it off.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= page_size);
                    mSearchView.setCountMsg(resp.getMsg());
                } else {
                    // On a rejected reply the count is hidden and the old rows stay in the
                    // adapter.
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
        // The page_index parameter shadows the field, so the field is reached through the
        // outer-class reference below.
        super.loadMoreData(page_index);
        Map<String, Object> post = new HashMap<>();
        post.put("page_index", page_index);
        post.put("page_size", page_size);
        post.put("token", ActManager.getToken(mContext));
        post.put("name", mTrusteeName);
        post.put("start_time", mStartDate);
        post.put("end_time", mEndDate);

        httpUtils.get(UrlConstant.Production.commissioned_list_url, post, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp resp = JsonUtils.parseObject(response, CommonResp.class);
                if (resp.isResult()) {
                    List<CommissionedBean> list = JsonUtils.parseArray(resp.getData(), CommissionedBean.class);
                    // The field advances only on success, so a failed page is asked for again with
                    // the same index next time.
                    CommissionedListActivty.this.page_index = page_index;
                    // The local list holds only this page. It is appended to the shown list, and
                    // the size check below looks at this page alone.
                    CommissionedListActivty.this.list.addAll(list);
                    adapter.notifyDataSetChanged();
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= page_size);
                } else {
                    // A rejected page leaves both list and page_index as they were.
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

    private void search() {
        SearchForCommissionedDialog dialog = new SearchForCommissionedDialog(mContext);
        // initData takes the values in the order the callback returns them: name, credit code,
        // license, start date, end date.
        dialog.initData(mTrusteeName, mSocialCreditCode, mLicense, mStartDate, mEndDate);
        dialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... objects) {
                mTrusteeName = (String) objects[0];
                mSocialCreditCode = (String) objects[1];
                mLicense = (String) objects[2];
                mStartDate = (String) objects[3];
                mEndDate = (String) objects[4];

                // The header text shows only the name and the two dates.
                mSearchView.setContent(getString(R.string.search_for_p_commissioned, mTrusteeName, mStartDate, mEndDate));
                loadData();
            }
        });
        dialog.show();
    }

    private void delete(final int position, long id) {

        LoadingDialog.createDialog(mContext);
        Map<String, Object> post = new HashMap<>();
        post.put("token", ActManager.getToken(mContext));
        // The server deletes by record id alone; position is used only for the local removal.
        post.put("record_id", id);
        httpUtils.post(UrlConstant.Production.commissioned_delete_url, post, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(response, CommonResp.class);
                if (resp.isResult()) {
                    // Removes the row locally, then reloads from page 0. The position is the index
                    // captured when the row was clicked.
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                    loadData();
                } else {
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
        // Add, edit and detail all start their child screens with RCodes.Refresh. Any result other
        // than RESULT_OK leaves the list as it is.
        if (resultCode == RESULT_OK && requestCode == RCodes.Refresh) {
            loadData();
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must contain every id bound by the view binding, or binding throws.
        return R.layout.activity_common_searchcount_add_rview;
    }
}
