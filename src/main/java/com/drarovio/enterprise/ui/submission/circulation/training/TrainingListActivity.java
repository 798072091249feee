/*
 * Shows a paged, optionally date-filtered list of training records loaded from the server, and
 * lets the user add, edit and delete them. loadData always fetches page 0 and replaces the whole
 * list. loadMoreData fetches the page after the last one loaded and appends it. Both send the same
 * start and end dates held in mStartDate and mEndDate. The search dialog, the clear action, a
 * RESULT_OK return from the edit screen and a successful delete all lead back to loadData, and
 * load-more stays enabled only while the last page returned was full.
 */
package com.drarovio.enterprise.ui.submission.circulation.training;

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
import com.drarovio.enterprise.adapter.submission.circulation.TrainingListAdapter;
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
import com.drarovio.enterprise.struct.submission.restaurant.TrainingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrainingListActivity extends BaseActivity {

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
     * Index of the last page that loaded successfully; load-more asks for page_index + 1, so after
     * the first load (0) a scroll requests page 1, and the field becomes 1 only if that request
     * succeeds.
     */
    private int page_index = 0;
    /**
     * Used both as the request size and as the end-of-data test: a page with fewer than 20 rows
     * means there are no further pages.
     */
    private int page_size = 20;
    /**
     * The same object is handed to the adapter in loadData, so addAll in loadMoreData and remove
     * in delete change what the adapter shows before notifyDataSetChanged; it stays null until the
     * first successful load.
     */
    private List<TrainingBean> list;
    private TrainingListAdapter adapter;
    /**
     * Date filter chosen in the search dialog, null when no filter is set; it is sent with every
     * list request so later pages match the filter of page 0.
     */
    private String mStartDate,mEndDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_searchcount_add_rview;
    }

    @Override
    public void initData() {
        // The title comes from the launching Intent's "title" extra and is forwarded unchanged to
        // the edit screen.
        txtTitle.setText(getIntent().getStringExtra("title"));
        adapter = new TrainingListAdapter(mContext);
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
                // The field is not advanced here; only the success callback updates it, so a
                // failed request is retried for the same page.
                loadMoreData(page_index + 1);
            }
        });

        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // Type 1 opens the edit screen in add mode; RCodes.Refresh as the request code
                // makes onActivityResult reload the list when it returns RESULT_OK.
                bundle.putInt("type", 1);
                bundle.putString("title", txtTitle.getText().toString());
                JumpUtils.toSpecActivityForResult(mContext, TrainingEditAcivity.class, bundle, RCodes.Refresh);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... objects) {
                // The adapter reports the action code in objects[0] and the row position in
                // objects[1]; the position is kept final so the delete dialog callback can use it
                // later.
                final int position = (int) objects[1];
                // 1: edit the item, 2: delete it after confirmation
                if ((int) objects[0] == 1) {
                    Bundle bundle = new Bundle();
                    // The selected row is passed as JSON under "info", with type 2 selecting edit
                    // mode.
                    bundle.putString("info", JsonUtils.toString(list.get(position)));
                    bundle.putInt("type", 2);
                    bundle.putString("title", txtTitle.getText().toString());
                    JumpUtils.toSpecActivityForResult(mContext, TrainingEditAcivity.class, bundle, RCodes.Refresh);
                } else if ((int) objects[0] == 2) {
                    ToastDeleteDialog toastDeleteDialog = new ToastDeleteDialog(mContext);
                    toastDeleteDialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... objects) {
                            // Only the dialog's confirm result of 1 starts a delete; the record id
                            // is read from the list at that moment.
                            if ((int) objects[0] == 1) {
                                delete(position, list.get(position).getId());
                            }
                        }
                    });
                    toastDeleteDialog.show();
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
                // The search bar reports 1 to reopen the date dialog and -1 to clear the filter;
                // clearing resets both dates and the display before reloading without a filter.
                final int type = (int) objects[0];
                if (type == 1) {
                    search();
                }else if (type == -1){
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

        // Every refresh, search or return from the edit screen restarts at page 0 and replaces the
        // whole list, instead of appending to it.
        // The blocking dialog appears only for first-page loads; load-more shows progress through
        // the swipe footer.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        // Page 0 is sent no matter what the page_index field holds.
        params.put("page_index", 0);
        params.put("page_size", page_size);
        params.put("token", ActManager.getToken(mContext));
        params.put("start_time", mStartDate);
        params.put("end_time", mEndDate);
        httpUtils.get(UrlConstant.Restaurant.training_list_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                LoadingDialog.dismissDialog();
                // The refresh spinner is stopped whether or not the response reports success.
                mSwipeToLoadLayout.setRefreshing(false);
                CommonResp resp = JsonUtils.parseObject(data, CommonResp.class);
                if (resp.isResult()) {
                    list = JsonUtils.parseArray(resp.getData(), TrainingBean.class);
                    // Resetting to 0 makes the next load-more ask for page 1.
                    page_index = 0;
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    // Example: 20 rows returned gives 20 >= 20, so load-more is enabled; 7 rows
                    // disables it.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= page_size);
                    // On success the server message is shown as the count text; on failure the
                    // count is hidden and the message is shown as a toast.
                    mSearchView.setCountMsg(resp.getMsg());
                }else {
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
    public void loadMoreData(int page_index) {
        super.loadMoreData(page_index);
        Map<String, Object> params = new HashMap<>();
        params.put("page_index", page_index);
        params.put("page_size", page_size);
        params.put("token", ActManager.getToken(mContext));
        params.put("start_time", mStartDate);
        params.put("end_time", mEndDate);
        httpUtils.get(UrlConstant.Restaurant.training_list_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp resp = JsonUtils.parseObject(data, CommonResp.class);
                if (resp.isResult()) {
                    // The field changes only on success, so after a failure the next attempt asks
                    // for the same page again.
                    TrainingListActivity.this.page_index = page_index;
                    List<TrainingBean> l = JsonUtils.parseArray(resp.getData(), TrainingBean.class);
                    list.addAll(l);
                    adapter.notifyDataSetChanged();
                    // The test uses the size of this page alone, not of the whole list: with pages
                    // of 20, 20 and 5, the third page gives 5 < 20 and turns load-more off.
                    mSwipeToLoadLayout.setLoadMoreEnabled(l.size() >= page_size);
                }else {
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
        SearchForRestaurantDialog dialog = new SearchForRestaurantDialog(mContext);
        // The dialog is prefilled with the current dates so the user edits the existing filter.
        dialog.initData(mStartDate, mEndDate);
        dialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... objects) {
                // The dialog returns the start date in objects[0] and the end date in objects[1];
                // these replace the filter and are shown in the search bar, then the list reloads
                // from page 0.
                mStartDate = (String) objects[0];
                mEndDate = (String) objects[1];
                mSearchView.setContent(getString(R.string.search_for_r_submission, mStartDate, mEndDate));
                loadData();
            }
        });
        dialog.show();
    }

    private void delete(final int position, long id) {
        // A blocking dialog covers the delete request and is dismissed in both callbacks.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        // The server deletes by record id, while the position is used only to remove the local
        // row.
        params.put("id", id);
        httpUtils.post(UrlConstant.Restaurant.training_delete_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(data, CommonResp.class);
                if (resp.isResult()) {
                    // On success the row is dropped locally, then the list reloads from page 0
                    // because the server pages after it have shifted by one.
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                    loadData();
                }else {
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

        // The list reloads only when the add or edit screen started with RCodes.Refresh returns
        // RESULT_OK, so cancelling leaves it untouched.
        if (RESULT_OK == resultCode && requestCode == RCodes.Refresh) {
            loadData();
        }
    }
}
