/*
 * Checks the back button on MojiPayFragment's toolbar. After the click the host must hold
 * RESULT_CANCELED and an IS_BACK extra set to true, and it must be finishing.
 */
package com.zalveno.mojipayui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MojiPayFragmentTest {
    @Test
    public void backCancelsWithIsBack() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MojiPayFragment fragment = new MojiPayFragment();
        // An empty but present argument bundle is enough for the toolbar to be built and clicked.
        fragment.setArguments(new Bundle());
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        fragment.requireView().findViewById(PayResourceIds.id.moji_toolbar_back).performClick();

        ShadowActivity shadow = shadowOf(host);
        assertEquals(Activity.RESULT_CANCELED, shadow.getResultCode());
        // The default of false means a missing extra fails the assertion instead of passing.
        assertTrue(shadow.getResultIntent().getBooleanExtra(MojiPayFragment.IS_BACK, false));
        assertTrue(host.isFinishing());
    }
}
