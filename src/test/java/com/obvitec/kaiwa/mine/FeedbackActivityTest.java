/*
 * Tests the feedback screen. Long-enough text from a logged-in user is submitted, the server
 * answers 200 and the screen finishes. Empty text, text too short once trimmed, and any text while
 * logged out never start a request. Whether a request started is read from the view model's
 * loading value, which the assertions expect to stay null when no submit began.
 */
package com.obvitec.kaiwa.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.ViewModelProvider;

import com.obvitec.kaiwa.R;
import com.obvitec.kaiwa.ui.FeedbackActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.cloud.WithStubServer;

import com.zalveno.base.account.AccountManager;
import com.zalveno.base.account.AccountSessionTest;

import viewmodel.FeedbackViewModel;

@RunWith(RobolectricTestRunner.class)
public class FeedbackActivityTest extends WithStubServer {
    @Test
    public void loggedInFeedbackIsSentAndTheFormCloses() throws Exception {
        AccountSessionTest.loginByPhone("13800000006");
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.feedback_input)).setText("The audio of this sentence stops");
        activity.findViewById(R.id.feedback_submit).performClick();
        // ViewModelProvider scoped to the activity returns the same model instance the screen
        // uses, so its results can be read here.
        FeedbackViewModel model = new ViewModelProvider(activity).get(FeedbackViewModel.class);
        // await polls the LiveData until the submit result arrives.
        assertEquals(Integer.valueOf(200), MineRequestsTest.await(model.getSubmitResult()));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void emptyShortOrLoggedOutFeedbackIsNotSent() {
        AccountManager.INSTANCE.logout();
        FeedbackActivity activity = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        EditText input = activity.findViewById(R.id.feedback_input);
        View submit = activity.findViewById(R.id.feedback_submit);
        FeedbackViewModel model = new ViewModelProvider(activity).get(FeedbackViewModel.class);
        submit.performClick();
        // An empty form sends nothing.
        assertNull(model.getLoading().getValue());
        input.setText("too short");
        // "too short" is 9 characters, and at that length the button isn't clickable at all.
        assertFalse(submit.isClickable());
        // 18 characters, 11 once trimmed: the button is on, the check refuses it
        input.setText("   short words    ");
        assertTrue(submit.isClickable());
        submit.performClick();
        assertNull(model.getLoading().getValue());
        // The text is long enough, but the user is logged out, so still no request starts.
        input.setText("The audio of this sentence stops");
        submit.performClick();
        assertNull(model.getLoading().getValue());
    }
}
