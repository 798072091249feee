/*
 * Lists cameras page by page with pull-to-refresh and load-more, and opens live view or playback
 * for a tapped camera. loadData fetches page 0, replaces the list and then asks CameraUtils for
 * online status. loadMoreData fetches the next page and appends it to the list. page_index holds
 * the last page received and advances only when a page comes back successfully. Load-more stays
 * enabled only while the latest page is full: with page_size 20, a page of 20 items keeps it on
 * and a page of 13 turns it off.
 */
package com.drarovio.enterprise.ui.camera;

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
import com.drarovio.enterprise.adapter.CameraListAdapter;
import com.drarovio.enterprise.common.base.BaseActivity;
import com.drarovio.enterprise.common.entity.ActManager;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.utils.CameraUtils;
import com.drarovio.enterprise.common.utils.HttpUtils;
import com.drarovio.enterprise.common.utils.JsonUtils;
import com.drarovio.enterprise.common.utils.ToastUtils;
import com.drarovio.enterprise.common.view.LinearLayoutDecoration;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.camera.CameraInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CameraListActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * Last page loaded: 0 after a refresh, and advanced only by a successful load-more.
     */
    private int page_index = 0;
    /**
     * Serves as both the request size and the threshold for a full page.
     */
    private int page_size = 20;
    private CameraListAdapter adapter;
    /**
     * The camera last tapped, taken from list by the adapter's position.
     */
    private CameraInfo cameraInfo;
    private List<CameraInfo> list = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_recyclerview_page;
    }

    @Override
    public void initData() {
        txtTitle.setText(getIntent().getStringExtra("title"));
        adapter = new CameraListAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.addItemDecoration(new LinearLayoutDecoration());
        mRecyclerView.setAdapter(adapter);
        loadData();
    }

    @Override
    public void bindListener() {
        super.bindListener();
        btnBack.setOnClickListener(new View.OnClickListener() {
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
                // Requests the page after the last one received; page_index itself moves only when
                // that page arrives.
                int page = page_index + 1;
                loadMoreData(page);
            }
        });
        // objects[0] is the action and objects[1] the position in list; action 0 opens live view
        // and any other value opens playback.
        adapter.setOnItemClickListener((objects) -> {
            int action = (int) objects[0];
            int position = (int) objects[1];
            cameraInfo = list.get(position);
            if (action == 0) {// 实时监控
                new CameraUtils(mContext).loadCamera(cameraInfo);
            } else {// 摄像头回放
                new CameraUtils(mContext).loadCameraPlayback(cameraInfo);
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        // A refresh always asks for page 0; page_index is reset only once it arrives.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("token", ActManager.getToken(mContext));
        params.put("page_index", 0);
        params.put("page_size", page_size);
        httpUtils.get(UrlConstant.camera_list_url, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                LoadingDialog.dismissDialog();
                mSwipeToLoadLayout.setRefreshing(false);
                CommonResp resp = JsonUtils.parseObject(data, CommonResp.class);
                if (resp.isResult()) {
                    // The new first page replaces list outright and is handed to the adapter, so
                    // earlier pages are discarded.
                    list = JsonUtils.parseArray(resp.getData(), CameraInfo.class);
                    page_index = 0;
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    // 是否还有更多数据,true还有更多；false已加载所有
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= page_size);
                    // Online status is fetched only after a successful refresh, never after
                    // load-more.
                    getCameraOnline();
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                // On failure the current list stays on screen and only the spinner and dialog are
                // closed.
                LoadingDialog.dismissDialog();
                mSwipeToLoadLayout.setRefreshing(false);
                ToastUtils.showShort(mContext, R.string.request_error);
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
        httpUtils.get(UrlConstant.camera_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String data) {
                // The spinner stops before the result is checked, so it also stops on rejected
                // responses.
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp resp = JsonUtils.parseObject(data, CommonResp.class);
                if (resp.isResult()) {
                    // Because page_index advances only here, a failed page is requested again on
                    // the next pull.
                    page_index++;
                    List<CameraInfo> moreInfos = JsonUtils.parseArray(resp.getData(), CameraInfo.class);
                    list.addAll(moreInfos);
                    adapter.notifyDataSetChanged();
                    // 本页不足一页时表示已加载所有
                    mSwipeToLoadLayout.setLoadMoreEnabled(moreInfos.size() >= page_size);
                } else {
                    ToastUtils.showShort(mContext, resp.getMsg());
                }
            }

            @Override
            public void onFail(String error) {
                mSwipeToLoadLayout.setLoadingMore(false);
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    // 获取在线状态
    private void getCameraOnline() {
        CameraUtils cameraUtils = new CameraUtils(mContext);
        // The list in the callback's objects[0] replaces list and the adapter is redrawn.
        cameraUtils.getOnline(list, (objects) -> {
            list = (List<CameraInfo>) objects[0];
            adapter.notifyDataSetChanged();
        });
    }


}
