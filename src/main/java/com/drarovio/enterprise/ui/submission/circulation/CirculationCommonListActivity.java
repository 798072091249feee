/*
 * Shows one kind of circulation submission record, chosen by the integer "type" extra, as a paged
 * list with pull-to-refresh, load-more, a date-range filter, deletion and adding new records.
 * loadData fetches page 0 and replaces the list, while loadMoreData fetches the next page and
 * appends to it; both send the same type and date range. The search dialog, the filter reset, a
 * successful delete and an editor returning RESULT_OK all lead into loadData. State shared across
 * these callbacks is the current list, the last loaded page index and the optional start and end
 * dates.
 */
package com.drarovio.enterprise.ui.submission.circulation;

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
import com.drarovio.enterprise.adapter.submission.circulation.CirculationCommonListAdapter;
import com.drarovio.enterprise.common.base.BaseActivity;
import com.drarovio.enterprise.common.entity.ActManager;
import com.drarovio.enterprise.common.entity.RCodes;
import com.drarovio.enterprise.common.entity.Types;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.inner.OnDialogCallBack;
import com.drarovio.enterprise.common.inner.OnItemClickListener;
import com.drarovio.enterprise.common.utils.HttpUtils;
import com.drarovio.enterprise.common.utils.JsonUtils;
import com.drarovio.enterprise.common.utils.JumpUtils;
import com.drarovio.enterprise.common.utils.ToastUtils;
import com.drarovio.enterprise.common.view.SearchCountView;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.dialog.SearchForCirculationDialog;
import com.drarovio.enterprise.dialog.ToastDeleteDialog;
import com.drarovio.enterprise.struct.CommonResp;
import com.drarovio.enterprise.struct.submission.circulation.CirculationCommonBean;
import com.drarovio.enterprise.ui.submission.circulation.appointment.AppointmentEditActivity;
import com.drarovio.enterprise.ui.submission.circulation.foodconformity.ConformityEditActivity;
import com.drarovio.enterprise.ui.submission.circulation.licenseinfo.LicenseEditActivity;
import com.drarovio.enterprise.ui.submission.circulation.mmccertificate.MmcCertificateEditActivity;
import com.drarovio.enterprise.ui.submission.circulation.purchaseinvoice.PurchaseInvoiceEditActivity;
import com.drarovio.enterprise.ui.submission.circulation.specialcomposition.SpecialCompositionEditActivity;
import com.drarovio.enterprise.ui.submission.circulation.specialcounter.SpecialCounterEditActivity;
import com.drarovio.enterprise.ui.submission.circulation.supporfacilities.SupporfacilitiesEditActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CirculationCommonListActivity extends BaseActivity {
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
    private CirculationCommonListAdapter adapter;

    /**
     * page_index is the last page that loaded successfully, starting at 0. page_size is both the
     * requested page size and the threshold for deciding whether more pages may exist.
     */
    private int page_index = 0, page_size = 20;
    /**
     * Record kind read from the intent, -1 when the extra is absent; it is sent as
     * report_type_flag and picks the editor in add().
     */
    private int type;

    /**
     * Rows currently shown: replaced on each loadData success and appended to by loadMoreData, so
     * it is null until the first page arrives.
     */
    private List<CirculationCommonBean> list;


    /**
     * Optional date filter, where null means no bound. It is set by the search dialog, cleared by
     * the search view reset and sent with every list request.
     */
    private String mStartDate, mEndDate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_searchcount_add_rview;
    }

    @Override
    public void initData() {
        txtTitle.setText(getIntent().getStringExtra("title"));
        type = getIntent().getExtras().getInt("type", -1);
        adapter = new CirculationCommonListAdapter(mContext);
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
                // The local variable shadows the field. The next page is one past the last page
                // that loaded, and the field only advances on loadMoreData's success path, so a
                // failed request retries the same page; after the first page, page_index is 0 and
                // page 1 is requested.
                int page_index = CirculationCommonListActivity.this.page_index + 1;
                loadMoreData(page_index);
            }
        });
        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add();
            }
        });

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(Object... obj) {
                // obj[0] is an action code from the adapter and obj[1] the row position; only code
                // 2 is handled, and it opens a delete confirmation.
                int result = (int) obj[0];
                final int position = (int) obj[1];
                switch (result) {
                    case 2:
                        ToastDeleteDialog toastDeleteDialog = new ToastDeleteDialog(mContext);
                        toastDeleteDialog.setCallback(new OnDialogCallBack() {
                            @Override
                            public void onCallback(Object... obj) {
                                // Deletion runs only when the dialog reports 1, and the record id
                                // is read from the list at confirm time using the captured
                                // position.
                                int type = (int) obj[0];
                                if (type == 1)
                                    delete(position, list.get(position).getId());
                            }
                        });
                        toastDeleteDialog.show();
                        break;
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
            public void onCallback(Object... obj) {
                // Result 1 reopens the date dialog; -1 clears both dates and the shown filter
                // text, then reloads without a filter.
                int result = (int) obj[0];
                if (result == 1)
                    search();
                else if (result == -1) {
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
        // Every refresh, search and filter reset comes through here, so results always restart
        // from page 0 with the current date range; page_index is reset once that page arrives.
        LoadingDialog.createDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("page_index", 0);
        map.put("page_size", page_size);
        map.put("token", ActManager.getToken(mContext));
        map.put("report_type_flag", type);
        map.put("start_time", mStartDate);
        map.put("end_time", mEndDate);
        httpUtils.get(UrlConstant.Circulation.circulation_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();
                // Stops the pull-to-refresh indicator whichever caller started this load,
                // including search, reset, delete and editor returns.
                mSwipeToLoadLayout.setRefreshing(false);
                CommonResp commonResp = JsonUtils.parseObject(response, CommonResp.class);
                // When result is false, the previous list and page_index stay as they were.
                if (commonResp.isResult()) {
                    list = JsonUtils.parseArray(commonResp.getData(), CirculationCommonBean.class);
                    page_index = 0;
                    adapter.setList(list);
                    adapter.notifyDataSetChanged();
                    // A full page hints that more rows may follow: with page_size 20, 20 rows
                    // enable load-more and 13 disable it. If the total is an exact multiple of 20,
                    // the next load-more returns fewer rows and turns it off there.
                    mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= page_size);
                    // On success the response message becomes the count text; on failure the count
                    // is hidden and the message is toasted.
                    mSearchView.setCountMsg(commonResp.getMsg());
                } else {
                    mSearchView.hiddenCount();
                    ToastUtils.showShort(mContext, commonResp.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                LoadingDialog.dismissDialog();
                mSearchView.hiddenCount();
                ToastUtils.showShort(mContext, R.string.request_error);
                mSwipeToLoadLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void loadMoreData(final int page_index) {
        super.loadMoreData(page_index);
        Map<String, Object> map = new HashMap<>();
        map.put("page_index", page_index);
        map.put("page_size", page_size);
        map.put("token", ActManager.getToken(mContext));
        map.put("report_type_flag", type);
        map.put("start_time", mStartDate);
        map.put("end_time", mEndDate);
        httpUtils.get(UrlConstant.Circulation.circulation_list_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                // No loading dialog is used here; the swipe layout's own load-more indicator is
                // cleared on every outcome.
                mSwipeToLoadLayout.setLoadingMore(false);
                CommonResp commonResp = JsonUtils.parseObject(response, CommonResp.class);
                if (commonResp.isResult()) {
                    // The field advances only after the server accepts the page, so the next swipe
                    // asks for the page after this one.
                    CirculationCommonListActivity.this.page_index = page_index;
                    List<CirculationCommonBean> temp = JsonUtils.parseArray(commonResp.getData(), CirculationCommonBean.class);
                    // Appends to list, the object passed to adapter.setList in loadData, before
                    // notifying the adapter.
                    list.addAll(temp);
                    adapter.notifyDataSetChanged();
                    mSwipeToLoadLayout.setLoadMoreEnabled(temp.size() >= page_size);
                } else {
                    ToastUtils.showShort(mContext, commonResp.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                ToastUtils.showShort(mContext, R.string.request_error);
                mSwipeToLoadLayout.setLoadingMore(false);
            }
        });
    }

    private void add() {
        Class c = null;
        Bundle bundle = new Bundle();
        // Type 1 marks add mode for the editor, and the title combines the add template with the
        // current screen title.
        bundle.putInt("type", 1);
        String title = getString(R.string.title_add_, txtTitle.getText().toString());
        // Each record type maps to its own editor; an unmatched type, such as the -1 default,
        // leaves c null so nothing opens.
        if (type == Types.CirculationCommon.Equipment)
            c = SupporfacilitiesEditActivity.class;
        else if (type == Types.CirculationCommon.Licence)
            c = LicenseEditActivity.class;
        else if (type == Types.CirculationCommon.Certification)
            c = ConformityEditActivity.class;
        else if (type == Types.CirculationCommon.SafetyStaff)
            c = AppointmentEditActivity.class;
        else if (type == Types.CirculationCommon.PurchaseInvoice)
            c = PurchaseInvoiceEditActivity.class;
        else if (type == Types.CirculationCommon.MilkMeatCondiment)
            c = MmcCertificateEditActivity.class;
        else if (type == Types.CirculationCommon.SpecialCounter)
            c = SpecialCounterEditActivity.class;
        else if (type == Types.CirculationCommon.SpecialComposition)
            c = SpecialCompositionEditActivity.class;
        bundle.putString("title", title);
        // Editors are started for a result with RCodes.Refresh, which onActivityResult answers by
        // reloading the list.
        if (c != null)
            JumpUtils.toSpecActivityForResult(mContext, c, bundle, RCodes.Refresh);
    }

    private void edit(int position) {
        Class c = null;
        Bundle bundle = new Bundle();
        bundle.putString("info", JsonUtils.toString(list.get(position)));
        bundle.putInt("type", 2);
        String title = getString(R.string.title_edit_, txtTitle.getText().toString());
        if (type == Types.CirculationCommon.Equipment)
            c = SupporfacilitiesEditActivity.class;
        else if (type == Types.CirculationCommon.Licence)
            c = LicenseEditActivity.class;
        else if (type == Types.CirculationCommon.Certification)
            c = ConformityEditActivity.class;
        else if (type == Types.CirculationCommon.SafetyStaff)
            c = AppointmentEditActivity.class;
        else if (type == Types.CirculationCommon.PurchaseInvoice)
            c = PurchaseInvoiceEditActivity.class;
        else if (type == Types.CirculationCommon.MilkMeatCondiment)
            c = MmcCertificateEditActivity.class;
        else if (type == Types.CirculationCommon.SpecialCounter)
            c = SpecialCounterEditActivity.class;
        else if (type == Types.CirculationCommon.SpecialComposition)
            c = SpecialCompositionEditActivity.class;
        bundle.putString("title", title);
        if (c != null)
            JumpUtils.toSpecActivityForResult(mContext, c, bundle, RCodes.Refresh);
    }

    private void search() {
        SearchForCirculationDialog searchForCirculationDialog = new SearchForCirculationDialog(mContext);
        // The dialog is seeded with the current dates so an existing filter can be adjusted
        // instead of re-entered.
        searchForCirculationDialog.initData(mStartDate, mEndDate);
        searchForCirculationDialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... obj) {
                // obj[0] and obj[1] are the chosen start and end dates. They are stored before
                // loadData so the new request includes them.
                mStartDate = (String) obj[0];
                mEndDate = (String) obj[1];
                mSearchView.setContent(getString(R.string.search_for_c_submission, mStartDate, mEndDate));
                loadData();
            }
        });
        searchForCirculationDialog.show();
    }

    /**
     * position is the index captured when the item was clicked. On success that row is removed
     * locally, then the list reloads.
     */
    private void delete(final int position, long id) {
        LoadingDialog.createDialog(mContext);
        Map<String, Object> map = new HashMap<>();
        map.put("token", ActManager.getToken(mContext));
        // The server deletes by record id; the position is used only for the local removal.
        map.put("id", id);
        httpUtils.post(UrlConstant.Circulation.circulation_delete_url, map, new HttpUtils.HttpCallback() {
            @Override
            public void onSuccess(String response) {
                LoadingDialog.dismissDialog();
                CommonResp commonResp = JsonUtils.parseObject(response, CommonResp.class);
                if (commonResp.isResult()) {
                    // The row disappears from the screen at once, before the reload replaces the
                    // whole list.
                    list.remove(position);
                    adapter.notifyDataSetChanged();
                    loadData();
                } else {
                    ToastUtils.showShort(mContext, commonResp.getMsg());
                }
            }

            @Override
            public void onFail(String msg) {
                LoadingDialog.dismissDialog();
                ToastUtils.showShort(mContext, R.string.request_error);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return for RCodes.Refresh reloads; an editor closed any other way
        // leaves the list unchanged.
        if (resultCode == RESULT_OK)
            if (requestCode == RCodes.Refresh)
                loadData();
    }
}
