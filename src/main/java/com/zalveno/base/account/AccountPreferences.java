/*
 * Persists account state in two SharedPreferences files opened by init: the last-login user id and
 * login type in one, and user info, session token and per-user login email, phone and country code
 * in the other. Every accessor tolerates init not having run: reads fall back to an empty string,
 * -1000 or null, and writes are dropped. Login identifiers are stored under keys suffixed with a
 * user id, so each account keeps its own values. The session token is stored encoded with
 * Base64Fog and, if it has never been written, is seeded from Parse's current user on first read.
 */
package com.zalveno.base.account;

import kotlin.Unit;

import kotlin.jvm.internal.StringCompanionObject;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kotlin.text.StringsKt;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.github.megatronking.stringfog.lib.Base64Fog;
import com.parse.ParseUser;

import java.util.Arrays;

public final class AccountPreferences {
    public static final AccountPreferences INSTANCE = new AccountPreferences();

    private static SharedPreferences normalSettings;
    private static SharedPreferences userPreferences;

    private AccountPreferences() {
    }

    /**
     * Joins base and user id with an underscore, e.g. ("login_email", "u42") gives
     * "login_email_u42"; an empty id gives "login_email_", a key shared by all calls without an
     * id.
     */
    private final String buildKey(String base, String userId) {
        StringCompanionObject stringCompanion = StringCompanionObject.INSTANCE;
        String format = String.format("%s_%s", Arrays.copyOf(new Object[]{base, userId}, 2));
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        return format;
    }

    public final String getLastLoginUserId() {
        SharedPreferences sharedPreferences = normalSettings;
        // sharedPreferences is null before init; both that case and a missing key end as an empty
        // string.
        String string = sharedPreferences != null ? sharedPreferences.getString("last_login_account_user_id", "") : null;
        return string == null ? "" : string;
    }

    public final int getLastLoginType() {
        SharedPreferences sharedPreferences = normalSettings;
        if (sharedPreferences != null) {
            // -1000 comes back both when nothing was stored and before init, so callers can't tell
            // the two apart.
            return sharedPreferences.getInt("last_login_type_v2", -1000);
        }
        return -1000;
    }

    @Nullable
    public final MojiUser.UserInfo getLatestUserInfo() {
        SharedPreferences sharedPreferences = userPreferences;
        String string = sharedPreferences != null ? sharedPreferences.getString("latest_user_info", "") : null;
        // An empty string is what setLatestUserInfo(null) writes, so cleared info reads back as
        // null.
        if (string == null || string.length() == 0) {
            return null;
        }
        // Malformed or incompatible JSON is swallowed and read as null, not thrown.
        try {
            return GsonUtils.fromJson(string, MojiUser.UserInfo.class);
        } catch (Exception e) {
            return null;
        }
    }

    public final String getLoginCountryCode() {
        SharedPreferences sharedPreferences = userPreferences;
        // Reads are keyed by the last-login user id, the setters by AccountManager's current user id.
        String string = sharedPreferences != null ? sharedPreferences.getString(buildKey("login_country_code", getLastLoginUserId()), "") : null;
        return string == null ? "" : string;
    }

    public final String getLoginEmail() {
        SharedPreferences sharedPreferences = userPreferences;
        String string = sharedPreferences != null ? sharedPreferences.getString(buildKey("login_email", getLastLoginUserId()), "") : null;
        return string == null ? "" : string;
    }

    public final String getLoginPhoneNumber() {
        SharedPreferences sharedPreferences = userPreferences;
        String string = sharedPreferences != null ? sharedPreferences.getString(buildKey("login_phone_number", getLastLoginUserId()), "") : null;
        return string == null ? "" : string;
    }

    public final String getSessionToken() {
        String str = "";
        try {
            SharedPreferences sharedPreferences = userPreferences;
            // "UNINIT" as the default marks a key that was never written, as opposed to one
            // cleared to an empty string by setSessionToken.
            String string = sharedPreferences != null ? sharedPreferences.getString("session_token", "UNINIT") : null;
            // A cleared (empty) token matches neither branch and returns an empty string; it is
            // never re-seeded from Parse.
            if (string == null || string.length() == 0) {
            } else {
                if (!Intrinsics.areEqual(string, "UNINIT")) {
                    String decode = Base64Fog.decode(string, "<session-token-key>");
                    Intrinsics.checkNotNull(decode);
                    return decode;
                }
            }
            // Only a never-written key is seeded: a non-empty Parse session token is stored
            // encoded and returned, so later calls take the decode path instead.
            if (Intrinsics.areEqual(string, "UNINIT")) {
                ParseUser currentUser = ParseUser.getCurrentUser();
                String currentSessionToken = currentUser != null ? currentUser.getSessionToken() : null;
                if (currentSessionToken != null && currentSessionToken.length() != 0) {
                    Intrinsics.checkNotNull(currentSessionToken);
                    setSessionToken(currentSessionToken);
                    return currentSessionToken;
                }
            }
            return str;
        } catch (Exception e) {
            e.printStackTrace();
            LogUtils.e(Unit.INSTANCE);
            return str;
        }
    }

    /**
     * Must run before the other methods for anything to be stored; mode 0 is Context.MODE_PRIVATE.
     */
    public final void init(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        normalSettings = context.getSharedPreferences("normal_setting", 0);
        userPreferences = context.getSharedPreferences("moji_user_preference", 0);
    }

    /**
     * commit writes to disk before returning, unlike the apply used for country code and phone.
     */
    public final void setLastLoginType(int type) {
        SharedPreferences sharedPreferences = normalSettings;
        SharedPreferences.Editor editor = sharedPreferences != null ? sharedPreferences.edit() : null;
        SharedPreferences.Editor putInt = editor != null ? editor.putInt("last_login_type_v2", type) : null;
        if (putInt != null) {
            putInt.commit();
        }
    }

    public final void setLastLoginUserId(String userId) {
        Intrinsics.checkNotNullParameter(userId, "value");
        SharedPreferences sharedPreferences = normalSettings;
        SharedPreferences.Editor editor = sharedPreferences != null ? sharedPreferences.edit() : null;
        SharedPreferences.Editor putString = editor != null ? editor.putString("last_login_account_user_id", userId) : null;
        if (putString != null) {
            putString.commit();
        }
    }

    /**
     * A null argument stores an empty string rather than removing the key; getLatestUserInfo reads
     * that as null.
     */
    public final void setLatestUserInfo(MojiUser.UserInfo info) {
        if (info == null) {
            SharedPreferences sharedPreferences = userPreferences;
            SharedPreferences.Editor editor = sharedPreferences != null ? sharedPreferences.edit() : null;
            SharedPreferences.Editor putString = editor != null ? editor.putString("latest_user_info", "") : null;
            if (putString != null) {
                putString.commit();
            }
        } else {
            String json = GsonUtils.toJson(info);
            SharedPreferences sharedPreferences2 = userPreferences;
            SharedPreferences.Editor editor2 = sharedPreferences2 != null ? sharedPreferences2.edit() : null;
            SharedPreferences.Editor putString2 = editor2 != null ? editor2.putString("latest_user_info", json) : null;
            if (putString2 != null) {
                putString2.commit();
            }
        }
    }

    /**
     * An empty value returns early, so a stored code can never be blanked through this setter.
     */
    public final void setLoginCountryCode(String countryCode) {
        Intrinsics.checkNotNullParameter(countryCode, "value");
        if (countryCode.length() == 0) {
            return;
        }
        SharedPreferences sharedPreferences = userPreferences;
        SharedPreferences.Editor editor = sharedPreferences != null ? sharedPreferences.edit() : null;
        SharedPreferences.Editor putString = editor != null ? editor.putString(buildKey("login_country_code", AccountManager.INSTANCE.getUserId()), countryCode) : null;
        if (putString != null) {
            // apply returns at once and writes in the background.
            putString.apply();
        }
    }

    public final void setLoginEmail(String email) {
        Intrinsics.checkNotNullParameter(email, "value");
        if (email.length() == 0) {
            return;
        }
        SharedPreferences sharedPreferences = userPreferences;
        SharedPreferences.Editor editor = sharedPreferences != null ? sharedPreferences.edit() : null;
        SharedPreferences.Editor putString = editor != null ? editor.putString(buildKey("login_email", AccountManager.INSTANCE.getUserId()), email) : null;
        if (putString != null) {
            putString.commit();
        }
    }

    public final void setLoginPhoneNumber(String phoneNumber) {
        Intrinsics.checkNotNullParameter(phoneNumber, "value");
        if (phoneNumber.length() == 0) {
            return;
        }
        SharedPreferences sharedPreferences = userPreferences;
        SharedPreferences.Editor editor = sharedPreferences != null ? sharedPreferences.edit() : null;
        SharedPreferences.Editor putString = editor != null ? editor.putString(buildKey("login_phone_number", AccountManager.INSTANCE.getUserId()), phoneNumber) : null;
        if (putString != null) {
            putString.apply();
        }
    }

    /**
     * Blank input, empty or whitespace only, stores an empty string, which getSessionToken treats
     * as cleared, not unset.
     */
    public final void setSessionToken(@NonNull String sessionToken) {
        Intrinsics.checkNotNullParameter(sessionToken, "sessionToken");
        if (StringsKt.isBlank(sessionToken)) {
            SharedPreferences sharedPreferences = userPreferences;
            SharedPreferences.Editor editor = sharedPreferences != null ? sharedPreferences.edit() : null;
            SharedPreferences.Editor putString = editor != null ? editor.putString("session_token", "") : null;
            if (putString != null) {
                putString.commit();
                return;
            }
            return;
        }
        // Encoded with the same key getSessionToken decodes with; changing one without the other
        // makes every stored token unreadable.
        String encode = Base64Fog.encode(sessionToken, "<session-token-key>");
        SharedPreferences sharedPreferences2 = userPreferences;
        SharedPreferences.Editor editor2 = sharedPreferences2 != null ? sharedPreferences2.edit() : null;
        SharedPreferences.Editor putString2 = editor2 != null ? editor2.putString("session_token", encode) : null;
        if (putString2 != null) {
            putString2.commit();
        }
    }
}
