/*
 * Shows a paged list of training records fetched from the server, filtered by an optional date
 * range and by the record type taken from the intent. initData reads the intent and calls
 * loadData, which always fetches the first page and replaces the list; pulling up calls
 * loadMoreData with the next page number and appends the result. mStartDate and mEndDate are
 * shared by both requests and are set by search or cleared from the search bar. Adding or opening
 * a row goes to the edit screen, whose OK result triggers a reload; deleting a row posts to the
 * server and then reloads.
 */
package com.drarovio.enterprise.ui.submission.drugs.examinetraining;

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
import com.drarovio.enterprise.adapter.submission.drugs.ExamTrainingListAdapter;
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
import com.drarovio.enterprise.dialog.SearchForDrugsDialog;
import com.drarovio.enterprise.dialog.ToastDeleteDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.submission.drugs.ExamTrainingBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ExamTrainingListActivity extends BaseActivity {

    //标题栏
    @BindView(R.id.btn_back) ImageButton mBtnBack;
    @BindView(R.id.txt_title) TextView txtTitle;
    @BindView(R.id.btn_search) ImageButton mBtnSearch;
    @BindView(R.id.btn_add) ImageButton mBtnAdd;
    @BindView(R.id.searchView) SearchCountView mSearchView;
    //中部列表
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;

    /**
     * Replaced wholesale by each successful loadData and appended to by loadMoreData; it stays
     * null until the first successful load.
     */
    private List<ExamTrainingBean> list;
    private ExamTrainingListAdapter adapter;
    //分页
    private int page_index = 0;
    /**
     * Also the threshold for enabling load more: a page with fewer rows than this is taken to be
     * the last.
     */
    private int page_size = 20;
    /**
     * Both dates are null until search sets them, and they are null again after the search bar is
     * cleared; they are sent as-is in every list request.
     */
    private String mStartDate;
    private String mEndDate;
    /**
     * Sent to the server as enterprise_type and forwarded to the edit screen as form_type.
     */
    private int  form_type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_searchcount_add_rview;
    }

    @Override
    public void initData() {
        txtTitle.setText(getIntent().getStringExtra("title"));
        // Falls back to 4 when the caller passed no "type" extra.
        form_type=getIntent().getIntExtra("type",4);
        adapter = new ExamTrainingListAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        loadData();
    }

    @Override
    public void bindListener() {
        super.bindListener();
        //返回
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        //刷新
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });
        //加载更多
        mSwipeToLoadLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests the page after the last successful one, so a failed load-more leaves
                // page_index unchanged and the next pull asks for the same page again.
                int index = page_index + 1;
                loadMoreData(index);
            }
        });
        //新增
        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The edit screen gets type 1 with no "info" for a new record; opening a row sends
                // type 2 together with the row as JSON.
                bundle.putInt("type", 1);
                bundle.putInt("form_type",form_type);
                bundle.putString("title", txtTitle.getText().toString());
                JumpUtils.toSpecActivityForResult(mContext, ExamTrainingEditActivity.class, bundle, RCodes.Refresh);
            }
        });
        //列表点击事件
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... objects) {
                // The adapter reports which action fired as objects[0] (1 opens the row, 2 deletes
                // it) and the row index as objects[1].
                int type = (int) objects[0];
                final int position = (int) objects[1];
                if (type == 1 ) {
                    //跳转至详情
                    Bundle bundle = new Bundle();
                    bundle.putString("info", JsonUtils.toString(list.get(position)));
                    bundle.putInt("type", 2);
                    bundle.putInt("form_type",form_type);
                    bundle.putString("title", txtTitle.getText().toString());
                    JumpUtils.toSpecActivityForResult(mContext, ExamTrainingEditActivity.class, bundle, RCodes.Refresh);
                } else if (type == 2) {
                    //删除
                    ToastDeleteDialog dialog = new ToastDeleteDialog(mContext);
                    dialog.setCallback(new OnDialogCallBack() {
                        @Override
                        public void onCallback(Object... datas) {
                            // Only choice 1 from the delete dialog deletes; any other value closes
                            // the dialog and leaves the row in place.
                            int type = (int) datas[0];
                            if (type == 1) {
                                // The row is read when the user confirms, so its id comes from
                                // whatever list holds at that moment for the captured position.
                                ExamTrainingBean bean = list.get(position);
                                delete(position, bean.getId());
                            }
                        }
                    });
                    dialog.show();
                }

            }
        });
        //查询
        mBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });

        //查询条件
        mSearchView.setOnClickListener(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... objects) {
                // The search bar reports 1 to reopen the date dialog and -1 to drop the date
                // filter and reload without it.
                int type = (int) objects[0];
                if (type== 1) {
                    search();
                } else if (type== -1) {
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
        // Refresh always asks for page 0, whatever page_index currently holds.
        params.put("page_index", 0);
        params.put("page_size", page_size);

        params.put("start_time", mStartDate);
        params.put("end_time", mEndDate);
        params.put("token", ActManager.getToken(mContext));

        // The same filters go into loadMoreData, so appended pages match the first page as long as
        // the dates are not changed in between.
        params.put("enterprise_type",form_type);

        httpUtils.get(UrlConstant.Drugs.drugtraining_list_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                LoadingDialog.dismissDialog();
                mSwipeToLoadLayout.setRefreshing(false);
                CommonResp commonResp = JsonUtils.parseObject(data, CommonResp.class);
                if (commonResp.isResult()) {
                    // The whole list is replaced here, not merged, so rows appended by earlier
                    // load-more calls are dropped.
                    list = JsonUtils.parseArray(commonResp.getData(), ExamTrainingBean.class);
                    page_index = 0;
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    // Load more is enabled only when a full page came back: with page_size 20, 20
                    // rows enable it and 13 rows disable it.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= page_size);
                    // The response message is shown as the count text in the search bar.
                    mSearchView.setCountMsg(commonResp.getMsg());
                } else {
                    // On a refused or failed request the old rows stay on screen, but the count is
                    // hidden and paging is turned off.
                    mSearchView.hiddenCount();
                    mSwipeToLoadLayout.setLoadMoreEnabled(false);
                    ToastUtils.showShort(mContext, commonResp.getMsg());
                }
            }

            @Override
            public void onFail(String data) {
                LoadingDialog.dismissDialog();
                mSearchView.hiddenCount();
                mSwipeToLoadLayout.setLoadMoreEnabled(false);
                ToastUtils.showShort(mContext, R.string.request_error);
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void loadMoreData(final int index) {
        // Unlike loadData, this shows no loading dialog; the swipe layout's own footer indicates
        // progress.
        super.loadMoreData(index);
        Map<String, Object> params = new HashMap<>();
        params.put("page_index", index);
        params.put("page_size", page_size);

        params.put("start_time", mStartDate);
        params.put("end_time", mEndDate);
        params.put("token", ActManager.getToken(mContext));

        params.put("enterprise_type",form_type);

        httpUtils.get(UrlConstant.Drugs.drugtraining_list_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp commonResp = JsonUtils.parseObject(data, CommonResp.class);
                if (commonResp.isResult()) {
                    List<ExamTrainingBean> more = JsonUtils.parseArray(commonResp.getData(), ExamTrainingBean.class);
                    // Appends to the list that the adapter already holds from loadData, so
                    // notifying the adapter is enough to show the new rows.
                    list.addAll(more);
                    // Moves forward only after success; with page_index at 1, this call asked for
                    // 2 and now sets page_index to 2.
                    page_index = index;
                    adapter.notifyDataSetChanged();
                    // Uses the size of the new page only: 20 more rows keep load more on, and
                    // fewer rows turn it off.
                    mSwipeToLoadLayout.setLoadMoreEnabled(more.size() >= page_size);
                } else {
                    // A refused page keeps both page_index and the load-more state as they were,
                    // so pulling again retries the same index.
                    ToastUtils.showShort(mContext, commonResp.getMsg());
                }
            }

            @Override
            public void onFail(String data) {
                ToastUtils.showShort(mContext, R.string.request_error);
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    //查询
    private void search() {
        // The dialog is seeded with the current dates so that it opens on the filter already in
        // effect.
        SearchForDrugsDialog dialog = new SearchForDrugsDialog(mContext,8);
        dialog.initData(mStartDate, mEndDate);
        dialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... datas) {
                // The dialog returns the start date at index 0 and the end date at index 1; these
                // are stored before the reload so loadData sends them.
                mStartDate = (String) datas[0];
                mEndDate = (String) datas[1];
                // The chosen range is written into the search bar text before the new first page
                // loads.
                mSearchView.setContent(getString(R.string.search_for_d_submission, mStartDate, mEndDate));
                loadData();
            }
        });
        dialog.show();
    }

    //删除
    private void delete(final int position, long id) {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        // Only the record id and token are sent; the row is removed from the screen only after the
        // server confirms.
        params.put("id", id);
        httpUtils.post(UrlConstant.Drugs.drugtraining_delete_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                LoadingDialog.dismissDialog();
                CommonResp commonResp = JsonUtils.parseObject(data, CommonResp.class);
                if (commonResp.isResult()) {
                    // position is the one captured when delete was tapped. The row is removed
                    // locally, then the list is reloaded as the server's pages have shifted.
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                    loadData();
                } else {
                    ToastUtils.showShort(mContext, commonResp.getMsg());
                }
            }

            @Override
            public void onFail(String data) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both the add and open paths start the edit screen with RCodes.Refresh, so an OK result
        // from either reloads the first page.
        if (resultCode == RESULT_OK && requestCode == RCodes.Refresh) {
            loadData();
        }
    }
}
