package com.obvitec.kaiwa.mine;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alvero.hcbase.ui.ThemeActivity;

import app.config.ThemeManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ThemeActivityTest {
    @Test
    public void darkThemeAndAutoDarkAreStoredUnderTheirOwnSettings() {
        ThemeActivity activity = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        activity.getBinding().darkThemeLayout.performClick();
        assertTrue(ThemeManager.instance.isDarkMode());
        assertFalse(activity.getBinding().defaultThemeCheck.isChecked());

        activity.getBinding().autoDarkLayout.performClick();
        assertTrue(ThemeManager.instance.isAutoDarkEnabled());
        assertFalse(ThemeManager.instance.isDarkModeFollowSystem());
    }
}
