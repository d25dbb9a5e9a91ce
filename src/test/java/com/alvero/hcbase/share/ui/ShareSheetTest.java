/*
 * Checks the share sheet and the image and video share screens against a fixed link handler,
 * PageHandler, set through ShareHandlerFactory. Tests read the sheet's action and platform lists
 * straight from their adapters and invoke an item's callback. They then idle the main looper and
 * look at the clipboard, the fragments present, or the requests recorded by the WeChat and Weibo
 * SDK classes. Several tests recreate the activity to check that previews, dialogs and sheets come
 * back once and still work.
 */
package com.alvero.hcbase.share.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.obvitec.kaiwa.R;
import com.sina.weibo.sdk.api.WebpageObject;
import com.sina.weibo.sdk.openapi.WeiboAppStandIn;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WeChatAppStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import adapter.TypedListAdapter;
import app.prefs.NormalSettings;
import app.share.PlatformSelection;
import app.share.ShareAction;
import app.share.ShareActionsConfig;
import app.share.ShareHandler;
import app.share.ShareHandlerFactory;
import app.share.ShareItem;
import app.share.ShareMediaType;
import app.share.ShareParams;
import app.share.SharePlatform;
import app.share.ShareType;
import app.share.ShareViewModel;
import app.share3.WeChatShareManager;
import app.share3.WeChatShareTest;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

@RunWith(RobolectricTestRunner.class)
public class ShareSheetTest {
    /** A web page to share: the handler a page's share button would set. */
    static class PageHandler implements ShareHandler {
        /**
         * Returned by captureBitmap; it stays null unless a test paints one, as the QR test does.
         */
        Bitmap image;

        /**
         * Each override answers at once instead of suspending, so the returned value is the call's
         * result and the continuation goes unused. Here the params describe a link share to a
         * fixed page, for whichever platform asks.
         */
        @Override
        public Object buildParams(SharePlatform platform, ShareMediaType media, Continuation<? super ShareParams> c) {
            return new ShareParams(ShareType.LINK, "https://example.org/page", "Title", "Text",
                    Collections.emptyList(), Collections.emptyList(), "", "", null, platform);
        }

        @Override
        public Object captureBitmap(SharePlatform platform, Continuation<? super Bitmap> c) {
            return image;
        }

        @Override
        public String shareText() {
            return "https://example.org/page";
        }

        /**
         * This is the preview view that the image screen places in its container; the tests find
         * it by its text.
         */
        @Override
        public Object createView(Activity activity, Continuation<? super View> c) {
            TextView preview = new TextView(activity);
            preview.setText("preview");
            return preview;
        }
    }

    /**
     * SENT, SHARED, the handler factory and the WeChat manager all outlive a test, so each is
     * reset after it.
     */
    @After
    public void tearDown() {
        WeChatShareManager.Companion.getINSTANCE().unregister();
        WeChatAppStandIn.SENT.clear();
        WeiboAppStandIn.SHARED.clear();
        ShareHandlerFactory.setHandler(null);
    }

    /**
     * Assumes the list's adapter is a TypedListAdapter whose items are all ShareItems; the cast
     * fails otherwise.
     */
    static List<ShareItem> items(MOJiShareDialogFragment sheet, int listId) {
        RecyclerView list = sheet.requireView().findViewById(listId);
        List<ShareItem> items = new ArrayList<>();
        for (Object item : ((TypedListAdapter) list.getAdapter()).getItems()) {
            items.add((ShareItem) item);
        }
        return items;
    }

    /**
     * The sheet isn't given the handler, so the handler goes into ShareHandlerFactory first. All
     * seven platform flags are on. Idling the looper lets the show transaction run and the lists
     * fill. The tag share is what the recreation test looks up.
     */
    static MOJiShareDialogFragment show(FragmentActivity activity, ShareHandler handler, ShareActionsConfig actions) {
        ShareHandlerFactory.setHandler(handler);
        MOJiShareDialogFragment sheet = MOJiShareDialogFragment.Companion.newInstance(ShareMediaType.DEFAULT,
                new PlatformSelection(true, true, true, true, true, true, true), actions);
        sheet.show(activity.getSupportFragmentManager(), "share");
        shadowOf(Looper.getMainLooper()).idle();
        return sheet;
    }

    @Test
    public void copyPutsTheHandlersTextOnTheClipboard() {
        NormalSettings.getInstance().setPrivacyFlag(true);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MOJiShareDialogFragment sheet = show(activity, new PageHandler(), new ShareActionsConfig(false, false, false, true, false, true));
        // With this config the first action is the copy, which puts the handler's shareText on the
        // primary clip.
        items(sheet, R.id.share_action_list).get(0).getCallback().invoke();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.org/page", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theImageScreenShowsThePreviewAndItsSheet() {
        ShareHandlerFactory.setHandler(new PageHandler());
        // The screen puts the handler's createView into share_image_container and embeds a sheet
        // in flShareContainer. That sheet's actions are checked to be exactly save, then more.
        MOJiShareImageActivity screen = Robolectric.buildActivity(MOJiShareImageActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup preview = screen.findViewById(R.id.share_image_container);
        assertEquals("preview", ((TextView) preview.getChildAt(0)).getText().toString());
        MOJiShareDialogFragment sheet = (MOJiShareDialogFragment) screen.getSupportFragmentManager().findFragmentById(R.id.flShareContainer);
        List<ShareAction> actions = new ArrayList<>();
        for (ShareItem item : items(sheet, R.id.share_action_list)) {
            actions.add(item.getAction());
        }
        assertEquals(Arrays.asList(ShareAction.SAVE, ShareAction.MORE), actions);
    }

    @Test
    public void theImageScreenKeepsItsPreviewWhenRecreated() {
        ShareHandlerFactory.setHandler(new PageHandler());
        ActivityController<MOJiShareImageActivity> controller = Robolectric.buildActivity(MOJiShareImageActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys and rebuilds the activity. Exactly one child afterwards shows the
        // preview is neither lost nor added twice.
        MOJiShareImageActivity screen = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup preview = screen.findViewById(R.id.share_image_container);
        assertEquals(1, preview.getChildCount());
        assertEquals("preview", ((TextView) preview.getChildAt(0)).getText().toString());
    }

    @Test
    public void theVideoScreenRetriesAFailedDownloadAndCancelCloses() {
        ShareHandlerFactory.setHandler(new PageHandler());
        MOJiShareVideoActivity screen = Robolectric.buildActivity(MOJiShareVideoActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // ViewModelProvider on the activity returns the same ShareViewModel the screen uses, and a
        // progress of -1 is what makes the progress dialog offer retry.
        new ViewModelProvider(screen).get(ShareViewModel.class).setProgress(-1);
        shadowOf(Looper.getMainLooper()).idle();
        // The progress dialog is found by its fragment tag, and its view holds the retry and
        // cancel buttons.
        View dialog = screen.getSupportFragmentManager().findFragmentByTag("MOJiShareVideoProgressDialog").requireView();
        View retry = dialog.findViewById(R.id.share_progress_retry);
        assertEquals(View.VISIBLE, retry.getVisibility());
        // Retry hides the button again and keeps the screen open; cancel then finishes it.
        retry.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, retry.getVisibility());
        assertFalse(screen.isFinishing());
        dialog.findViewById(R.id.share_progress_cancel).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aRecreatedVideoScreenDownloadsAgainUnderOneProgressDialog() {
        // A one-element array lets the anonymous handler count calls from inside its override.
        int[] downloads = {0};
        ShareHandlerFactory.setHandler(new PageHandler() {
            @Override
            public Object downloadVideo(Continuation<? super Unit> c) {
                downloads[0]++;
                return Unit.INSTANCE;
            }
        });
        ActivityController<MOJiShareVideoActivity> controller = Robolectric.buildActivity(MOJiShareVideoActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        MOJiShareVideoActivity screen = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        // There are two downloads, one per creation of the activity, yet the fragment manager
        // holds a single progress dialog after recreation.
        assertEquals(2, downloads[0]);
        int dialogs = 0;
        // Counts every progress dialog fragment, whether restored or new.
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MOJiShareVideoProgressDialog) {
                dialogs++;
            }
        }
        assertEquals(1, dialogs);
        // Cancel on that single dialog still finishes the recreated screen.
        screen.getSupportFragmentManager().findFragmentByTag("MOJiShareVideoProgressDialog").requireView()
                .findViewById(R.id.share_progress_cancel).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aDecodedQrCodeAddsItsEntryBeforeMore() throws Exception {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // ZXing encodes a URL into a 120 by 120 matrix. The loops paint it into the handler's
        // image, black where a module is set.
        BitMatrix matrix = new QRCodeWriter().encode("https://example.org/qr", BarcodeFormat.QR_CODE, 120, 120);
        PageHandler handler = new PageHandler();
        handler.image = Bitmap.createBitmap(120, 120, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 120; x++) {
            for (int y = 0; y < 120; y++) {
                handler.image.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        // This config differs from the ones in the other sheet tests only in its fifth flag.
        MOJiShareDialogFragment sheet = show(activity, handler, new ShareActionsConfig(false, false, false, true, true, true));
        List<ShareAction> actions = new ArrayList<>();
        // The QR entry shows up some time after the sheet appears. So the list is re-read every 50
        // ms, for up to 100 rounds or about five seconds, until it holds three actions.
        for (int i = 0; i < 100 && actions.size() < 3; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            actions.clear();
            for (ShareItem item : items(sheet, R.id.share_action_list)) {
                actions.add(item.getAction());
            }
        }
        assertEquals(Arrays.asList(ShareAction.COPY, ShareAction.IDENTIFY_QR, ShareAction.MORE), actions);
    }

    @Test
    public void onlyInstalledPlatformsAreOfferedAndWeChatGetsThePage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WeChatShareTest.install(activity, "com.tencent.mm");
        MOJiShareDialogFragment sheet = show(activity, new PageHandler(), new ShareActionsConfig(false, false, false, true, false, true));

        List<SharePlatform> offered = new ArrayList<>();
        for (ShareItem item : items(sheet, R.id.share_platform_list)) {
            offered.add(item.getPlatform());
        }
        // QQ, QZone, RED and Weibo are not installed; the app's own circle needs no app.
        assertEquals(Arrays.asList(SharePlatform.MOJI_CIRCLE, SharePlatform.WECHAT_CHAT,
                SharePlatform.WECHAT_MOMENTS), offered);

        // Index 2 is WeChat Moments in the order asserted above, so the request must carry the
        // timeline scene and the handler's page URL.
        items(sheet, R.id.share_platform_list).get(2).getCallback().invoke();
        shadowOf(Looper.getMainLooper()).idle();
        SendMessageToWX.Req req = (SendMessageToWX.Req) WeChatAppStandIn.SENT.get(0);
        assertEquals("https://example.org/page", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
    }

    @Test
    public void aSheetRestoredAfterRecreationStillSharesThePage() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        WeChatShareTest.install(controller.get(), "com.tencent.mm");
        show(controller.get(), new PageHandler(), new ShareActionsConfig(false, false, false, true, false, true));
        // Recreation destroys the activity, so the sheet used below is the one the fragment
        // manager restored under the tag share.
        FragmentActivity activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        MOJiShareDialogFragment sheet = (MOJiShareDialogFragment) activity.getSupportFragmentManager().findFragmentByTag("share");

        // Index 1 is WeChat chat, given the same install and config as the previous test. Exactly
        // one request must be sent, and it must carry the handler's page.
        items(sheet, R.id.share_platform_list).get(1).getCallback().invoke();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, WeChatAppStandIn.SENT.size());
        SendMessageToWX.Req req = (SendMessageToWX.Req) WeChatAppStandIn.SENT.get(0);
        assertEquals("https://example.org/page", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
    }

    @Test
    public void anInstalledWeiboIsOfferedAndGetsThePage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // install takes any package name, so the same helper puts Weibo on the device.
        WeChatShareTest.install(activity, "com.sina.weibo");
        MOJiShareDialogFragment sheet = show(activity, new PageHandler(), new ShareActionsConfig(false, false, false, true, false, true));
        List<ShareItem> offered = items(sheet, R.id.share_platform_list);
        assertEquals(2, offered.size()); // the app's own circle, then Weibo; WeChat, QQ and RED are not installed
        assertEquals(SharePlatform.SINA_WEIBO, offered.get(1).getPlatform());

        // Weibo's callback records its message in WeiboAppStandIn.SHARED, and that message's web
        // page object must link to the handler's page.
        offered.get(1).getCallback().invoke();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://example.org/page", ((WebpageObject) WeiboAppStandIn.SHARED.get(0).mediaObject).actionUrl);
    }
}
