/*
 * Drives the help center, the what's-new dialog and the complaint page through StartDriver.
 * StartDriver starts the app's providers and launches activities. It waits in settle on the
 * condition each step gives it, and hands back started intents through nextStarted for launch to
 * open. The h1200dp qualifier gives every test a tall screen.
 */
package com.alvero.hcbase.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.preference.PreferenceFragmentCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.base.DrawableRes;
import app.locale.LocaleManager;
import app.prefs.NormalSettings;

import com.alvero.hcbase.widget.dialog.VersionFeatureDialog;
import com.obvitec.kaiwa.R;
import com.obvitec.kaiwa.start.StartDriver;
import com.obvitec.kaiwa.ui.AboutActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1200dp")
/** The help center and what's new (nothing opens them) and the complaint page that About opens. */
public class AboutExtrasTest {
    /**
     * There is one driver per test instance, and JUnit makes a new instance for each test.
     */
    private final StartDriver d = new StartDriver();

    /**
     * Opens About and waits until its list has rows, so lookups in it find something.
     */
    private AboutActivity about() {
        d.startProviders();
        AboutActivity about = (AboutActivity) d.launch(new Intent(d.app(), AboutActivity.class));
        RecyclerView list = about.findViewById(R.id.about_list);
        d.settle(() -> list.getChildCount() > 0);
        return about;
    }

    @Test
    public void theHelpCenterStoresTheServerTypeAndOpensTheConfigScreen() {
        d.startProviders();
        SelfHelpCenterActivity help = (SelfHelpCenterActivity) d.launch(new Intent(d.app(), SelfHelpCenterActivity.class));
        PreferenceFragmentCompat f = (PreferenceFragmentCompat) help.getSupportFragmentManager().getFragments().get(0);
        f.findPreference("setting_self_help_center_page_server_type").performClick();
        // Clicking the server-type preference opens a picker dialog, and its list is taken from
        // the latest dialog shown.
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(DrawableRes.picker_list);
        d.settle(() -> true);
        // The dialog's list is measured and laid out by hand at 1080 by 2000 px, so its rows exist
        // as children before they are read.
        options.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 1080, 2000);
        assertEquals("Test server", ((TextView) options.getChildAt(3).findViewById(DrawableRes.picker_item_title)).getText().toString());
        // Clicking the fourth row, titled Test server, stores 3 as the server type.
        options.getChildAt(3).performClick();
        assertEquals(3, NormalSettings.getInstance().getParseServerType());

        f.findPreference("setting_self_help_center_page_config_center").performClick();
        // The config-center preference starts an intent that launch turns into ForTestActivity,
        // which shows the current locale pair in its formatted form.
        ForTestActivity config = (ForTestActivity) d.launch(d.nextStarted());
        assertEquals(LocaleManager.getCurrentPair().format(), ((TextView) config.findViewById(R.id.for_test_config)).getText().toString());
    }

    @Test
    public void whatsNewShowsTheAssetsRows() {
        AboutActivity about = about();
        new VersionFeatureDialog().show(about.getSupportFragmentManager(), "version_feature");
        // Showing a dialog fragment commits its transaction later, so the test waits for the tag
        // before reading the binding.
        d.settle(() -> about.getSupportFragmentManager().findFragmentByTag("version_feature") != null);
        VersionFeatureDialog dialog = (VersionFeatureDialog) about.getSupportFragmentManager().findFragmentByTag("version_feature");
        RecyclerView rows = dialog.getBinding().recyclerView;
        assertEquals(3, rows.getAdapter().getItemCount());
        dialog.getBinding().closeButton.performClick();
        // Close dismisses the dialog, and the wait lasts until its tag is gone.
        d.settle(() -> about.getSupportFragmentManager().findFragmentByTag("version_feature") == null);
        assertNull(about.getSupportFragmentManager().findFragmentByTag("version_feature"));
    }

    @Test
    public void theComplaintRowOpensTheComplaintPageWhichWritesToSupport() {
        AboutActivity about = about();
        RecyclerView list = about.findViewById(R.id.about_list);
        // StartDriver.find locates the TextView reading Complaints inside the About list.
        StartDriver.find(list, TextView.class, "Complaints").performClick();
        ComplaintActivity complaint = (ComplaintActivity) d.launch(d.nextStarted());
        complaint.findViewById(R.id.complaint_contact).performClick();
        // The contact button starts a SENDTO intent, which is checked for its mail address and
        // subject.
        Intent mail = d.nextStarted();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@mail.example", mail.getDataString());
        assertEquals("Complaints", mail.getStringExtra(Intent.EXTRA_SUBJECT));
    }
}
