/*
 * Tests the booklet tab of the main screen. It checks the two booklets and their titles, and that
 * a booklet header folds its topic list open and shut. It also checks what a tapped topic opens:
 * the sentence screen for a logged-in user, or the login screen through the router once logged
 * out. Each test reaches the list through the privacy agreement and logs in afterwards. unfold is
 * the shared step that opens a booklet and waits for its two topics.
 */
package com.obvitec.kaiwa.booklet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cloud.WithStubServer;

import com.obvitec.kaiwa.R;
import com.obvitec.kaiwa.start.StartDriver;
import com.obvitec.kaiwa.ui.BookletContentActivity;
import com.therouter.TheRouter;
import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;
import com.zalveno.base.account.AccountManager;
import com.zalveno.base.account.AccountSessionTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookletTabTest extends WithStubServer {
    private final StartDriver d = new StartDriver();

    /**
     * Starts the app, agrees to the privacy notice and returns the booklet list of the first tab.
     * Tests log in after it: a session found at a first start, whose server environment isn't
     * stored yet, is ended by the splash (BaseSplashActivity.handleModeChange).
     */
    private RecyclerView bookletList() {
        Activity main = d.start("Agree");
        RecyclerView[] list = new RecyclerView[1];
        // The one-slot array lets the lambda keep the list it finds so it can be returned. The
        // null check covers the list not existing yet.
        d.settle(() -> (list[0] = main.findViewById(R.id.booklet_list)) != null && list[0].getChildCount() == 2);
        return list[0];
    }

    private RecyclerView unfold(RecyclerView list, int booklet) {
        // A header click toggles the topic list: the first click opens it and the next folds it
        // again, as the first test checks.
        list.getChildAt(booklet).findViewById(R.id.booklet_header).performClick();
        RecyclerView topics = list.getChildAt(booklet).findViewById(R.id.booklet_topic_list);
        d.settle(() -> topics.getChildCount() == 2);
        return topics;
    }

    @Test
    public void theTabListsTheBookletsAndFoldsOne() throws Exception {
        RecyclerView list = bookletList();
        AccountSessionTest.loginByPhone("13900000011");
        // Rows keep the booklets' order, so index 0 and index 1 must show these titles.
        assertEquals("日常问候", ((TextView) list.getChildAt(0).findViewById(R.id.booklet_item_title)).getText().toString());
        assertEquals("购物", ((TextView) list.getChildAt(1).findViewById(R.id.booklet_item_title)).getText().toString());
        View topics = list.getChildAt(0).findViewById(R.id.booklet_topic_list);
        // A booklet's topics start folded.
        assertEquals(View.GONE, topics.getVisibility());
        unfold(list, 0);
        assertEquals(View.VISIBLE, topics.getVisibility());
        list.getChildAt(0).findViewById(R.id.booklet_header).performClick();
        assertEquals(View.GONE, topics.getVisibility());
    }

    @Test
    public void aLoggedInTopicTapOpensItsSentences() throws Exception {
        RecyclerView list = bookletList();
        AccountSessionTest.loginByPhone("13900000012");
        // Opens the second booklet and taps its second topic.
        unfold(list, 1).getChildAt(1).performClick();
        Intent opened = d.nextStarted();
        assertEquals(BookletContentActivity.class.getName(), opened.getComponent().getClassName());
        Activity content = d.launch(opened);
        RecyclerView sentences = content.findViewById(R.id.booklet_content_list);
        d.settle(() -> sentences.getChildCount() == 3);
        assertEquals("これはいくらですか。", ((TextView) sentences.getChildAt(0).findViewById(R.id.scene_japanese)).getText().toString());
        // visibleTexts covers the whole window, so the topic's title only has to appear somewhere
        // on the screen.
        assertTrue(StartDriver.visibleTexts(content.getWindow().getDecorView()).contains("问价格"));
    }

    @Test
    public void aLoggedOutTopicTapLeadsToLogin() throws Exception {
        // The router as the app's start would set it up (nothing in the app calls TheRouter.init
        // yet), with the entry the login screen registers under its path.
        TheRouter.init(d.app());
        // Registers the login path against the login activity's class name; the last two fields
        // are left empty.
        RouteMapKt.addRouteItem(new RouteItem("/Login/LoginActivity", "com.zalveno.accountui.ui.LoginActivity", "", ""));
        RecyclerView list = bookletList();
        AccountSessionTest.loginByPhone("13900000013");
        RecyclerView topics = unfold(list, 0);
        // Logging out after the topics are shown means the tap itself has to notice that the
        // session is gone.
        AccountManager.INSTANCE.logout();
        topics.getChildAt(0).performClick();
        d.settle(() -> true);
        Intent opened = d.nextStarted();
        assertEquals("com.zalveno.accountui.ui.LoginActivity", opened.getComponent().getClassName());
        // Nothing else may be started, so the sentence screen wasn't opened alongside the login
        // screen.
        assertNull(d.nextStarted());
    }
}
