/*
 * Drives the app's start path with the driver field d and the stub server of the base class: the
 * privacy dialog, the move from splash to MainActivity, the tabs, back-to-exit, routing, the data
 * the splash refreshes and the update dialog's dark colour. The helpers chain: privacyDialogOf
 * requires the splash's first event to be a dialog, tap presses a button found by its text,
 * followToMain requires the next event to be an intent, launches it and checks the splash is
 * finishing, and startAndAgree runs all three. Tabs are looked up by fragment tag.
 */
package com.obvitec.kaiwa.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import app.account.UserContextUpdater;
import app.cloud.WithStubServer;
import app.common.SearchWebServices;
import app.config.ThemeManager;
import app.dialog2.VersionDialog;
import app.prefs.DownloadListSettings;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.alvero.hcbase.entities.SearchWebService;
import com.obvitec.kaiwa.R;
import com.obvitec.kaiwa.ui.MainActivity;
import com.obvitec.kaiwa.ui.SplashActivity;

import com.therouter.TheRouter;
import com.therouter.router.RouteMapKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest extends WithStubServer {
    private final StartDriver d = new StartDriver();

    private Dialog privacyDialogOf(Activity splash) {
        Object next = d.awaitNext(splash);
        assertTrue("privacy dialog expected, got " + next, next instanceof Dialog);
        return (Dialog) next;
    }

    private void tap(Dialog dialog, String text) {
        // find searches only visible views and matches the whole text, so a hidden or reworded
        // button gives null and the assertion fails with the text as its message.
        TextView button = StartDriver.find(dialog.getWindow().getDecorView(), TextView.class, text);
        assertNotNull(text, button);
        button.performClick();
    }

    private MainActivity followToMain(Activity splash) {
        Object next = d.awaitNext(splash);
        assertTrue("main screen expected, got " + next, next instanceof Intent);
        Activity main = d.launch((Intent) next);
        assertTrue(main instanceof MainActivity);
        assertTrue(splash.isFinishing());
        return (MainActivity) main;
    }

    private MainActivity startAndAgree() {
        Activity splash = d.launch(d.launcherIntent());
        tap(privacyDialogOf(splash), "Agree");
        return followToMain(splash);
    }

    private static Fragment tab(FragmentActivity a, String tag) {
        return a.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void firstStartAsksPrivacyThenShowsBookletTabAndNextStartOffersTheUpdateInstead() {
        Activity splash = d.launch(d.launcherIntent());
        assertTrue(splash instanceof SplashActivity);
        Dialog dialog = privacyDialogOf(splash);
        assertTrue(StartDriver.visibleTexts(dialog.getWindow().getDecorView()).contains("Privacy notice"));
        tap(dialog, "Agree");
        MainActivity main = followToMain(splash);
        // The booklet tab may be added after setup, so wait for it before looking it up.
        d.settle(() -> tab(main, "BOOKLET_TAG") != null);
        Fragment booklet = tab(main, "BOOKLET_TAG");
        assertNotNull(booklet);
        assertFalse(booklet.isHidden());

        // Privacy is already agreed in this second launch, so the next event is expected to be the
        // update prompt for the newer version the server reports.
        Activity again = d.launch(d.launcherIntent());
        Object next = d.awaitNext(again);
        assertTrue("update prompt for the stand-in's newer version, got " + next, next instanceof Dialog);
        assertTrue(StartDriver.visibleTexts(((Dialog) next).getWindow().getDecorView()).contains("v1.1.0"));
        tap((Dialog) next, "Later");
        next = d.awaitNext(again);
        // After Later the splash moves on to main without a further dialog.
        assertTrue("no dialog the second time, got " + next, next instanceof Intent);
        assertEquals(MainActivity.class.getName(), ((Intent) next).getComponent().getClassName());
    }

    @Test
    public void browsingClosesTheSplashScreen() {
        Activity splash = d.launch(d.launcherIntent());
        tap(privacyDialogOf(splash), "Browse only");
        // Browse only finishes the splash at once and starts nothing, so no settling is needed
        // before these checks.
        assertTrue(splash.isFinishing());
        assertNull(d.nextStarted());
    }

    @Test
    public void tabsSwitch() {
        MainActivity main = startAndAgree();
        main.findViewById(R.id.tab_three).performClick();
        d.settle(() -> tab(main, "MINE_TAG") != null);
        assertFalse(tab(main, "MINE_TAG").isHidden());
        assertTrue(tab(main, "BOOKLET_TAG").isHidden());

        main.findViewById(R.id.tab_one).performClick();
        // One looper pass suffices because both fragments already exist; switching only hides one
        // and shows the other.
        d.settle(() -> true);
        assertFalse(tab(main, "BOOKLET_TAG").isHidden());
        assertTrue(tab(main, "MINE_TAG").isHidden());
    }

    @Test
    public void backTwiceWithinFiveSecondsExits() {
        MainActivity main = startAndAgree();
        main.onBackPressed();
        assertFalse(main.isFinishing());
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        // The second press comes at once, inside the exit window.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void routesResolveToTheirScreens() {
        d.startProviders();
        // The route map fills after the providers start; navigating before that could find no
        // route.
        assertTrue(d.settle(() -> !RouteMapKt.isEmptyRouteMap()));
        TheRouter.build("/Main/MainActivity").navigation(d.app());
        Intent[] started = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the condition keeps the first
        // non-null one in the array.
        assertTrue(d.settle(() -> (started[0] = d.nextStarted()) != null));
        assertEquals(MainActivity.class.getName(), started[0].getComponent().getClassName());
    }

    @Test
    public void splashRefreshesDownloadListSearchEnginesAndUserContext() {
        d.launch(d.launcherIntent());
        // Download list and search engines load separately, so one condition polls until both are
        // in.
        assertTrue(d.settle(() -> DownloadListSettings.getInstance().getStoreUrl("com.obvitec.dict").endsWith("/store/com.obvitec.dict")
                && "LocalSearch".equals(((SearchWebService) SearchWebServices.getServices().get(0)).getObjectId())));
        assertTrue(UserContextUpdater.getInstance().isUserContextEnabled());
    }

    @Test
    public void inDarkModeTheUpdateNotesGetTheDarkThemeTextColor() {
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).setup();
        Activity activity = controller.get();
        // ThemeManager is a singleton, so dark mode is restored in the finally block even when an
        // assertion fails, along with destroying the activity.
        ThemeManager.instance.setDarkMode(true);
        try {
            VersionDialog dialog = new VersionDialog(activity, "1.1.0", "Faster search", null);
            dialog.show();
            TextView notes = dialog.findViewById(R.id.tv_version_message);
            assertEquals("Faster search", notes.getText().toString());
            // The expected colour is read through the same activity, so it comes from the
            // resources the dialog used.
            assertEquals(activity.getColor(R.color.text_dark), notes.getCurrentTextColor());
            dialog.dismiss();
        } finally {
            ThemeManager.instance.setDarkMode(false);
            controller.destroy();
        }
    }
}
