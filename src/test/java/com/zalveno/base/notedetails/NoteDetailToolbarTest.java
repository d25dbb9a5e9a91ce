/*
 * Checks that NoteDetailToolbar sends a click one of two ways, found by the button's tag. The
 * picture button goes to the item click listener. The bold button becomes JavaScript evaluated on
 * the note page the toolbar was given.
 */
package com.zalveno.base.notedetails;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoteDetailToolbarTest {
    /** A note page as a note screen would make one: no hybrid page of its own. */
    static final class NotePage extends NoteWebView {
        NotePage(Context context) {
            super(context);
        }

        @Override
        public int getCacheMode() {
            return 0;
        }

        @Override
        public String getLocalHtmlUrl() {
            return "";
        }
    }

    @Test
    public void addPictureGoesToTheListenerAndBoldToTheEditor() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NotePage page = new NotePage(activity);
        activity.setContentView(page); // its scripts run once it is attached
        NoteDetailToolbar toolbar = new NoteDetailToolbar(activity);
        toolbar.setNoteWebView(page);
        List<String> asked = new ArrayList<>();
        // Each tag the listener receives is added to the list, so the list shows exactly which
        // clicks reached it.
        toolbar.setItemClickListener(asked::add);

        toolbar.findViewWithTag("add_pic").performClick();
        // The picture click is checked with no looper idling, so it reaches the listener at once.
        assertEquals(List.of("add_pic"), asked);

        toolbar.findViewWithTag("font_bold").performClick();
        // The main looper is run 200 ms forward before the last evaluated script is read, which
        // gives posted work that sends the bold command time to run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("javascript:MOJiNote.editor.setBold();", shadowOf(page).getLastEvaluatedJavascript());
    }
}
