/*
 * Logs in, writes a PNG into the cache directory with StubServer.png, uploads it as the user's
 * avatar, then loads that avatar into an ImageView. Both steps report through recorder callbacks
 * that append to one shared event list. await holds each step until that list grows, so the load
 * only starts after the upload has answered.
 */
package app.image;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.zalveno.base.account.AccountManager;
import com.zalveno.base.account.AccountSessionTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.cloud.StubServer;
import app.cloud.WithStubServer;

/** An avatar uploaded to the stand-in's object store loads back into a view through ImageLoader. */
@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest extends WithStubServer {
    @Test
    public void uploadedAvatarLoadsBack() throws Exception {
        AccountSessionTest.loginByPhone("13800005501");
        Context context = RuntimeEnvironment.getApplication();
        File file = StubServer.png(context.getCacheDir(), "avatar.png");
        String userId = AccountManager.INSTANCE.getUserId();

        List<String> events = new ArrayList<>();
        ImageUtils2.uploadImage(context, file, ImageType.AVATAR, userId, recorder(events, "uploaded"));
        await(events);
        ImageView view = new ImageView(context);
        view.layout(0, 0, 48, 48);
        ImageLoader.getInstance().loadImageWithPlaceholder(context, view, new ImageTarget(ImageType.AVATAR, userId, 1), recorder(events, "loaded"));
        await(events);

        // The event list is the failure message, so a broken run shows whether failed or saved was
        // recorded instead.
        assertTrue(events.toString(), events.contains("loaded"));
        assertTrue(view.getDrawable() instanceof BitmapDrawable);
    }

    private static ImageLoader.FileCallback recorder(List<String> events, String success) {
        return new ImageLoader.FileCallback() {
            @Override public void onSuccess() { events.add(success); }
            @Override public void onSaved(String path, File file) { events.add("saved"); }
            @Override public void onFail() { events.add("failed"); }
        };
    }

    /**
     * Polls for up to 1000 rounds of 10 ms, about ten seconds, idling the main looper each round
     * so work posted to the main thread runs. On timeout it returns quietly and the assertions
     * that follow report the problem.
     */
    private static void await(List<String> events) throws InterruptedException {
        int size = events.size();
        for (int i = 0; i < 1000 && events.size() == size; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
