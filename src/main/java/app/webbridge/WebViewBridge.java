/*
 * Turns messages from page script in a MojiWebView into native actions: deeplink routing, closing
 * the page or going back, login, downloads, installed-app checks, sharing, tracking and phone
 * binding. callNative decodes a generic message with Gson and dispatches it on its event name
 * through handleBridgeEvent, while canOpenAppPage and gaLogEvent take typed JSON directly.
 * JavascriptInterface methods run off the main thread, so view and activity work is posted to the
 * web view's main handler or to ThreadUtils.runOnUiThread. Replies reach the page as loaded
 * javascript: URLs or evaluated script.
 */
package app.webbridge;

import analytics.EventTracker;
import analytics.ScreenTracker;

import app.base.CoreApplication;
import app.common.ShareUtils;
import app.config.AppFlavor;
import app.market.MarketLauncher;
import app.navigation.ActivityHelper;
import app.share.PlatformSelection;
import app.share.ShareActionsConfig;
import app.share.ShareDialog;
import app.share.ShareParams;
import app.share.ShareType;
import action.RedNoteShareAction;
import app.util.ActivityResultUtils;
import app.util.ActivityTransitionUtils;
import app.util.ImageUtils2;

import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.JavascriptInterface;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResult;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.zalveno.base.account.AccountManager;
import com.alvero.hcbase.ui.web.EventClickBackData;
import com.alvero.hcbase.ui.web.EventDeeplinkData;
import com.alvero.hcbase.ui.web.EventDownloadFileData;
import com.alvero.hcbase.ui.web.EventIsAppInstalledData;
import com.alvero.hcbase.ui.web.EventShareInfoData;
import com.alvero.hcbase.ui.web.EventSharePlatformData;
import com.alvero.hcbase.ui.web.MOJiWebBridge;
import com.alvero.hcbase.ui.web.MOJiWebGAEvent;
import com.alvero.hcbase.widget.MojiWebView;

import java.util.Objects;

import org.json.JSONObject;

public final class WebViewBridge implements NativeCallListener {

	public static final class Companion {

		private Companion() {

		}

		public Companion(DefaultConstructorMarker defaultConstructorMarker) {
			this();
		}
	}

	public static final Companion Companion = new Companion(null);
	/**
	 * One Gson instance decodes every incoming message. It also re-encodes data maps so they can
	 * be decoded into typed event classes.
	 */
	private final Gson gson;
	private final MojiWebView webView;

	public WebViewBridge(MojiWebView mojiWebView) {
		this.webView = mojiWebView;
		this.gson = new Gson();
	}

	private final void handleDeeplink(EventDeeplinkData eventDeeplinkData) {
		Unit unit;
		String url = eventDeeplinkData.getUrl();
		String openType = eventDeeplinkData.getOpenType();
		if (url != null) {
			if (StringsKt.startsWith(url, "market://", false)) {
				String queryParameter = Uri.parse(url).getQueryParameter("id");
				if (queryParameter != null) {
					MarketLauncher marketLauncher = MarketLauncher.INSTANCE;
					Context context = this.webView.getContext();
					notifyCanOpenAppPage(marketLauncher.openMarket(context, queryParameter));
				}
				return;
			}
			if (StringsKt.contains(url, "dict.example", false) && StringsKt.contains(url, "/classroom", false)) {
				// This branch ends only when the hook is set. With no hook, the URL falls through
				// to the app-scheme rewrite below.
				Function1 openPageOnApp = this.webView.getOpenPageOnApp();
				if (openPageOnApp != null) {
					openPageOnApp.invoke(eventDeeplinkData);
					unit = Unit.INSTANCE;
				} else {
					unit = null;
				}
				if (unit != null) {
					return;
				}
			}
			if (StringsKt.contains(url, "dict.example", false)) {
				String scheme = "https://";
				String appScheme = !StringsKt.contains(url, "/books", false) ? StringsKt.contains(url, "/quiz", false) ? "quizapp://" : "dictapp://" : "booksapp://";
				String appUrl = StringsKt.replace(url, scheme, appScheme, false);
				Intent intent2 = new Intent("android.intent.action.VIEW", Uri.parse(appUrl));
				// If no app handles the rewritten URI, the original URL goes to openLink, which
				// reports false. On success, the host activity is finished when closeWebView is
				// set, and then true is reported.
				try {
					this.webView.getContext().startActivity(intent2);
					if (eventDeeplinkData.getCloseWebView()) {
						Activity activityByContext = ActivityUtils.getActivityByContext(this.webView.getContext());
						if (activityByContext != null) {
							activityByContext.finish();
						}
					}
				} catch (ActivityNotFoundException e) {
					openLink(openType, url);
					return;
				}
				notifyCanOpenAppPage(true);
				return;
			}
			openLink(openType, url);
		}
	}

	/**
	 * For "webview" the URL loads in this web view on the UI thread; for "browser" it goes to an
	 * external opener; any other type opens nothing. In every case the page is told false.
	 */
	private final void openLink(String openType, final String url) {
		if (Objects.equals(openType, "webview")) {
			ThreadUtils.runOnUiThread(new Runnable() {
				@Override
				public final void run() {
					openLink$lambda$0(WebViewBridge.this, url);
				}
			});
		} else if (Objects.equals(openType, "browser")) {
			ShareUtils.openUrl(this.webView.getContext(), url);
		}
		notifyCanOpenAppPage(false);
	}

	private static final void openLink$lambda$0(WebViewBridge webViewBridge, String url) {
		webViewBridge.webView.loadUrl(url);
	}

	@Override
	@JavascriptInterface
	public void callNative(String json) {
		try {
			// A null decode result is ignored. Malformed JSON or any failure below is printed and
			// swallowed.
			final MOJiWebBridge bridge = this.gson.fromJson(json, MOJiWebBridge.class);
			if (bridge != null) {
				// The event is handled synchronously on the calling thread, and only then is the
				// same bridge object posted to the private callback.
				handleBridgeEvent(bridge);
				this.webView.getMainHandler().post(new Runnable() {
					@Override
					public final void run() {
						callNative$lambda$0(WebViewBridge.this, bridge);
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private static final void callNative$lambda$0(WebViewBridge webViewBridge, MOJiWebBridge bridge) {
		Function1 handlePrivateCallNativeCallback = webViewBridge.webView.getHandlePrivateCallNativeCallback();
		if (handlePrivateCallNativeCallback != null) {
			handlePrivateCallNativeCallback.invoke(bridge);
		}
	}

	@JavascriptInterface
	public final void canOpenAppPage(String json) {
		EventDeeplinkData eventDeeplinkData = this.gson.fromJson(json, EventDeeplinkData.class);
		// Nothing here catches exceptions, so JSON that decodes to null makes requireNonNull throw
		// to the caller.
		Objects.requireNonNull(eventDeeplinkData);
		handleDeeplink(eventDeeplinkData);
	}

	@JavascriptInterface
	public final void gaLogEvent(String json) {
		ScreenTracker.trackEventForPage(this.gson.fromJson(json, MOJiWebGAEvent.class).getEventName(), ScreenTracker.getViewPageName(this.webView));
	}

	/**
	 * Each case re-encodes the raw data map to JSON and decodes it into a typed event class.
	 * Unknown events are ignored, and any exception, including one from a null event name in the
	 * switch, is printed rather than thrown.
	 */
	public final void handleBridgeEvent(MOJiWebBridge bridge) {
		try {
			switch (bridge.getEvent()) {
				case "backAction": {
					// Empty data leaves the stored can-go-back flag as it was.
					if (bridge.getData().isEmpty()) {
						return;
					}
					EventClickBackData eventClickBackData = this.gson.fromJson(this.gson.toJson(bridge.getData()), EventClickBackData.class);
					this.webView.getCurrentPageCanGoBack().set(eventClickBackData.getCanGoBack());
					return;
				}
				case "canOpenAppPage": {
					EventDeeplinkData eventDeeplinkData = this.gson.fromJson(this.gson.toJson(bridge.getData()), EventDeeplinkData.class);
					Objects.requireNonNull(eventDeeplinkData);
					handleDeeplink(eventDeeplinkData);
					return;
				}
				case "closePage": {
					Activity activityByContext = ActivityUtils.getActivityByContext(this.webView.getContext());
					if (activityByContext != null) {
						activityByContext.finish();
						return;
					}
					return;
				}
				case "doLogin":
					this.webView.getMainHandler().post(new Runnable() {
						@Override
						public final void run() {
							WebViewBridge.this.webView.ensureAppToken();
						}
					});
					return;
				case "downloadFile": {
					if (bridge.getData().isEmpty()) {
						return;
					}
					final EventDownloadFileData eventDownloadFileData = this.gson.fromJson(this.gson.toJson(bridge.getData()), EventDownloadFileData.class);
					this.webView.getMainHandler().post(new Runnable() {
						@Override
						public final void run() {
							downloadFile$lambda$13(WebViewBridge.this, eventDownloadFileData);
						}
					});
					return;
				}
				case "goBack":
					this.webView.getMainHandler().post(new Runnable() {
						@Override
						public final void run() {
							goBack$lambda$3(WebViewBridge.this);
						}
					});
					return;
				case "isAppInstalled": {
					// String.valueOf turns a missing callback into "null". The script then looks
					// that up as window["null"], finds no function and calls nothing.
					EventIsAppInstalledData eventIsAppInstalledData = this.gson.fromJson(this.gson.toJson(bridge.getData()), EventIsAppInstalledData.class);
					boolean isAppInstalled = AppUtils.isAppInstalled(eventIsAppInstalledData.getAndroidPackage());
					JSONObject jSONObject = new JSONObject();
					jSONObject.put("isAppInstalled", isAppInstalled);
					jSONObject.put("androidPackage", eventIsAppInstalledData.getAndroidPackage());
					// The script walks the dot-separated callback path from window and calls the
					// target only if it is a function, with its parent object as this. For
					// "app.onResult" it calls window.app.onResult with this set to window.app.
					// Both arguments are JSON-quoted, so the result object arrives as a string,
					// not a parsed object.
					final String script = "javascript:(function(p,a){var t=window,f=window;for(var i=0;i<p.length;i++){t=f;f=f[p[i]];}if(typeof f==='function'){f.call(t,a);}})("
							+ JSONObject.quote(String.valueOf(eventIsAppInstalledData.getCallback())) + ".split('.'),"
							+ JSONObject.quote(jSONObject.toString()) + ")";
					this.webView.getMainHandler().post(new Runnable() {
						@Override
						public final void run() {
							WebViewBridge.this.webView.loadUrl(script);
						}
					});
					return;
				}
				case "openWechatService": {
					Object linkValue = bridge.getData().get("link");
					final String link = linkValue instanceof String ? (String) linkValue : null;
					if (link != null) {
						this.webView.getMainHandler().post(new Runnable() {
							@Override
							public final void run() {
								openWechatService$lambda$11$lambda$10(link, WebViewBridge.this);
							}
						});
						return;
					}
					return;
				}
				case "sharePlatform": {
					EventSharePlatformData eventSharePlatformData = this.gson.fromJson(this.gson.toJson(bridge.getData()), EventSharePlatformData.class);
					String platform = eventSharePlatformData.getPlatform();
					// The "all" path needs a FragmentActivity host. The first PlatformSelection
					// flag is true only in the dict flavor for image shares. A share type other
					// than image or webpage builds the dialog but shows nothing.
					if (Objects.equals(platform, "all")) {
						Activity activityByContext2 = ActivityUtils.getActivityByContext(this.webView.getContext());
						FragmentActivity fragmentActivity;
						if (activityByContext2 instanceof FragmentActivity) {
							fragmentActivity = (FragmentActivity) activityByContext2;
						} else {
							fragmentActivity = null;
						}
						if (fragmentActivity != null) {
							PlatformSelection platformSelection = new PlatformSelection(AppFlavor.isDictApp() && Objects.equals(eventSharePlatformData.getShareType(), "image"), true, true, true, true, true, false);
							ShareDialog shareDialog = new ShareDialog(fragmentActivity, platformSelection, new ShareActionsConfig(false, false, false, false, false, false, 63, null), new SharePlatformContent(eventSharePlatformData));
							if (Objects.equals(eventSharePlatformData.getShareType(), "image")) {
								shareDialog.shareImage();
								return;
							} else if (Objects.equals(eventSharePlatformData.getShareType(), "webpage")) {
								shareDialog.share();
								return;
							} else {
								return;
							}
						}
						return;
					}
					// For "rednote", the first inline base64 image takes priority. If it fails to
					// decode, nothing is shared and the URLs are not tried. Any other platform
					// value is ignored.
					if (Objects.equals(platform, "rednote")) {
						final ShareParams shareParams2 = new ShareParams(null, null, null, null, null, null, null, null, null, null, 1023, null);
						shareParams2.setType(ShareType.IMAGE);
						shareParams2.setTitle(eventSharePlatformData.getTitle());
						shareParams2.setContent(eventSharePlatformData.getDesc());
						if (true ^ eventSharePlatformData.getImageData().isEmpty()) {
							Bitmap decodeBase64Image = ImageUtils2.decodeBase64Image(eventSharePlatformData.getImageData().get(0));
							if (decodeBase64Image != null) {
								shareParams2.setImages(CollectionsKt.listOf(decodeBase64Image));
								new RedNoteShareAction().share(shareParams2);
								return;
							} else {
								return;
							}
						} else if (!eventSharePlatformData.getImageUrls().isEmpty()) {
							// Only the first URL is loaded, asynchronously, with the application
							// context and skipping the memory cache. ShareImageTarget does the
							// share when the bitmap arrives, and a failed load shares nothing.
							Glide.with(CoreApplication.getContext()).asBitmap().load(eventSharePlatformData.getImageUrls().get(0)).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(true).into(new ShareImageTarget(shareParams2));
							return;
						} else {
							return;
						}
					} else {
						return;
					}
				}
				case "shareInfo": {
					if (bridge.getData().isEmpty()) {
						return;
					}
					EventShareInfoData eventShareInfoData = this.gson.fromJson(this.gson.toJson(bridge.getData()), EventShareInfoData.class);
					this.webView.setEventShareInfoData(eventShareInfoData);
					return;
				}
				case "trackEvent": {
					// eventData counts only when Gson decoded it as a nested object, which it
					// represents as a LinkedTreeMap.
					Object eventNameValue = bridge.getData().get("eventName");
					String eventName = eventNameValue instanceof String ? (String) eventNameValue : null;
					if (eventName == null) {
						return;
					}
					Object eventDataValue = bridge.getData().get("eventData");
					LinkedTreeMap eventData = eventDataValue instanceof LinkedTreeMap ? (LinkedTreeMap) eventDataValue : null;
					Object appValue = eventData != null ? eventData.get("app") : null;
					String app = appValue instanceof String ? (String) appValue : null;
					// Removing "app" keeps it out of the tracked parameters. It also edits the
					// bridge's own data map, so the private callback posted by callNative later
					// sees the map without it.
					if (eventData != null) {
						eventData.remove("app");
					}
					// "kougi" goes to EventTracker; any other app value, or none, goes to
					// ScreenTracker.
					if (Objects.equals(app, "kougi")) {
						EventTracker.trackEventWithParams$default(eventName, eventData, null, 4, null);
						return;
					} else {
						ScreenTracker.trackEventWithParams$default(eventName, eventData, null, 4, null);
						return;
					}
				}
				case "bindMobile": {
					// A ComponentActivity host is required to register for the bind result;
					// otherwise the event is dropped.
					Activity activityByContext3 = ActivityUtils.getActivityByContext(this.webView.getContext());
					final ComponentActivity activity = activityByContext3 instanceof ComponentActivity ? (ComponentActivity) activityByContext3 : null;
					if (activity == null) {
						return;
					}
					Object sourcePageValue = bridge.getData().get("sourcePageName");
					String sourcePageName = sourcePageValue instanceof String ? (String) sourcePageValue : null;
					// Only the "school_payment_bind" source is tracked, and the same flag becomes
					// FROM_SMALL_CLASS for the bind screen.
					final boolean areEqual = Objects.equals("school_payment_bind", sourcePageName);
					if (areEqual && sourcePageName != null) {
						EventTracker.trackEventWithParams("login_mobile_bind", MapsKt.mapOf(TuplesKt.to("source_page_name", sourcePageName)), EventTracker.getActivityPageName(activity));
					}
					this.webView.getMainHandler().post(new Runnable() {
						@Override
						public final void run() {
							bindMobile$lambda$9(areEqual, activity, WebViewBridge.this);
						}
					});
					return;
				}
				default:
					return;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    /**
     * Goes back in the web view's history when possible; otherwise the host activity is finished.
     */
    private static final void goBack$lambda$3(WebViewBridge webViewBridge) {
		if (webViewBridge.webView.canGoBack()) {
			webViewBridge.webView.goBack();
		} else {
			Activity activityByContext = ActivityUtils.getActivityByContext(webViewBridge.webView.getContext());
			if (activityByContext != null) {
				activityByContext.finish();
			}
		}
	}

    /**
     * Whatever the result code, the page is told of success only if the current user has a mobile
     * number afterwards.
     */
    private static final void bindMobile$lambda$9(boolean fromSmallClass, final ComponentActivity activity, final WebViewBridge webViewBridge) {
		ActivityResultUtils.registerForResult(
			activity,
			ActivityHelper.build("/Bind/BindPhone")
				.withBoolean("FROM_SMALL_CLASS", fromSmallClass)
				.createIntent(activity),
			result -> bindMobile$lambda$9$0(webViewBridge, (ActivityResult) result)
		);
	}

    private static final void downloadFile$lambda$13(WebViewBridge webViewBridge, EventDownloadFileData eventDownloadFileData) {
		Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(eventDownloadFileData.getUrl()));
		// FLAG_ACTIVITY_NEW_TASK allows starting from a context that is not an activity. With no
		// handler, the failure is only printed.
		intent.addCategory("android.intent.category.BROWSABLE").setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			webViewBridge.webView.getContext().startActivity(intent);
		} catch (ActivityNotFoundException e) {
			e.printStackTrace();
		}
	}

    private static final void openWechatService$lambda$11$lambda$10(String link, WebViewBridge webViewBridge) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.VIEW");
		intent.addCategory("android.intent.category.DEFAULT");
		intent.setData(Uri.parse(link));
		try {
			Context context = webViewBridge.webView.getContext();
			ActivityTransitionUtils.startActivityCompat(context, intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

    private static final void bindMobile$lambda$9$0(WebViewBridge webViewBridge, ActivityResult result) {
		if (AccountManager.INSTANCE.getCurrentUser().hasMobile()) {
			webViewBridge.webView.evaluateJavascript("window.onMobileBindSuccess()", null);
		}
	}

	/**
	 * Loads javascript:window.canOpenAppPage(true) or (false) on the UI thread, which callers on
	 * the script thread depend on.
	 */
	private final void notifyCanOpenAppPage(final boolean canOpen) {
        ThreadUtils.runOnUiThread(
            new Runnable() {
                public final void run() {
                    notifyCanOpenAppPage$lambda$0$lambda$0(WebViewBridge.this, canOpen);
                }
            }
        );
    }

    private static final void notifyCanOpenAppPage$lambda$0$lambda$0(WebViewBridge webViewBridge, boolean canOpen) {
        webViewBridge.webView.loadUrl("javascript:window.canOpenAppPage(" + canOpen + ")");
    }
}
