package Q6;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for the QQ open SDK's Tencent client (obfuscated as Q6.d_2). The QQ app can't be had
 * here: a sign-in is answered at once with an open id computed from the app id and the device
 * (the same device gets the same QQ account) and a fresh access token; shares are recorded.
 */
public class d_2 {
    /** What was handed to QQ for sharing, one Bundle a request. */
    public static final List<Bundle> SHARED = new ArrayList<>();
    private final String appId;
    private final Context context;
    private String accessToken;

    private d_2(String appId, Context context) {
        this.appId = appId;
        this.context = context.getApplicationContext();
    }

    /** createInstance */
    public static d_2 c(String appId, Context context, String authority) {
        return new d_2(appId, context);
    }

    /** onActivityResultData: the stand-in answers its listeners directly, so nothing comes here. */
    public static boolean j(int requestCode, int resultCode, android.content.Intent data, c_2 listener) {
        return false;
    }

    /** isQQInstalled */
    public boolean f(Activity activity) {
        PackageManager pm = (activity != null ? activity : context).getPackageManager();
        for (String pkg : new String[] {"com.tencent.mobileqq", "com.tencent.tim"}) {
            try {
                pm.getPackageInfo(pkg, 0);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                // try the next one
            }
        }
        return false;
    }

    /** isSessionValid */
    public boolean g() {
        return accessToken != null;
    }

    /** login */
    public void h(Activity activity, String scope, c_2 listener) {
        String device = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String openId = UUID.nameUUIDFromBytes((appId + ":" + device).getBytes(StandardCharsets.UTF_8))
                .toString().replace("-", "").toUpperCase();
        accessToken = UUID.randomUUID().toString().replace("-", "");
        try {
            listener.c(new JSONObject().put("ret", 0).put("openid", openId)
                    .put("access_token", accessToken).put("expires_in", 7776000));
        } catch (JSONException e) {
            listener.a(new e_2(-1, e.getMessage()));
        }
    }

    /** shareToQQ (image list, video) */
    public void k(Activity activity, Bundle params, c_2 listener) {
        SHARED.add(params);
    }

    /** shareToQQ */
    public void l(Activity activity, Bundle params, c_2 listener) {
        SHARED.add(params);
    }

    /** shareToQzone */
    public void m(Activity activity, Bundle params, c_2 listener) {
        SHARED.add(params);
    }
}
