/*
 * Checks that FeedbackDispatcher hands feedback to the WeChat mini program only once the WeChat
 * package is installed, reading the requests from WeChatAppStandIn.SENT. install registers a
 * package with Robolectric's shadow package manager, and ShareSheetTest reuses it for its own
 * installs.
 */
package app.share3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import com.alvero.hcbase.entities.FeedbackItem;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.WeChatAppStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.common.FeedbackDispatcher;

@RunWith(RobolectricTestRunner.class)
public class WeChatShareTest {
    /**
     * SENT is static and the share manager is held by its companion, so both are reset after every
     * test to keep requests from leaking into the next.
     */
    @After
    public void tearDown() {
        WeChatShareManager.Companion.getINSTANCE().unregister();
        WeChatAppStandIn.SENT.clear();
    }

    public static void install(Activity activity, String packageName) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        shadowOf(activity.getPackageManager()).installPackage(info);
    }

    @Test
    public void feedbackOpensTheMiniProgramOnlyWithWeChatInstalled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FeedbackDispatcher dispatcher = FeedbackDispatcher.Companion.getInstance();
        // With no WeChat package installed the dispatcher declines, returning false, and sends
        // nothing.
        assertFalse(dispatcher.tryHandleFeedback(activity, new FeedbackItem()));
        assertTrue(WeChatAppStandIn.SENT.isEmpty());

        install(activity, "com.tencent.mm");
        assertTrue(dispatcher.tryHandleFeedback(activity, new FeedbackItem()));
        // After install, the first request sent is a mini-program launch, and its path is checked.
        WXLaunchMiniProgram.Req req = (WXLaunchMiniProgram.Req) WeChatAppStandIn.SENT.get(0);
        assertEquals("/pagesC/qrcode/qrcode?type=dict", req.path);
    }
}
