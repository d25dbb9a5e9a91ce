/*
 * Singleton bridge to the WeChat open SDK for login, message sharing and mini-program launch.
 * register must succeed before shareMessage, sendAuthRequest or launchMiniProgram do anything. It
 * creates the IWXAPI, registers the app id, records success in the registered flag, stores the
 * activity and registers a refresh receiver on the application context. The api, activity and
 * registered fields are the shared state, and unregister clears all three and removes the
 * receiver. Video-type shares skip the SDK and go through VideoSaver with a WeChatInstallCallback.
 */
package app.share3;

import app.account.AppDownloadCache;
import app.common.ShareUtils;
import app.common.VideoSaver;

import app.config.AppConfig;


import app.dialog2.DialogBuilder;

import app.util.ActivityTransitionUtils;

import account.support.ResourceIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.social.SocialAuthBase;

import app.toast.ToastUtils2;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.alvero.hcbase.entities.FeedbackItem;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

public final class WeChatShareManager {
    public static final Companion Companion = new Companion(null);
    /**
     * Built eagerly; the constructor is private, so callers reach this instance through
     * Companion.getINSTANCE.
     */
    private static final WeChatShareManager INSTANCE = new WeChatShareManager();
    /**
     * Set only after a successful registerApp, just before the receiver is registered, so a
     * non-null value means the receiver needs unregistering.
     */
    private Activity activity;
    /**
     * Null before register and after unregister; getApi throws in that state.
     */
    private IWXAPI api;
    private final boolean wxSdkEnabled = true;
    /**
     * Read once from the config's CDN URL when the singleton is created; later config changes are
     * not picked up.
     */
    private String appId = AppConfig.getInstance().getCdnUrl();
    /**
     * Written by register, the refresh receiver and unregister, and read as the gate for every
     * send.
     */
    private final AtomicBoolean registered = new AtomicBoolean(false);
    // Re-registers the app when WeChat asks for a refresh.
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(intent, "intent");
            if (WeChatShareManager.access$getApi$p(WeChatShareManager.this) == null) {
                return;
            }
            AtomicBoolean atomicBoolean =
                    WeChatShareManager.access$getRegistered$p(WeChatShareManager.this);
            IWXAPI receiverApi = WeChatShareManager.access$getApi$p(WeChatShareManager.this);
            Intrinsics.checkNotNull(receiverApi);
            // The flag takes the new registerApp result, so a failed refresh disables sending
            // until register runs again.
            atomicBoolean.set(receiverApi.registerApp(WeChatShareManager.this.getAppId()));
        }
    };

    private WeChatShareManager() {
    }

    public static final WeChatShareManager access$getINSTANCE$cp() {
        return INSTANCE;
    }

    public static final IWXAPI access$getApi$p(WeChatShareManager $this) {
        return $this.api;
    }

    public static final AtomicBoolean access$getRegistered$p(WeChatShareManager $this) {
        return $this.registered;
    }

    /**
     * Throws NullPointerException when called before register or after unregister.
     */
    public final IWXAPI getApi() {
        IWXAPI iwxapi = this.api;
        Intrinsics.checkNotNull(iwxapi);
        return iwxapi;
    }

    public final String getAppId() {
        return this.appId;
    }

    /**
     * Encodes the bitmap as JPEG at quality 99 into memory. When recycle is true the bitmap is
     * freed after encoding, so the caller must not use it again. A close failure is only logged,
     * because the byte array has already been copied out.
     */
    private final byte[] compressBitmap(Bitmap bitmap, boolean recycle) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 99, byteArrayOutputStream);
        if (recycle) {
            bitmap.recycle();
        }
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        try {
            byteArrayOutputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Intrinsics.checkNotNull(byteArray);
        return byteArray;
    }

    // Default-argument entry: mask bit 2 defaults showInstallDialog to true, bit 4 defaults loginConfig to null.
    public static void register$default(WeChatShareManager weChatShareManager, Activity activity, boolean showInstallDialog, SocialAuthBase.LoginConfig loginConfig, int mask, Object marker) {
        if ((mask & 2) != 0) {
            showInstallDialog = true;
        }
        if ((mask & 4) != 0) {
            loginConfig = null;
        }
        weChatShareManager.register(activity, showInstallDialog, loginConfig);
    }

    /**
     * Neutral button handler: only dismisses the dialog it belongs to.
     */
    private static final void register$lambda$1$lambda$0(DialogBuilder kitDialog, View view) {
        Intrinsics.checkNotNullParameter(kitDialog, "$kitDialog");
        kitDialog.dismiss();
    }

    // Opens the store page for the app, falling back to the market or a browser.
    private static final void register$lambda$2(Activity activity, View it) {
        Intrinsics.checkNotNullParameter(activity, "$activity");
        // Looks up a cached store URL for this app id; an empty result falls back to ShareUtils
        // with the id itself.
        String appId = AppConfig.getInstance().getAppId();
        String storeUrl = AppDownloadCache.getInstance().getStoreUrl(appId);
        if (TextUtils.isEmpty(storeUrl)) {
            ShareUtils.openMarketOrBrowser(activity, appId);
        } else {
            Companion.openUrl(activity, storeUrl);
        }
    }

    /**
     * While registered, a call only reports onSuccess and keeps the existing api. Otherwise it
     * replaces api with a new IWXAPI created with signature checking on. The outcome reaches
     * loginConfig as onSuccess or onFail, and loginConfig may be null.
     */
    public final void register(Activity activity, boolean showInstallDialog, SocialAuthBase.LoginConfig loginConfig) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (this.registered.get()) {
            if (loginConfig != null) {
                loginConfig.onSuccess();
            }
            return;
        }
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(activity, this.appId, true);
        this.api = iwxapi;
        Intrinsics.checkNotNull(iwxapi);
        // Without WeChat installed, the api stays assigned but registered stays false, so sends
        // remain disabled.
        if (!iwxapi.isWXAppInstalled()) {
            ToastUtils2.show(activity, activity.getResources().getString(ResourceIds.wechatNotInstalledTip));
            if (loginConfig != null) {
                loginConfig.onFail();
            }
        } else if (this.wxSdkEnabled) {
            IWXAPI registeredApi = this.api;
            Intrinsics.checkNotNull(registeredApi);
            // A false registerApp result reports failure and skips the receiver.
            this.registered.set(registeredApi.registerApp(this.appId));
            if (!this.registered.get()) {
                if (loginConfig != null) {
                    loginConfig.onFail();
                }
                return;
            }
            // Stored before the receiver is registered, so unregister knows the receiver exists
            // and which context to remove it from.
            this.activity = activity;
            if (Build.VERSION.SDK_INT >= 33) {
                // 2: receiver is exported so WeChat can reach it
                activity.getApplicationContext().registerReceiver(this.receiver,
                        new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"), 2);
            } else {
                activity.getApplicationContext().registerReceiver(this.receiver,
                        new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
            }
            if (loginConfig != null) {
                loginConfig.onSuccess();
            }
        } else if (showInstallDialog) {
            if (loginConfig != null) {
                loginConfig.onFail();
            }
            // Failure is reported first; the dialog then offers a dismiss button and a positive
            // button that opens the store page.
            DialogBuilder kitDialog = new DialogBuilder(activity);
            kitDialog.create();
            kitDialog.setTitle(activity.getResources().getString(ResourceIds.resource2131755922));
            kitDialog.setNeutralButton(view -> register$lambda$1$lambda$0(kitDialog, view));
            kitDialog.setPositiveButton(activity.getResources().getString(ResourceIds.resource2131755921),
                    view -> register$lambda$2(activity, view));
            kitDialog.show();
        }
    }

    // Message types: 0 text, 1 image, 2 webpage, 4 saved media, 5 mini program.
    public final void shareMessage(ShareMessage shareMessage) {
        Intrinsics.checkNotNullParameter(shareMessage, "shareMessage");
        // Calls made while unregistered return silently with nothing sent.
        if (!this.registered.get()) {
            return;
        }
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Each case fills req.message and a transaction tag. Cases that return early send nothing,
        // and unknown types fall to default and send nothing.
        switch (shareMessage.getType()) {
            case 0:
                WXTextObject textObject = new WXTextObject();
                textObject.text = shareMessage.getText();
                WXMediaMessage textMessage = new WXMediaMessage();
                textMessage.mediaObject = textObject;
                textMessage.description = shareMessage.getDescription();
                req.transaction = "text";
                req.message = textMessage;
                break;
            case 1:
                Bitmap thumbnail = shareMessage.getThumbnail();
                if (thumbnail == null) {
                    return;
                }
                // compressByQuality lowers the JPEG quality to fit within 409600 bytes (400 KiB)
                // for the full-size image payload.
                byte[] compressByQuality = ImageUtils.compressByQuality(thumbnail, 409600L);
                WXImageObject imageObject = new WXImageObject(compressByQuality);
                WXMediaMessage imageMessage = new WXMediaMessage();
                imageMessage.mediaObject = imageObject;
                // The 150x150 copy must be made before the source is recycled, and recycling frees
                // the caller's bitmap, so it cannot be shared twice.
                Bitmap thumbBmp = Bitmap.createScaledBitmap(thumbnail, 150, 150, true);
                Intrinsics.checkNotNullExpressionValue(thumbBmp, "createScaledBitmap(...)");
                thumbnail.recycle();
                imageMessage.thumbData = ImageUtils.bitmap2Bytes(thumbBmp);
                req.transaction = "img";
                req.message = imageMessage;
                break;
            case 2:
                WXWebpageObject webpageObject = new WXWebpageObject();
                webpageObject.webpageUrl = shareMessage.getWebpageUrl();
                WXMediaMessage webpageMessage = new WXMediaMessage(webpageObject);
                webpageMessage.title = shareMessage.getTitle();
                webpageMessage.description = shareMessage.getText();
                Bitmap webpageThumb = null;
                Bitmap thumbnail2 = shareMessage.getThumbnail();
                Bitmap createScaledBitmap;
                // A supplied thumbnail is scaled to 150x150. Otherwise the app icon is rendered at
                // 150x150 and drawn over an opaque white canvas, and if no icon is available the
                // message goes without a thumbnail.
                if (thumbnail2 != null
                        && (createScaledBitmap = Bitmap.createScaledBitmap(thumbnail2, 150, 150, true)) != null) {
                    webpageThumb = createScaledBitmap;
                } else {
                    // Fall back to the app icon drawn on a white background
                    Drawable appIcon = AppUtils.getAppIcon();
                    if (appIcon != null) {
                        Bitmap iconBitmap = androidx.core.graphics.drawable.DrawableKt.toBitmap(appIcon, 150, 150, (Bitmap.Config) null);
                        if (iconBitmap != null) {
                            webpageThumb = Bitmap.createBitmap(iconBitmap.getWidth(), iconBitmap.getHeight(), Bitmap.Config.ARGB_8888);
                            Intrinsics.checkNotNullExpressionValue(webpageThumb, "createBitmap(...)");
                            Canvas canvas = new Canvas(webpageThumb);
                            Paint paint = new Paint();
                            // -1 is 0xFFFFFFFF, opaque white; it is filled before the icon so that
                            // transparent icon pixels show white.
                            paint.setColor(-1);
                            canvas.drawRect(0.0f, 0.0f, iconBitmap.getWidth(), iconBitmap.getHeight(), paint);
                            canvas.drawBitmap(iconBitmap, 0.0f, 0.0f, (Paint) null);
                        }
                    }
                }
                if (webpageThumb != null) {
                    webpageMessage.setThumbImage(webpageThumb);
                }
                req.transaction = "webpage";
                req.message = webpageMessage;
                break;
            case 4:
                // Video shares never build a request. When an activity is stored, VideoSaver saves
                // the file at imagePath and WeChatInstallCallback reports the result; the method
                // then returns before the scene and send steps.
                Activity activity = this.activity;
                if (activity != null) {
                    VideoSaver.INSTANCE.saveVideo(activity, shareMessage.getImagePath(), new WeChatInstallCallback(activity));
                }
                return;
            case 5:
                WXMiniProgramObject miniProgramObject = new WXMiniProgramObject();
                miniProgramObject.webpageUrl = shareMessage.getWebpageUrl();
                miniProgramObject.userName = "YOUR_MINI_PROGRAM_ID";
                miniProgramObject.path = shareMessage.getMiniProgramPath();
                WXMediaMessage miniProgramMessage = new WXMediaMessage(miniProgramObject);
                miniProgramMessage.title = shareMessage.getTitle();
                miniProgramMessage.description = shareMessage.getDescription();
                Bitmap thumbnail3 = shareMessage.getThumbnail();
                if (thumbnail3 != null) {
                    // Scaled to 200x200 and JPEG-encoded; compressBitmap recycles only this scaled
                    // copy, leaving the caller's thumbnail usable.
                    Bitmap scaledThumb = Bitmap.createScaledBitmap(thumbnail3, 200, 200, true);
                    Intrinsics.checkNotNullExpressionValue(scaledThumb, "createScaledBitmap(...)");
                    miniProgramMessage.thumbData = compressBitmap(scaledThumb, true);
                }
                req.message = miniProgramMessage;
                req.transaction = "miniProgram";
                break;
            default:
                return;
        }
        // Message scene 2 maps to SDK scene 1 (timeline) and every other value to 0 (session
        // chat). Example: scene 2 gives 1, while scene 0 or 1 gives 0.
        req.scene = shareMessage.getScene() == 2 ? 1 : 0;
        IWXAPI iwxapi = this.api;
        if (iwxapi != null) {
            iwxapi.sendReq(req);
        }
    }

    public final void sendAuthRequest() {
        if (!this.registered.get()) {
            return;
        }
        // Requests both the base and the user-info scopes with a fixed state string; this method
        // only sends the request and returns nothing about its outcome.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_base,snsapi_userinfo";
        req.state = "none";
        IWXAPI iwxapi = this.api;
        Intrinsics.checkNotNull(iwxapi);
        iwxapi.sendReq(req);
    }

    /**
     * Returns false for a null item or when registration fails, and true once the request is sent;
     * the item itself is not read further.
     */
    public final boolean launchMiniProgram(Activity activity, FeedbackItem feedbackItem) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        if (feedbackItem == null) {
            return false;
        }
        // Mask 4 passes loginConfig as null and keeps showInstallDialog false, since bit 2 is
        // clear; when already registered this returns at once.
        register$default(this, activity, false, null, 4, null);
        if (!this.registered.get()) {
            return false;
        }
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = "YOUR_MINI_PROGRAM_ID";
        req.path = "/pagesC/qrcode/qrcode?type=dict";
        // Log level 1 or 2 selects mini-program type 0; any other level selects type 2.
        req.miniprogramType = AppConfig.getInstance().getLogLevel() == 2 || AppConfig.getInstance().getLogLevel() == 1 ? 0 : 2;
        IWXAPI iwxapi = this.api;
        Intrinsics.checkNotNull(iwxapi);
        iwxapi.sendReq(req);
        return true;
    }

    /**
     * A second call skips unregisterReceiver because activity is already null. The flag and fields
     * are reset either way, so register must run again before any send.
     */
    public final void unregister() {
        Activity activity = this.activity;
        if (activity != null) {
            Context applicationContext = activity.getApplicationContext();
            if (applicationContext != null) {
                applicationContext.unregisterReceiver(this.receiver);
            }
        }
        this.registered.set(false);
        this.activity = null;
        this.api = null;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final WeChatShareManager getINSTANCE() {
            return WeChatShareManager.access$getINSTANCE$cp();
        }

        /**
         * Opens url with an ACTION_VIEW intent; an empty url does nothing, and any exception
         * thrown while starting is only printed.
         */
        public final void openUrl(Activity activity, String url) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            if (TextUtils.isEmpty(url)) {
                return;
            }
            try {
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.addCategory("android.intent.category.DEFAULT");
                intent.setData(Uri.parse(url));
                ActivityTransitionUtils.startActivityCompat(activity, intent);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
