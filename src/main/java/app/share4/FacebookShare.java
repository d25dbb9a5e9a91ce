/*
 * Wraps the Facebook SDK for login and for sharing a ShareMessage through ShareDialog. attach must
 * run first because it creates the CallbackManager that login, share, logout and onActivityResult
 * all use. The host forwards activity results through onActivityResult so the SDK can reach
 * callbacks registered on that manager. Login results come back through this object's own
 * onSuccess, onCancel and onError, each of which reports to the SocialAuthBase callback and then
 * calls finish. Share results go to a separate anonymous callback.
 */
package app.share4;

import account.support.ResourceIds;

import app.base.CoreApplication;
import app.share3.ShareMessage;
import app.share3.ThirdAuthConfig;
import app.social.AuthResult;
import app.social.SocialAuthBase;
import app.toast.ToastUtils2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.ShareDialog;

import java.util.Collection;

public final class FacebookShare extends SocialAuthBase implements FacebookCallback {
    public static final FacebookShareCompanion Companion = new FacebookShareCompanion();
    private CallbackManager callbackManager;

    /**
     * Clears a current, unexpired session before a new login begins; an expired or absent token is
     * left alone.
     */
    private final void logOutIfLoggedIn() {
        AccessToken currentAccessToken = AccessToken.Companion.getCurrentAccessToken();
        if (currentAccessToken != null && !currentAccessToken.isExpired()) {
            LoginManager.Companion.getInstance().logOut();
        }
    }

    @Override
    public void login() {
        Collection<String> permissions;

        // Login is refused with the unavailable toast when the share dialog cannot show link
        // content, the same check that canShareLink exposes.
        if (!canShareLink()) {
            showShareUnavailable();
            return;
        }

        logOutIfLoggedIn();

        LoginManager instance = LoginManager.Companion.getInstance();
        // This runs on every login call, so the login result is routed back to onSuccess, onCancel
        // or onError below.
        instance.registerCallback(callbackManager, (FacebookCallback) this);

        Activity activity = getActivity();
        // With no attached activity the callback stays registered but no login is started, so this
        // call triggers none of the callbacks.
        if (activity != null) {
            LoginManager.Companion companion = LoginManager.Companion;
            permissions = (Collection<String>) ThirdAuthConfig.Companion.getFacebookPermissions();

            companion.getInstance().logInWithReadPermissions(activity, permissions);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void attach(Activity activity, SocialAuthBase.LoginConfig loginConfig) {
        super.attach(activity, loginConfig);

        // It is created here rather than at construction, so any method that touches
        // callbackManager before attach hits null.
        callbackManager = CallbackManager.Factory.create();
    }

    @Override
    public void logout() {
        super.logout();
        LoginManager.Companion.getInstance().logOut();

        LoginManager instance = LoginManager.Companion.getInstance();
        // Only this object's login callback is removed; the share dialog's callback, registered on
        // the same manager, is not touched here.
        instance.unregisterCallback(callbackManager);
    }

    @Override
    public void share(ShareMessage shareMessage) {
        if (getActivity() == null) {
            return;
        }
        Activity activity = getActivity();
        ShareDialog shareDialog = new ShareDialog(activity);

        // Share outcomes go to this anonymous callback, not to the login handlers. Cancel and
        // success are ignored, and only an error with a non-null message is toasted.
        shareDialog.registerCallback(callbackManager, (FacebookCallback) new FacebookCallback<Sharer.Result>() {
            @Override
            public void onCancel() {

            }

            @Override
            public void onSuccess(Sharer.Result result) {

            }

            @Override
            public void onError(FacebookException error) {
                if (error != null) {
                    String message = error.getMessage();
                    if (message != null) {
                        ToastUtils2.show(CoreApplication.getContext(), message);
                    }
                }
            }
        });

        // Type 1 shares the thumbnail as a photo, types 0 and 2 fall through to the link share
        // below, and any other type returns without showing anything.
        int type = shareMessage.getType();
        if (type != 0) {
            if (type == 1) {
                if (ShareDialog.Companion.canShow(SharePhotoContent.class)) {
                    SharePhoto build = new SharePhoto.Builder().setBitmap(shareMessage.getThumbnail()).build();
                    shareDialog.show(new SharePhotoContent.Builder().addPhoto(build).build());
                    return;
                }
                ToastUtils2.show(CoreApplication.getContext(), CoreApplication.getContext().getResources().getString(ResourceIds.share_facebook_unavailable));
                return;
            } else if (type != 2) {
                return;
            }
        }

        // A link share puts the message text in the quote and the parsed webpage URL as content;
        // for example, a type 2 message with text Hi shows a link post quoting Hi.
        if (ShareDialog.Companion.canShow(ShareLinkContent.class)) {
            shareDialog.show(new ShareLinkContent.Builder()
                    .setQuote(shareMessage.getText())
                    .setContentUrl(Uri.parse(shareMessage.getWebpageUrl())).build());
            return;
        }
        ToastUtils2.show(CoreApplication.getContext(), CoreApplication.getContext().getResources().getString(ResourceIds.share_facebook_unavailable));
    }

    @Override
    public void onSuccess(Object result) {
        SocialAuthBase.Callback callback = getCallback();
        if (callback != null) {
            // The cast holds because only the login flow registers this object. The token string
            // and user id go into AuthResult with platform code 3, where QqShare uses 2.
            AccessToken accessToken = ((LoginResult) result).getAccessToken();
            callback.onSuccess(new AuthResult(3, null, accessToken.getToken(), accessToken.getUserId()));
        }
        finish();
    }

    @Override
    public void onCancel() {
        SocialAuthBase.Callback callback = getCallback();
        if (callback != null) {
            callback.onCancel();
        }
        finish();
    }

    @Override
    public void onError(FacebookException error) {
        SocialAuthBase.Callback callback = getCallback();
        if (callback != null) {
            callback.onFail();
        }
        finish();
    }

    public boolean canShareLink() {
        return ShareDialog.Companion.canShow(ShareLinkContent.class);
    }

    public void showShareUnavailable() {
        ToastUtils2.show(CoreApplication.getContext(), CoreApplication.getContext().getResources().getString(ResourceIds.share_facebook_unavailable));
    }

    public static final class FacebookShareCompanion {
        private FacebookShareCompanion() {
        }
    }
}
