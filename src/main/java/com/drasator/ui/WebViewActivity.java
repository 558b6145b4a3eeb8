/*
 * Reads its Bundle once in initViews and loads a single page. It sends no requests of its own and
 * has no presenter, and both extras must be present.
 */
package com.drasator.ui;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.drasator.ui.mvp.Presenter.BasePresenter;

/**
 * Shows the page of the "url" extra under the "title" extra.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected int getRID() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initViews() {
        Bundle bundle = getIntent().getExtras();
        setTitleName(bundle.getString("title"));
        WebView webView = (WebView) findViewById(R.id.webview);
        // With a WebViewClient set, links open inside this WebView instead of being handed to a
        // browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(bundle.getString("url"));
    }

    @Override
    protected BasePresenter getPresenter() {
        return null;
    }
}
