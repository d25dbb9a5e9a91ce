package com.zalveno.mojipay.basepay;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.util.HashMap;

/**
 * 支付页面
 */
public class H5PaymentActivity extends AppCompatActivity {

    private PaymentWebView webView;

    public static void launch(Context context, String url) {
        Intent intent = new Intent(context, H5PaymentActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        webView = new PaymentWebView(this);
        webView.setWebViewClient(new PaymentWebViewClient());
        setContentView(webView);

        String url = "";
        if (getIntent() != null) {
            url = getIntent().getStringExtra("url");
        }

        // A missing extra or an empty string closes the activity before anything loads.
        if (TextUtils.isEmpty(url)) {
            finish();
            return;
        }

        HashMap<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("Referer", "https://m.payment-site.example");
        webView.loadUrl(url, extraHeaders);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is created in onCreate before any early finish, so it is not null here.
        webView.destroy();
    }

    private class PaymentWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // This is the same prefix check as in shouldOverrideUrlLoading, so the link is handed
            // off by whichever callback sees it first. indexOf returning 0 means the URL starts
            // with the prefix.
            if (TextUtils.indexOf(url, "weixin://wap/pay?") == 0) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), com.obvitec.kaiwa.R.string.share_wechat_not_installed, Toast.LENGTH_LONG).show();
                }
                finish();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (TextUtils.indexOf(url, "weixin://wap/pay?") == 0) {
                Intent intent = new Intent();
                intent.setAction(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                try {
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), com.obvitec.kaiwa.R.string.share_wechat_not_installed, Toast.LENGTH_LONG).show();
                }
                finish();
                // Returning true stops the WebView from loading the custom scheme itself. Other
                // URLs fall through to the default handling.
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
