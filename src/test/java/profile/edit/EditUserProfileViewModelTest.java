/*
 * Runs the avatar path from end to end against StubServer. A PNG made in the cache directory is
 * uploaded by OssImageUploader. On success, the returned URL goes to the view model's uploadImage,
 * whose callbacks append to events. The version reported by onSaved is then passed to
 * loadImageStatuses, and the result is read from getStatusLiveData.
 */
package profile.edit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.zalveno.base.account.AccountManager;
import com.zalveno.base.account.AccountSessionTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import accountnav.OssImageUploader;
import accountnav.UploadCallback;
import app.cloud.StubServer;
import app.cloud.WithStubServer;
import app.image.ImageLoader;
import app.image.ImageType;
import app.upload.UploadManager;

/** A new avatar is uploaded, set on the profile and reviewed: 1 (reviewing) at first, 2 (done) later. */
@RunWith(RobolectricTestRunner.class)
public class EditUserProfileViewModelTest extends WithStubServer {
    @Test
    public void uploadedAvatarIsReviewedThenDone() throws Exception {
        AccountSessionTest.loginByPhone("13800005502");
        Context context = RuntimeEnvironment.getApplication();
        File file = StubServer.png(context.getCacheDir(), "new-avatar.png");
        EditUserProfileViewModel vm = new EditUserProfileViewModel();
        List<String> events = new ArrayList<>();

        OssImageUploader.upload(UploadManager.getInstance().getUploadClient(context), ImageType.AVATAR,
                AccountManager.INSTANCE.getUserId(), file, new UploadCallback() {
                    // onStart records nothing, so the list holds only endings and saved versions.
                    @Override public void onStart() { }
                    @Override public void onSuccess(String ossUrl) {
                        vm.uploadImage(false, ossUrl, file, new ImageLoader.FileCallback() {
                            @Override public void onSuccess() { events.add("done"); }
                            @Override public void onSaved(String version, File saved) { events.add(version); }
                            @Override public void onFail() { events.add("failed"); }
                        });
                    }
                });
        await(() -> !events.isEmpty());
        // The list is checked as soon as it has an entry. "[1]" means the first callback was
        // onSaved with version "1", and nothing else had been added yet.
        assertEquals("[1]", events.toString());

        // Waits 1.1 s of real time before asking for statuses, since the assertion after it
        // expects the later status for AVATAR, 2, rather than the first.
        Thread.sleep(1100);
        vm.loadImageStatuses(events.get(0), "");
        await(() -> vm.getStatusLiveData().getValue() != null);
        HashMap<ImageType, Integer> statuses = vm.getStatusLiveData().getValue();
        assertEquals(Integer.valueOf(2), statuses.get(ImageType.AVATAR));
    }

    /**
     * Runs at most 1000 rounds of a 10 ms sleep followed by idle(). idle() runs tasks already due
     * without moving the looper clock, so delayed tasks stay queued; the wait is about 10 s at
     * most.
     */
    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
