/*
 * Checks the app's WebView subclass under Robolectric. The first test checks that it loads a page,
 * turns on JavaScript and appends the app's user agent. It also checks that a callback registered
 * through whenJsLoaded is held until the page's CommonJsInterface bridge reports onJsLoaded. The
 * second test feeds the web view client a tapped link carrying openapp=1 and checks that it leaves
 * the page and is started from the hosting activity as an ACTION_VIEW intent for that link.
 */
package com.alvero.hcbase.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.webkit.WebResourceRequest;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MojiBrowserWebViewTest {
    @Test
    public void loadsALocalPageAndRunsWaitingCallbacksOnceThePageSaysItsJsLoaded() throws Exception {
        // Binding to port 0 lets the system choose a free port, which is read back through
        // getAddress. A backlog of 0 takes the system default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        byte[] page = "<html><head><title>Local</title></head><body>hi</body></html>".getBytes(StandardCharsets.UTF_8);
        server.createContext("/page.html", ex -> {
            ex.sendResponseHeaders(200, page.length);
            ex.getResponseBody().write(page);
            ex.close();
        });
        server.start();
        try {
            MojiBrowserWebView webView = new MojiBrowserWebView(RuntimeEnvironment.getApplication());
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/page.html";
            webView.loadUrl(url);
            // The shadow records the last URL handed to loadUrl, so this checks that the URL
            // passed through unchanged.
            assertEquals(url, shadowOf(webView).getLastLoadedUrl());
            assertTrue(webView.getSettings().getJavaScriptEnabled());
            // The app's user agent is appended after a single space to whatever string the
            // settings already held.
            assertTrue(webView.getSettings().getUserAgentString().endsWith(" " + app.account.ApiUrls.INSTANCE.getUserAgent()));

            AtomicBoolean ran = new AtomicBoolean();
            webView.whenJsLoaded(() -> {
                ran.set(true);
                return Unit.INSTANCE;
            });
            // Idling the looper before the bridge call shows that the callback is held back, not
            // just waiting behind a posted task.
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(!ran.get());
            ((MojiWebView.CommonJsBridge) shadowOf(webView).getJavascriptInterface("CommonJsInterface")).onJsLoaded();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(ran.get());
        } finally {
            // stop(0) shuts the server down without waiting for open exchanges.
            server.stop(0);
        }
    }

    @Test
    public void aLinkAskingForTheAppOpensThatLink() {
        // An activity context is used here so the intent it starts can be read back from its
        // shadow.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MojiBrowserWebView webView = new MojiBrowserWebView(activity);
        webView.loadUrl("http://127.0.0.1:8080/page.html");
        Uri link = Uri.parse("https://example.com/word/1?openapp=1");
        // Describes a user-tapped GET in the main frame for the link.
        WebResourceRequest tap = new WebResourceRequest() {
            public Uri getUrl() { return link; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        // A true result means the web view won't load the link itself.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, tap));
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals(link, opened.getData());
    }
}
