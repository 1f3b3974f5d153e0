/*
 * Loads each requested URL in the same WebView and returns true, so no other handler opens it.
 */
package com.torrelix.heataddition.lib_common.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面内的链接在当前 WebView 中打开
 */
public class CommonWebViewClient extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
