/*
 * Shows a server-backed, paged list of food-waste records, with pull-to-refresh, load-more, a
 * date-range filter, add and edit through FoodWasteEditActivity, and delete after confirmation.
 * loadData asks for page 0 and replaces the rows, while loadMoreData asks for page_index + 1 and
 * appends. Both send the optional mStartDate/mEndDate, so paging keeps the current filter.
 * Load-more is switched on only after a response that returned a full page. Edit screens are
 * opened with RCodes.Refresh, and a RESULT_OK return reloads from page 0.
 */
package com.drarovio.enterprise.ui.submission.restaurant.foodwaste;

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
import com.drarovio.enterprise.adapter.submission.restaurant.FoodWasteListAdapter;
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
import com.drarovio.enterprise.struct.submission.restaurant.FoodWasteBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The fields list and page_index are written only in network success callbacks. A failed request
 * therefore leaves the rows and the paging position as they were.
 */
public class FoodWasteListActivity extends BaseActivity {
    private FoodWasteListAdapter adapter;
    /**
     * Rows currently shown. Each successful first-page load replaces it and load-more extends it.
     * It stays null until the first successful response, which is why load-more starts disabled.
     */
    private List<FoodWasteBean> list;
    /**
     * Zero-based index of the last page merged in. For example, after page 0 and one load-more it
     * is 1, and the next load-more asks for page 2.
     */
    private int page_index = 0;
    /**
     * Used both as the request size and as the threshold for deciding whether another page may
     * exist.
     */
    private int page_size = 20;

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
     * Optional date-range filter set by the search dialog. A null value means no bound, and the
     * matching request parameter is left out. The search view's clear action resets both together.
     */
    private String mStartDate, mEndDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_searchcount_add_rview;
    }

    @Override
    public void initData() {
        // The title extra is later passed on to the edit screen, so both screens show the same
        // heading.
        txtTitle.setText(getIntent().getStringExtra("title"));
        adapter = new FoodWasteListAdapter(mContext);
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
                // The next index is computed here, but page_index advances only when the request
                // succeeds, so a failed load-more is retried with the same page.
                int _page_index = page_index + 1;
                loadMoreData(_page_index);
            }
        });


        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Type 1 opens the edit screen with no "info", for a new record. The request code
                // makes onActivityResult reload the list when the screen returns OK.
                bundle.putInt("type", 1);
                bundle.putString("title", txtTitle.getText().toString());
                JumpUtils.toSpecActivityForResult(mContext, FoodWasteEditActivity.class, bundle, RCodes.Refresh);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... args) {
                // The adapter reports args[0] as an action code (1 edit, 2 delete) and args[1] as
                // the row position within list.
                int type = (int) args[0], _position = (int) args[1];
                if (type == 1) {
                    Bundle bundle = new Bundle();
                    // The tapped row is handed over as JSON under "info", with type 2 marking an
                    // edit of an existing record.
                    bundle.putString("info", JsonUtils.toString(list.get(_position)));
                    bundle.putInt("type", 2);
                    bundle.putString("title", txtTitle.getText().toString());
                    JumpUtils.toSpecActivityForResult(mContext, FoodWasteEditActivity.class, bundle, RCodes.Refresh);
                } else if (type == 2){
                    ToastDeleteDialog dialog = new ToastDeleteDialog(mContext);
                    dialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... args) {
                            // Only a callback value of 1 (confirm) deletes. The position and id
                            // come from the row tapped before the dialog opened.
                            if ((int)args[0] == 1){
                                delete(_position, list.get(_position).getId());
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
                // The search view sends 1 to open the date dialog and -1 to drop the filter and
                // reload the unfiltered list from page 0.
                int type = (int) args[0];
                if (type == 1) {
                    search();
                } else if (type == -1) {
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
        // Every refresh, search or return from the edit screen asks for page 0 (zero-based);
        // page_index is reset only once it arrives, so later load-more requests continue from 1.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> param = new HashMap<>();
        param.put("page_index", 0);
        param.put("page_size", page_size);
        param.put("token", ActManager.getToken(mContext));
        if (mStartDate != null) {
            param.put("start_time", mStartDate);
        }
        if (mEndDate != null) {
            param.put("end_time", mEndDate);
        }
        httpUtils.get(UrlConstant.Restaurant.foodwaste_list_url, param, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                // The loading dialog and the refresh spinner are stopped on success, on a rejected
                // result and on failure alike.
                LoadingDialog.dismissDialog();
                mSwipeToLoadLayout.setRefreshing(false);
                CommonResp resp = JsonUtils.parseObject(json, CommonResp.class);
                if (resp.isResult()) {
                    list = JsonUtils.parseArray(resp.getData(), FoodWasteBean.class);
                    page_index = 0;
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    // A full page suggests more may follow. With page_size 20, a reply of 20 rows
                    // enables load-more, while 19 rows mark the last page.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= page_size);
                    // The response message is shown as the count text, and on any failure the
                    // count is hidden instead.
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
    public void loadMoreData(int _page_index) {
        super.loadMoreData(_page_index);
        Map<String, Object> param = new HashMap<>();
        param.put("page_index", _page_index);
        param.put("page_size", page_size);
        param.put("token", ActManager.getToken(mContext));
        if (mStartDate != null) {
            param.put("start_time", mStartDate);
        }
        if (mEndDate != null) {
            param.put("end_time", mEndDate);
        }
        httpUtils.get(UrlConstant.Restaurant.foodwaste_list_url, param, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp resp = JsonUtils.parseObject(json, CommonResp.class);
                if (resp.isResult()) {
                    // remember the loaded page so the next load requests the following one
                    page_index = _page_index;
                    List<FoodWasteBean> temp = JsonUtils.parseArray(resp.getData(), FoodWasteBean.class);
                    list.addAll(temp);
                    adapter.notifyDataSetChanged();
                    // The same full-page rule as in loadData, applied to the rows of this page
                    // only.
                    mSwipeToLoadLayout.setLoadMoreEnabled(temp.size() >= page_size);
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

    /**
     * Prefills the dialog with the current range. On confirm it replaces both dates, shows them in
     * the search view and reloads from page 0 with the new filter.
     */
    private void search() {
        SearchForRestaurantDialog dialog = new SearchForRestaurantDialog(mContext);
        dialog.initData(mStartDate, mEndDate);
        dialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... args) {
                mStartDate = (String) args[0];
                mEndDate = (String) args[1];
                mSearchView.setContent(getString(R.string.search_for_r_submission, mStartDate, mEndDate));
                loadData();
            }
        });
        dialog.show();
    }

    /**
     * Posts the record id, and on success removes the row locally and then reloads page 0. Rows
     * loaded from later pages drop out until the user loads more again.
     */
    private void delete(int position, long id) {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> param = new HashMap<>();
        param.put("token", ActManager.getToken(mContext));
        param.put("id", id);
        httpUtils.post(UrlConstant.Restaurant.foodwaste_delete_url, param, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String json) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(json, CommonResp.class);
                if (resp.isResult()) {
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
        // Only an OK result for the RCodes.Refresh request reloads. A cancelled edit leaves the
        // list and paging untouched.
        if (resultCode == Activity.RESULT_OK && requestCode == RCodes.Refresh) {
            loadData();
        }
    }
}
