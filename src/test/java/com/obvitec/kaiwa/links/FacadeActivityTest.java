/*
 * Tests how the link-entry activity routes an incoming VIEW link. A login deep link opens the
 * login screen and, after login, opens its return_url with the app's parameters added. A web URL
 * goes to the in-app browser with the URL as an extra, and another deep-link path goes to the main
 * screen. open starts the providers, sets SplashActivity.launchFlag and then launches
 * FacadeActivity with the link as the intent's data.
 */
package com.obvitec.kaiwa.links;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import app.cloud.Config;
import app.cloud.WithStubServer;
import app.prefs.NormalSettings;

import com.alvero.hcbase.ui.BrowserActivity;
import com.obvitec.kaiwa.start.StartDriver;
import com.obvitec.kaiwa.ui.FacadeActivity;
import com.obvitec.kaiwa.ui.MainActivity;
import com.obvitec.kaiwa.ui.SplashActivity;
import com.zalveno.accountui.ui.LoginActivity;
import com.zalveno.base.account.AccountManager;
import com.zalveno.base.account.AccountSessionTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FacadeActivityTest extends WithStubServer {
    private final StartDriver d = new StartDriver();

    private void open(String link) {
        d.startProviders();
        SplashActivity.launchFlag = 1;
        d.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(d.app(), FacadeActivity.class));
    }

    @Test
    public void aLoginDeepLinkOpensItsReturnUrlAfterLogin() throws Exception {
        // Starts logged out with the privacy flag already set, so the login screen is the first
        // thing the link opens.
        AccountManager.INSTANCE.logout();
        NormalSettings.getInstance().setPrivacyFlag(true);
        // The return page keeps the scheme and host of Config's token value and replaces the path
        // with /pages/event. It is encoded so that its own characters survive inside the
        // return_url parameter.
        String page = Uri.parse(Config.INSTANCE.getToken()).buildUpon().path("/pages/event").build().toString();
        open("talkapp://deeplink.example/login?return_url=" + Uri.encode(page));
        assertEquals(LoginActivity.class.getName(), d.nextStarted().getComponent().getClassName());

        AccountSessionTest.loginByPhone("13900000071");
        Intent[] opened = new Intent[1];
        d.settle(() -> (opened[0] = d.nextStarted()) != null);
        assertEquals(Intent.ACTION_VIEW, opened[0].getAction());
        // The return page comes back with the app's query parameters appended, starting with
        // appId.
        assertTrue(opened[0].getDataString(), opened[0].getDataString().startsWith(page + "?appId="));
    }

    @Test
    public void aWebUrlOpensTheBrowserAndOtherLinksTheMainScreen() {
        open("https://www.obvitec.com/help");
        Intent browser = d.nextStarted();
        assertEquals(BrowserActivity.class.getName(), browser.getComponent().getClassName());
        // The URL is handed to the browser unchanged in extra_browser_url.
        assertEquals("https://www.obvitec.com/help", browser.getStringExtra("extra_browser_url"));

        open("talkapp://deeplink.example/home");
        assertEquals(MainActivity.class.getName(), d.nextStarted().getComponent().getClassName());
    }
}
