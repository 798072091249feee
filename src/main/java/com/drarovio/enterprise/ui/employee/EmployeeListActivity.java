/*
 * Shows a paged employee list that can be filtered by name, with add, edit and delete. initData
 * sets up the RecyclerView and requests the first page, and bindListener wires the buttons, the
 * pull-to-refresh and load-more gestures, the row actions and the search bar. loadData always
 * fetches page 0 with the current name filter and replaces the shown rows; loadMoreData appends
 * the next page. mName, list and page_index are shared by all these paths. The edit form is opened
 * with request code RCodes.Refresh, and an OK result reloads the list.
 */
package com.drarovio.enterprise.ui.employee;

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
import com.drarovio.enterprise.adapter.EmployeeListAdapter;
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
import com.drarovio.enterprise.dialog.SearchNameDialog;
import com.drarovio.enterprise.dialog.ToastDeleteDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.EmployeeBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EmployeeListActivity extends BaseActivity {
    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.btn_search)
    ImageButton mBtnSearch;
    @BindView(R.id.btn_add)
    ImageButton mBtnAdd;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.searchView)
    SearchCountView mSearchView;
    @BindView(R.id.txt_title)
    TextView txtTitle;

    /**
     * Name filter sent with every list request; it is null while no search is active, and only the
     * search dialog or the search view's clear action change it.
     */
    private String mName;
    private EmployeeListAdapter adapter;
    /**
     * Rows currently shown; replaced by each successful full load, appended to by load-more, and
     * indexed by the adapter positions used for edit and delete.
     */
    private List<EmployeeBean> list;

    /**
     * Last page that was appended. Example: after page 0 and two successful load-mores it is 2, so
     * the next load-more asks for page 3.
     */
    private int page_index = 0;
    /**
     * A response with fewer rows than this turns load-more off, because it counts as the last
     * page.
     */
    private int page_size = 20;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_searchcount_add_rview;
    }

    @Override
    public void initData() {
        txtTitle.setText(getIntent().getStringExtra("title"));
        adapter = new EmployeeListAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        // The layout manager and adapter are set before the first load, so the result has
        // somewhere to be shown.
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

        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The add path sends type 1 and no "info" extra, unlike the edit path, which sends
                // type 2 with the row.
                bundle.putInt("type", 1);
                // 999: request code of the employee edit form
                JumpUtils.toSpecActivityForResult(mContext, EmployeeEditActivity.class, bundle, RCodes.Refresh);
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
                // Asks for the page after the last appended one; page_index itself moves only when
                // that page arrives, so a failed request is retried with the same number.
                int pageIndex = page_index + 1;
                loadMoreData(pageIndex);
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... args) {
                // args[0] is the action code and args[1] is the row position; 1 opens the edit
                // form, 2 asks to confirm a delete, and any other code does nothing.
                final int t = (int)args[0];
                final int position = (int)args[1];
                if(t == 1){
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 2);
                    // The whole row goes to the form as a JSON string under "info".
                    bundle.putString("info", JsonUtils.toString(list.get(position)));
                    JumpUtils.toSpecActivityForResult(mContext, EmployeeEditActivity.class, bundle, RCodes.Refresh);
                }else if(t == 2){
                    ToastDeleteDialog dialog = new ToastDeleteDialog(mContext);
                    dialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... args) {
                            // This t is the dialog's answer and shadows the row action code; only
                            // 1 goes on to delete.
                            int t = (int)args[0];
                            if(t == 1){
                                // The position and id are read when the user confirms, from the
                                // list as it is at that moment.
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
                // 1 opens the name dialog again; -1 drops the filter, empties the search bar and
                // reloads the list without a filter.
                int t = (int) args[0];
                if(t == 1){
                    search();
                }else if(t == -1){
                    mName = null;
                    mSearchView.clearContent();
                    loadData();
                }
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        // A full reload always asks for page 0, whether it comes from refresh, search or a
        // returned form; page_index is reset only once it arrives.
        LoadingDialog.createDialog(mContext);

        Map<String, Object> map = new HashMap<>();
        map.put("page_index", 0);
        map.put("page_size", page_size);
        map.put("token", ActManager.getToken(mContext));
        map.put("name", mName);

        httpUtils.get(UrlConstant.employee_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String t) {
                // The loading dialog is dismissed and the refresh indicator stopped on success and
                // on failure alike, otherwise they would stay on screen.
                LoadingDialog.dismissDialog();
                mSwipeToLoadLayout.setRefreshing(false);
                CommonResp resp = JsonUtils.parseObject(t, CommonResp.class);
                // On a false result the rows already shown are kept; only the count is hidden and
                // the server's message is shown.
                if (resp.isResult()) {
                    list = JsonUtils.parseArray(resp.getData(), EmployeeBean.class);
                    page_index = 0;
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    // Example: 20 rows leave load-more on, while 13 rows turn it off.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= page_size);
                    // The count text shown is the server's message.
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
        Map<String, Object> map = new HashMap<>();
        map.put("page_index", pageIndex);
        map.put("page_size", page_size);
        map.put("token", ActManager.getToken(mContext));
        map.put("name", mName);

        httpUtils.get(UrlConstant.employee_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String t) {
                // No loading dialog is shown for load-more; stopping the footer indicator is the
                // only UI cleanup.
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp resp = JsonUtils.parseObject(t, CommonResp.class);
                if (resp.isResult()) {
                    // Counting up only here keeps page_index equal to the last page actually
                    // appended.
                    page_index++;
                    List<EmployeeBean> list1 = JsonUtils.parseArray(resp.getData(), EmployeeBean.class);
                    list.addAll(list1);
                    adapter.notifyDataSetChanged();
                    // Uses the size of the new page, not the whole list. Example: 45 employees
                    // give pages of 20, 20 and 5, and the third page turns load-more off.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list1.size() >= page_size);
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
        SearchNameDialog dialog = new SearchNameDialog(mContext, "姓名:");
        dialog.initData(mName);
        dialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... args) {
                // args[0] becomes the filter, is shown in the search bar, and the list restarts
                // from page 0.
                mName = (String) args[0];
                mSearchView.setContent("姓名：" + mName);
                loadData();
            }
        });
        dialog.show();
    }

    private void delete(final int position, long id){
        // Sends the token and the employee id; the list is not changed until the server answers.
        LoadingDialog.createDialog(mContext);
        Map<String,Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        map.put("id", id);

        httpUtils.post(UrlConstant.employee_delete_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String t) {
                LoadingDialog.dismissDialog();
                CommonResp resp = JsonUtils.parseObject(t, CommonResp.class);
                if(resp.isResult()){
                    // The row is removed locally only after the server confirms, then the list
                    // reloads from page 0 because the server's pages have shifted by one row.
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                    // The full reload then replaces the locally trimmed list with page 0 from the
                    // server.
                    loadData();
                }else{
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
        // A cancelled form, or any other request code, leaves the list as it is.
        if(resultCode == RESULT_OK){
            if(requestCode == RCodes.Refresh){
                loadData();
            }
        }
    }

}
