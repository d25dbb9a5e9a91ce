/*
 * Hosts a MojiWebView inside a frame layout, with a page-progress bar and a loading bar. The
 * inflated binding supplies these views. Page events from the WebViewClient and the ChromeClient
 * keep the `loading` flag and the progress bar in step, and report URL and title changes to an
 * optional WebViewCallback. Two JavaScript bridges let the page push its body text into
 * `textFromUrl` and send toolbar JSON to `refreshToolbarCallback`. Links with external-app schemes
 * leave the web view as VIEW intents. The page's file chooser is served through an activity-result
 * registration on the hosting ComponentActivity.
 */
package com.alvero.hcbase.widget;

import databinding.ContainerBinding;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.DefaultConstructorMarker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;

import com.blankj.utilcode.util.GsonUtils;
import com.alvero.hcbase.entities.MojiWebViewEntity;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.account.ApiUrls;
import app.base.Ids;
import app.base.Layouts;
import app.util.ActivityResultUtils;
import app.util.ActivityTransitionUtils;

public final class MojiWebViewContainer extends FrameLayout {

    @NotNull public static final Companion Companion = new Companion();

    /**
     * Source of the views that getProgressBar, getLoadingView and getWebView return.
     */
    @NotNull private final ContainerBinding binding;

    @NotNull private ProgressBar progressBar;

    @NotNull private MojiWebView webView;

    @Nullable private WebViewCallback webViewCallback;

    @NotNull private ProgressBar loadingView;

    @Nullable private Function1<? super MojiWebViewEntity, Unit> refreshToolbarCallback;

    @Nullable private Function0<Unit> hideToolsCallBack;

    /**
     * True from onPageStarted until onPageFinished, or until an error on the main frame.
     */
    private boolean loading;

    /**
     * Written on the JavaScript bridge thread and read from others, so it is volatile to make the
     * latest write visible. It stays null until a page has finished and its script has called
     * back.
     */
    @Nullable private volatile String textFromUrl;

    public MojiWebViewContainer(@NotNull Context context) {
        // Mask 6 sets bits 2 and 4, so the mask constructor replaces both the attribute set and
        // defStyleAttr with their defaults, null and 0.
        this(context, null, 0, 6, null);
    }

    public static final class Companion {
        private Companion() {
        }
    }

    public interface WebViewCallback {
        void onChange(@NotNull MojiWebView webView, @NotNull String url, @NotNull String title, boolean finished);
    }

    /**
     * Feeds load progress to the container's progress bar, tracks page changes by title, and
     * serves the page's file-chooser requests.
     */
    public static final class ChromeClient extends WebChromeClient {

        @NotNull final MojiWebView mojiWebView;

        @NotNull private final MojiWebViewContainer container;

        ChromeClient(@NotNull MojiWebView mojiWebView, @NotNull MojiWebViewContainer container) {
            this.mojiWebView = mojiWebView;
            this.container = container;
        }

        // Hands the picked file URIs, or null when nothing was picked, back to the page
        private static void onFileChooserResult(ValueCallback<Uri[]> valueCallback, ActivityResult result) {
            Uri[] uriArr;
            // -1 is Activity.RESULT_OK. Any other result, such as a cancel, answers the page with
            // null so its pending chooser request is closed.
            if (result.getResultCode() != -1) {
                if (valueCallback != null) {
                    valueCallback.onReceiveValue(null);
                    return;
                }
                return;
            }
            Intent data = result.getData();
            if (data != null) {
                String dataString = data.getDataString();
                ClipData clipData = data.getClipData();
                // A multi-select result carries its picks as clip items, one URI per item.
                if (clipData != null) {
                    uriArr = new Uri[clipData.getItemCount()];
                    int itemCount = clipData.getItemCount();
                    for (int i = 0; i < itemCount; i++) {
                        uriArr[i] = clipData.getItemAt(i).getUri();
                    }
                } else {
                    uriArr = null;
                }
                // A non-null data string replaces the clip list. For example, three clip items
                // plus a data string give an array of one URI.
                if (dataString != null) {
                    uriArr = new Uri[]{Uri.parse(dataString)};
                }
            } else {
                uriArr = null;
            }
            if (valueCallback != null) {
                valueCallback.onReceiveValue(uriArr);
            }
        }

        @Override // android.webkit.WebChromeClient
        public void onProgressChanged(@NotNull WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // WebView progress runs from 0 to 100 and is copied straight onto the bar.
            this.container.getProgressBar().setProgress(newProgress);
        }

        @Override // android.webkit.WebChromeClient
        public void onReceivedTitle(@NotNull WebView view, @Nullable String title) {
            super.onReceivedTitle(view, title);
            String url = view.getUrl();
            if (url != null && url.length() != 0) {
                String uri = Uri.parse(url).buildUpon().clearQuery().toString();
                if (!Objects.equals(uri, this.mojiWebView.getLatestUrlWithoutParams().get())) {
                    this.mojiWebView.getCurrentPageCanGoBack().set(true);
                    this.mojiWebView.getLatestUrlWithoutParams().set(uri);
                    this.mojiWebView.setEventShareInfoData(null);
                }
            }
            // Reported with finished=false. A null URL becomes "" and a null title falls back to
            // the URL.
            WebViewCallback webViewCallback = this.container.webViewCallback;
            if (webViewCallback != null) {
                MojiWebView webView = this.container.getWebView();
                if (url == null) {
                    url = "";
                }
                if (title == null) {
                    title = url;
                }
                webViewCallback.onChange(webView, url, title, false);
            }
        }

        @Override // android.webkit.WebChromeClient
        public boolean onShowFileChooser(@Nullable WebView webView, @Nullable ValueCallback<Uri[]> valueCallback, @Nullable WebChromeClient.FileChooserParams fileChooserParams) {
            Intent createIntent = fileChooserParams != null ? fileChooserParams.createIntent() : null;
            // Returning false tells the WebView no chooser was shown, so the callback is not used.
            if (createIntent == null || this.mojiWebView.getContext() == null) {
                return false;
            }
            Context context = this.mojiWebView.getContext();
            // Unwraps a single ContextWrapper layer to reach an activity that may sit behind it.
            if (!(context instanceof Activity) && (context instanceof ContextWrapper)) {
                context = ((ContextWrapper) context).getBaseContext();
            }
            ComponentActivity componentActivity = context instanceof ComponentActivity ? (ComponentActivity) context : null;
            if (componentActivity != null) {
                ActivityResultUtils.registerForResult(componentActivity, createIntent, result -> onFileChooserResult(valueCallback, (ActivityResult) result));
            }
            // True only when the chooser launch was registered, so the callback will later be
            // answered by onFileChooserResult.
            return componentActivity != null;
        }
    }

    public final void setWebViewCallback(@Nullable WebViewCallback webViewCallback) {
        this.webViewCallback = webViewCallback;
    }

    @NotNull
    public final ProgressBar getLoadingView() {
        return this.binding.loadingProgressBar;
    }

    @NotNull
    public final ProgressBar getProgressBar() {
        return this.binding.progressBar;
    }

    @Nullable
    public final Function1<? super MojiWebViewEntity, Unit> getRefreshToolbarCallback() {
        return this.refreshToolbarCallback;
    }

    @Nullable
    public final String getTextFromUrl() {
        return this.textFromUrl;
    }

    @NotNull
    public final MojiWebView getWebView() {
        return this.binding.webView;
    }

    @Nullable
    public final Function0<Unit> getHideToolsCallBack() {
        return this.hideToolsCallBack;
    }

    /**
     * Registers the page bridges under the names "WebContainer" and "MojiWebViewInterface" and
     * installs both clients. It runs once, at the end of the constructor.
     */
    private void initWebView() {
        final MojiWebView webView = getWebView();
        webView.addJavascriptInterface(new WebContainerInterface(), "WebContainer");
        webView.addJavascriptInterface(new ToolbarInterface(), "MojiWebViewInterface");
        webView.setWebViewClient(new WebViewClient() {
            @Override // android.webkit.WebViewClient
            public void doUpdateVisitedHistory(@Nullable WebView view, @Nullable String url, boolean isReload) {
                // URLs containing this host skip the super call, so they go unrecorded when
                // history is updated.
                if (url != null && url.contains("wx.tenpay.com")) {
                    return;
                }
                super.doUpdateVisitedHistory(view, url, isReload);
            }

            @Override // android.webkit.WebViewClient
            public void onPageFinished(@Nullable WebView view, @Nullable String url) {
                String title;
                if (view != null) {
                    // Runs a script that reads the body text and passes it to
                    // WebContainer.showSource. This fills `textFromUrl` some time after this
                    // method returns.
                    view.loadUrl("javascript:window.WebContainer.showSource(document.getElementsByTagName('body')[0].innerText);");
                }
                super.onPageFinished(view, url);
                // INVISIBLE rather than GONE, so the bar keeps its layout space.
                MojiWebViewContainer.this.getProgressBar().setVisibility(View.INVISIBLE);
                if (view != null) {
                    title = view.getTitle();
                } else {
                    title = null;
                }
                // Cleared before the callback runs, so isLoading() already reads false inside
                // onChange.
                MojiWebViewContainer.this.loading = false;
                if (MojiWebViewContainer.this.webViewCallback != null) {
                    MojiWebViewContainer.WebViewCallback webViewCallback = MojiWebViewContainer.this.webViewCallback;
                    if (webViewCallback != null) {
                        MojiWebView currentWebView = MojiWebViewContainer.this.getWebView();
                        if (url == null) {
                            url = "";
                        }
                        if (title == null) {
                            title = url;
                        }
                        // Same fallbacks as onReceivedTitle, but with finished=true.
                        webViewCallback.onChange(currentWebView, url, title, true);
                    }
                }
            }

            @Override // android.webkit.WebViewClient
            public void onPageStarted(@Nullable WebView view, @Nullable String url, @Nullable Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                MojiWebViewContainer.this.getProgressBar().setVisibility(View.VISIBLE);
                MojiWebViewContainer.this.loading = true;
            }

            @Override // android.webkit.WebViewClient
            public void onReceivedError(@Nullable WebView view, @Nullable WebResourceRequest webResourceRequest, @Nullable WebResourceError webResourceError) {
                super.onReceivedError(view, webResourceRequest, webResourceError);
                // Errors from sub-frame resources leave the progress state alone. A null request
                // is treated as a main-frame error.
                if (webResourceRequest != null && !webResourceRequest.isForMainFrame()) {
                    return;
                }
                MojiWebViewContainer.this.getProgressBar().setVisibility(View.INVISIBLE);
                MojiWebViewContainer.this.loading = false;
            }

            @Override // android.webkit.WebViewClient
            public boolean shouldOverrideUrlLoading(@Nullable WebView view, @Nullable String url) {
                try {
                    if (Objects.equals(Uri.parse(url).getQueryParameter("hideTools"), "1")) {
                        Function0<Unit> hideToolsCallBack = MojiWebViewContainer.this.getHideToolsCallBack();
                        if (hideToolsCallBack != null) {
                            hideToolsCallBack.invoke();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Every navigation routed through here marks the page as able to go back and
                // clears its share data.
                webView.getCurrentPageCanGoBack().set(true);
                webView.setEventShareInfoData(null);
                if (MojiWebViewContainer.this.isExternalAppUrl(url != null ? url : "")) {
                    try {
                        Intent intent = new Intent();
                        intent.setAction("android.intent.action.VIEW");
                        intent.setData(Uri.parse(url));
                        MojiWebView mojiWebView = webView;
                        Context context = mojiWebView.getContext();
                        ActivityTransitionUtils.startActivityCompat(context, intent);
                        return true;
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Returns true even when launching fails, so the WebView never tries to
                        // load the app scheme itself.
                        return true;
                    }
                }
                // Ordinary links fall through to the default handling, which lets the WebView load
                // them.
                return super.shouldOverrideUrlLoading(view, url);
            }
        });
        webView.setWebChromeClient(new ChromeClient(webView, this));
    }

    // Links with these prefixes are handed to other apps instead of being loaded in the page
    private boolean isExternalAppUrl(String url) {
        return TextUtils.indexOf(url, "weixin://") == 0 || TextUtils.indexOf(url, "wechat://") == 0 || TextUtils.indexOf(url, "sinaweibo://") == 0 || TextUtils.indexOf(url, "weibointernational://") == 0 || TextUtils.indexOf(url, "twitter://") == 0 || TextUtils.indexOf(url, "bilibili://") == 0 || TextUtils.indexOf(url, "alipay://") == 0 || TextUtils.indexOf(url, "alipays://") == 0 || TextUtils.indexOf(url, "moji") == 0;
    }

    public final boolean isLoading() {
        return this.loading;
    }

    /**
     * Cancels any load in progress before loading the URL unchanged.
     */
    public final void loadUrl2(@NotNull String url) {
        getWebView().stopLoading();
        getWebView().loadUrl(url);
    }

    public final void loadSanitizedUrl(@Nullable String url) {
        getWebView().stopLoading();
        // The URL is rewritten by ApiUrls.appendQueryParams. A null or empty result loads nothing,
        // though the previous load has already been stopped.
        String appendQueryParams = ApiUrls.appendQueryParams(url);
        if (appendQueryParams == null || appendQueryParams.length() == 0) {
            return;
        }
        getWebView().loadUrl(appendQueryParams);
    }

    @Override // android.view.View
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The web view is destroyed on detach, so it must not be loaded again after this point.
        getWebView().destroy();
    }

    public final void setHideToolsCallBack(@Nullable Function0<Unit> function0) {
        this.hideToolsCallBack = function0;
    }

    public final void setLoadingView(@NotNull ProgressBar progressBar) {
        this.loadingView = progressBar;
    }

    public final void setProgressBar(@NotNull ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public final void setRefreshToolbarCallback(@Nullable Function1<? super MojiWebViewEntity, Unit> function1) {
        this.refreshToolbarCallback = function1;
    }

    public final void setWebView(@NotNull MojiWebView mojiWebView) {
        this.webView = mojiWebView;
    }

    /**
     * Exposed to pages as window.WebContainer and called by the script injected in onPageFinished.
     */
    private final class WebContainerInterface {
        public WebContainerInterface() {
        }

        @JavascriptInterface
        public final void showSource(String source) {
            // Runs on the JavaScript bridge thread, not the main thread.
            MojiWebViewContainer.this.textFromUrl = source;
        }
    }

    private final class ToolbarInterface {
        public ToolbarInterface() {
        }

        /**
         * Pages call this as MojiWebViewInterface.refreshToolbar(json). Malformed JSON is dropped
         * silently. The callback runs on the bridge thread, so it must move any view work to the
         * main thread itself.
         */
        @JavascriptInterface
        public final void refreshToolbar(@NotNull String jsonData) {
            try {
                MojiWebViewEntity mojiWebViewEntity = GsonUtils.fromJson(jsonData, MojiWebViewEntity.class);
                Function1<? super MojiWebViewEntity, Unit> refreshToolbarCallback = MojiWebViewContainer.this.getRefreshToolbarCallback();
                if (refreshToolbarCallback != null) {
                    refreshToolbarCallback.invoke(mojiWebViewEntity);
                }
            } catch (Exception unused) {
            }
        }
    }

    /**
     * Lets a four-argument function be used wherever a WebViewCallback is expected, passing each
     * onChange through unchanged.
     */
    public static final class CallbackAdapter implements WebViewCallback {
        private final Function4<? super MojiWebView, ? super String, ? super String, ? super Boolean, Unit> eventCallback;

        CallbackAdapter(Function4<? super MojiWebView, ? super String, ? super String, ? super Boolean, Unit> eventCallback) {
            this.eventCallback = eventCallback;
        }

        @Override // com.alvero.hcbase.widget.MojiWebViewContainer.WebViewCallback
        public void onChange(MojiWebView webView, String url, String title, boolean finished) {
            this.eventCallback.invoke(webView, url, title, finished);
        }
    }

    /**
     * Replaces any callback set earlier, including one set through the interface overload.
     */
    public final void setWebViewCallback(final Function4<? super MojiWebView, ? super String, ? super String, ? super Boolean, Unit> webViewCallback) {
        this.webViewCallback = new CallbackAdapter(webViewCallback);
    }

    public MojiWebViewContainer(@NotNull Context context, @Nullable AttributeSet attributeSet) {
        this(context, attributeSet, 0, 4, null);
    }

    public MojiWebViewContainer(Context context, AttributeSet attributeSet, int defStyleAttr, int mask, DefaultConstructorMarker marker) {
        // Bit 2 of the mask nulls the attribute set and bit 4 zeroes defStyleAttr. For example,
        // mask 4 from the two-argument constructor keeps the attributes but uses style 0.
        this(context, (mask & 2) != 0 ? null : attributeSet, (mask & 4) != 0 ? 0 : defStyleAttr);
    }

    public MojiWebViewContainer(@NotNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        // Inflated with attachToRoot true, so the layout's views become children of this container
        // before binding to it.
        LayoutInflater.from(context).inflate(Layouts.mojiWebViewContainer, this, true);
        ContainerBinding bind = ContainerBinding.bind(this);
        this.binding = bind;
        View findViewById = findViewById(Ids.progressBar);
        this.progressBar = (ProgressBar) findViewById;
        View findViewById2 = findViewById(Ids.webView);
        this.webView = (MojiWebView) findViewById2;
        View findViewById3 = findViewById(Ids.loadingProgressBar);
        this.loadingView = (ProgressBar) findViewById3;
        // Called last because it needs the bound web view and progress bar.
        initWebView();
    }
}
