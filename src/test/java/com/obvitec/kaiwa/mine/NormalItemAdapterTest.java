/*
 * Checks under Robolectric that a bound row of NormalItemAdapter starts FeedbackActivity when
 * tapped: a bare activity serves as context, one view holder is created and bound by hand without
 * a RecyclerView, and the started intent is read back from the activity's shadow.
 */
package com.obvitec.kaiwa.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.obvitec.kaiwa.R;
import com.obvitec.kaiwa.entities.MineNormalItemEntity;
import com.obvitec.kaiwa.ui.FeedbackActivity;

import itembinder.NormalItemAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NormalItemAdapterTest {
    @Test
    public void feedbackRowOpensFeedbackActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NormalItemAdapter adapter = new NormalItemAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(activity, new FrameLayout(activity));
        adapter.bindViewHolder(holder, new MineNormalItemEntity("feedback", R.drawable.ic_back, R.drawable.ic_expanded, R.string.mine_item_feedback));
        holder.itemView.performClick();
        // getNextStartedActivity returns null when nothing was started, so a tap that starts
        // nothing fails here with a NullPointerException.
        assertEquals(FeedbackActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
