/*
 * Drives AccountCenterActivity under Robolectric against StubServer. Each test logs in by phone
 * and registers the fragment route before building the activity, then reads or taps rows of
 * account_center_list. The helpers work together: layout idles the main looper and forces a fixed
 * measure and layout pass so rows exist as children; texts flattens every TextView into a "|text|"
 * string for whole-text containment checks; gender reads the server profile. The avatar test
 * raises the server's review time and restores it in a finally.
 */
package com.zalveno.accountui.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.therouter.router.RouteItem;
import com.therouter.router.RouteMapKt;
import com.zalveno.accountui.ui.fragment.AccountCenterFragment;
import com.luck.picture.lib.RotateUCropActivity;
import com.obvitec.kaiwa.start.StartDriver;
import com.zalveno.base.account.AccountManager;
import com.zalveno.base.account.AccountSessionTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Map;

import account.support.ResourceIds;
import api.account.AvatarStatus;
import api.account.Profile;
import app.base.DrawableRes;
import app.cloud.HttpMethod;
import app.cloud.StubServer;
import app.cloud.WithStubServer;
import app.image.ImageType;
import app.prefs.MojidicSettings;
import app.resources.R;
import app.upload.UploadManager;

/** The account center lists the user's profile, saves the gender chosen in its dialog, uploads a picked avatar for review. */
@RunWith(RobolectricTestRunner.class)
public class AccountCenterTest extends WithStubServer {
    @Test
    public void showsNicknameAndSavesGender() throws Exception {
        AccountSessionTest.loginByPhone("13800005601");
        StubServer.call(new Profile(), HttpMethod.PUT, "nickname", "Hana");
        // The second login comes after the PUT, so the session opens with the nickname already on
        // the server.
        AccountSessionTest.loginByPhone("13800005601");
        RouteMapKt.addRouteItem(new RouteItem("/AccountCenter/AccountCenterFragment", AccountCenterFragment.class.getName(), "", ""));
        AccountCenterActivity activity = Robolectric.buildActivity(AccountCenterActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.account_center_list);
        layout(list);
        // The bars make the check match a whole TextView text, so a longer text that merely
        // contains Hana would not pass.
        assertTrue(texts(list).contains("|Hana|"));

        // The fifth laid-out row opens the gender picker dialog; this index depends on the row
        // order of the list.
        list.getChildAt(4).performClick();
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(DrawableRes.picker_list);
        layout(options);
        options.getChildAt(1).performClick();
        // Polls up to 300 times, 10 ms apart (about 3 s), idling the main looper each round so the
        // save's posted callbacks run. Integer.valueOf(2).equals accepts a null gender without
        // throwing.
        for (int i = 0; i < 300 && !Integer.valueOf(2).equals(gender()); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(2, gender());
    }

    @Test
    public void nicknameEditorOfAUserWithoutNicknameStartsEmpty() throws Exception {
        AccountSessionTest.loginByPhone("13800005603");
        RouteMapKt.addRouteItem(new RouteItem("/AccountCenter/AccountCenterFragment", AccountCenterFragment.class.getName(), "", ""));
        AccountCenterActivity activity = Robolectric.buildActivity(AccountCenterActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.account_center_list);
        layout(list);

        // The third row starts the nickname editor for a result, which is read back from the
        // shadow below.
        list.getChildAt(2).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(EditTextActivity.class.getName(), editor.getComponent().getClassName());
        // A user without a nickname must get an empty string extra; a null extra would fail this
        // equality.
        assertEquals("", editor.getStringExtra("com.alvero.hcbase.EditTextFragment.TEXT"));
    }

    @Test
    public void uploadsCroppedAvatarForReview() throws Exception {
        // the review lasts a minute here, so that the check can't miss it on a slow machine
        StubServer.control("review-seconds", "{\"seconds\": 60}");
        // The finally puts the one-second review back even when an assertion in the upload fails.
        try {
            uploadAvatarFromTheScreen();
        } finally {
            StubServer.control("review-seconds", "{\"seconds\": 1.0}");
        }
    }

    /**
     * Walks the avatar path end to end. Tapping the card opens the picker dialog, and option 1
     * starts a gallery activity for result. The returned file URI leads to a crop activity, whose
     * own result intent is fed back. The upload is then confirmed three ways: the stored record
     * id, the server status for that version, and the list showing the reviewing text.
     */
    private void uploadAvatarFromTheScreen() throws Exception {
        // a new process has no object store client yet; one left by an earlier test class would point at its stand-in
        UploadManager.getInstance().reset();
        AccountSessionTest.loginByPhone("13800005602");
        RouteMapKt.addRouteItem(new RouteItem("/AccountCenter/AccountCenterFragment", AccountCenterFragment.class.getName(), "", ""));
        AccountCenterActivity activity = Robolectric.buildActivity(AccountCenterActivity.class).setup().get();
        // A PNG written into the cache dir serves as the gallery's picked file.
        File picked = StubServer.png(activity.getCacheDir(), "picked.png");
        RecyclerView list = activity.findViewById(R.id.account_center_list);
        layout(list);
        list.findViewById(R.id.card_container).performClick();
        RecyclerView options = ShadowDialog.getLatestDialog().findViewById(DrawableRes.picker_list);
        layout(options);
        options.getChildAt(1).performClick();
        StartDriver d = new StartDriver();
        ShadowActivity shadow = shadowOf(activity);
        // The start may follow asynchronous work, so the test waits until an intent started for a
        // result is queued before taking it.
        assertTrue(d.settle(() -> shadow.peekNextStartedActivityForResult() != null));
        Intent gallery = shadow.getNextStartedActivityForResult().intent;
        shadow.receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        assertTrue(d.settle(() -> shadow.peekNextStartedActivityForResult() != null));
        Intent crop = shadow.getNextStartedActivityForResult().intent;
        // The crop intent runs in a real RotateUCropActivity, so the result passed back is the one
        // that activity produces.
        RotateUCropActivity cropper = Robolectric.buildActivity(RotateUCropActivity.class, crop).setup().get();
        shadow.receiveResult(crop, Activity.RESULT_OK, shadowOf(cropper).getResultIntent());

        String userId = AccountManager.INSTANCE.getUserId();
        assertTrue(d.settle(() -> !MojidicSettings.getInstance().getImageUploadRecordId(userId, ImageType.AVATAR.getKey()).isEmpty()));
        // The stored record id is parsed as the avatar version; a non-numeric id fails here with
        // NumberFormatException.
        int version = Integer.parseInt(MojidicSettings.getInstance().getImageUploadRecordId(userId, ImageType.AVATAR.getKey()));
        assertEquals("auditing", ((Map<?, ?>) StubServer.call(new AvatarStatus(), HttpMethod.GET, "version", version).result).get("status"));
        String reviewing = activity.getString(ResourceIds.resource2131755081);
        // The list is laid out again inside every poll, so rows rebound after the upload are
        // measured before their texts are read.
        assertTrue(d.settle(() -> { layout(list); return texts(list).contains("|" + reviewing + "|"); }));
    }

    private static Object gender() throws Exception {
        Object g = ((Map<?, ?>) StubServer.call(new Profile(), HttpMethod.GET).result).get("gender");
        // JSON numbers may come back as any Number type; intValue normalises them so equals
        // against Integer 2 works.
        return g == null ? null : ((Number) g).intValue();
    }

    private static void layout(View view) {
        // Idling first lets pending adapter updates apply before measuring.
        shadowOf(Looper.getMainLooper()).idle();
        // An exact 1080x4000 size is tall enough that the rows the tests index by position are
        // laid out as children.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 4000);
    }

    private static String texts(View view) {
        // Recursion: a TextView yields its text in bars, a ViewGroup concatenates its children,
        // and any other view adds nothing.
        if (view instanceof TextView) {
            return "|" + ((TextView) view).getText() + "|";
        }
        StringBuilder sb = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
