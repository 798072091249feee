/*
 * Pages through supervision records for a list of ids handed in by the caller, page_size at a
 * time, in a pull-to-refresh RecyclerView. The ids come from the starting Intent. loadData sends
 * the first slice of them and replaces the shown rows, and loadMoreData sends the next slice and
 * appends to them. Both methods use page_index, the count of pages already shown, to pick their
 * slice. Load-more is switched on only while the last response held a full page.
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
import com.drarovio.enterprise.adapter.supervision.SupervisionListAdapter;
import com.drarovio.enterprise.common.base.BaseActivity;
import com.drarovio.enterprise.common.entity.ActManager;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.utils.HttpUtils;
import com.drarovio.enterprise.common.utils.JsonUtils;
import com.drarovio.enterprise.common.utils.ToastUtils;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.check.SupervisionHistoryInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WSSupervisonListActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton btnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.swipe_target)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private SupervisionListAdapter adapter;
    /**
     * Zero-based index of the last page shown. It advances only after a load-more succeeds and is
     * reset only when a refresh succeeds.
     */
    private int page_index = 0;
    private int page_size = 20;
    /**
     * Rows currently shown. It is null until the first page arrives, and load-more stays disabled
     * until then, so loadMoreData cannot reach it early.
     */
    private List<SupervisionHistoryInfo> list;
    private ArrayList<String> ids;

    @Override
    public void initData() {
        txtTitle.setText(getIntent().getStringExtra("title"));
        // Callers must put an ids list in the extras, because loadData reads ids.size() without a
        // check.
        ids = getIntent().getExtras().getStringArrayList("ids");

        adapter = new SupervisionListAdapter(mContext);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        mRecyclerView.setAdapter(adapter);
        // Load-more stays off until a first page has arrived.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);

        loadData();
    }

    @Override
    public void bindListener() {

        super.bindListener();
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
                // loadMoreData works out the slice for this page from page_index, which moves
                // forward only once that request succeeds.
                int nextPageIndex = page_index + 1;
                loadMoreData(nextPageIndex);

            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        // A refresh always asks for the first page and replaces the list; page_index is reset
        // only once that page arrives.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> params = new HashMap<>();
        params.put("page_index", 0);
        params.put("page_size", page_size);
        params.put("token", ActManager.getToken(mContext));
        // Sends at most the first page_size ids as indexed params ids[0], ids[1] and so on. With
        // 45 ids and page_size 20, ids 0 to 19 go out; with 7 ids, all seven go out.
        if (ids.size() >= page_size) {
            for (int i = 0; i < page_size; i++) {
                params.put("ids[" + i + "]", ids.get(i));
            }
        } else {
            for (int i = 0; i < ids.size(); i++) {
                params.put("ids[" + i + "]", ids.get(i));
            }
        }
        httpUtils.get(UrlConstant.warning_supervision_list, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String res) {
                LoadingDialog.dismissDialog();
                mSwipeToLoadLayout.setRefreshing(false);
                CommonResp commonResp = JsonUtils.parseObject(res, CommonResp.class);
                if (commonResp.isResult()) {
                    list = JsonUtils.parseArray(commonResp.getData(), SupervisionHistoryInfo.class);
                    // Resetting here, and not before the request, keeps page_index matching the
                    // rows on screen if the refresh fails.
                    page_index = 0;


                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    // A short first page means there is nothing more to fetch; for example, 7 rows
                    // with page_size 20 leave load-more off.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= page_size);
                } else
                    Toast.makeText(mContext, commonResp.getMsg(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onFail(String e) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void loadMoreData(final int newPageIndex) {
        super.loadMoreData(newPageIndex);

        Map<String, Object> params = new HashMap<>();
        params.put("page_index", newPageIndex);
        params.put("page_size", page_size);
        params.put("token", ActManager.getToken(mContext));
        // The slice runs from page_size*(page_index+1) up to one page further, cut off at
        // ids.size(), and is renumbered from ids[0]. With 45 ids, page_index 0 sends ids 20 to 39
        // as ids[0] to ids[19], and page_index 1 sends ids 40 to 44 as ids[0] to ids[4].
        if (ids.size() >= page_size * (page_index + 2)) {
            for (int i = page_size * (page_index + 1); i < page_size * (page_index + 2); i++) {
                params.put("ids[" + (i - page_size * (page_index + 1)) + "]", ids.get(i));
            }
        } else {
            for (int i = page_size * (page_index + 1); i < ids.size(); i++) {
                params.put("ids[" + (i - page_size * (page_index + 1)) + "]", ids.get(i));
            }
        }
        httpUtils.get(UrlConstant.warning_supervision_list, params, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String res) {
                // Stops the footer spinner whatever the outcome; load-more shows no loading
                // dialog.
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp commonResp = JsonUtils.parseObject(res, CommonResp.class);
                if (commonResp.isResult()) {
                    // page_index moves only on success, so after a failed load-more the next
                    // attempt asks for the same slice again.
                    page_index++;
                    List<SupervisionHistoryInfo> newList = JsonUtils.parseArray(commonResp.getData(), SupervisionHistoryInfo.class);
                    list.addAll(newList);
                    adapter.notifyDataSetChanged();
                    // This decision rests on the new page alone; in the 45-id example the final 5
                    // rows turn load-more off.
                    mSwipeToLoadLayout.setLoadMoreEnabled(newList.size() >= page_size);
                } else
                    ToastUtils.showShort(mContext,commonResp.getMsg());
            }

            @Override
            public void onFail(String e) {
                mSwipeToLoadLayout.setLoadingMore(false);
                ToastUtils.showShort(mContext,R.string.request_error);
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recyclerview_page;
    }

}
