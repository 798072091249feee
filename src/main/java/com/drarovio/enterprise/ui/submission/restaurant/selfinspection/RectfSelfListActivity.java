/*
 * Shows a paged list of self-reflection records, with an optional date-range filter and entries to
 * add or edit. loadData fetches page 0 and replaces the list, while loadMoreData appends the next
 * page. Both requests send the same page size, the token and the current mStartDate and mEndDate,
 * so the filter shapes every page. Load-more is enabled only when the last page received was full.
 * Add and edit open RectfSelfEditActivity for a result, and a RESULT_OK under RCodes.Refresh
 * reloads from page 0.
 */
package com.drarovio.enterprise.ui.submission.restaurant.selfinspection;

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
import com.drarovio.enterprise.adapter.submission.restaurant.SelfReflectionListAdapter;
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
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.submission.restaurant.SelfReflectionBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RectfSelfListActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.btn_add)
    ImageButton mBtnAdd;
    @BindView(R.id.btn_search)
    ImageButton mBtnSearch;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.searchView)
    SearchCountView mSearchView;

    /**
     * page_index is the last page loaded successfully. page_size is both the request size and the
     * threshold for offering another page.
     */
    private int page_index = 0, page_size = 20;

    private SelfReflectionListAdapter adapter;
    /**
     * This is the same list instance the adapter shows. It is null until the first successful
     * load, and loadMoreData appends to it in place.
     */
    private List<SelfReflectionBean> list;
    /**
     * Both dates start as null, meaning no range is applied. The search dialog sets them, and the
     * search view's clear callback resets them.
     */
    private String mStartDate, mEndDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_searchcount_add_rview;
    }

    @Override
    public void initData() {
        txtTitle.setText(getIntent().getStringExtra("title"));

        adapter = new SelfReflectionListAdapter(mContext);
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
                // The next page is the last loaded page plus one. For example, after the first
                // load page_index is 0, so a pull-up asks for page 1. Because page_index only
                // advances on success, a failed load-more asks for the same page again.
                int i = page_index + 1;
                loadMoreData(i);
            }
        });

        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Bundle bundle = new Bundle();
                // Type 1 opens the edit screen in add mode.
                bundle.putInt("type", 1);
                bundle.putString("title", txtTitle.getText().toString());
                JumpUtils.toSpecActivityForResult(mContext, RectfSelfEditActivity.class, bundle, RCodes.Refresh);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... args) {
                // args[0] is the action and args[1] is the row position. Only action 1 opens the
                // editor.
                int type = (int) args[0];
                int pos = (int) args[1];
                if (type == 1) {
                    Bundle bundle = new Bundle();
                    // The position indexes list directly, which matches the rows only because the
                    // adapter holds this same list.
                    bundle.putString("info", JsonUtils.toString(list.get(pos)));
                    bundle.putInt("type", 2);
                    bundle.putString("title", txtTitle.getText().toString());
                    JumpUtils.toSpecActivityForResult(mContext, RectfSelfEditActivity.class, bundle, RCodes.Refresh);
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
            public void onCallback(Object... params) {
                // A result of 1 reopens the search dialog, and -1 clears the filter and reloads
                // without dates; any other value is ignored.
                int result = (int) params[0];
                if (result == 1) {
                    search();
                } else if (result == -1) {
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

        // Only the full reload shows the blocking dialog; load-more relies on the swipe layout's
        // own indicator.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        // A reload always restarts at page 0, whatever was loaded before.
        params.put("page_index", 0);
        params.put("page_size", page_size);
        params.put("token", ActManager.getToken(mContext));
        params.put("start_time", mStartDate);
        params.put("end_time", mEndDate);
        httpUtils.get(UrlConstant.Restaurant.selfreflection_list_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String msg) {
                LoadingDialog.dismissDialog();
                mSwipeToLoadLayout.setRefreshing(false);
                CommonResp resp = JsonUtils.parseObject(msg, CommonResp.class);
                if (resp.isResult()) {
                    // The page counter resets only on success; after a failed reload, the old list
                    // and counter stay.
                    page_index = 0;
                    list = JsonUtils.parseArray(resp.getData(), SelfReflectionBean.class);
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    // For example, 20 rows enable load-more, while 7 rows disable it because no
                    // further page can exist.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= page_size);
                    // The server's msg text is shown as the result count.
                    mSearchView.setCountMsg(resp.getMsg());
                } else {
                    // On rejection, the count is hidden but the previous rows stay on screen.
                    mSearchView.hiddenCount();
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                LoadingDialog.dismissDialog();
                mSearchView.hiddenCount();
                ToastUtils.showShort(mContext, R.string.request_error);
                // The refresh indicator is stopped on both paths, so a pull-to-refresh never stays
                // spinning.
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void loadMoreData(int page_index) {
        // The parameter hides the field of the same name, which is why the success path assigns
        // through RectfSelfListActivity.this.
        super.loadMoreData(page_index);

        Map<String, Object> params = new HashMap<>();
        params.put("page_index", page_index);
        params.put("page_size", page_size);
        params.put("token", ActManager.getToken(mContext));
        params.put("start_time", mStartDate);
        params.put("end_time", mEndDate);
        httpUtils.get(UrlConstant.Restaurant.selfreflection_list_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String msg) {
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp resp = JsonUtils.parseObject(msg, CommonResp.class);
                if (resp.isResult()) {
                    // The counter moves forward only once the page has actually arrived.
                    RectfSelfListActivity.this.page_index = page_index;
                    List<SelfReflectionBean> temp = JsonUtils.parseArray(resp.getData(), SelfReflectionBean.class);
                    list.addAll(temp);
                    adapter.notifyDataSetChanged();
                    // A short page ends paging. For example, 20 new rows keep load-more on, while
                    // 5 turn it off.
                    mSwipeToLoadLayout.setLoadMoreEnabled(temp.size() >= page_size);
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showShort(mContext, R.string.request_error);
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });
    }


    /**
     * 搜索
     */
    private void search() {
        SearchForRestaurantDialog dialog = new SearchForRestaurantDialog(mContext);
        // The dialog opens prefilled with the current range.
        dialog.initData(mStartDate, mEndDate);
        dialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... params) {
                // params[0] is the start date and params[1] is the end date. The new range
                // replaces the old one and restarts the list at page 0.
                mStartDate = (String) params[0];
                mEndDate = (String) params[1];
                mSearchView.setContent(getString(R.string.search_for_r_submission, mStartDate, mEndDate));
                loadData();
            }
        });
        dialog.show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an accepted save from the editor triggers a reload. A back press returns without
        // RESULT_OK and leaves the list as it is.
        if (resultCode == RESULT_OK) {
            if (requestCode == RCodes.Refresh) {
                loadData();
            }
        }
    }
}
