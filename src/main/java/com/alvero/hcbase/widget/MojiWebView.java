/*
 * Loads hybrid web content into a WebView, either a versioned remote page or a bundled local page,
 * and tracks which one has finished loading. Constructors install two loader runnables and the
 * settings, and loadWithLoaders posts dispatchLoad, which picks remote or local from the network
 * state and flags and may arm a 5-second local fallback. Main-frame load errors also switch to the
 * local page. The page signals readiness through CommonJsBridge.onJsLoaded, which marks
 * webViewStatus as loaded and releases callbacks queued by whenJsLoaded on the main thread. The
 * view also serves bundled fonts, routes action modes through a ContentActionHost, forwards scroll
 * and tracking events, and can add a session token to the current URL.
 */
package com.alvero.hcbase.widget;

import app.common.ShareUtils;
import app.config.session.NetworkMonitor;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.content.Context;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Keep;

import kotlin.text.StringsKt;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.zalveno.base.account.AccountManager;
import com.alvero.hcbase.entities.WebVersion;
import com.alvero.hcbase.entities.WebVersionConfigEntity;
import com.alvero.hcbase.entities.WebVersionConfigPath;
import com.alvero.hcbase.entities.WebVersionConfigVersion;
import com.alvero.hcbase.ui.web.EventShareInfoData;
import com.alvero.hcbase.widget.webview_action.WebViewSelection;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import webversion.WebVersionLoader;
import app.base.CoreApplication;
import app.account.ApiUrls;
import app.account.LoginGuard;
import app.webbridge.WebViewBridge;
import link.UriHelper;
import app.config.AppConfig;
import analytics.ScreenTracker;
import ui.webview.ContentActionHost;
import ui.webview.LookUpActionCallback;

@SuppressLint("SetJavaScriptEnabled")
public abstract class MojiWebView extends WebView {
    /**
     * Reset to true by MojiWebViewClient on every navigation it lets through.
     */
    private final AtomicBoolean currentPageCanGoBack;
    private final AtomicReference<String> latestUrlWithoutParams;
    /**
     * Static flag shared by all instances; it gates the error and URL logging and, in
     * initSettings, remote content debugging.
     */
    private static boolean isDebug;
    public static final Companion Companion = new Companion();
    private View.OnScrollChangeListener scrollChangeListener;
    private Function1 openPageOnApp;
    private Function1 handlePrivateCallNativeCallback;
    private EventShareInfoData eventShareInfoData;
    private ContentActionHost mojiWebViewActionStrategy;
    /**
     * Optional builder shared by all instances; when set and it returns non-null, its URL replaces
     * the one loadRemoteVersion builds itself.
     */
    private static Function2 urlBuilder;
    /**
     * Static and shared by all instances; while it is false, dispatchLoad arms the local fallback
     * and fallbackToLocal is allowed to act.
     */
    private static boolean isReady;
    private static boolean isLocalPageEnabled;
    /**
     * Load state: 0 before any load, 1 while the remote page loads, 2 while the local page loads,
     * 3 once the remote page reports JS loaded, 4 once the local page does. It is volatile because
     * the JS bridge writes it off the main thread.
     */
    private volatile int webViewStatus;
    /**
     * Callbacks waiting for onJsLoaded; every access synchronizes on this list, so whenJsLoaded
     * and onJsLoaded cannot interleave.
     */
    private final List pendingCallbacks;
    private final Handler mainHandler;
    /**
     * Replaceable through loadWithLoaders; the same instance must be used to post and to remove it
     * from mainHandler, or the removeCallbacks calls miss it.
     */
    private Runnable localLoader;
    private Runnable remoteLoader;

    public ContentActionHost getContentActionHost() {
        return mojiWebViewActionStrategy;
    }

    public void setContentActionHost(ContentActionHost mojiWebViewActionStrategy) {
        this.mojiWebViewActionStrategy = mojiWebViewActionStrategy;
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback) {
        // Lets the host wrap or replace the callback; the lambda gives it a way to fall back to
        // the platform's own action mode.
        return getContentActionHost().startActionMode(callback,
                (aCallback) -> MojiWebView.super.startActionMode((ActionMode.Callback) aCallback));
    }

    @Override
    public ActionMode startActionMode(ActionMode.Callback callback, int type) {
        return getContentActionHost().startActionMode(callback,
                (aCallback) -> MojiWebView.super.startActionMode((ActionMode.Callback) aCallback, type));
    }

    public MojiWebView(Context context) {
        super(context);
        this.currentPageCanGoBack = new AtomicBoolean(true);
        this.latestUrlWithoutParams = new AtomicReference<>("");
        // Every constructor fills these fields before initSettings, because initSettings may post
        // dispatchLoad, which uses both loaders and mainHandler.
        this.mojiWebViewActionStrategy = new LookUpActionCallback(this, false, 2, null);
        this.pendingCallbacks = new ArrayList();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.localLoader = () -> loadLocalHtml(this);
        this.remoteLoader = () -> loadRemoteVersion(this);
        initSettings();
    }

    private static final void loadRemoteVersion(MojiWebView webView) {
        // Marks a remote attempt, so fallbackToLocal and onJsLoaded treat this load as remote.
        webView.webViewStatus = 1;
        WebVersionLoader loader = WebVersionLoader.INSTANCE;
        Context context = webView.getContext();
        String jsonData = loader.loadVersionJson(context);
        // With no JSON nothing is loaded and the status stays 1, so a local loader armed earlier
        // by dispatchLoad still fires after its delay.
        if (jsonData.length() == 0) {
            if (isDebug) {
                LogUtils.e("未加载到WebView Json");
            }
            return;
        }

        WebVersion webVersionConfig;
        try {
            WebVersionConfigEntity webviewConfigEntity = GsonUtils.fromJson(jsonData, WebVersionConfigEntity.class);
            // Picks the environment section of the config from the running package name; an
            // unknown package gives null, and nothing is loaded.
            switch (AppUtils.getAppPackageName()) {
                case "com.obvitec.qa":
                    webVersionConfig = webviewConfigEntity.getQa();
                    break;
                case "com.alvero.mojitest":
                    webVersionConfig = webviewConfigEntity.getTest();
                    break;
                case "com.alvero.obvitec":
                    webVersionConfig = webviewConfigEntity.getDict();
                    break;
                case "com.obvitec.read":
                    webVersionConfig = webviewConfigEntity.getRead();
                    break;
                default:
                    if (isDebug) {
                        LogUtils.e("不兼容的app name");
                    }
                    webVersionConfig = null;
                    break;
            }
        } catch (Exception e) {
            if (isDebug) {
                LogUtils.e("Json 解析错误: " + e.getMessage());
            }
            return;
        }

        if (webVersionConfig == null) {
            return;
        }

        String selectedRegisteredVersion = "";
        int maxVersion = 0;
        int appVersionCode = AppUtils.getAppVersionCode();

        // Selects the entry with the largest app version that does not exceed the installed
        // version code; on equal values the later entry wins because the test uses <=. Example:
        // code 120 with entries 100, 110 and 130 picks the entry at 110. An app version that does
        // not parse counts as 0.
        for (WebVersionConfigVersion item : webVersionConfig.getWebVersionConfigVersion()) {
            int appVersionStart = 0;

            Integer parsedAppVersion = StringsKt.toIntOrNull(item.getAppV());
            if (parsedAppVersion != null) {
                appVersionStart = parsedAppVersion;
            }

            if (maxVersion <= appVersionStart && appVersionStart <= appVersionCode) {
                selectedRegisteredVersion = item.getWebV();
                maxVersion = appVersionStart;
            }
        }

        String url;
        // A non-null result from the builder is loaded and ends the method; a null result falls
        // through to the built-in URL below.
        Function2 builder = MojiWebView.urlBuilder;
        if (builder != null) {
            String webVersionConfigPath = webView.getConfigPath(webVersionConfig.getWebVersionConfigPath());
            url = (String) builder.invoke(selectedRegisteredVersion, webVersionConfigPath);
            if (url != null) {
                if (isDebug) {
                    LogUtils.d(url);
                }
                // Remote pages load with universal file-URL access off; loadLocalHtml turns it
                // back on for the local page.
                webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
                webView.loadUrl(url);
                return;
            }
        }

        // Log level 2 picks one base host and any other level picks the other; both take the
        // selected web version and the subclass's config path.
        if (AppConfig.getInstance().getLogLevel() == 2) {
            url = "https://cdn.example/h5hybrid/" + selectedRegisteredVersion + "/" + webView.getConfigPath(
                    webVersionConfig.getWebVersionConfigPath());
        } else {
            url = "http://debug.example/h5hybrid/" + selectedRegisteredVersion + "/" + webView.getConfigPath(
                    webVersionConfig.getWebVersionConfigPath());
        }

        if (isDebug) {
            LogUtils.d(url);
        }
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.loadUrl(url);
    }

    private static final void loadLocalHtml(MojiWebView webView) {
        webView.webViewStatus = 2;
        // Stops any remote load still in progress before the local page replaces it.
        webView.stopLoading();
        // A subclass that returns a blank local URL gets no page, and the status stays 2.
        if (StringsKt.isBlank(webView.getLocalHtmlUrl())) {
            if (isDebug) {
                LogUtils.e("未设置本地Url地址");
            }
            return;
        }
        webView.getSettings().setAllowUniversalAccessFromFileURLs(true);
        webView.loadUrl(webView.getLocalHtmlUrl());
    }

    // Bits 1 and 2 of the mask leave the local and the remote loader unchanged
    public static void loadWithLoadersDefault(MojiWebView mojiWebView, Runnable runnable, Runnable runnable2, int i, Object obj) {
        // Kotlin-style default-argument bridge: a non-null last argument is refused. A null loader
        // passed on to loadWithLoaders keeps the one already stored.
        if (obj != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: loadUrl");
        }
        if ((i & 1) != 0) {
            runnable = null;
        }
        if ((i & 2) != 0) {
            runnable2 = null;
        }
        mojiWebView.loadWithLoaders(runnable, runnable2);
    }

    private static final void dispatchLoad(MojiWebView webView) {
        // Remote is tried only when the local page is not forced on and the network is up. While
        // not ready, the local loader is also queued 5 s later as a timeout; onJsLoaded or
        // fallbackToLocal removes it. Once ready, the local branch does nothing.
        if (!webView.isLocalPageEnabled() && NetworkMonitor.getInstance().isConnected()) {
            if (!isReady) {
                webView.mainHandler.postDelayed(webView.localLoader, 5000L);
            }
            // Set here as well as in loadRemoteVersion, so an error arriving before the posted
            // loader runs already counts as a remote attempt.
            webView.webViewStatus = 1;
            webView.mainHandler.post(webView.remoteLoader);
        } else if (!isReady) {
            webView.mainHandler.post(webView.localLoader);
        }
    }

    private static final void runCallback(Function0 it) {
        if (it != null) {
            it.invoke();
        }
    }

    public static final Runnable getRemoteLoader(MojiWebView view) {
        return view.remoteLoader;
    }

    public static final Runnable getLocalLoader(MojiWebView view) {
        return view.localLoader;
    }

    public static final List getPendingCallbacks(MojiWebView view) {
        return view.pendingCallbacks;
    }

    public static final boolean isWebViewReady() {
        return isReady;
    }

    public MojiWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.currentPageCanGoBack = new AtomicBoolean(true);
        this.latestUrlWithoutParams = new AtomicReference<>("");
        this.mojiWebViewActionStrategy = new LookUpActionCallback(this, false, 2, null);
        this.pendingCallbacks = new ArrayList();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.localLoader = () -> loadLocalHtml(this);
        this.remoteLoader = () -> loadRemoteVersion(this);
        initSettings();
    }

    public MojiWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.currentPageCanGoBack = new AtomicBoolean(true);
        this.latestUrlWithoutParams = new AtomicReference<>("");
        this.mojiWebViewActionStrategy = new LookUpActionCallback(this, false, 2, null);
        this.pendingCallbacks = new ArrayList();
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.localLoader = () -> loadLocalHtml(this);
        this.remoteLoader = () -> loadRemoteVersion(this);
        initSettings();
    }

    /**
     * Runs from the constructors, so the abstract getters it calls (getCacheMode, isLocalHtmlMode)
     * and the create methods run before any subclass field initializers. Overrides must not depend
     * on those fields.
     */
    public final void initSettings() {
        setBackgroundColor(Color.TRANSPARENT);
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAllowFileAccess(true);
        // The cache mode comes from the subclass.
        settings.setCacheMode(getCacheMode());
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setTextZoom(100);

        appendUserAgent();
        setWebViewClient(createWebViewClient());
        setWebChromeClient(createChromeClient());

        addJsInterfaces();
        if (isLocalHtmlMode()) {
            // Mask 3 keeps both loaders set by the constructor and posts dispatchLoad.
            loadWithLoadersDefault(this, null, null, 3, null);
        }
        if (isDebug) {
            setWebContentsDebuggingEnabled(true);
        }
    }

    public void addJsInterfaces() {
        // Two bridges: CommonJsBridge reports page readiness and tracking events, and
        // WebViewBridge is handed this view.
        addJavascriptInterface(new CommonJsBridge(), "CommonJsInterface");
        addJavascriptInterface(new WebViewBridge(this), "MOJiWebInterface");
    }

    public abstract boolean isLocalHtmlMode();

    /**
     * WebView 缓存方式
     */
    public abstract int getCacheMode();

    /**
     * 本地代码地址
     */
    public abstract String getLocalHtmlUrl();

    /**
     * The default returns an empty path; subclasses override it to choose the page path inside the
     * versioned remote bundle.
     */
    public String getConfigPath(WebVersionConfigPath webVersionConfigPath) {
        return "";
    }

    public ChromeClient createChromeClient() {
        return new ChromeClient();
    }

    public MojiWebViewClient createWebViewClient() {
        return new MojiWebViewClient();
    }

    public void appendUserAgent() {
        // Cuts the user agent at the marker before appending the API user agent, so repeated calls
        // replace the suffix instead of stacking it.
        String defaultUserAgent = getSettings().getUserAgentString();
        if (StringsKt.contains(defaultUserAgent, "mojiapp", false)) {
            String substring = defaultUserAgent.substring(0, StringsKt.indexOf(defaultUserAgent, "mojiapp", 0, false));
            defaultUserAgent = substring;
        }

        getSettings().setUserAgentString(defaultUserAgent + " " + ApiUrls.INSTANCE.getUserAgent());
    }

    public boolean isLocalPageEnabled() {
        return isLocalPageEnabled;
    }

    public class ChromeClient extends WebChromeClient {
    }

    @Override
    public void destroy() {
        // Stops loading, blanks the page and drops history before the platform destroy, and then
        // detaches the view from its parent if the parent is a ViewGroup.
        stopLoading();
        loadUrl("about:blank");
        clearHistory();
        super.destroy();
        ViewParent mView;
        ViewGroup viewGroup;
        mView = MojiWebView.this.getParent();
        if (mView instanceof ViewGroup) {
            viewGroup = (ViewGroup) mView;
        } else {
            viewGroup = null;
        }
        if (viewGroup != null) {
            viewGroup.removeView(MojiWebView.this);
        }
    }

    public class MojiWebViewClient extends WebViewClient {

        public MojiWebViewClient() {
        }

        /**
         * The legacy error callback falls back on any error; the request-based overload below
         * falls back only for main-frame requests.
         */
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            fallbackToLocal();
        }

        /**
         * Requests whose path ends with one of the two font file names are served from the app's
         * assets, whatever their host. If the URL cannot be parsed or the asset cannot be opened,
         * the request goes to the default handling.
         */
        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String urlStr) {
            String path;
            try {
                URL url = new URL(urlStr);
                path = url.getPath();
            } catch (Exception e) {
                return super.shouldInterceptRequest(view, urlStr);
            }
            if (path != null) {
                String str = null;
                if (StringsKt.endsWith(path, "noto_sans_jp_bold.otf", false)) {
                    str = "fonts/noto_sans_jp_bold.otf";
                } else if (StringsKt.endsWith(path, "noto_sans_jp_regular.otf", false)) {
                    str = "fonts/noto_sans_jp_regular.otf";
                }
                if (str != null) {
                    try {
                        InputStream inputStream = CoreApplication.getContext().getResources().getAssets().open(str);
                        return new WebResourceResponse("font/ttf", "utf-8", 200, "OK", null, inputStream);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return super.shouldInterceptRequest(view, urlStr);
        }

        public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
            super.onReceivedError(webView, webResourceRequest, webResourceError);
            if (webResourceRequest != null && webResourceRequest.isForMainFrame()) {
                fallbackToLocal();
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String path;
            Uri uri;
            // A null request or URL leaves the path null, and the request goes to the default
            // handling.
            if (request == null || (uri = request.getUrl()) == null) {
                path = null;
            } else {
                path = uri.getPath();
            }

            if (path != null) {
                String str = null;
                if (StringsKt.endsWith(path, "noto_sans_jp_bold.otf", false)) {
                    str = "fonts/noto_sans_jp_bold.otf";
                } else if (StringsKt.endsWith(path, "noto_sans_jp_regular.otf", false)) {
                    str = "fonts/noto_sans_jp_regular.otf";
                }
                if (str != null) {
                    try {
                        InputStream inputStream = CoreApplication.getContext().getResources().getAssets().open(str);
                        return new WebResourceResponse("font/ttf", "utf-8", 200, "OK", null, inputStream);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return super.shouldInterceptRequest(view, request);
        }

        private void fallbackToLocal() {
            // Acts only during a remote attempt and only while not ready. It removes any queued
            // remote loader and the pending timeout local loader, then posts the local loader
            // once, so the local page is not loaded twice.
            if (MojiWebView.this.getWebViewStatus() == 1 && !Companion.isReady()) {
                MojiWebView.this.getMainHandler().removeCallbacks(getRemoteLoader(MojiWebView.this));
                MojiWebView.this.getMainHandler().removeCallbacks(getLocalLoader(MojiWebView.this));
                MojiWebView.this.getMainHandler().post(getLocalLoader(MojiWebView.this));
            }
        }

        public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
            super.onReceivedHttpError(view, request, errorResponse);
            if (request != null && request.isForMainFrame()) {
                fallbackToLocal();
            }
        }

        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default WebViewClient cancels the request on an SSL error; the view then falls
            // back to the local page under the same conditions as the other errors.
            super.onReceivedSslError(view, handler, error);
            fallbackToLocal();
        }

        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            try {
                Uri it = request != null ? request.getUrl() : null;
                // A link with openapp=1 is handed to ShareUtils.openUrl and kept out of this
                // WebView by returning true.
                String str = it != null ? it.getQueryParameter("openapp") : null;
                if (Intrinsics.areEqual(str, "1")) {
                    Context baseContext = MojiWebView.this.getContext();
                    ShareUtils.openUrl(baseContext, it.toString());
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Every other navigation resets the back flag to true and clears share data left by
            // the previous page.
            MojiWebView.this.getCurrentPageCanGoBack().set(true);
            MojiWebView.this.setEventShareInfoData(null);
            return super.shouldOverrideUrlLoading(view, request);
        }
    }

    public final AtomicBoolean getCurrentPageCanGoBack() {
        return this.currentPageCanGoBack;
    }

    public final AtomicReference<String> getLatestUrlWithoutParams() {
        return this.latestUrlWithoutParams;
    }

    public final EventShareInfoData getEventShareInfoData() {
        return this.eventShareInfoData;
    }

    public final void setEventShareInfoData(EventShareInfoData eventShareInfoData) {
        this.eventShareInfoData = eventShareInfoData;
    }

    public final Function1 getOpenPageOnApp() {
        return this.openPageOnApp;
    }

    public final void setOpenPageOnApp(Function1 function1) {
        this.openPageOnApp = function1;
    }

    public Function1 getHandlePrivateCallNativeCallback() {
        return this.handlePrivateCallNativeCallback;
    }

    public void setHandlePrivateCallNativeCallback(Function1 function1) {
        this.handlePrivateCallNativeCallback = function1;
    }

    public final class CommonJsBridge {
        public CommonJsBridge() {
        }

        @JavascriptInterface
        public final void onJsLoaded() {
            if (MojiWebView.this.getWebViewStatus() == 2) {
                MojiWebView.this.setWebViewStatus$library_release(4);
            }
            if (MojiWebView.this.getWebViewStatus() == 1) {
                MojiWebView.this.setWebViewStatus$library_release(3);
            }
            // Removing both loaders cancels the 5-second local timeout, so a remote page that
            // loaded in time is not replaced.
            MojiWebView.this.getMainHandler().removeCallbacks(getLocalLoader(MojiWebView.this));
            MojiWebView.this.getMainHandler().removeCallbacks(getRemoteLoader(MojiWebView.this));
            synchronized (getPendingCallbacks(MojiWebView.this)) {
                Iterable snapshot = getPendingCallbacks(MojiWebView.this);
                MojiWebView webView = MojiWebView.this;
                Iterator pendingCallbacks = snapshot.iterator();

                while (pendingCallbacks.hasNext()) {
                    Function0 pendingCallbacks2 = (Function0) pendingCallbacks.next();
                    // Each queued callback is posted to the main thread rather than run here on
                    // the bridge thread; the list is cleared inside the same lock, so no callback
                    // runs twice.
                    webView.getMainHandler().post(() -> runCallback(pendingCallbacks2));
                }
                getPendingCallbacks(MojiWebView.this).clear();
            }
        }

        @JavascriptInterface
        public final void trackEvent(final String params) {
            // Parsing and tracking happen on the main thread.
            MojiWebView.this.getMainHandler().post(() -> reportTrackEvent(params, MojiWebView.this));
        }

        private void reportTrackEvent(String params, MojiWebView webView) {
            try {
                // Expects JSON carrying an event name and data. Malformed input throws, and the
                // catch below drops it.
                ArticleTrackJSParams trackJSParams = new Gson().fromJson(params, ArticleTrackJSParams.class);
                ScreenTracker.trackEventWithParams(trackJSParams.getEventName(), trackJSParams.getData(), ScreenTracker.getViewPageName(webView));
            } catch (Exception e) {
                // malformed params from the page are ignored
            }
        }
    }

    public final boolean isLoaded() {
        // True once either the remote page (3) or the local page (4) has reported JS loaded.
        return this.webViewStatus == 3 || this.webViewStatus == 4;
    }

    public final View.OnScrollChangeListener getScrollChangeListener() {
        return this.scrollChangeListener;
    }

    public final void setScrollChangeListener(View.OnScrollChangeListener scrollChangeListener) {
        this.scrollChangeListener = scrollChangeListener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The content action host hears about the scroll before the optional external listener.
        getContentActionHost().onContentScroll(l, t, oldl, oldt);

        if (this.scrollChangeListener != null) {
            this.scrollChangeListener.onScrollChange(this, l, t, oldl, oldt);
        }
    }

    @Keep
    public final void getSelection(final Function1 callback) {
        // The script returns an object with the selected text, its bounding rectangle and the
        // window size; evaluateJavascript passes that result to parseSelection as a JSON string.
        String js = "\n        javascript:(function getSelectedText() {\n            var txt;\n            var top = 0, bottom = 0, left = 0, right = 0;\n            if (window.getSelection) {\n                var sel = window.getSelection();\n                txt = sel.toString();\n                var range = sel.getRangeAt(0);\n                var rect = range.getBoundingClientRect();\n                top = rect.top;\n                bottom = rect.bottom;\n                left = rect.left;\n                right = rect.right;\n            } else if (window.document.getSelection) {\n                var sel = window.document.getSelection();\n                txt = sel.toString();\n                var range = sel.getRangeAt(0);\n                var rect = range.getBoundingClientRect();\n                top = rect.top;\n                bottom = rect.bottom;\n                left = rect.left;\n                right = rect.right;\n            } else if (window.document.selection) {\n                var range = window.document.selection.createRange();\n                txt = range.text;\n                var rect = range.getBoundingClientRect();\n                top = rect.top;\n                bottom = rect.bottom;\n                left = rect.left;\n                right = rect.right;\n            }\n            var json = {};\n            json.selection = txt;\n            json.left = left;\n            json.top = top;\n            json.right = right;\n            json.bottom = bottom;\n            json.windowWidth = window.innerWidth;\n            json.windowHeight = window.innerHeight;\n            return json;\n        })()\n";
        evaluateJavascript(js, value -> parseSelection(callback, value));
    }

    public static final class Companion {
        private Companion() {
        }

        public final boolean isReady() {
            // Reads the same static flag that dispatchLoad and fallbackToLocal check.
            return MojiWebView.isWebViewReady();
        }
    }

    public final int getWebViewStatus() {
        return this.webViewStatus;
    }

    public final void setWebViewStatus$library_release(int i) {
        this.webViewStatus = i;
    }

    public final Handler getMainHandler() {
        return this.mainHandler;
    }

    /**
     * Null arguments keep the current loaders. The dispatch is posted rather than run directly, so
     * it runs on the main thread after the current work.
     */
    public final void loadWithLoaders(Runnable runnable, Runnable runnable2) {
        if (runnable != null) {
            this.localLoader = runnable;
        }
        if (runnable2 != null) {
            this.remoteLoader = runnable2;
        }
        this.mainHandler.post(() -> dispatchLoad(this));
    }

    public final void whenJsLoaded(Function0 function0) {
        synchronized (this.pendingCallbacks) {
            // Checked under the same lock onJsLoaded holds while draining, so a callback either
            // runs now or is queued before the drain. Both paths post it to the main thread. A
            // null callback is ignored.
            if (this.webViewStatus == 4 || this.webViewStatus == 3) {
                this.mainHandler.post(() -> runCallback(function0));
            } else {
                List list = this.pendingCallbacks;
                if (function0 != null) {
                    list.add(function0);
                }
            }
        }
    }

    public final void ensureAppToken() {
        // Without an Activity behind the context nothing happens; otherwise appendAppToken is
        // passed to LoginGuard as the action to run.
        Activity activityByContext = ActivityUtils.getActivityByContext(getContext());
        if (activityByContext == null) {
            return;
        }
        LoginGuard.requireLoginOrRun$default(LoginGuard.INSTANCE, activityByContext, 0, () -> appendAppToken(this), 2, null);
    }

    private static final void appendAppToken(MojiWebView webView) {
        String url = webView.getUrl();
        // The session token goes only to the app's own pages.
        if (url != null && UriHelper.isMojiUrl(url)) {
            Uri uri = Uri.parse(url);
            // Reloads only when the URL has no apptok parameter yet, so the reloaded URL does not
            // trigger another reload.
            if (uri.getQueryParameter("apptok") == null) {
                Uri.Builder builder = uri.buildUpon();
                builder.appendQueryParameter("apptok", AccountManager.INSTANCE.getUser().getSessionToken());
                webView.loadUrl(builder.toString());
            }
        }
    }

    private static final void parseSelection(Function1 callback, String json) {
        // Gson maps the selection object's fields onto WebViewSelection before the callback
        // receives it.
        callback.invoke(new Gson().fromJson(json, WebViewSelection.class));
    }
}
