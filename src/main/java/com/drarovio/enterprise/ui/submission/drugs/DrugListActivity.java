/*
 * Shows a server-rendered drug list in a WebView, choosing the list and add pages from the integer
 * type in the launching intent, and lets the user filter by name, batch, provider and a date
 * range. initData reads the intent and configures the WebView before the first loadData, and
 * bindListener wires the back, refresh, search, add and search-summary controls. Every change to
 * the filters, a pull-to-refresh or a successful return from the add page ends in loadData.
 * loadData rebuilds the URL from type, token, a fresh timestamp and the five filter fields. The
 * WebView clients drive the progress bar and end the refresh animation.
 */
package com.drarovio.enterprise.ui.submission.drugs;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseActivity;
import com.drarovio.enterprise.common.entity.ActManager;
import com.drarovio.enterprise.common.entity.RCodes;
import com.drarovio.enterprise.common.entity.Types;
import com.drarovio.enterprise.common.entity.UrlConstant;
import com.drarovio.enterprise.common.inner.OnDialogCallBack;
import com.drarovio.enterprise.common.utils.JumpUtils;
import com.drarovio.enterprise.common.view.SearchView;
import com.drarovio.enterprise.dialog.SearchForDrugsDialog;
import com.drarovio.enterprise.ui.common.CommonWebActivity;

/**
 * 药品 有新增、可查询的展示列表
 * 不同的类型会有不同的添加界面
 */
public class DrugListActivity extends BaseActivity {

    @BindView(R.id.btn_back)
    ImageButton mBtnBack;//返回
    @BindView(R.id.txt_title)
    TextView txtTitle;//标题
    @BindView(R.id.swipe_target)
    WebView mWebView;//web
    @BindView(R.id.common_web_pbar)
    ProgressBar mBar;//进度条
    @BindView(R.id.btn_add)
    ImageButton mBtnAdd;//添加
    @BindView(R.id.btn_search)
    ImageButton mBtnSearch;//search
    @BindView(R.id.searchView)
    SearchView mSearchView;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout mSwipeToLoadLayout;

    /**
     * Title from the intent; shown in the header and formatted into the add page's title.
     */
    private String title;
    /**
     * Selects the list and add URLs and the summary format; only Types.DrugTypes.Purchase and Sale
     * are mapped.
     */
    private int type;

    /**
     * Five filters set together by the search dialog; null or empty leaves that parameter off the
     * URL, and all five are cleared together when the summary view reports -1.
     */
    private String mName;
    private String mBatchNumber;
    private String mProvider;
    private String mStartDate;
    private String mEndDate;

    @Override
    public void initData() {
        title = getIntent().getStringExtra("title");
        txtTitle.setText(title);
        // The launching intent must carry extras, since getExtras() returns null when none were
        // added; a missing "type" key makes getInt yield 0.
        type = getIntent().getExtras().getInt("type");
        // Only pull-to-refresh is active; the load-more gesture is switched off.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // The first load runs after the WebView settings above, so the initial page already uses
        // them.
        loadData();
    }

    @Override
    public void bindListener() {
        super.bindListener();
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrugListActivity.this.finish();
            }
        });
        mSwipeToLoadLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadData();
            }
        });

        mBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                search();
            }
        });
        mSearchView.setOnClickListener(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... data) {
                // data[0] must be an Integer: 1 reopens the dialog with the current filters, -1
                // clears all five filters and the summary and reloads, and other codes are
                // ignored.
                int code = (int) data[0];//1.查询 -1.清除所有
                if (code == 1) {
                    search();
                } else if (code == -1) {
                    mName = null;
                    mBatchNumber = null;
                    mProvider = null;
                    mStartDate = null;
                    mEndDate = null;
                    mSearchView.clearContent();
                    loadData();
                }
            }
        });
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // With a hit-test result the WebView handles the link itself; otherwise http and
                // https URLs are loaded explicitly and any other scheme is dropped by returning
                // true.
                if (view.getHitTestResult() != null) {
                    return false;
                }
                if (url.startsWith("http://") || url.startsWith("https://")) {
                    view.loadUrl(url);
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (mBar != null) {
                    mBar.setVisibility(View.VISIBLE);
                }
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Ends both the progress bar and the pull-to-refresh animation, and only while
                // mBar is still bound.
                if (mBar != null) {
                    mBar.setVisibility(View.GONE);
                    mSwipeToLoadLayout.setRefreshing(false);
                }
                super.onPageFinished(view, url);
            }
        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mBar != null) {
                    mBar.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Location is granted only when the origin's host equals the list URL's host,
                // ignoring case, and is not retained between requests.
                callback.invoke(origin, isListOrigin(origin), false);
            }
        });

        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the add page for the current type; the request code RCodes.Refresh lets
                // onActivityResult reload the list when it returns RESULT_OK.
                Bundle bundle = new Bundle();
                bundle.putString("title", getString(R.string.title_add_, title));
                bundle.putString("url", getAddUrl());
                JumpUtils.toSpecActivityForResult(mContext, CommonWebActivity.class, bundle, RCodes.Refresh);
            }
        });

    }

    @Override
    public void loadData() {
        super.loadData();
        // Each non-empty filter is passed through Uri.encode before being appended with '&', so a
        // name containing '&' or a space cannot split or break the query; with only mName and
        // mProvider set, two parameters are added.
        String url = getListUrl();
        if (!TextUtils.isEmpty(mName)) {
            url += ("&" + "name=" + Uri.encode(mName));
        }

        if (!TextUtils.isEmpty(mBatchNumber)) {
            url += ("&" + "batch=" + Uri.encode(mBatchNumber));
        }

        if (!TextUtils.isEmpty(mProvider)) {
            url += ("&" + "provider=" + Uri.encode(mProvider));
        }

        if (!TextUtils.isEmpty(mStartDate)) {
            url += ("&" + "start_time=" + Uri.encode(mStartDate));
        }
        if (!TextUtils.isEmpty(mEndDate)) {
            url += ("&" + "end_time=" + Uri.encode(mEndDate));
        }

        mWebView.loadUrl(url);
    }

    /**
     * The dialog is pre-filled with all five filters; its callback must deliver five Strings in
     * the order name, batch, provider, start, end.
     */
    private void search() {
        SearchForDrugsDialog dialog = new SearchForDrugsDialog(mContext, type);
        dialog.initData(mName, mBatchNumber, mProvider, mStartDate, mEndDate);
        dialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... data) {
                mName = (String) data[0];
                mBatchNumber = (String) data[1];
                mProvider = (String) data[2];
                mStartDate = (String) data[3];
                mEndDate = (String) data[4];
                String content;
                // Purchase and Sale summaries show all five filters; any other type shows only the
                // date range, although all five values are still stored and sent.
                if (type == Types.DrugTypes.Purchase || type == Types.DrugTypes.Sale) {
                    content = getString(R.string.search_for_d_submission2, mName, mBatchNumber, mProvider, mStartDate, mEndDate);
                } else {
                    content = getString(R.string.search_for_d_submission, mStartDate, mEndDate);
                }
                mSearchView.setContent(content);
                loadData();
            }
        });
        dialog.show();
    }

    /**
     * Only Purchase and Sale have a base URL; any other type leaves it empty, so the result is
     * just the token and timestamp query string. The v timestamp makes each call's URL different.
     */
    private String getListUrl() {
        String url = "";
        if (type == Types.DrugTypes.Purchase) {
            url = UrlConstant.Drugs.drugPurchase_list_url;
        } else if (type == Types.DrugTypes.Sale) {
            url = UrlConstant.Drugs.drugSale_list_url;
        }
        url += ("?token=" + ActManager.getToken(mContext) + "&v=" + System.currentTimeMillis());
        return url;
    }

    /**
     * Hosts alone decide the result; a null origin or a list URL without a host, as for an
     * unmapped type, gives false.
     */
    private boolean isListOrigin(String origin) {
        if (origin == null) {
            return false;
        }
        String host = Uri.parse(getListUrl()).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(origin).getHost());
    }

    /**
     * Mirrors getListUrl with the add URLs; the two mappings must cover the same types.
     */
    private String getAddUrl() {
        String url = "";
        if (type == Types.DrugTypes.Purchase) {
            url = UrlConstant.Drugs.drugPurchase_add_url;
        } else if (type == Types.DrugTypes.Sale) {
            url = UrlConstant.Drugs.drugSale_add_url;
        }
        url += ("?token=" + ActManager.getToken(mContext) + "&v=" + System.currentTimeMillis());
        return url;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the RCodes.Refresh request reloads the list.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RCodes.Refresh:
                    loadData();
                    break;
            }
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must hold every view id that DrugListActivity_ViewBinding looks up.
        return R.layout.activity_common_search_add_webview;
    }
}
