/*
 * Shows a web page whose address arrives in the launching intent's "url" extra, in a WebView with
 * JavaScript turned on. The back button first steps back through the WebView's own history and
 * leaves the screen only when there is no earlier page.
 */
package com.meltanix.xunjian.ui.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.meltanix.xunjian.R;
import com.meltanix.xunjian.common.base.BaseActivity;

/**
 * 网页界面:加载"url"的服务器页面,会话cookie由登录时同步到CookieManager
 */
public class WebActivity extends BaseActivity {

    private WebView mWebView;

    @Override
    public int getContentViewId() {
        return R.layout.activity_web;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBack();
        mWebView = (WebView) findViewById(R.id.web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to an external browser.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
