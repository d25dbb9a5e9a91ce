/*
 * Drives the in-app browser screen and the search-service order screen under Robolectric. One test
 * loads the search services and opens a search for a word. It checks the URL the page loaded, the
 * default engine's button label, that a link carrying hideTools=1 hides the bottom bar, and that
 * back finishes the screen. It then checks the first row of the service-order list. The other test
 * recreates the browser as a rotation would and checks that a single page fragment remains.
 */
package com.alvero.hcbase.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.account.SearchWebServiceLoader;
import app.base.DrawableRes;
import app.cloud.WithStubServer;
import app.common.SearchWebServices;

import com.alvero.hcbase.entities.SearchWebService;
import com.alvero.hcbase.widget.MojiWebViewContainer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class BrowserActivityTest extends WithStubServer {
    @Test
    public void aSearchOpensTheDefaultEnginesPageOnThisMachineAndBackCloses() throws Exception {
        SearchWebServiceLoader.getInstance().loadSearchWebServices(true);
        // The services may not be in place when the load call returns. The loop idles the main
        // looper and sleeps until the first service's id is LocalSearch, giving up after 100
        // rounds of 50 ms (about five seconds) without failing here; the assertions below fail
        // instead.
        for (int i = 0; i < 100 && !"LocalSearch".equals(((SearchWebService) SearchWebServices.getServices().get(0)).getObjectId()); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        BrowserActivity browser = Robolectric.buildActivity(BrowserActivity.class,
                BrowserActivity.createIntent(RuntimeEnvironment.getApplication(), "猫")).setup().get();
        MojiWebViewContainer container = browser.findViewById(DrawableRes.webViewContainer);
        String loaded = shadowOf(container.getWebView()).getLastLoadedUrl();
        assertTrue(loaded, loaded.matches("http://127\\.0\\.0\\.1:\\d+/pages/search\\?q=%E7%8C%AB&appId=.*"));
        assertEquals("Local dictionary", ((Button) browser.findViewById(DrawableRes.searchButton2)).getText().toString());
        // a link asking for hideTools=1 hides the bottom bar
        shadowOf(container.getWebView()).getWebViewClient().shouldOverrideUrlLoading(container.getWebView(), loaded + "&hideTools=1");
        assertEquals(android.view.View.GONE, browser.findViewById(DrawableRes.bottomToolBar).getVisibility());

        browser.onBackPressed();
        assertTrue(browser.isFinishing());

        SearchServiceSettingActivity order = Robolectric.buildActivity(SearchServiceSettingActivity.class).setup().get();
        RecyclerView list = order.findViewById(DrawableRes.recycler_view);
        // Measuring and laying out by hand gives the RecyclerView a size, so it binds its rows;
        // without this, getChildAt(0) would have no row to return.
        list.measure(0, 0);
        list.layout(0, 0, 480, 800);
        assertEquals("Local search", ((TextView) list.getChildAt(0).findViewById(DrawableRes.service_name)).getText().toString());
        order.onBackPressed();
        assertTrue(order.isFinishing());
    }

    @Test
    public void aRecreatedBrowserKeepsOnePage() {
        ActivityController<BrowserActivity> controller = Robolectric.buildActivity(BrowserActivity.class,
                BrowserActivity.createIntent(RuntimeEnvironment.getApplication(), "猫")).setup();
        // a rotation: the restored page is the only one in the container
        controller.recreate();
        BrowserActivity browser = controller.get();
        // Recreating restores the page fragment from saved state, so a count of one shows the
        // activity doesn't add a second page on top of it.
        assertEquals(1, browser.getSupportFragmentManager().getFragments().size());
        browser.onBackPressed();
        assertTrue(browser.isFinishing());
    }
}
