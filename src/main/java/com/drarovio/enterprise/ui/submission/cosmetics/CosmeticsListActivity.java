/*
 * Shows a server-rendered cosmetics list in a WebView, choosing the list and add pages from the
 * integer type in the launching intent, and lets the user filter it by a start and end date.
 * initData reads the intent and configures the WebView before the first loadData, and bindListener
 * wires the back, refresh, search, add and search-summary controls. Each path that changes what is
 * shown ends in loadData: the dialog callback, clearing the summary, pull-to-refresh, and a
 * successful return from the add page. loadData rebuilds the URL from type, token, a fresh
 * timestamp and the stored dates. The WebView clients drive the progress bar and end the refresh
 * animation when a page finishes.
 */
package com.drarovio.enterprise.ui.submission.cosmetics;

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
import com.drarovio.enterprise.dialog.SearchForCosmeticsDialog;
import com.drarovio.enterprise.ui.common.CommonWebActivity;

/**
 * 化妆品 有新增、可查询的展示列表
 */
public class CosmeticsListActivity extends BaseActivity {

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
     * Title from the intent; shown in the header and also formatted into the add page's title.
     */
    private String title;
    /**
     * Selects the list and add URLs; compared against 1 and the Types.CosmeticsTypes constants in
     * getListUrl and getAddUrl.
     */
    private int type;

    /**
     * Date filters set by the search dialog; null or empty leaves that parameter off the URL. Both
     * are reset together when the summary view reports -1.
     */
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
        // JavaScript runs in the list pages, and wide viewport plus overview mode scale the page
        // to the screen width.
        webSettings.setJavaScriptEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // The first load happens here, after the settings above, so the initial page already uses
        // them.
        loadData();
    }

    @Override
    public void bindListener() {
        super.bindListener();
        mBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CosmeticsListActivity.this.finish();
            }
        });

        // Pull-to-refresh reloads with the current filters; the spinner is stopped in
        // onPageFinished, not here.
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
        // The summary view reports a code in data[0], which must be an Integer or the cast throws:
        // 1 reopens the dialog with the current dates, -1 clears both dates and the summary text
        // and reloads the unfiltered list, and any other code is ignored.
        mSearchView.setOnClickListener(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... data) {
                int code = (int) data[0];//1.查询 -1.清除所有
                if (code == 1) {
                    search();
                } else if (code == -1) {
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
                // When the WebView reports a hit-test result, returning false lets the WebView
                // load the link itself; otherwise only http and https URLs are loaded explicitly,
                // and returning true drops any other scheme.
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
                // Hides the progress bar and stops the pull-to-refresh animation once a page
                // finishes; both happen only while mBar is still bound.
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
                // Location is granted only to pages whose host matches the list URL's host,
                // ignoring case, and the false third argument means the answer is not retained, so
                // each request prompts this check again.
                callback.invoke(origin, isListOrigin(origin), false);
            }
        });

        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the add page in CommonWebActivity with a title made by formatting
                // R.string.title_add_ with the current title; the request code RCodes.Refresh lets
                // onActivityResult reload the list afterwards.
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
        // getListUrl already ends in a query string, so each filter is appended with '&'; with
        // only mStartDate set, the URL gains one start_time parameter and no end_time. The dates
        // go in exactly as the dialog returned them.
        String url = getListUrl();
        if (!TextUtils.isEmpty(mStartDate)) {
            url += ("&" + "start_time=" + mStartDate);
        }
        if (!TextUtils.isEmpty(mEndDate)) {
            url += ("&" + "end_time=" + mEndDate);
        }
        mWebView.loadUrl(url);
    }

    /**
     * Opens the date dialog pre-filled with the stored dates; its callback must deliver two
     * Strings, start then end, which replace the stored dates, refresh the summary text and
     * reload.
     */
    private void search() {
        SearchForCosmeticsDialog dialog = new SearchForCosmeticsDialog(mContext, type);
        dialog.initData(mStartDate, mEndDate);
        dialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... data) {
                mStartDate = (String) data[0];
                mEndDate = (String) data[1];
                mSearchView.setContent(getString(R.string.search_for_cosmetics_submission, mStartDate, mEndDate));
                loadData();
            }
        });
        dialog.show();
    }

    /**
     * Maps type to a base list URL, then appends the login token and the current time in
     * milliseconds as v, so two calls with the same filters still give different URLs. If no
     * branch matches, the base stays empty and the result is only the query string.
     */
    private String getListUrl() {
        String url = "";
        if (type == 1) {
            url = UrlConstant.Cosmetics.cosmeticsSupplier_list_url;
        } else if (type == Types.CosmeticsTypes.Purchase) {
            url = UrlConstant.Cosmetics.cosmeticsSale_list_url;
        } else if (type == Types.CosmeticsTypes.Maintain) {
            url = UrlConstant.Cosmetics.cosmeticsMaintenance_list_url;
        } else if (type == Types.CosmeticsTypes.ADCheck) {
            url = UrlConstant.Cosmetics.cosmeticsAD_list_url;
        } else if (type == Types.CosmeticsTypes.Complaint) {
            url = UrlConstant.Cosmetics.cosmeticsComplain_list_url;
        } else if (type == Types.CosmeticsTypes.Unqualified) {
            url = UrlConstant.Cosmetics.cosmeticsHandle_list_url;
        } else if (type == Types.CosmeticsTypes.Reaction) {
            url = UrlConstant.Cosmetics.cosmeticsReaction_list_url;
        } else if (type == Types.CosmeticsTypes.Recall) {
            url = UrlConstant.Cosmetics.cosmeticsRecall_list_url;
        }
        url += ("?token=" + ActManager.getToken(mContext) + "&v=" + System.currentTimeMillis());
        return url;
    }

    /**
     * Compares hosts only, so the origin's scheme and port play no part. Returns false for a null
     * origin or when the list URL has no host, as when type matched no branch.
     */
    private boolean isListOrigin(String origin) {
        if (origin == null) {
            return false;
        }
        String host = Uri.parse(getListUrl()).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(origin).getHost());
    }

    /**
     * Uses the same type mapping as getListUrl but with the add URLs, so the two chains must list
     * the same types in step.
     */
    private String getAddUrl() {
        String url = "";
        if (type == 1) {
            url = UrlConstant.Cosmetics.cosmeticsSupplier_add_url;
        } else if (type == Types.CosmeticsTypes.Purchase) {
            url = UrlConstant.Cosmetics.cosmeticsSale_add_url;
        } else if (type == Types.CosmeticsTypes.Maintain) {
            url = UrlConstant.Cosmetics.cosmeticsMaintenance_add_url;
        } else if (type == Types.CosmeticsTypes.ADCheck) {
            url = UrlConstant.Cosmetics.cosmeticsAD_add_url;
        } else if (type == Types.CosmeticsTypes.Complaint) {
            url = UrlConstant.Cosmetics.cosmeticsComplain_add_url;
        } else if (type == Types.CosmeticsTypes.Unqualified) {
            url = UrlConstant.Cosmetics.cosmeticsHandle_add_url;
        } else if (type == Types.CosmeticsTypes.Reaction) {
            url = UrlConstant.Cosmetics.cosmeticsReaction_add_url;
        } else if (type == Types.CosmeticsTypes.Recall) {
            url = UrlConstant.Cosmetics.cosmeticsRecall_add_url;
        }
        url += ("?token=" + ActManager.getToken(mContext) + "&v=" + System.currentTimeMillis());
        return url;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for RESULT_OK on RCodes.Refresh; a cancelled add page leaves the list as it
        // was.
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
        // This layout must hold every view id that CosmeticsListActivity_ViewBinding looks up.
        return R.layout.activity_common_search_add_webview;
    }
}
