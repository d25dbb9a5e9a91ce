/*
 * Tests ThemeActivity's rows against the ThemeManager singleton, and uses StartDriver to check
 * that a choice survives a new launch of the launcher activity. ThemeManager state carries from
 * step to step within a test, and Robolectric's night and notnight qualifiers set the system mode
 * that following the system or auto dark react to.
 */
package com.obvitec.kaiwa.mine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;

import com.alvero.hcbase.ui.ThemeActivity;
import com.obvitec.kaiwa.start.StartDriver;

import app.config.ThemeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {
    @Test
    public void darkThemeAndAutoDarkAreStoredUnderTheirOwnSettings() {
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        activity.getBinding().darkThemeLayout.performClick();
        assertTrue(ThemeManager.instance.isDarkMode());
        assertFalse(activity.getBinding().defaultThemeCheck.isChecked());

        // Auto dark is its own flag: enabling it must leave following the system off.
        activity.getBinding().autoDarkLayout.performClick();
        assertTrue(ThemeManager.instance.isAutoDarkEnabled());
        assertFalse(ThemeManager.instance.isDarkModeFollowSystem());
    }

    @Test
    public void aDarkThemeChosenHereIsDarkAtTheNextStartAndTheSystemModeCountsWhileFollowingIt() {
        StartDriver d = new StartDriver();
        d.startProviders();
        Robolectric.buildActivity(ThemeActivity.class).setup().get().getBinding().darkThemeLayout.performClick();
        d.launch(d.launcherIntent()); // the next start
        assertTrue(ThemeManager.instance.isDarkMode());
        ThemeActivity theme = (ThemeActivity) d.launch(new Intent(d.app(), ThemeActivity.class));
        assertTrue(theme.getBinding().darkThemeCheck.isChecked());

        // following the (light) system: the next start is light
        theme.getBinding().followSystemLayout.performClick();
        // Follow system asks for confirmation first; the positive button of the newest dialog
        // confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The condition is always true, so this just idles the main looper once to run work the
        // confirmation posted.
        d.settle(() -> true);
        d.launch(d.launcherIntent());
        assertFalse(ThemeManager.instance.isDarkMode());
    }

    @Test
    public void withDarkAtNightOnTheNextStartIsDarkAtNightAndKeepsTheStoredLightThemeByDay() {
        StartDriver d = new StartDriver();
        d.startProviders();
        Robolectric.buildActivity(ThemeActivity.class).setup().get().getBinding().autoDarkLayout.performClick();
        // The plus sign adds to the current qualifiers; Robolectric defaults to notnight, which is
        // why the follow-system case above comes out light.
        RuntimeEnvironment.setQualifiers("+night");
        d.launch(d.launcherIntent());
        assertTrue(ThemeManager.instance.isDarkMode());

        RuntimeEnvironment.setQualifiers("+notnight");
        d.launch(d.launcherIntent());
        // Back to day with auto dark still on, the theme falls back to the stored light choice.
        assertFalse(ThemeManager.instance.isDarkMode());
    }
}
