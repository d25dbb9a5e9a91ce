/*
 * Tests the settings list, the about screen and logout, each under Robolectric with the stub
 * server of the base class. The driver field d launches every screen and keeps its controller;
 * open() starts the providers, runs the main looper once and launches SettingsActivity, returning
 * its first fragment as the preference list. Rows are reached by preference key, started screens
 * are read from the application's queue through nextStarted, and tests that depend on the account
 * singleton set it before opening the list, since which rows exist depends on it.
 */
package com.obvitec.kaiwa.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.WindowManager;

import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;

import app.cloud.WithStubServer;
import app.prefs.MojidicSettings;
import booklet.BookletStorage;

import com.obvitec.kaiwa.R;
import com.obvitec.kaiwa.mine.MineTabTest;
import com.obvitec.kaiwa.start.StartDriver;
import com.obvitec.kaiwa.ui.AboutActivity;
import com.obvitec.kaiwa.ui.FeedbackActivity;
import com.obvitec.kaiwa.ui.MainActivity;
import com.zalveno.accountui.ui.SettingsActivity;
import com.zalveno.base.account.AccountManager;
import com.zalveno.base.account.AccountSessionTest;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends WithStubServer {
    /**
     * JUnit makes a new instance for each test, so the launched controllers and the last seen
     * dialog are never shared between tests.
     */
    private final StartDriver d = new StartDriver();

    /** The settings list as the Mine tab opens it (through the route). */
    private PreferenceFragmentCompat open() {
        d.startProviders();
        d.settle(() -> true);
        SettingsActivity activity = (SettingsActivity) d.launch(new Intent(d.app(), SettingsActivity.class));
        return (PreferenceFragmentCompat) activity.getSupportFragmentManager().getFragments().get(0);
    }

    private static void click(PreferenceFragmentCompat f, String key) {
        // findPreference returns null for a key the list lacks, so clicking such a key fails with
        // a NullPointerException.
        f.findPreference(key).performClick();
    }

    @Test
    public void loggedOutAndLoggedInShowTheirListsAndAboutOpens() throws Exception {
        AccountManager.INSTANCE.logout();
        PreferenceFragmentCompat out = open();
        // Null means the row is absent from the list, not merely hidden.
        assertNull(out.findPreference("user_logout"));
        assertNull(out.findPreference("account_and_security_setting"));
        click(out, "about_moji_setting");
        assertEquals(AboutActivity.class.getName(), d.nextStarted().getComponent().getClassName());

        AccountSessionTest.loginByPhone("13900000061");
        // A second open() launches a new settings activity, so the list is built again for the
        // logged-in account.
        PreferenceFragmentCompat in = open();
        assertNotNull(in.findPreference("user_logout"));
        assertNotNull(in.findPreference("account_and_security_setting"));
    }

    @Test
    public void brightModeKeepsTheScreenOnHereAndOnTheMainScreenBehind() {
        // The setting is persisted, so it is switched off first to make the zero check on the main
        // window hold.
        MojidicSettings.getInstance().setBrightModeEnabled(false);
        MainActivity main = MineTabTest.mineTab(d);
        main.findViewById(R.id.mine_settings_button).performClick();
        SettingsActivity settings = (SettingsActivity) d.launch(d.nextStarted());
        PreferenceFragmentCompat f = (PreferenceFragmentCompat) settings.getSupportFragmentManager().getFragments().get(0);
        int keepOn = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
        // Masking keeps only the keep-screen-on bit, so each check yields either 0 or the flag
        // itself.
        assertEquals(0, main.getWindow().getAttributes().flags & keepOn);
        click(f, "bright_mode_setting");
        assertEquals(keepOn, settings.getWindow().getAttributes().flags & keepOn);
        // The main activity behind changes too, so the setting reaches screens already open, not
        // just the one in front.
        assertEquals(keepOn, main.getWindow().getAttributes().flags & keepOn);
        // every screen opened afterwards keeps it on too
        AboutActivity about = (AboutActivity) d.launch(new Intent(d.app(), AboutActivity.class));
        assertEquals(keepOn, about.getWindow().getAttributes().flags & keepOn);
        click(f, "bright_mode_setting");
        assertEquals(0, main.getWindow().getAttributes().flags & keepOn);
    }

    @Test
    public void clearCacheShowsTheSizeAndEmptiesIt() throws Exception {
        File booklet = new File(BookletStorage.INSTANCE.getRootPath(), "booklet/a.bin");
        booklet.getParentFile().mkdirs();
        Files.write(booklet.toPath(), new byte[4096]);
        File avatar = new File(d.app().getFilesDir(), "parse_user/avatar.png");
        avatar.getParentFile().mkdirs();
        Files.write(avatar.toPath(), new byte[1024]);
        PreferenceFragmentCompat f = open();
        Preference row = f.findPreference("setting_cache_clear_user_cache");
        // 4096 + 1024 = 5120 bytes show as 5KB, so the shown size counts both the booklet root and
        // the files directory's user folder; it appears after opening, hence the polling.
        assertTrue(d.settle(() -> StartDriver.visibleTexts(f.getListView()).contains("5KB")));
        row.performClick();
        d.settle(() -> true);
        // newDialog returns only a dialog this driver has not seen, so a missing confirmation
        // gives null and fails here.
        StartDriver.find(d.newDialog().getWindow().getDecorView(), android.widget.TextView.class, "OK").performClick();
        assertFalse(booklet.exists());
        assertFalse(avatar.exists());
        assertTrue(d.settle(() -> StartDriver.visibleTexts(f.getListView()).contains("0B")));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "h1200dp")
    public void aboutShowsItsRowsItsLinksAndTheIcpLine() {
        d.startProviders();
        AboutActivity about = (AboutActivity) d.launch(new Intent(d.app(), AboutActivity.class));
        androidx.recyclerview.widget.RecyclerView list = about.findViewById(R.id.about_list);
        assertTrue(d.settle(() -> list.getChildCount() == 6));
        assertTrue(StartDriver.visibleTexts(list).containsAll(java.util.List.of("Feedback", "Share the app", "Rate the app", "Permission settings", "Complaints")));
        assertTrue(about.getBinding().tvDescription.getText().toString().contains("ICP record 00000000-1A"));
        StartDriver.find(list, android.widget.TextView.class, "Permission settings").performClick();
        assertEquals(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS, d.nextStarted().getAction());
        StartDriver.find(list, android.widget.TextView.class, "Share the app").performClick();
        assertEquals(Intent.ACTION_CHOOSER, d.nextStarted().getAction());
        StartDriver.find(list, android.widget.TextView.class, "Feedback").performClick();
        // Feedback first shows a dialog; only its Send feedback button starts the feedback screen.
        StartDriver.find(d.newDialog().getWindow().getDecorView(), android.widget.TextView.class, "Send feedback").performClick();
        assertEquals(FeedbackActivity.class.getName(), d.nextStarted().getComponent().getClassName());
    }

    @Test
    public void logoutEndsTheSessionAndClosesSettings() throws Exception {
        AccountSessionTest.loginByPhone("13900000062");
        PreferenceFragmentCompat f = open();
        click(f, "user_logout");
        // Both checks follow the click with no settling, so logout must end the session and finish
        // the activity at once.
        assertFalse(AccountManager.INSTANCE.isLoggedIn());
        assertTrue(f.requireActivity().isFinishing());
    }
}
