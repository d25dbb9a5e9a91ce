package com.alvero.hcbase.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MojiBrowserWebViewTest {
    @Test
    public void loadsALocalPageAndRunsWaitingCallbacksOnceThePageSaysItsJsLoaded() throws Exception {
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
            assertEquals(url, shadowOf(webView).getLastLoadedUrl());
            assertTrue(webView.getSettings().getJavaScriptEnabled());
            assertTrue(webView.getSettings().getUserAgentString().endsWith(" " + app.account.ApiUrls.INSTANCE.getUserAgent()));

            AtomicBoolean ran = new AtomicBoolean();
            webView.whenJsLoaded(() -> {
                ran.set(true);
                return Unit.INSTANCE;
            });
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(!ran.get());
            ((MojiWebView.CommonJsBridge) shadowOf(webView).getJavascriptInterface("CommonJsInterface")).onJsLoaded();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(ran.get());
        } finally {
            server.stop(0);
        }
    }
}
