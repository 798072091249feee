/*
 * Shows a paged, searchable list of sampling-inspection history records and opens a detail screen
 * for the record that is tapped. The enterprise type in the launching intent picks both the list
 * endpoint and the detail activity. loadData fetches page zero with the current filters and
 * replaces the list, while loadMore requests the next page with the same filters and appends to
 * it. Both share page_index, list and the filter fields. Filters come from a search dialog or are
 * cleared from the search view, and either path ends by reloading from page zero.
 */
package com.drarovio.enterprise.ui.samplinginspection;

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
import com.drarovio.enterprise.adapter.check.SamInsHistoryAdapter;
import com.drarovio.enterprise.common.base.BaseActivity;
import com.drarovio.enterprise.common.entity.ActManager;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.inner.OnDialogCallBack;
import com.drarovio.enterprise.common.inner.OnItemClickListener;
import com.drarovio.enterprise.common.utils.HttpUtils;
import com.drarovio.enterprise.common.utils.JsonUtils;
import com.drarovio.enterprise.common.utils.JumpUtils;
import com.drarovio.enterprise.common.utils.ToastUtils;
import com.drarovio.enterprise.common.view.SearchCountView;
import com.drarovio.enterprise.dialog.LoadingDialog;
import com.drarovio.enterprise.dialog.SerachSamInsDialog;
import com.drarovio.enterprise.struct.CommonResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SamInsHistoryActivity extends BaseActivity {


  @BindView(R.id.btn_back)
  ImageButton btnBack;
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

  /**
   * Endpoint chosen once in initData from enterprise_type and used by both loadData and loadMore.
   */
  private String url;
  private SamInsHistoryAdapter adapter;
  /**
   * Index of the last page loaded successfully. loadData resets it to 0, and it advances only when
   * a loadMore succeeds, so a failed load-more asks for the same page again next time.
   */
  private int page_index = 0;
  /**
   * Sent with every request and also used as the load-more threshold: a page shorter than this is
   * treated as the last one.
   */
  private int page_size = 20;
  /**
   * One raw JSON string per record, parsed from the response data; the item is passed unchanged to
   * the detail screen.
   */
  private List<String> list = new ArrayList<>();
  /**
   * Filter values set from the search dialog; a null value means the matching query parameter is
   * left out.
   */
  private String mSamplename;
  private String mFoodtype;
  private String mStartDate;
  private String mEndDate;
  private String mBureau;
  /**
   * 4, 5 and 6 select the drugs, instrument and cosmetics endpoint and detail screen. Any other
   * value, including the -1 default, falls back to the general ones.
   */
  private int enterprise_type;

  @Override
  public int getLayoutId() {
    return R.layout.activity_common_searchcount_rview;
  }


  @Override
  public void initData() {
    txtTitle.setText(getIntent().getStringExtra("title"));

    // With no "type" extra the value is -1, so the else branch below picks the general history
    // endpoint.
    enterprise_type = getIntent().getExtras().getInt("type", -1);

    if (enterprise_type == 4) {
      url = UrlConstant.Supervision.drugs_samins_history_url;
    } else if (enterprise_type == 5) {
      url = UrlConstant.Supervision.instrument_samins_history_url;
    } else if (enterprise_type == 6) {
      url = UrlConstant.Supervision.cosmetics_samins_history_url;
    } else {
      url = UrlConstant.Supervision.samins_history_url;
    }
    adapter = new SamInsHistoryAdapter(mContext, enterprise_type);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    mRecyclerView.setAdapter(adapter);

    // The adapter is set before the first request so the success callback has something to fill.
    // Load-more stays off until a first page has arrived.
    mSwipeToLoadLayout.setLoadMoreEnabled(false);
    // The first load sends no filters, since all of them start out null.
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
        // Asks for the page after the last one loaded; page_index itself moves only when that
        // request succeeds.
        int index = page_index + 1;
        loadMore(index);
      }
    });

    adapter.setOnItemClickListener(new OnItemClickListener() {
      @Override
      public void onItemClick(Object... params) {
        // The first callback argument is the tapped adapter position, used to pick the record's
        // JSON string from list.
        int position = (int) params[0];
        Bundle bundle = new Bundle();
        bundle.putString("content", list.get(position));
        if (enterprise_type == 4) {
          JumpUtils.toSpecActivity(mContext, DrugsSamplingHistoryDetailActivity.class, bundle);
        } else if (enterprise_type == 5) {
          JumpUtils.toSpecActivity(mContext, InstrumentSamplingHistoryDetailActivity.class, bundle);
        } else if (enterprise_type == 6) {
          JumpUtils.toSpecActivity(mContext, CosmeticsSamplingHistoryDetailActivity.class, bundle);
        } else {
          JumpUtils.toSpecActivity(mContext, SamInsHistoryDetailActivity.class, bundle);
        }
      }
    });

    mBtnSearch.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        search();
      }
    });

    // The search view reports 1 to open the filter dialog and -1 to clear every filter, empty its
    // text and reload the unfiltered first page; other values do nothing.
    mSearchView.setOnClickListener(new OnDialogCallBack() {
      @Override
      public void onCallback(Object... os) {
        int pos = (int) os[0];
        if (pos == 1) {
          search();
        } else if (pos == -1) {
          mSamplename = null;
          mFoodtype = null;
          mStartDate = null;
          mEndDate = null;
          mBureau = null;
          mSearchView.clearContent();
          loadData();
        }
      }
    });
  }

  @Override
  public void loadData() {
    super.loadData();

    // The loading dialog is shown only for full reloads; loadMore relies on the swipe layout's own
    // indicator.
    LoadingDialog.createDialog(mContext);

    Map<String, Object> params = new HashMap<>();
    // Always page 0, so a refresh or a new search restarts the listing from the top.
    params.put("page_index", 0);
    params.put("page_size", page_size);
    params.put("token", ActManager.getToken(mContext));
    if (mStartDate != null) {
      params.put("start_time", mStartDate);
    }
    if (mEndDate != null) {
      params.put("end_time", mEndDate);
    }
    if (mSamplename != null) {
      params.put("sample_name", mSamplename);
    }
    if (mFoodtype != null) {
      params.put("food_category", mFoodtype);
    }
    if (mBureau != null) {
      params.put("sub_bureau_name", mBureau);
    }

    httpUtils.get(url, params, new HttpUtils.HttpCallback() {
      @Override
      public void onSuccess(String result) {
        LoadingDialog.dismissDialog();
        mSwipeToLoadLayout.setRefreshing(false);

        CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
        if (resp.isResult()) {
          // Replaces list rather than adding to it, so a refresh or a new filter drops every
          // previously appended page.
          list = JsonUtils.parseArray(resp.getData(), String.class);
          page_index = 0;
          adapter.setList(list);
          adapter.notifyDataSetChanged();
          // Example: with page_size 20, a first page of 20 records enables load-more, while 13
          // records means no further page is offered.
          mSwipeToLoadLayout.setLoadMoreEnabled(list.size() >= page_size);
          mSearchView.setCountMsg(resp.getMsg());
        } else {
          // A failed result hides the count, shows the server message and leaves the current list
          // on screen.
          mSearchView.hiddenCount();
          ToastUtils.showShort(mContext, resp.getMsg());
        }
      }

      @Override
      public void onFail(String result) {
        LoadingDialog.dismissDialog();
        // On a failed request the refresh spinner stops, but list and page_index stay as they
        // were.
        mSwipeToLoadLayout.setRefreshing(false);
      }
    });
  }

  /**
   * Builds the same query as loadData except for page_index, so appended pages follow the filters
   * of the listing they extend.
   */
  private void loadMore(int index) {
    Map<String, Object> params = new HashMap<>();
    params.put("page_index", index);
    params.put("page_size", page_size);
    params.put("token", ActManager.getToken(mContext));
    if (mStartDate != null) {
      params.put("start_time", mStartDate);
    }
    if (mEndDate != null) {
      params.put("end_time", mEndDate);
    }
    if (mSamplename != null) {
      params.put("sample_name", mSamplename);
    }
    if (mFoodtype != null) {
      params.put("food_category", mFoodtype);
    }
    if (mBureau != null) {
      params.put("sub_bureau_name", mBureau);
    }

    httpUtils.get(url, params, new HttpUtils.HttpCallback() {
      @Override
      public void onSuccess(String result) {
        mSwipeToLoadLayout.setLoadingMore(false);

        CommonResp resp = JsonUtils.parseObject(result, CommonResp.class);
        if (resp.isResult()) {
          // Example: after a page 0 of 20 records, a successful load of page 1 sets page_index to
          // 1, and the next swipe asks for page 2.
          page_index += 1;
          List<String> list_more = JsonUtils.parseArray(resp.getData(), String.class);
          list.addAll(list_more);
          adapter.setList(list);
          adapter.notifyDataSetChanged();
          // Decided by the size of this page alone: 20 new records keep load-more on, and 7 turn
          // it off.
          mSwipeToLoadLayout.setLoadMoreEnabled(list_more.size() >= page_size);
        } else {
          // page_index is left unchanged here, so the next swipe requests the same page again.
          ToastUtils.showShort(mContext, resp.getMsg());
        }
      }

      @Override
      public void onFail(String result) {
        mSwipeToLoadLayout.setLoadingMore(false);
      }
    });
  }

  private void search() {
    SerachSamInsDialog dialog = new SerachSamInsDialog(mContext);
    // Prefills the dialog with the current filters so they are edited rather than started over.
    dialog.initData(mSamplename, mFoodtype, mStartDate, mEndDate, mBureau);
    dialog.setCallback(new OnDialogCallBack() {
      @Override
      public void onCallback(Object... params) {
        // The callback must supply five strings in this order: sample name, food type, start date,
        // end date and bureau.
        mSamplename = (String) params[0];
        mFoodtype = (String) params[1];
        mStartDate = (String) params[2];
        mEndDate = (String) params[3];
        mBureau = (String) params[4];
        // Formats all five filters into the search view text; loadData then fetches page 0 with
        // them.
        mSearchView.setContent(getString(R.string.search_for_samins, mSamplename, mFoodtype, mStartDate, mEndDate, mBureau));
        loadData();
      }
    });
    dialog.show();
  }
}
