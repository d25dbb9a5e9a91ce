/*
 * Tests RecommendsActivity against the stub server of its base class: each test waits for two
 * rows, taps the first and checks the market URI of the intent it starts. The second test first
 * registers a store activity under an unknown package for the market scheme and turns on
 * Robolectric's activity checks, so the tap must produce an intent that such a store can resolve.
 */
package com.obvitec.kaiwa.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.cloud.WithStubServer;

import com.obvitec.kaiwa.R;
import com.obvitec.kaiwa.start.StartDriver;
import com.obvitec.kaiwa.ui.RecommendsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecommendsActivityTest extends WithStubServer {
    @Test
    public void listsTheStandInsAppsAndATapOpensTheStore() {
        RecommendsActivity activity = Robolectric.buildActivity(RecommendsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        // Rows arrive after setup, so settle runs the main looper until two children exist,
        // returning false after ten seconds.
        assertTrue(new StartDriver().settle(() -> list.getChildCount() == 2));
        assertEquals("Dictionary", ((TextView) list.getChildAt(0).findViewById(R.id.card_subtitle_view)).getText().toString());
        list.getChildAt(0).performClick();
        assertEquals("market://details?id=com.obvitec.dict", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void withNoKnownStoreATapOpensTheTappedAppInAnyStore() {
        RecommendsActivity activity = Robolectric.buildActivity(RecommendsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertTrue(new StartDriver().settle(() -> list.getChildCount() == 2));
        // Only a store that none of the known store packages names is installed.
        ComponentName store = new ComponentName("com.example.store", "com.example.store.Details");
        // ACTION_VIEW with the default category and the market scheme is the shape of intent the
        // tap sends.
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("market");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(store);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(store, filter);
        // With checks on, Robolectric throws on starting an intent that no registered activity
        // handles, so without this filter the tap would fail.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        list.getChildAt(0).performClick();
        assertEquals("market://details?id=com.obvitec.dict", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
