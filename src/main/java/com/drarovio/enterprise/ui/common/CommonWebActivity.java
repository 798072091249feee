/*
 * Shows a web page in a WebView under a title bar, both taken from intent extras, and marks the
 * result RESULT_OK once any page other than the starting URL finishes loading. Back steps through
 * WebView history before closing.
 */
package com.drarovio.enterprise.ui.common;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.drarovio.enterprise.R;
import com.drarovio.enterprise.common.base.BaseActivity;

/**
 * 网页：标题为extra "title"，加载extra "url"。页面内跳转(如提交表单)后以RESULT_OK返回
 */
public class CommonWebActivity extends BaseActivity {
    private WebView webView;
    private String startUrl;

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_web;
    }

    @Override
    public void initData() {
        ((TextView) findViewById(R.id.txt_title)).setText(getIntent().getStringExtra("title"));
        startUrl = getIntent().getStringExtra("url");
        webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The comparison is exact string equality, so a redirect or added query on the
                // first load also counts as a new page. RESULT_OK is never reset, so returning to
                // the start page keeps it.
                if (!url.equals(startUrl))
                    setResult(RESULT_OK);
            }
        });
        webView.loadUrl(startUrl);
    }

    @Override
    public void bindListener() {
        findViewById(R.id.btn_back).setOnClickListener((View v) -> onBackPressed());
    }

    @Override
    public void onBackPressed() {
        // Back steps through page history first, so the activity finishes only when no earlier
        // page is left; the back button in bindListener reuses this path.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
