/*
 * Calls the Mine tab's view models directly against the server. Five feedback submissions succeed
 * and a sixth returns the daily-limit code. The recommended-apps list must include a known
 * package. await is public and static so the feedback screen tests share it.
 */
package com.obvitec.kaiwa.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import app.cloud.WithStubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.obvitec.kaiwa.entities.RecommendsResult;

import viewmodel.FeedbackViewModel;
import viewmodel.RecommendsViewModel;

@RunWith(RobolectricTestRunner.class)
public class MineRequestsTest extends WithStubServer {
    /**
     * Polls for up to 200 rounds, idling the main looper and sleeping 50 ms each time, which is
     * about ten seconds in all. If no value arrives it returns null, and the caller's assertion
     * fails.
     */
    public static <T> T await(LiveData<T> data) throws InterruptedException {
        for (int i = 0; i < 200 && data.getValue() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        return data.getValue();
    }

    @Test
    public void submitGives200ThenTheDailyLimitCode() throws Exception {
        int code = 0;
        for (int i = 0; i < 6; i++) {
            FeedbackViewModel model = new FeedbackViewModel();
            // Each text ends with its index, so no two submissions are identical.
            model.submit(10, "The sentence audio stops halfway " + i);
            code = await(model.getSubmitResult());
            // Rounds 0 to 4 expect 200; round 5, the sixth submission, expects 100000003.
            assertEquals(i < 5 ? 200 : 100000003, code);
        }
    }

    @Test
    public void recommendsComeFromTheStandIn() throws Exception {
        RecommendsViewModel model = new RecommendsViewModel();
        model.fetchRecommends();
        boolean kana = false;
        for (RecommendsResult r : await(model.getRecommendsData()).getList()) {
            kana |= r.getAndroidAppId().equals("com.obvitec.kana");
        }
        assertTrue(kana);
    }
}
