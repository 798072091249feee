/*
 * Shows a paged list of supervision records from the supervision list endpoint, optionally
 * filtered by a start and end date picked in a dialog. loadData asks for page 0 and replaces the
 * list. loadMoreData asks for the next page and appends it, and page_index advances only when the
 * server reports success, so it always names the last page shown. Both requests send the same
 * token, page size and date filter, so the date fields must be set before a reload is started.
 * Tapping a record opens a signing or rectification screen depending on its status, and a
 * RESULT_OK from either screen reloads from page 0.
 */
package com.drarovio.enterprise.ui.supervision;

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
import com.drarovio.enterprise.adapter.supervision.SupervisionListAdapter;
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
import com.drarovio.enterprise.dialog.SearchTimeDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.check.SupervisionHistoryInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SupervisionListActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.btn_search)
    ImageButton mBtnSearch;
    @BindView(R.id.searchView)
    SearchCountView mSearchView;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private SupervisionListAdapter adapter;
    /**
     * Holds the page-0 result plus any appended pages. It stays null until the first successful
     * loadData, and item clicks look records up here by the position the adapter reports.
     */
    private List<SupervisionHistoryInfo> list;
    //分页
    private int page_index = 0, page_size = 20;
    /**
     * Date filter strings from SearchTimeDialog. Null means no bound, and the matching key is then
     * left out of both requests.
     */
    private String mStartDate, mEndDate;
    /**
     * Set as a side effect of getReflectionList: 2 when the record already has feedback, 1
     * otherwise. It is then forwarded as the "type" extra to the rectification screen.
     */
    private int type;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_searchcount_rview;
    }

    @Override
    public void initData() {
        // The screen title comes from the "title" extra of the launching intent.
        txtTitle.setText(getIntent().getStringExtra("title"));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));

        adapter = new SupervisionListAdapter(mContext);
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
                onBackPressed();
            }
        });
        //下拉刷新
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
                // page_index is the last page loaded, so after page 0 this requests page 1. The
                // index itself moves only in the success callback.
                int next = page_index + 1;
                loadMoreData(next);
            }
        });
        //recyclerview监听
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... args) {
                // args[0] is the tapped adapter position. A record whose status is neither 10 nor
                // 20 does nothing on tap.
                int position = (int) args[0];
                if (list.get(position).getStatus_flag() == 10) {
                    Bundle bundle = new Bundle();
                    //向签收页面 传递当前监督的ID
                    bundle.putInt("id", list.get(position).getId());
                    // The SupervisionSign request code lets onActivityResult reload the list after
                    // a successful sign.
                    JumpUtils.toSpecActivityForResult(mContext, SupervisionSignActivity.class, bundle, RCodes.SupervisionSign);
                } else if (list.get(position).getStatus_flag() == 20) {
                    // This call must come before the bundle is built, because it also sets type,
                    // which is put into the bundle below.
                    ArrayList<SupervisionHistoryInfo.DetailInfo> reflectionList = getReflectionList(position);
                    // When no qualifying detail remains, a toast is shown instead of opening the
                    // screen.
                    if (reflectionList.size() == 0) {
                        ToastUtils.showShort(mContext, "暂无整改内容");
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putInt("type", type);
                        bundle.putInt("id", list.get(position).getId());
                        bundle.putSerializable("list", reflectionList);
                        JumpUtils.toSpecActivityForResult(mContext, SupervisionReflectionActivity.class, bundle, RCodes.SupervisionReflection);
                    }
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
        //查询view回调
        mSearchView.setOnClickListener(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... args) {
                // Flag 1 opens the date dialog, and -1 clears the filter and reloads unfiltered.
                // Any other value is ignored.
                int flag = (int) args[0];
                if (flag == 1) {
                    //查询
                    search();
                } else if (flag == -1) {
                    //隐藏（清除查询）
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
        // Refresh, search, filter clear and a successful child result all come through here, so
        // every one of them asks for page 0; page_index is reset only once it arrives.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        map.put("page_index", 0);
        map.put("page_size", page_size);
        if (mStartDate != null)
            map.put("start_time", mStartDate);
        if (mEndDate != null)
            map.put("end_time", mEndDate);

        httpUtils.get(UrlConstant.Supervision.supervision_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                LoadingDialog.dismissDialog();
                // The pull-to-refresh spinner is stopped on success and on failure, even when the
                // load came from a search rather than a pull.
                mSwipeToLoadLayout.setRefreshing(false);
                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                // When result is false, the previous rows stay on screen; only the count line is
                // hidden and the server message is toasted.
                if (resp.isResult()) {
                    list = JsonUtils.parseArray(resp.getData(), SupervisionHistoryInfo.class);
                    // Resetting here rather than before the request keeps page_index matching what
                    // is displayed if the request fails.
                    page_index = 0;
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    // A full page (20 of 20) means more may exist, so load-more is switched on. A
                    // short page such as 13 rows switches it off.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= page_size);
                    mSearchView.setCountMsg(resp.getMsg());
                } else {
                    mSearchView.hiddenCount();
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String e) {
                LoadingDialog.dismissDialog();
                mSearchView.hiddenCount();
                ToastUtils.showShort(mContext, R.string.request_error);
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void loadMoreData(int pageNum) {
        super.loadMoreData(pageNum);
        Map<String, Object> map = new HashMap<>();
        map.put("page_index", pageNum);
        map.put("page_size", page_size);
        map.put("token", ActManager.getToken(mContext));
        if (mStartDate != null)
            map.put("start_time", mStartDate);
        if (mEndDate != null)
            map.put("end_time", mEndDate);

        httpUtils.get(UrlConstant.Supervision.supervision_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String result) {
                // Only the load-more indicator needs stopping here, in both callbacks, since no
                // loading dialog was opened.
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
                if (resp.isResult()) {
                    // This increments by one whatever pageNum was. The listener always passes
                    // page_index + 1, so the two stay in step.
                    page_index++;
                    List<SupervisionHistoryInfo> moreDatas = JsonUtils.parseArray(resp.getData(), SupervisionHistoryInfo.class);
                    // list is non-null here because load-more is only enabled after a successful
                    // page-0 load has assigned it.
                    list.addAll(moreDatas);
                    adapter.notifyDataSetChanged();
                    // This is the same full-page rule as in loadData, applied to this page alone.
                    // For example, page 2 returning 7 rows turns load-more off.
                    mSwipeToLoadLayout.setLoadMoreEnabled(moreDatas.size() >= page_size);
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String e) {
                mSwipeToLoadLayout.setLoadingMore(false);
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    /**
     * 开始搜索
     */
    private void search() {
        SearchTimeDialog dialog = new SearchTimeDialog(mContext);
        // The dialog opens pre-filled with the current filter, which may be null.
        dialog.initData(mStartDate, mEndDate);
        dialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... args) {
                // args[0] and args[1] are the chosen start and end strings. They replace the
                // filter, the search view shows them, and the list reloads from page 0.
                mStartDate = (String) args[0];
                mEndDate = (String) args[1];
                mSearchView.setContent(getString(R.string.search_for_startend_time, mStartDate, mEndDate));
                loadData();
            }
        });
        dialog.show();
    }

    /**
     * 获取整改集合
     */
    private ArrayList<SupervisionHistoryInfo.DetailInfo> getReflectionList(int position) {
        // Either list may be null. A null or empty feedback list counts as "no feedback yet" and
        // selects the else branch.
        List<SupervisionHistoryInfo.FeedbackInfo> feedbackList = this.list.get(position).getSupervision_result_detail_feedback_beans();
        List<SupervisionHistoryInfo.DetailInfo> detailList = this.list.get(position).getSupervision_result_detail_beans();
        ArrayList<SupervisionHistoryInfo.DetailInfo> newList = new ArrayList<>();
        if (null != feedbackList && feedbackList.size() > 0) {
            //已经反馈过  返回有反馈的数据
            int sizeDetails = detailList == null ? 0 : detailList.size();
            // Each detail is checked against every feedback entry whose detail id equals its id,
            // so the result keeps detail order and skips extra details. For example, details 5, 6
            // and 7 with feedback only for 6 give [6] and type 2.
            for (int i = 0; i < sizeDetails; i++) {
                SupervisionHistoryInfo.DetailInfo detailBean = detailList.get(i);
                for (int j = 0; j < feedbackList.size(); j++) {
                    SupervisionHistoryInfo.FeedbackInfo feedbackBean = feedbackList.get(j);
                    if (detailBean.getId() == feedbackBean.getSupervision_result_detail_id()) {
                        if (!detailBean.is_extra()) {
                            // The matching feedback id is written onto the detail object itself,
                            // so it travels with the serialized list to the rectification screen.
                            detailBean.setFeedback_id(feedbackBean.getId());
                            newList.add(detailBean);
                        }
                    }
                }
            }
            type = 2;
        } else {
            //还没反馈过  返回所有能显示的数据
            int size = detailList == null ? 0 : detailList.size();
            for (int i = 0; i < size; i++) {
                SupervisionHistoryInfo.DetailInfo detailBean = detailList.get(i);
                if (!detailBean.is_extra()) newList.add(detailBean);
            }
            type = 1;
        }
        return newList;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed child screens leave the list untouched, and both request codes
        // trigger the same page-0 reload.
        if (resultCode != Activity.RESULT_OK)
            return;
        switch (requestCode) {
            case RCodes.SupervisionSign:
                loadData();
                break;
            case RCodes.SupervisionReflection:
                loadData();
                break;
        }
    }
}
