/*
 * Handles QQ login and sharing through a d_2 instance that attach creates, so attach must run
 * before login, share, isAvailable or onActivityResult. This object is the c_2 listener handed to
 * every d_2 call, and its a, b, c and onCancel overrides report to the SocialAuthBase callback and
 * then call finish. share picks a request from the message's type and scene and fills a Bundle
 * under the keys shown. It may first write the thumbnail to a file, storing that path back into
 * the message's subtitle.
 */
package app.share4;

import Q6.c_2;
import Q6.d_2;
import Q6.e_2;

import account.support.ResourceIds;

import app.base.CoreApplication;
import app.base.DimenRes;
import app.common.ShareUtils;
import app.common.VideoSaver;
import app.config.AppConfig;
import app.share3.ShareConstants;
import app.share3.ShareMessage;
import app.social.AuthResult;
import app.social.SocialAuthBase;
import app.toast.ToastUtils2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONObject;

public final class QqShare extends SocialAuthBase implements c_2 {
    public static final QqShareCompanion Companion = new QqShareCompanion();
    /**
     * Scope string passed to h when login starts.
     */
    private final String scope = "all";
    /**
     * Keys read from the JSON response in c, for both the AuthResult fields and the local map.
     */
    private final String openIdKey = "openid";
    private final String accessTokenKey = "access_token";
    private d_2 tencent;

    /**
     * When an error object is given, its b field is shown as a toast; failure is reported to the
     * callback either way, even for a null error.
     */
    @Override
    public void a(e_2 error) {
        if (error != null) {
            ToastUtils2.show(CoreApplication.getContext(), error.b);
        }
        SocialAuthBase.Callback callback = getCallback();
        if (callback != null) {
            callback.onFail();
        }
        finish();
    }

    /**
     * Only finishes here; the SocialAuthBase callback is told nothing for this case.
     */
    @Override
    public void b(int code) {
        finish();
    }

    @Override
    public void c(Object response) {
        // optInt defaults ret to -1, so a response without ret counts as a failure. For
        // {"ret":0,"openid":"o1","access_token":"t1"} the callback gets AuthResult(2, null, "t1",
        // "o1"), with the token before the id.
        JSONObject jsonObject = (JSONObject) response;
        if (jsonObject.optInt("ret", -1) == 0) {
            Map map = new LinkedHashMap<>();
            String openId = jsonObject.optString(openIdKey);
            map.put("QQOpenId", openId);
            String accessToken = jsonObject.optString(accessTokenKey);
            map.put("QQAccessToken", accessToken);
            map.put("PlatformType", 2);
            SocialAuthBase.Callback callback = getCallback();
            if (callback != null) {
                callback.onSuccess(new AuthResult(2, null, jsonObject.optString(accessTokenKey), jsonObject.optString(openIdKey)));
            }
        } else {
            // On a non-zero ret, the callback is told the login failed before finish runs.
            SocialAuthBase.Callback callback = getCallback();
            if (callback != null) {
                callback.onFail();
            }
        }
        finish();
    }

    @Override
    public void login() {
        if (!isAvailable()) {
            showShareUnavailable();
            return;
        }
        // h is called only while g returns false; otherwise login returns with no callback and no
        // finish.
        if (!this.tencent.g()) {
            this.tencent.h(getActivity(), this.scope, this);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The result goes to the static d_2.j with this object as the c_2 listener.
        d_2.j(requestCode, resultCode, data, this);
    }

    @Override
    public void attach(Activity activity, SocialAuthBase.LoginConfig loginConfig) {
        super.attach(activity, loginConfig);
        // Built from the configured base URL, the activity and the package name from
        // ShareConstants.
        this.tencent = d_2.c(AppConfig.getInstance().getBaseUrl(), activity, ShareConstants.Companion.getPackageName());
    }

    @Override
    public void share(ShareMessage shareMessage) {
        // Type 1 is an image, type 4 a video, and types 0 and 2 a link; any other type returns
        // with nothing sent and no finish.
        Bundle bundle = new Bundle();
        int type = shareMessage.getType();
        if (type != 0) {
            if (type == 1) {
                // With no saved path yet, the thumbnail is written to a file and its path is
                // stored as the subtitle; the default thumbnail resource is used when the
                // thumbnail is null. A later share of the same message reuses that file. If saving
                // returns null, the subtitle keeps its old value, and that value is what goes into
                // the bundle.
                if (shareMessage.getSubtitle().length() == 0) {
                    Activity activity = getActivity();
                    Bitmap thumbnail = shareMessage.getThumbnail();
                    if (thumbnail == null) {
                        Context context = getActivity();
                        thumbnail = BitmapFactory.decodeResource(context != null ? context.getResources() : null, DimenRes.DEFAULT_THUMBNAIL);
                    }
                    File imageFile = ShareUtils.saveShareImage(activity, thumbnail);
                    if (imageFile != null) {
                        String absolutePath = imageFile.getAbsolutePath();
                        shareMessage.setSubtitle(absolutePath);
                    }
                }
                // Scene 1 sends the local image path with req_type 5 through l. Other scenes send
                // req_type 3 with the title as summary and the path in a one-item list through k.
                // Both image routes call finish right after.
                if (shareMessage.getScene() == 1) {
                    bundle.putString("imageLocalUrl", shareMessage.getSubtitle());
                    bundle.putString("appName", AppConfig.getInstance().getAppDisplayName());
                    bundle.putInt("req_type", 5);
                    this.tencent.l(getActivity(), bundle, this);
                    finish();
                    return;
                }
                bundle.putInt("req_type", 3);
                bundle.putString("summary", shareMessage.getTitle());
                ArrayList<String> imageUrls = new ArrayList<>();
                imageUrls.add(shareMessage.getSubtitle());
                bundle.putStringArrayList("imageUrl", imageUrls);
                this.tencent.k(getActivity(), bundle, this);
                finish();
                return;
            }
            if (type != 2) {
                if (type != 4) {
                    return;
                }
                // Scene 2 hands the path kept in imagePath to k with req_type 4. Other scenes save
                // the video locally and offer to open an app once saving reports back.
                if (shareMessage.getScene() == 2) {
                    bundle.putInt("req_type", 4);
                    bundle.putString("videoPath", shareMessage.getImagePath());
                    this.tencent.k(getActivity(), bundle, this);
                    finish();
                    return;
                }
                Activity activity = getActivity();
                if (activity != null) {
                    // QQ 未安装时改用 TIM 打开
                    Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.mobileqq");
                    // This stays null when neither package resolves; the fallback callback then
                    // still shows its dialog, but its button starts nothing.
                    if (launchIntent == null) {
                        launchIntent = activity.getPackageManager().getLaunchIntentForPackage("com.tencent.tim");
                    }
                    VideoSaver.INSTANCE.saveVideo(activity, shareMessage.getImagePath(), new QqShareFallbackCallback(activity, launchIntent));
                }
                return;
            }
        }
        // Both link scenes send req_type 1 with the title, the text as summary and the webpage
        // URL. Scene 1 adds appName and a single image path string through l. Other scenes put the
        // path in a list and call m. Unlike the image and video routes, neither link scene calls
        // finish here.
        if (shareMessage.getScene() == 1) {
            bundle.putInt("req_type", 1);
            bundle.putString("title", shareMessage.getTitle());
            bundle.putString("summary", shareMessage.getText());
            bundle.putString("targetUrl", shareMessage.getWebpageUrl());
            // Same thumbnail-to-file step as in the image route.
            if (shareMessage.getSubtitle().length() == 0) {
                Activity activity = getActivity();
                Bitmap thumbnail = shareMessage.getThumbnail();
                if (thumbnail == null) {
                    Context context = getActivity();
                    thumbnail = BitmapFactory.decodeResource(context != null ? context.getResources() : null, DimenRes.DEFAULT_THUMBNAIL);
                }
                File imageFile = ShareUtils.saveShareImage(activity, thumbnail);
                if (imageFile != null) {
                    String absolutePath = imageFile.getAbsolutePath();
                    shareMessage.setSubtitle(absolutePath);
                }
            }
            bundle.putString("imageUrl", shareMessage.getSubtitle());
            bundle.putString("appName", AppConfig.getInstance().getAppDisplayName());
            this.tencent.l(getActivity(), bundle, this);
        } else {
            bundle.putInt("req_type", 1);
            bundle.putString("title", shareMessage.getTitle());
            bundle.putString("summary", shareMessage.getText());
            bundle.putString("targetUrl", shareMessage.getWebpageUrl());
            ArrayList<String> imageUrls = new ArrayList<>();
            // Same thumbnail-to-file step again, so the list holds the saved path, or the earlier
            // subtitle if saving returned null.
            if (shareMessage.getSubtitle().length() == 0) {
                Activity activity = getActivity();
                Bitmap thumbnail = shareMessage.getThumbnail();
                if (thumbnail == null) {
                    Context context = getActivity();
                    thumbnail = BitmapFactory.decodeResource(context != null ? context.getResources() : null, DimenRes.DEFAULT_THUMBNAIL);
                }
                File imageFile = ShareUtils.saveShareImage(activity, thumbnail);
                if (imageFile != null) {
                    String absolutePath = imageFile.getAbsolutePath();
                    shareMessage.setSubtitle(absolutePath);
                }
            }
            imageUrls.add(shareMessage.getSubtitle());
            bundle.putStringArrayList("imageUrl", imageUrls);
            this.tencent.m(getActivity(), bundle, this);
        }
    }

    @Override
    public void onCancel() {
        SocialAuthBase.Callback callback = getCallback();
        if (callback != null) {
            callback.onCancel();
        }
        finish();
    }

    /**
     * Delegates to f with the current activity; login checks this before anything else.
     */
    public boolean isAvailable() {
        return this.tencent.f(getActivity());
    }

    public void showShareUnavailable() {
        ToastUtils2.show(CoreApplication.getContext(), CoreApplication.getContext().getResources().getString(ResourceIds.share_qq_unavailable));
    }

    public static final class QqShareCompanion {
        private QqShareCompanion() {
        }
    }
}
