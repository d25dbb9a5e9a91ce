/*
 * A WebView whose constructors all apply the same settings for payment pages: JavaScript on,
 * script-opened windows allowed, and file access, database and DOM storage enabled.
 */
package com.zalveno.mojipay.basepay;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 支付 WebView
 */
public class PaymentWebView extends WebView {
    public PaymentWebView(Context context) {
        super(asContext(context));
        initSettings(context);
    }

    public PaymentWebView(Context context, AttributeSet attrs) {
        super(asContext(context), attrs);
        initSettings(context);
    }

    public PaymentWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initSettings(context);
    }

    private static Context asContext(Context context) {
        return context;
    }

    private Context context;

    /**
     * Every constructor calls this after super, so the settings are in place before any page
     * loads. The given context is kept in a field.
     */
    @SuppressLint("SetJavaScriptEnabled")
    private void initSettings(Context context) {
        this.context = context;
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
    }
}
