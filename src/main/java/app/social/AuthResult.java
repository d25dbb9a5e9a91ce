package app.social;

import android.os.Parcel;
import android.os.Parcelable;

/** What a third-party sign-in SDK handed back: its platform (authType) and its code or token. */
public final class AuthResult implements Parcelable {
    public int authType;
    public String code;
    public String accessToken;
    public String openId;

    public AuthResult(int authType, String code, String accessToken, String openId) {
        this.authType = authType;
        this.code = code;
        this.accessToken = accessToken;
        this.openId = openId;
    }

    public int getAuthType() {
        return authType;
    }

    public String getCode() {
        return code;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getOpenId() {
        return openId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(authType);
        dest.writeString(code);
        dest.writeString(accessToken);
        dest.writeString(openId);
    }

    public static final Creator<AuthResult> CREATOR = new Creator<AuthResult>() {
        @Override
        public AuthResult createFromParcel(Parcel in) {
            return new AuthResult(in.readInt(), in.readString(), in.readString(), in.readString());
        }

        @Override
        public AuthResult[] newArray(int size) {
            return new AuthResult[size];
        }
    };
}
