/*
 * Decides which third-party login types a login screen offers, and maps each integer type code to
 * a name, an icon resource, a label and a ThirdAuthItem. The offered types depend on runtime
 * values from two AppConfig singletons: whether the session config reports isKaiwa, whether the
 * CDN URL, base URL and app title strings are empty, and whether remote config is enabled. The
 * static methods on the outer class only forward to the single Companion instance, so both call
 * styles give the same results.
 */
package app.share3;

import kotlin.collections.CollectionsKt;

import app.common.TextFormat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.base.CoreApplication;
import app.base.DimenRes;

import account.support.ResourceIds;

import app.config.session.AppConfig;

import external.ExternalApp;

import android.text.TextUtils;

import com.alvero.hcbase.entities.ThirdAuthItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class ThirdAuthConfig {

    /**
     * Permission names handed out by getFacebookPermissions; Arrays.asList makes the list
     * fixed-size, so callers cannot add or remove entries.
     */
    private static final List<String> FACEBOOK_PERMISSIONS;
    private static final List<Integer> DEFAULT_AUTH_TYPES;

    static {
        FACEBOOK_PERMISSIONS = Arrays.asList("email", "user_likes", "user_status", "user_photos",
                "user_birthday", "public_profile", "user_friends");
        // Seed for getAuthTypeOptions, which copies it before editing because this fixed-size list
        // would throw on add or remove.
        DEFAULT_AUTH_TYPES = Arrays.asList(
                0,
                8);
    }

    public static final ThirdAuthConfig.Companion Companion = new ThirdAuthConfig.Companion(null);

    public static final List<String> access$getFacebookPermissions$cp() {
        return FACEBOOK_PERMISSIONS;
    }

    public static final List<Integer> access$getDefaultAuthTypes$cp() {
        return DEFAULT_AUTH_TYPES;
    }

    // Kotlin callers name the Companion's members on the class itself.
    public static String formatLinkHtml(String url, String content) {
        return Companion.formatLinkHtml(url, content);
    }

    public static List<Integer> getAuthTypes() {
        return Companion.getAuthTypes();
    }

    public static List<Integer> getAuthTypeOptions(boolean includeFacebook) {
        return Companion.getAuthTypeOptions(includeFacebook);
    }

    public static String getAuthName(int authType) {
        return Companion.getAuthName(authType);
    }

    public static int getAuthTypeIconRes(int authType) {
        return Companion.getAuthTypeIconRes(authType);
    }

    public static String getAuthTypeLabel(int authType) {
        return Companion.getAuthTypeLabel(authType);
    }

    public static ThirdAuthItem createAuthItem(int authType) {
        return Companion.createAuthItem(authType);
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        // Auth types: 0 WeChat, 1 Apple, 2 QQ, 4 Weibo, 8 Huawei, anything else Facebook.
        public final String getAuthName(int authType) {
            // Example: getAuthName(7) and getAuthName(-1) both fall to the default branch, as does
            // any code without its own case.
            switch (authType) {
                default:
                    return "FacebookAuth";
                case 0:
                    return "WeChatAuth";
                case 1:
                    return "AppleAuth";
                case 2:
                    return "QQAuth";
                case 4:
                    return "WeiboAuth";
                case 8:
                    return "HuaweiAuth";
            }
        }

        public final List<Integer> getAuthTypes() {
            // Builds a fresh list on each call, in this order: type 0 when allowed, 2 if the base
            // URL is set, 4 if the app title is set, then -1 always.
            List<Integer> list = new ArrayList<Integer>();
            // In the isKaiwa configuration type 0 is always offered; otherwise it is offered only
            // when the CDN URL, the value WeChatShareManager uses as its app id, is non-empty.
            if (AppConfig.getInstance().isKaiwa()) {
                list.add(0);
            } else {
                if (!TextUtils.isEmpty(app.config.AppConfig.getInstance().getCdnUrl())) {
                    list.add(0);
                }
            }
            if (!TextUtils.isEmpty(app.config.AppConfig.getInstance().getBaseUrl())) {
                list.add(2);
            }
            if (!TextUtils.isEmpty(app.config.AppConfig.getInstance().getAppTitle())) {
                list.add(4);
            }
            list.add(-1);
            // Type 8 is never added above, so removing it first changes nothing here; the effect
            // is that 8 is put at the front only outside isKaiwa with remote config on. Example:
            // not Kaiwa, CDN set, base URL empty, title set, remote on gives [0,4,-1], then
            // [8,0,4,-1].
            if (!AppConfig.getInstance().isKaiwa() && app.config.AppConfig.getInstance().isRemoteConfigEnabled()) {
                // The value must be boxed: remove(8) with a plain int would remove by index, not
                // by value.
                list.remove(Integer.valueOf(8));
                list.add(0, 8);
            } else {
                list.remove(Integer.valueOf(8));
            }
            return list;
        }

        public final List<String> getFacebookPermissions() {
            return ThirdAuthConfig.access$getFacebookPermissions$cp();
        }

        public final ThirdAuthItem createAuthItem(int authType) {
            // Only the auth type is set; every other field keeps ThirdAuthItem's defaults.
            ThirdAuthItem thirdAuthItem = new ThirdAuthItem();
            thirdAuthItem.setAuthType(authType);
            return thirdAuthItem;
        }

        public final List<Integer> getAuthTypeOptions(boolean includeFacebook) {
            // Copies the fixed-size defaults [0, 8] into a mutable list, so the edits below leave
            // the shared static list untouched.
            List<Integer> mutableList = CollectionsKt.toMutableList(ThirdAuthConfig.access$getDefaultAuthTypes$cp());
            if (includeFacebook) {
                // Type 7 goes first, for example [7, 0, 8].
                mutableList.add(0, 7);
            }
            // Same rule as getAuthTypes: type 0 is dropped in the isKaiwa configuration or when
            // the CDN URL is empty.
            if (AppConfig.getInstance().isKaiwa() || TextUtils.isEmpty(app.config.AppConfig.getInstance().getCdnUrl())) {
                mutableList.remove(Integer.valueOf(0));
            }
            // Example: includeFacebook true, not Kaiwa, CDN set, remote on turns [7,0,8] into
            // [8,7,0]; with remote off it becomes [7,0].
            if (!AppConfig.getInstance().isKaiwa() && app.config.AppConfig.getInstance().isRemoteConfigEnabled()) {
                mutableList.remove(Integer.valueOf(8));
                mutableList.add(0, 8);
            } else {
                mutableList.remove(Integer.valueOf(8));
            }
            return mutableList;
        }

        public final int getAuthTypeIconRes(int authType) {
            // Codes without a case, such as 7 and 9, fall back to the phone icon.
            switch (authType) {
                case -999:
                    return DimenRes.ic_auth_more;
                case 0:
                    return DimenRes.ic_auth_wechat;
                case 1:
                    return DimenRes.ic_auth_apple;
                case 2:
                    return DimenRes.ic_auth_qq;
                case 3:
                    return DimenRes.ic_auth_facebook;
                case 4:
                    return DimenRes.ic_auth_weibo;
                case 8:
                    return DimenRes.ic_auth_huawei;
                case -1:
                    return DimenRes.ic_auth_mail;
                default:
                    return DimenRes.ic_auth_phone;
            }
        }

        public final String getAuthTypeLabel(int authType) {
            String label;
            // Each resource-backed label is checked non-null, which throws if getString returns
            // null. Code 9 takes its label from ExternalApp instead, and any unlisted code, such
            // as -999, yields an empty string.
            switch (authType) {
                case -1:
                    label = CoreApplication.getContext().getString(ResourceIds.resource2131755207);
                    Intrinsics.checkNotNull(label);
                    break;
                case 0:
                    label = CoreApplication.getContext().getString(ResourceIds.resource2131755862);
                    Intrinsics.checkNotNull(label);
                    break;
                case 1:
                    label = CoreApplication.getContext().getString(ResourceIds.resource2131755837);
                    Intrinsics.checkNotNull(label);
                    break;
                case 2:
                    label = CoreApplication.getContext().getString(ResourceIds.resource2131755850);
                    Intrinsics.checkNotNull(label);
                    break;
                case 3:
                    label = CoreApplication.getContext().getString(ResourceIds.resource2131755839);
                    Intrinsics.checkNotNull(label);
                    break;
                case 4:
                    label = CoreApplication.getContext().getString(ResourceIds.resource2131755858);
                    Intrinsics.checkNotNull(label);
                    break;
                case 7:
                    label = CoreApplication.getContext().getString(ResourceIds.resource2131755655);
                    Intrinsics.checkNotNull(label);
                    break;
                case 8:
                    label = CoreApplication.getContext().getString(ResourceIds.resource2131755846);
                    Intrinsics.checkNotNull(label);
                    break;
                case 9:
                    label = ExternalApp.OBVITEC.getDisplayName();
                    break;
                default:
                    label = "";
            }
            return label;
        }

        public final String formatLinkHtml(String url, String content) {
            Intrinsics.checkNotNullParameter(url, "url");
            Intrinsics.checkNotNullParameter(content, "content");
            // Inserts url, then content, into the anchor template: formatLinkHtml("u", "c")
            // returns <a href="u">c</a>.
            String format = TextFormat.format("<a href=\"%s\">%s</a>", new Object[]{url, content});
            Intrinsics.checkNotNullExpressionValue(format, "formatString(...)");
            return format;
        }

    }
}
