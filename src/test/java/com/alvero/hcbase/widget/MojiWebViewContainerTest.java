/*
 * Checks that the web view container adds the app's query parameters, starting with appId, to a
 * page it loads. It also checks that a link asking for hideTools=1 fires the callback set through
 * setHideToolsCallBack.
 */
package com.alvero.hcbase.widget;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MojiWebViewContainerTest {
    @Test
    public void loadsThePageWithTheAppsParamsAndHidesToolsWhenALinkAsks() {
        MojiWebViewContainer container = new MojiWebViewContainer(RuntimeEnvironment.getApplication());
        container.loadSanitizedUrl("http://127.0.0.1:8080/page.html");
        String loaded = shadowOf(container.getWebView()).getLastLoadedUrl();
        // The page URL had no query, so the added parameters open it with ?appId=.
        assertTrue(loaded, loaded.startsWith("http://127.0.0.1:8080/page.html?appId="));

        AtomicBoolean hidden = new AtomicBoolean();
        container.setHideToolsCallBack(() -> {
            hidden.set(true);
            return Unit.INSTANCE;
        });
        // The link goes straight to the client's String overload, as a navigation inside the page
        // would.
        shadowOf(container.getWebView()).getWebViewClient()
                .shouldOverrideUrlLoading(container.getWebView(), "http://127.0.0.1:8080/next.html?hideTools=1");
        assertTrue(hidden.get());
    }
}
