/*
 * Routes an incoming link intent to the right screen and then closes itself. If the splash screen
 * has not run yet, the same intent is sent to SplashActivity with a flag set. Otherwise
 * parseDeepLink handles login links. A return of 1 means the url was opened, so the activity
 * finishes. A return of 2 keeps the activity alive as an account listener until onAccountLogin
 * opens pendingUrl. A return of 0 lets FacadeUrlHelper.handleUri try to open the url in
 * BrowserActivity, and if that fails the intent is forwarded to MainActivity in a cleared task.
 */
package com.obvitec.kaiwa.ui;

import app.account.ApiUrls;
import app.account.LoginGuard;
import app.common.ShareUtils;
import app.common.TextFormat;
import common.UrlTypeUtils;
import app.util.ActivityTransitionUtils;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.zalveno.base.account.AccountManager;
import com.alvero.hcbase.ui.BrowserActivity;

import link.UriHelper;

import java.net.URLDecoder;

public final class FacadeActivity extends AppCompatActivity implements AccountManager.AccountLoginListener {
    /**
     * Holds the decoded return_url while a login is pending. It is written only by parseDeepLink
     * on the wait-for-login path, and onAccountLogin consumes it and resets it to "".
     */
    private String pendingUrl;

    /**
     * Static helper shared by every instance; onCreate uses it for links that parseDeepLink does
     * not handle.
     */
    public static final FacadeUrlHelper Companion = new FacadeUrlHelper();

    /**
     * Handles the login deep link.
     * Returns 0 if the link was not handled, 1 if the return url was opened directly,
     * 2 if the user has to log in first.
     */
    private int parseDeepLink(FacadeActivity activity, Uri uri) {
        if (uri == null) {
            return 0;
        }
        String scheme = uri.getScheme();
        String path = uri.getPath();
        String host = uri.getHost();
        if (TextUtils.equals("talkapp", scheme) && TextUtils.equals("deeplink.example", host)
                && !TextUtils.isEmpty(path)) {
            if (path.contains("login")) {
                String returnUrl = uri.getQueryParameter("return_url");
                if (!TextUtils.isEmpty(returnUrl)) {
                    try {
                        // If decoding throws, the value stays as getQueryParameter returned it and
                        // is still checked below.
                        returnUrl = URLDecoder.decode(returnUrl, "UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                if (!TextUtils.isEmpty(returnUrl) && UriHelper.isMojiUrl(returnUrl)) {
                    AccountManager accountManager = AccountManager.INSTANCE;
                    if (accountManager.isLoggedIn()) {
                        ShareUtils.openUrl(activity, ApiUrls.appendQueryParams(returnUrl));
                        return 1;
                    }
                    // Wait for the login, then open the url in onAccountLogin
                    accountManager.addLoginListener(activity);
                    LoginGuard.INSTANCE.requireLogin(activity, 0, () -> noOp());
                    pendingUrl = returnUrl;
                    // Returning 2 makes onCreate return without finish(), so the activity outlives
                    // onCreate and can receive onAccountLogin.
                    return 2;
                }
            }
        }
        return 0;
    }

    private static void noOp() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The app has not been started yet: go through the splash screen first
        if (SplashActivity.launchFlag == 0) {
            Intent intent = getIntent();
            if (intent == null) {
                intent = new Intent(this, SplashActivity.class);
            } else {
                // The incoming intent is retargeted instead of replaced, so its data and extras
                // reach SplashActivity together with GO_TO_FACADE_UI.
                intent.setClass(this, SplashActivity.class);
            }
            intent.putExtra("GO_TO_FACADE_UI", true);
            ActivityTransitionUtils.startActivityCompat(this, intent);
            finish();
            return;
        }
        Intent intent = getIntent();
        if (intent == null) {
            finish();
            return;
        }
        // Trace: result 1 skips both inner branches and reaches finish(); result 2 returns at the
        // inner return with the activity still open; result 0 tries handleUri and then
        // MainActivity.
        int result = parseDeepLink(this, intent.getData());
        if (result != 1) {
            if (result != 2) {
                if (Companion.handleUri(this, intent.getData(), true)) {
                    finish();
                    return;
                }
                // setFlags first drops whatever flags the incoming intent carried. NEW_TASK plus
                // CLEAR_TASK then starts MainActivity as the only activity of a fresh task.
                intent.setClass(this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                ActivityTransitionUtils.startActivityCompat(this, intent);
                finish();
            }
            return;
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with addLoginListener in parseDeepLink, so AccountManager no longer calls back
        // into this finished activity.
        AccountManager.INSTANCE.removeLoginListener(this);
    }

    @Override
    public void onAccountLogin() {
        if (isDestroyed()) {
            return;
        }

        if (!TextUtils.isEmpty(pendingUrl)) {
            // The extra query parameters are added here, at open time, because parseDeepLink
            // stores the bare decoded url.
            pendingUrl = ApiUrls.appendQueryParams(pendingUrl);
            ShareUtils.openUrl(this, pendingUrl);
            finish();
            // Clearing the url makes any later login callback fall through the isEmpty check and
            // do nothing.
            pendingUrl = "";
        }
    }
    @Override
    public void onAccountLogout() {
    }

    public static final class FacadeUrlHelper {
        private FacadeUrlHelper() {
        }

        private final String extractSegment(Uri uri, String str) {
            if (uri == null) {
                return "";
            }
            if (!UriHelper.isMojiUrl(uri.toString())) {
                return "";
            }
            String path = uri.getPath();
            return extractAfterLastSlash(path, str);
        }

        private final String extractAfterLastSlash(String str, String str2) {
            if (!TextUtils.isEmpty(str)) {
                Intrinsics.checkNotNull(str);
                // The prefix must sit at index 0, but the result is whatever follows the last
                // slash of the whole path. For example, with "/word/" the path "/word/abc" gives
                // "abc", "/word/a/b" gives "b", and "/x/word/abc" gives "".
                if (str.indexOf(str2) == 0) {
                    String substring = str.substring(str.lastIndexOf("/") + 1);
                    Intrinsics.checkNotNullExpressionValue(substring, "substring(...)");
                    return substring;
                }
            }
            return "";
        }

        private final String wrapInSlashes(String str) {
            String formatString = TextFormat.format("/%s/", str);
            Intrinsics.checkNotNullExpressionValue(formatString, "formatString(...)");
            return formatString;
        }

        private final String extractDetails(Uri uri) {
            return extractSegment(uri, wrapInSlashes("details"));
        }

        private final String extractWord(Uri uri) {
            return extractSegment(uri, wrapInSlashes("word"));
        }

        /**
         * Opens a supported url in the browser.
         * Returns true if the url was handled.
         */
        public final boolean handleUri(Context context, Uri uri, boolean openInBrowser) {
            // Only urls that UrlTypeUtils classifies as type 0 are considered; every other type,
            // or a null uri, returns false.
            if (uri != null && UrlTypeUtils.getType(uri.toString()) == 0) {
                Uri normalizedUri = UriHelper.normalize(uri);
                if (TextUtils.isEmpty(extractWord(normalizedUri))) {
                    extractDetails(normalizedUri);
                }
                // A normalized talkapp link is not opened in the browser, so onCreate falls
                // through to MainActivity.
                if (TextUtils.equals("talkapp", normalizedUri.getScheme())) {
                    return false;
                }
                if (openInBrowser) {
                    Intent intent = BrowserActivity.createIntent(context, normalizedUri.toString());
                    // NEW_TASK lets this start work even when context is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    ActivityTransitionUtils.startActivityCompat(context, intent);
                    return true;
                }
            }
            return false;
        }
    }
}
