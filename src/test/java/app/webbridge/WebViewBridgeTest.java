/*
 * Drives the in-app browser's JavaScript bridge end to end against StubServer. The first test
 * fetches the bridge page and lifts its calls object out of the HTML. It then opens
 * BrowserActivity on the same URL and feeds each event, with its payload, to the WebViewBridge
 * registered on the web view, idling the main looper and checking that event's effect. The second
 * test signs in and checks where doLogin adds the session token.
 */
package app.webbridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.account.LoginGuard;
import app.base.DrawableRes;
import app.cloud.Config;
import app.cloud.StubServer;
import app.share.ShareHandlerFactory;

import com.alvero.hcbase.share.ui.MOJiShareDialogFragment;
import com.alvero.hcbase.ui.BrowserActivity;
import com.alvero.hcbase.widget.MojiWebView;
import com.alvero.hcbase.widget.MojiWebViewContainer;
import com.obvitec.kaiwa.start.StartDriver;
import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;
import com.zalveno.base.account.AccountManager;
import com.zalveno.base.account.AccountSessionTest;
import com.zalveno.accountui.ui.LoginActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.prefs.NormalSettings;

@RunWith(RobolectricTestRunner.class)
public class WebViewBridgeTest {
    @BeforeClass
    public static void start() throws Exception {
        StubServer.start();
    }

    @AfterClass
    public static void stop() {
        LoginGuard.INSTANCE.onAccountLogout(); // drops doLogin's pending token append, which a later login would run
        StubServer.stop();
    }

    /** The page's buttons call send(e): MOJiWebInterface.callNative({bridgeEvent: e, data: calls[e]}). */
    @Test
    public void aPageInTheBrowserCallsTheBridgeAndTheAppDoesWhatEachEventAsks() throws Exception {
        StartDriver d = new StartDriver();
        d.startProviders();
        // doLogin navigates through the router, so the login route is registered here to resolve
        // to LoginActivity.
        RouteMapKt.addRouteItem(new RouteItem("/Login/LoginActivity", LoginActivity.class.getName(), "", ""));
        NormalSettings.getInstance().setPrivacyFlag(true);
        // The bridge page is served under the API base URL held in a system property.
        String url = System.getProperty(Config.API_URL_PROPERTY) + "/pages/bridge";
        String html;
        try (InputStream in = new URL(url).openStream()) {
            html = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Cuts the calls object out of the page script. The start is just past the 12 characters
        // of the marker. The end is the first semicolon followed by a newline anywhere in the
        // page, so nothing before the calls literal may end that way.
        JSONObject calls = new JSONObject(html.substring(html.indexOf("var calls = ") + 12, html.indexOf(";\n")));
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class,
                BrowserActivity.createIntent(RuntimeEnvironment.getApplication(), url)).setup().get();
        MojiWebView webView = ((MojiWebViewContainer) browser.findViewById(DrawableRes.webViewContainer)).getWebView();
        // The bridge is the object registered on the web view under the interface name that the
        // page script calls.
        WebViewBridge bridge = (WebViewBridge) shadowOf(webView).getJavascriptInterface("MOJiWebInterface");
        // closePage comes last because it finishes the browser. doLogin and bindMobile each start
        // one screen, which nextStarted hands back in order.
        String[] events = {"shareInfo", "backAction", "isAppInstalled", "sharePlatform", "doLogin", "bindMobile", "closePage"};
        for (String event : events) {
            // Events absent from calls are sent with an empty data object.
            bridge.callNative(new JSONObject().put("bridgeEvent", event).put("data", calls.has(event) ? calls.get(event) : new JSONObject()).toString());
            shadowOf(Looper.getMainLooper()).idle();
            switch (event) {
                case "shareInfo":
                    assertEquals("bridge", webView.getEventShareInfoData().getTitle());
                    break;
                case "backAction":
                    assertFalse(webView.getCurrentPageCanGoBack().get());
                    break;
                case "isAppInstalled":
                    String js = shadowOf(webView).getLastLoadedUrl();
                    // The answer comes back as a javascript: URL that calls the page's onInstalled
                    // with a false value.
                    assertTrue(js, js.startsWith("javascript:") && js.contains("onInstalled") && js.contains(":false"));
                    break;
                case "sharePlatform":
                    assertTrue(browser.getSupportFragmentManager().findFragmentByTag("share") instanceof MOJiShareDialogFragment);
                    // sharePlatform also installs a handler whose share text is the current page's
                    // URL.
                    assertTrue(ShareHandlerFactory.getOrNull().shareText().endsWith("/pages/bridge"));
                    break;
                case "doLogin":
                    // The screen doLogin starts must be LoginActivity, reached through the route
                    // added above.
                    assertEquals(LoginActivity.class.getName(), d.nextStarted().getComponent().getClassName());
                    break;
                case "bindMobile": // the bind-phone page, for a result
                    assertEquals("com.zalveno.accountui.ui.BindPhoneActivity", d.nextStarted().getComponent().getClassName());
                    break;
                default:
                    assertTrue(browser.isFinishing());
            }
        }
    }

    /** doLogin when signed in: the session token is added to the app's own page, not to an outside one. */
    @Test
    public void doLoginHandsTheSessionTokenOnlyToTheAppsOwnPages() throws Exception {
        new StartDriver().startProviders();
        NormalSettings.getInstance().setPrivacyFlag(true);
        LoginGuard.INSTANCE.onAccountLogout(); // the other test's pending append
        AccountSessionTest.loginByPhone("13900000041");
        String own = System.getProperty(Config.API_URL_PROPERTY) + "/pages/bridge";
        try {
            // The same doLogin call is made on the app's own page and on an outside page.
            for (String url : new String[] {own, "https://example.org/page"}) {
                BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class,
                        BrowserActivity.createIntent(RuntimeEnvironment.getApplication(), url)).setup().get();
                MojiWebView webView = ((MojiWebViewContainer) browser.findViewById(DrawableRes.webViewContainer)).getWebView();
                WebViewBridge bridge = (WebViewBridge) shadowOf(webView).getJavascriptInterface("MOJiWebInterface");
                bridge.callNative(new JSONObject().put("bridgeEvent", "doLogin").put("data", new JSONObject()).toString());
                shadowOf(Looper.getMainLooper()).idle();
                // The URL is the failure message. apptok= must appear in the last loaded URL for
                // the own page and must not appear for the outside one.
                assertEquals(url, url.equals(own), shadowOf(webView).getLastLoadedUrl().contains("apptok="));
            }
        } finally {
            // Logging out in finally keeps the signed-in session from reaching later tests, even
            // when an assertion fails.
            AccountManager.INSTANCE.logout();
        }
    }
}
