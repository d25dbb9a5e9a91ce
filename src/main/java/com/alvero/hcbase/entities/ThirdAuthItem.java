/*
 * Carries the data needed to log in or register through a third-party authorization, and passes it
 * between Android components as a Parcelable. writeToParcel writes the eight fields, and the
 * nested Creator reads them back, in one fixed order. The optional AuthResult is preceded by a
 * presence flag. The mask constructor picks a default for each argument whose bit is set, and the
 * no-argument constructor goes through it.
 */
package com.alvero.hcbase.entities;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;
import android.os.Parcelable;

import app.social.AuthResult;

/**
 * description: 第三方登录或注册需要的数据
 */
public final class ThirdAuthItem implements Parcelable {

    private AuthResult authorizeResult;//第三方授权拿到的数据
    private int authType;//授权类型
    private String account ="";
    private String password="";
    private String authToken="";//授权后返回的token
    private String authName="";//授权的用户名称
    private String sessionTokenCache="";//中间状态token
    private boolean isFromPhoneLogin;//是否来自手机号登录

    public ThirdAuthItem() {
        // Mask 255 is 0xFF, with all eight low bits set, so every argument is replaced: a null
        // result, type 0, empty strings for the five text fields and false for the phone-login
        // flag.
        this(null, 0, null, null, null, null, null, false,255,null);
    }

    /**
     * Stores each argument as given; a null string here overwrites the field's empty-string
     * initializer, so the getters can return null.
     */
    public ThirdAuthItem(AuthResult authorizeResult,
                         int authType,
                         String account,
                         String password,
                         String authToken,
                         String authName,
                         String sessionTokenCache,
                         boolean isFromPhoneLogin) {
        this.authorizeResult = authorizeResult;
        this.authType = authType;
        this.account = account;
        this.password = password;
        this.authToken = authToken;
        this.authName = authName;
        this.sessionTokenCache = sessionTokenCache;
        this.isFromPhoneLogin = isFromPhoneLogin;
    }

    // each set bit in mask replaces the matching argument with its default value
    public ThirdAuthItem(AuthResult authorizeResult,
                         int authType,
                         String account,
                         String password,
                         String authToken,
                         String authName,
                         String sessionTokenCache,
                         boolean isFromPhoneLogin,
                         int mask,
                         DefaultConstructorMarker marker) {
        // Example: mask 0x0C has bits 0x4 and 0x8 set, so account and password become empty while
        // the other six arguments pass through; the marker argument is ignored.
        this((mask & 1) != 0 ? null : authorizeResult,
                (mask & 2) != 0 ? 0 : authType,
                (mask & 4) != 0 ? "" : account,
                (mask & 8) != 0 ? "" : password,
                (mask & 0x10) != 0 ? "" : authToken,
                (mask & 0x20) != 0 ? "" : authName,
                (mask & 0x40) != 0 ? "" : sessionTokenCache,
                (mask & 0x80) != 0 ? false : isFromPhoneLogin);
    }

    public final AuthResult getAuthorizeResult() {
        return authorizeResult;
    }

    public final void setAuthorizeResult(AuthResult authorizeResult) {
        this.authorizeResult = authorizeResult;
    }

    public final int getAuthType() {
        return authType;
    }

    public final void setAuthType(int authType) {
        this.authType = authType;
    }

    public final String getAccount() {
        return account;
    }

    public final void setAccount(String account) {
        this.account = account;
    }

    public final String getPassword() {
        return password;
    }

    public final void setPassword(String password) {
        this.password = password;
    }

    public final String getAuthToken() {
        return authToken;
    }

    public final void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public final String getAuthName() {
        return authName;
    }

    public final void setAuthName(String authName) {
        this.authName = authName;
    }

    public final String getSessionTokenCache() {
        return sessionTokenCache;
    }

    public final void setSessionTokenCache(String sessionTokenCache) {
        this.sessionTokenCache = sessionTokenCache;
    }

    public final boolean isFromPhoneLogin() {
        return isFromPhoneLogin;
    }

    public final void setFromPhoneLogin(boolean fromPhoneLogin) {
        isFromPhoneLogin = fromPhoneLogin;
    }
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The write order must match the read order in createFromParcel exactly. Adding, removing or
     * reordering a field here needs the same change there, or every later value is read from the
     * wrong position.
     */
    @Override
    public void writeToParcel(Parcel out, int flags) {
        Intrinsics.checkNotNullParameter(out, "out");
        // An int flag of 0 means no AuthResult follows; 1 means its own parcel data follows
        // inline.
        if (this.authorizeResult == null) {
            out.writeInt(0);
        } else {
            out.writeInt(1);
            this.authorizeResult.writeToParcel(out, flags);
        }
        out.writeInt(this.authType);
        out.writeString(this.account);
        out.writeString(this.password);
        out.writeString(this.authToken);
        out.writeString(this.authName);
        out.writeString(this.sessionTokenCache);
        // The boolean is stored as an int, 1 for true and 0 for false.
        out.writeInt(this.isFromPhoneLogin ? 1 : 0);
    }
    public static final Parcelable.Creator<ThirdAuthItem> CREATOR = new ThirdAuthItem.Creator();
    public static final class Creator implements Parcelable.Creator<ThirdAuthItem> {
        @Override
        public final ThirdAuthItem createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            AuthResult authorizeResult;
            // Reads the presence flag first; only a non-zero flag lets AuthResult's creator
            // consume its data.
            if (parcel.readInt() == 0) {
                authorizeResult = null;
            } else {
                authorizeResult = AuthResult.CREATOR.createFromParcel(parcel);
            }
            // Java evaluates arguments left to right, so these reads run in the same order as the
            // writes: type, account, password, token, name, session token, then the flag, where
            // any non-zero int means true.
            return new ThirdAuthItem(authorizeResult, parcel.readInt(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readString(), parcel.readInt() != 0);
        }

        @Override
        public final ThirdAuthItem[] newArray(int size) {
            return new ThirdAuthItem[size];
        }
    }
}
