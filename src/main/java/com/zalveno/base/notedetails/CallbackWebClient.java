package com.zalveno.base.notedetails;

import android.text.TextUtils;
import android.webkit.WebView;

import com.alvero.hcbase.widget.MojiWebView;

import java.net.URLDecoder;

public final class CallbackWebClient extends MojiWebView.MojiWebViewClient {
    final NoteWebView noteWebView;

    CallbackWebClient(NoteWebView noteWebView) {
        // MojiWebViewClient is an inner class of MojiWebView, so it needs the enclosing view
        // instance before the field is set.
        noteWebView.super();
        this.noteWebView = noteWebView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        String decodedUrl;
        try {
            decodedUrl = URLDecoder.decode(url, "UTF-8");
        } catch (Exception e) {
            // A URL that cannot be decoded is handled in its raw form.
            decodedUrl = url;
        }
        // The prefix test uses the raw URL, but the decoded form is what gets dispatched.
        if (TextUtils.indexOf(url, "callback://") == 0) {
            NoteWebView.dispatchCallback(this.noteWebView, decodedUrl);
            return true;
        }
        return super.shouldOverrideUrlLoading(webView, url);
    }
}
