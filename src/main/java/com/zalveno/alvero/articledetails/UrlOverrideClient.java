/*
 * WebView client for ArticleWebView that passes every navigation to ArticleWebView.handleUrl, so
 * the page never loads a link itself.
 */
package com.zalveno.alvero.articledetails;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.alvero.hcbase.widget.MojiWebView;

public final class UrlOverrideClient extends MojiWebView.MojiWebViewClient {
    final ArticleWebView articleWebView;

    UrlOverrideClient(ArticleWebView articleWebView) {
        // Qualified super call, needed because MojiWebViewClient is an inner class bound to a
        // MojiWebView instance.
        articleWebView.super();
        this.articleWebView = articleWebView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        return this.articleWebView.handleUrl(url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        // A null request becomes the string "null", which is then handled like any other URL.
        return this.articleWebView.handleUrl(String.valueOf(webResourceRequest != null ? webResourceRequest.getUrl() : null));
    }
}
