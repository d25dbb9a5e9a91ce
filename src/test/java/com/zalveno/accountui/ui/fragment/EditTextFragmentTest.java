/*
 * Checks the nickname editor that EditTextActivity hosts. The toolbar's OK text starts disabled, a
 * 17-character nickname keeps the activity open, and a short one closes it and is stored in the
 * server profile. The route for EditTextFragment is registered by hand before the activity is
 * built, and finishes() polls the main looper because the save completes asynchronously.
 */
package com.zalveno.accountui.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.alvero.hcbase.widget.MojiToolbar;
import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;
import com.zalveno.accountui.ui.EditTextActivity;
import com.zalveno.base.account.AccountSessionTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import accountres.Ids;
import api.account.Profile;
import app.cloud.HttpMethod;
import app.cloud.StubServer;
import app.cloud.WithStubServer;

/** The nickname screen refuses an empty or too long nickname and saves a good one on the server. */
@RunWith(RobolectricTestRunner.class)
public class EditTextFragmentTest extends WithStubServer {
    @Test
    public void nicknameIsCheckedThenSaved() throws Exception {
        AccountSessionTest.loginByPhone("13800005503");
        Application app = RuntimeEnvironment.getApplication();
        // Registered before the activity is built, so the fragment can be resolved from this path.
        RouteMapKt.addRouteItem(new RouteItem("/EditText/EditTextFragment", EditTextFragment.class.getName(), "", ""));
        EditTextActivity activity = Robolectric.buildActivity(EditTextActivity.class,
                EditTextActivity.companion.createIntent(app, "Nickname", "", 1)).setup().get();
        // Runs the posted work so the fragment's views exist before they are looked up.
        shadowOf(Looper.getMainLooper()).idle();
        EditText input = activity.findViewById(Ids.editText);
        TextView ok = ((MojiToolbar) activity.findViewById(Ids.toolbar)).getSubText();
        // With the field empty, the OK text must be disabled.
        assertFalse(ok.isEnabled());

        // This value is 17 characters: 9 letters, a space and 7 letters.
        input.setText("seventeen letters");
        ok.performClick();
        // 200 rounds of 10 ms give about two seconds for an unwanted finish to show.
        assertFalse(finishes(activity, 200));

        input.setText("Kaiwa");
        ok.performClick();
        // A valid name is given up to 1000 rounds, about ten seconds, to save and finish.
        assertTrue(finishes(activity, 1000));
        assertEquals("Kaiwa", ((Map<?, ?>) StubServer.call(new Profile(), HttpMethod.GET).result).get("nickname"));
    }

    /**
     * Sleeps 10 ms and then idles the main looper, so that background work can post its result and
     * the looper can run it. It stops early once the activity is finishing and returns the final
     * state, so the wait lasts at most about rounds × 10 ms.
     */
    private static boolean finishes(EditTextActivity activity, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && !activity.isFinishing(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity.isFinishing();
    }
}
