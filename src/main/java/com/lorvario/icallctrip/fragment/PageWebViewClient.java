/*
 * Handles every navigation by loading the URL into the same WebView and returning true. Returning
 * true tells WebView the app handled the load itself, so no external browser is started.
 */
package com.lorvario.icallctrip.fragment;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Keeps the pages a WebViewActivity opens inside its WebView.
 */
class PageWebViewClient extends WebViewClient {
    final WebViewActivity activity;

    PageWebViewClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
