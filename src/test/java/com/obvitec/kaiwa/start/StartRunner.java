/*
 * Walks the app from its launcher activity and logs each step: launch the current intent, print
 * the screen's visible texts, then wait for the app's next move. A started intent becomes the next
 * screen, a dialog is printed and its chosen button tapped before waiting again on the same
 * screen, and anything else ends the walk.
 */
package com.obvitec.kaiwa.start;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The start command (build/start.sh): starts the app as a launcher does and prints each screen it
 * reaches, with its visible texts. At the privacy dialog it taps Agree, as a first-time user
 * would, unless run with -Dkaiwa.privacy=browse. Not a test: surefire runs it only when named
 * (-Dtest=StartRunner).
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunner {
    private static void print(String kind, String name, java.util.List<String> texts) {
        System.out.println("[start] " + kind + " " + name);
        for (String t : texts) {
            System.out.println("[start]     " + t.replace('\n', ' '));
        }
    }

    @Test
    public void start() {
        StartDriver d = new StartDriver();
        System.out.println("[start] application " + d.app().getClass().getName());
        boolean browse = "browse".equals(System.getProperty("kaiwa.privacy"));
        Intent intent = d.launcherIntent();
        Activity current = null;
        // screens counts launches and is raised in the body; the cap of ten stops the walk if
        // screens keep starting one another.
        for (int screens = 0; screens < 10 && intent != null; ) {
            current = d.launch(intent);
            screens++;
            print("screen", current.getClass().getName(), StartDriver.visibleTexts(current.getWindow().getDecorView()));
            // Cleared so the walk ends after this screen unless it starts another.
            intent = null;
            while (true) {
                // awaitNext gives null when the screen finishes or ten seconds pass with nothing
                // new.
                Object next = d.awaitNext(current);
                if (next instanceof Intent) {
                    intent = (Intent) next;
                    break;
                }
                if (next instanceof Dialog) {
                    Dialog dialog = (Dialog) next;
                    print("dialog", dialog.getClass().getName() + " over " + current.getClass().getSimpleName(),
                            StartDriver.visibleTexts(dialog.getWindow().getDecorView()));
                    String button = browse ? "Browse only" : "Agree";
                    TextView tap = StartDriver.find(dialog.getWindow().getDecorView(), TextView.class, button);
                    if (tap == null) {
                        // A dialog lacking the button cannot be passed, so the run returns without
                        // the closing line.
                        System.out.println("[start] the dialog waits for the user; stopping here");
                        return;
                    }
                    System.out.println("[start] user taps \"" + button + "\"");
                    tap.performClick();
                    // The tap may start an activity or finish the screen, so waiting resumes on
                    // the same screen.
                    continue;
                }
                break;
            }
        }
        // A finished last screen means the app closed itself; otherwise it waits for input, or the
        // cap of ten was reached.
        if (current != null && current.isFinishing()) {
            System.out.println("[start] " + current.getClass().getSimpleName() + " finished; the app has closed");
        } else if (current != null) {
            System.out.println("[start] the app waits on " + current.getClass().getSimpleName());
        }
    }
}
