/*
 * Shows a list of instrument records as a web page in a WebView, choosing the list and add pages
 * from the integer "type" extra and appending the search filters as query parameters. initData
 * reads the extras, sets up the WebView and makes the first load. bindListener wires the back,
 * pull-to-refresh, search, clear and add actions, and every reload goes through loadData, which
 * rebuilds the URL from the five filter fields. The search dialog fills those fields and the
 * summary text, and the clear action nulls them. A RESULT_OK from the add page reloads the list.
 */
package com.drarovio.enterprise.ui.submission.instrumnt;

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
import com.drarovio.enterprise.dialog.SearchForInstrumentDialog;
import com.drarovio.enterprise.ui.common.CommonWebActivity;

public class InstrumentListActivity extends BaseActivity{

    @BindView(R.id.btn_back)
    ImageButton mBtnBack;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.swipe_target)
    WebView mWebView;
    @BindView(R.id.common_web_pbar)
    ProgressBar mBar;
    @BindView(R.id.btn_add)
    ImageButton mBtnAdd;
    @BindView(R.id.btn_search)
    ImageButton mBtnSearch;
    @BindView(R.id.searchView)
    SearchView mSearchView;
    @BindView(R.id.swipeToLoad)
    SwipeToLoadLayout mSwipeToLoadLayout;

    private String title;
    //搜索条件
    private String mBatchNumber;
    /**
     * Together with mBatchNumber these five filters are null until a search sets them, and
     * loadData leaves out any that are null or empty.
     */
    private String mProvider;
    private String mStartDate;
    private String mEndDate;
    private String mName;
    /**
     * Selects which base URL getListUrl and getAddUrl use, and which search summary format is
     * shown.
     */
    private int type;
    @Override
    public int getLayoutId() {
        return R.layout.activity_common_search_add_webview;
    }

    @Override
    public void initData() {
        title = getIntent().getStringExtra("title");
        txtTitle.setText(title);
        // This must be read before loadData, because getListUrl depends on it.
        type = getIntent().getExtras().getInt("type");
        // Only pull-to-refresh is wired below, so load-more is turned off.
        mSwipeToLoadLayout.setLoadMoreEnabled(false);
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true); // 设置支持js
        settings.setBuiltInZoomControls(false);//设置是否支持缩放
        // Wide viewport plus overview mode scale the page to fit the screen width.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // This runs after the settings are applied, so the first page already loads with
        // JavaScript and the scaling on.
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
        mBtnSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
        mSearchView.setOnClickListener(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... args) {
                // Key 1 opens the search dialog. Key -1 clears all five filters and the summary,
                // then reloads the list without filters. Any other key is ignored.
                int key = (int) args[0];
                if(key == 1) search();
                else if(key == -1){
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
        mWebView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // With a null hit test result, only http and https URLs are loaded into this same
                // view, and other schemes are consumed without loading. Otherwise, returning false
                // lets the WebView load the URL itself.
                if (view.getHitTestResult() == null) {
                    if (url.startsWith("http://") || url.startsWith("https://")) {
                        view.loadUrl(url);
                    }
                } else {
                    return false;
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if(mBar != null) mBar.setVisibility(View.VISIBLE);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The refresh spinner is stopped here, so a pull-to-refresh ends only when the
                // page finishes loading.
                if(mBar != null){
                    mBar.setVisibility(View.GONE);
                    mSwipeToLoadLayout.setRefreshing(false);
                }
                super.onPageFinished(view, url);
            }
        });
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (mBar != null) mBar.setProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Location is granted only to the list URL's host, and the grant is not remembered
                // (third argument false).
                callback.invoke(origin, isListOrigin(origin), false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });
        mBtnAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                // The add page's title is built from this list's title. Starting it for a result
                // with RCodes.Refresh lets onActivityResult reload the list afterwards.
                bundle.putString("title", getString(R.string.title_add_,title));
                bundle.putString("url", getAddUrl());
                JumpUtils.toSpecActivityForResult(mContext, CommonWebActivity.class, bundle, RCodes.Refresh);
            }
        });
    }

    @Override
    public void loadData() {
        super.loadData();
        // Filters are appended after the token and v parameters that getListUrl already added, so
        // each one starts with "&". Uri.encode escapes the values, so a name like "A&B" becomes
        // "&name=A%26B" and does not split into a second parameter.
        String url = getListUrl();
        if(!TextUtils.isEmpty(mName)) url+=("&name="+Uri.encode(mName));
        if(!TextUtils.isEmpty(mBatchNumber)) url+=("&batch="+Uri.encode(mBatchNumber));
        if(!TextUtils.isEmpty(mProvider)) url+=("&provider="+Uri.encode(mProvider));
        if(!TextUtils.isEmpty(mStartDate)) url+=("&start_time="+Uri.encode(mStartDate));
        if(!TextUtils.isEmpty(mEndDate)) url+=("&end_time="+Uri.encode(mEndDate));
        mWebView.loadUrl(url);
    }

    private void search() {
        // The dialog is filled with the current filters. Its callback returns five strings in
        // order: name, batch, provider, start date and end date.
        SearchForInstrumentDialog dialog  = new SearchForInstrumentDialog(mContext,type);
        dialog.initData(mName,mBatchNumber,mProvider,mStartDate,mEndDate);
        dialog.setCallback(new OnDialogCallBack() {
            @Override
            public void onCallback(Object... args) {
                mName = (String) args[0];
                mBatchNumber = (String)args[1];
                mProvider = (String)args[2];
                mStartDate = (String)args[3];
                mEndDate = (String)args[4];
                String content;
                // For these two types the summary shows all five values. For other types it shows
                // only the date range, but loadData still sends every non-empty filter.
                if(type == Types.InstrumentTypes.Purchase || type == Types.InstrumentTypes.Export)
                    content = getString(R.string.search_for_i_submission2,mName,mBatchNumber,mProvider,mStartDate,mEndDate);
                else content = getString(R.string.search_for_i_submission,mStartDate,mEndDate);
                mSearchView.setContent(content);
                loadData();
            }
        });
        dialog.show();
    }

    /**
     * A null origin is refused. Otherwise the host of the origin is compared with the list URL's
     * host, ignoring case, and scheme and port are not compared. Each call rebuilds the list URL,
     * but only its host is used.
     */
    private boolean isListOrigin(String origin) {
        if (origin == null) {
            return false;
        }
        String host = Uri.parse(getListUrl()).getHost();
        return host != null && host.equalsIgnoreCase(Uri.parse(origin).getHost());
    }

    /**
     * Maps type to the list page's base URL. A type that matches no branch leaves the base empty,
     * so the result is just the query string. The token and the current milliseconds are appended,
     * so the URL differs on every call.
     */
    private String getListUrl(){
        String url = "";
        if(type==1) url = UrlConstant.Instrument.instrumntSupplier_list_url;//供应商
        else if(type==Types.InstrumentTypes.Purchase) url = UrlConstant.Instrument.instrumntPurchase_list_url;//采购
        else if(type==Types.InstrumentTypes.Maintain) url = UrlConstant.Instrument.instrumntMaintenance_list_url;//维修
        else if(type==Types.InstrumentTypes.Export) url = UrlConstant.Instrument.instrumntSale_list_url;//销售
        else if(type==Types.InstrumentTypes.Complaint) url = UrlConstant.Instrument.instrumntComplain_list_url;//投诉
        else if(type==Types.InstrumentTypes.Reaction) url = UrlConstant.Instrument.instrumntReaction_list_url;//不良反应
        else if(type==7) url = UrlConstant.Instrument.instrumntHandle_list_url;//应急
        else if(type==8) url = UrlConstant.Instrument.instrumntTraining_list_url;//培训
        else if(type==Types.InstrumentTypes.Recall) url = UrlConstant.Instrument.instrumntRecall_list_url;//召回
        url=url+"?token="+ ActManager.getToken(mContext)+"&v="+ System.currentTimeMillis();
        return url;
    }

    /**
     * This uses the same type-to-page mapping as getListUrl but returns the add pages, so a new
     * type must be added to both chains.
     */
    private String getAddUrl(){
        String url = "";
        if(type==1) url = UrlConstant.Instrument.instrumntSupplier_add_url;//供应商
        else if(type==Types.InstrumentTypes.Purchase) url = UrlConstant.Instrument.instrumntPurchase_add_url;//采购
        else if(type==Types.InstrumentTypes.Maintain) url = UrlConstant.Instrument.instrumntMaintenance_add_url;//维修
        else if(type==Types.InstrumentTypes.Export) url = UrlConstant.Instrument.instrumntSale_add_url;//销售
        else if(type==Types.InstrumentTypes.Complaint) url = UrlConstant.Instrument.instrumntComplain_add_url;//投诉
        else if(type==Types.InstrumentTypes.Reaction) url = UrlConstant.Instrument.instrumntReaction_add_url;//不良反应
        else if(type==7) url = UrlConstant.Instrument.instrumntHandle_add_url;//应急
        else if(type==8) url = UrlConstant.Instrument.instrumntTraining_add_url;//培训
        else if(type==Types.InstrumentTypes.Recall) url = UrlConstant.Instrument.instrumntRecall_add_url;//召回
        url=url+"?token="+ActManager.getToken(mContext)+"&v="+System.currentTimeMillis();
        return url;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result from the add page started with RCodes.Refresh triggers a reload, so a
        // cancelled add leaves the list as it is.
        if(resultCode==RESULT_OK && requestCode==RCodes.Refresh){
            loadData();
        }
    }
}
