/*
 * Pages through a list of employees whose ids arrive in the starting intent, requesting each page
 * by sending that page's slice of the ids. initData reads the "title" and "ids" extras, sets up
 * the adapter with load-more disabled and fetches the first page. Pull-to-refresh calls loadData
 * again, which replaces the list with page 0; pull-up calls loadMoreData, which requests the next
 * slice and appends it. page_index records the last page received and advances only on success, so
 * it also decides which slice of ids the next load-more sends.
 */
package com.drarovio.enterprise.ui.warning;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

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
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.utils.HttpUtils;
import com.drarovio.enterprise.common.utils.JsonUtils;
import com.drarovio.enterprise.common.utils.ToastUtils;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.EmployeeBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 按传入的 ids 分页加载的员工列表
 */
public class WSEmployeeListActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private EmployeeListAdapter adapter;
    private List<EmployeeBean> list;
    private ArrayList<String> ids;
    /**
     * Index of the last page received; it is 0 after the first page or after a refresh.
     */
    private int page_index = 0;
    /**
     * Also the largest number of ids sent in one request, and the row count that signals a further
     * page may exist.
     */
    private int page_size = 20;

    @Override
    public void initData() {
        txtTitle.setText(getIntent().getStringExtra("title"));

        // Expects extras carrying "ids", as WSBasicInfoFragment supplies; the list is read for
        // every request and never changed here.
        ids = getIntent().getExtras().getStringArrayList("ids");
        adapter = new EmployeeListAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        // Load-more stays off until a first page has arrived.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        loadData();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recyclerview_page;
    }

    @Override
    public void bindListener() {
        super.bindListener();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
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
                // This page number is sent to the server, while loadMoreData works out the slice
                // of ids from the page_index field itself.
                loadMoreData(page_index+1);
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        // A refresh asks for the first page and replaces the shown list; page_index is reset only
        // once that page arrives.
        LoadingDialog.createDialog(mContext);
        Map map = new HashMap();
        map.put("page_index", 0);
        map.put("page_size", page_size);
        map.put("token", ActManager.getToken(mContext));
        // Sends at most the first page_size ids. With 45 ids, keys ids[0]..ids[19] carry ids 0-19;
        // with 7 ids, keys ids[0]..ids[6] carry all of them.
        if(ids.size() >= page_size){
            for (int i=0; i < page_size; i++){
                map.put("ids["+i+"]", ids.get(i));
            }
        } else {
            for (int i=0; i < ids.size(); i++){
                map.put("ids["+i+"]", ids.get(i));
            }
        }

        httpUtils.get(UrlConstant.warning_employee_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String s) {
                LoadingDialog.dismissDialog();
                mSwipeToLoadLayout.setRefreshing(false);
                CommonResp resp = JsonUtils.parseObject(s, CommonResp.class);
                if(resp.isResult()) {
                    list = JsonUtils.parseArray(resp.getData(), EmployeeBean.class);
                    page_index = 0;
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    // A full page of 20 rows means more may follow; a shorter page turns load-more
                    // off.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size()>=page_size);
                } else {
                    Toast.makeText(mContext, resp.getMsg(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFail(String s) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void loadMoreData(int pageIndex) {
        super.loadMoreData(pageIndex);
        // No loading dialog here; both callbacks stop the swipe layout's own load-more indicator
        // instead.
        Map map = new HashMap();
        map.put("page_index", pageIndex);
        map.put("page_size", page_size);
        map.put("token", ActManager.getToken(mContext));
        // 取下一页对应的 ids，键从 0 开始编号
        if(ids.size() >= (page_index+2)*page_size){
            for (int i=(page_index+1)*page_size; i < (page_index+2)*page_size; i++){
                map.put("ids["+(i-(page_index+1)*page_size)+"]", ids.get(i));
            }
        } else {
            for (int i=(page_index+1)*page_size; i < ids.size(); i++){
                map.put("ids["+(i-(page_index+1)*page_size)+"]", ids.get(i));
            }
        }
        httpUtils.get(UrlConstant.warning_employee_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String s) {
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp resp = JsonUtils.parseObject(s, CommonResp.class);
                if(resp.isResult()) {
                    // Advanced only on success, so a failed or rejected load-more sends the same
                    // slice again next time.
                    page_index++;
                    List<EmployeeBean> itemlist = JsonUtils.parseArray(resp.getData(), EmployeeBean.class);
                    // Appends to the list that loadData last passed to adapter.setList, then
                    // redraws all rows.
                    list.addAll(itemlist);
                    adapter.notifyDataSetChanged();
                    // Uses the size of this page, not the running total, to decide whether another
                    // pull-up is offered.
                    mSwipeToLoadLayout.setLoadMoreEnabled(itemlist.size()>=page_size);
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String s) {
                mSwipeToLoadLayout.setLoadingMore(false);
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

}
