package com.obvitec.kaiwa.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

@RunWith(RobolectricTestRunner.class)
public class RecommendsActivityTest extends WithStubServer {
    @Test
    public void listsTheStandInsAppsAndATapOpensTheStore() {
        RecommendsActivity activity = Robolectric.buildActivity(RecommendsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertTrue(new StartDriver().settle(() -> list.getChildCount() == 2));
        assertEquals("Dictionary", ((TextView) list.getChildAt(0).findViewById(R.id.card_subtitle_view)).getText().toString());
        list.getChildAt(0).performClick();
        assertEquals("market://details?id=com.obvitec.dict", shadowOf(activity).getNextStartedActivity().getDataString());
    }
}
