package app.social;

import android.app.Activity;
import android.content.Intent;

import app.share3.ShareMessage;

/** A third-party sign-in; its callback hears how the SDK's authorization ended. */
public abstract class SocialAuthBase {
    public interface Callback {
        void onSuccess(AuthResult result);

        void onCancel();

        void onFail();
    }

    /** Told whether the SDK was set up (registered) for a sign-in or a share. */
    public interface LoginConfig {
        void onSuccess();

        void onFail();
    }

    private Activity activity;
    private LoginConfig loginConfig;
    private Callback callback;

    /** Binds the platform to the activity whose results reach it; runs before login or share. */
    public void attach(Activity activity, LoginConfig loginConfig) {
        this.activity = activity;
        this.loginConfig = loginConfig;
    }

    /** Binds the platform and sets up its SDK for a sign-in; authorize() or the SDK's page follows. */
    public void startLogin(Activity activity, LoginConfig loginConfig) {
        attach(activity, loginConfig);
    }

    public void login() {
    }

    /** Asks the platform's app for the sign-in once startLogin has set up the SDK. */
    public void authorize() {
    }

    public void logout() {
    }

    public void share(ShareMessage shareMessage) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** Drops the activity and the callback once the sign-in or share has ended. */
    public void finish() {
        this.activity = null;
        this.loginConfig = null;
        this.callback = null;
    }

    /** A share has ended (done, failed or cancelled). */
    public void finishShare() {
        finish();
    }

    public Activity getActivity() {
        return activity;
    }

    /** The activity the platform is attached to, which the SDKs take as their context. */
    public Activity getContext() {
        return activity;
    }

    public LoginConfig getLoginConfig() {
        return loginConfig;
    }

    public Callback getCallback() {
        return callback;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }
}
