package com.alvero.hcbase.share.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.obvitec.kaiwa.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.WeChatAppStandIn;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import adapter.TypedListAdapter;
import app.share.PlatformSelection;
import app.share.ShareActionsConfig;
import app.share.ShareHandler;
import app.share.ShareHandlerFactory;
import app.share.ShareItem;
import app.share.ShareMediaType;
import app.share.ShareParams;
import app.share.SharePlatform;
import app.share.ShareType;
import app.share3.WeChatShareManager;
import app.share3.WeChatShareTest;
import kotlin.coroutines.Continuation;

@RunWith(RobolectricTestRunner.class)
public class ShareSheetTest {
    /** A web page to share: the handler a page's share button would set. */
    static final class PageHandler implements ShareHandler {
        @Override
        public Object buildParams(SharePlatform platform, ShareMediaType media, Continuation<? super ShareParams> c) {
            return new ShareParams(ShareType.LINK, "https://example.org/page", "Title", "Text",
                    Collections.emptyList(), Collections.emptyList(), "", "", null, platform);
        }

        @Override
        public Object captureBitmap(SharePlatform platform, Continuation<? super Bitmap> c) {
            return null;
        }

        @Override
        public String shareText() {
            return "https://example.org/page";
        }

        @Override
        public Object createView(Activity activity, Continuation<? super View> c) {
            return null;
        }
    }

    @After
    public void tearDown() {
        WeChatShareManager.Companion.getINSTANCE().unregister();
        WeChatAppStandIn.SENT.clear();
        ShareHandlerFactory.setHandler(null);
    }

    static List<ShareItem> items(MOJiShareDialogFragment sheet, int listId) {
        RecyclerView list = sheet.requireView().findViewById(listId);
        List<ShareItem> items = new ArrayList<>();
        for (Object item : ((TypedListAdapter) list.getAdapter()).getItems()) {
            items.add((ShareItem) item);
        }
        return items;
    }

    @Test
    public void onlyInstalledPlatformsAreOfferedAndWeChatGetsThePage() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        WeChatShareTest.install(activity, "com.tencent.mm");
        ShareHandlerFactory.setHandler(new PageHandler());
        MOJiShareDialogFragment sheet = MOJiShareDialogFragment.Companion.newInstance(ShareMediaType.DEFAULT,
                new PlatformSelection(true, true, true, true, true, true, true),
                new ShareActionsConfig(false, false, false, true, false, true));
        sheet.show(activity.getSupportFragmentManager(), "share");
        shadowOf(Looper.getMainLooper()).idle();

        List<SharePlatform> offered = new ArrayList<>();
        for (ShareItem item : items(sheet, R.id.share_platform_list)) {
            offered.add(item.getPlatform());
        }
        // QQ, QZone, RED and Weibo are not installed; the app's own circle needs no app.
        assertEquals(Arrays.asList(SharePlatform.MOJI_CIRCLE, SharePlatform.WECHAT_CHAT,
                SharePlatform.WECHAT_MOMENTS), offered);

        items(sheet, R.id.share_platform_list).get(2).getCallback().invoke();
        shadowOf(Looper.getMainLooper()).idle();
        SendMessageToWX.Req req = (SendMessageToWX.Req) WeChatAppStandIn.SENT.get(0);
        assertEquals("https://example.org/page", ((WXWebpageObject) req.message.mediaObject).webpageUrl);
        assertEquals(SendMessageToWX.Req.WXSceneTimeline, req.scene);
    }
}
