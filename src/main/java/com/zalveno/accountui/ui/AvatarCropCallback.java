/*
 * Handles the outcome of uploading a cropped image. onSuccess passes the crop to the host's
 * listeners and, for the avatar type only, asks the account manager to fetch user info again.
 * onSaved shows a toast and stores the upload record id and the temp file path in settings, keyed
 * by the current user id and the image type's key. The first constructor reads the listener list
 * from a LoginActivity through its accessor. The second constructor takes any host activity with
 * its own list.
 */
package com.zalveno.accountui.ui;

import app.image.ImageLoader;
import app.image.ImageType;
import app.prefs.MojidicSettings;

import account.support.ResourceIds;

import com.zalveno.base.account.AccountManager;

import app.toast.ToastUtils2;

import android.app.Activity;

import java.io.File;
import java.util.List;

/**
 * Finishes a crop upload started from LoginActivity or UserProfileActivity (the host). The host's
 * listeners are notified only from onSuccess, so onFail leaves them uncalled.
 */
public final class AvatarCropCallback implements ImageLoader.FileCallback {
    /**
     * Host activity. onSaved uses it for its base context and for string lookup. Despite the name,
     * it can be any Activity passed to the second constructor.
     */
    final Activity loginActivity;

    /**
     * Listeners told about the crop on success. The list may be null or empty, and onSuccess skips
     * both cases. The LoginActivity constructor passes that activity's own live list, not a copy,
     * so listeners added or cleared later are seen here.
     */
    final List<ImageLoader.CropCallback> cropListeners;

    final ImageType type;

    final Activity activity;

    final File file;

    AvatarCropCallback(LoginActivity loginActivity, ImageType type, Activity activity, File file) {
        this(loginActivity, LoginActivity.access$getCropListeners$p(loginActivity), type, activity, file);
    }

    /** For UserProfileActivity: its own crop listeners. */
    AvatarCropCallback(Activity host, List<ImageLoader.CropCallback> cropListeners, ImageType type, Activity activity, File file) {
        this.loginActivity = host;
        this.cropListeners = cropListeners;
        this.type = type;
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onSuccess() {
        if (this.cropListeners != null && !this.cropListeners.isEmpty()) {
            for (ImageLoader.CropCallback cropCallback : this.cropListeners) {
                cropCallback.onFinishCrop(this.type, this.activity, this.file);
            }
        }
        // Only avatar uploads trigger a user info fetch. A front-cover upload stops after
        // notifying the listeners.
        if (this.type == ImageType.AVATAR) {
            AccountManager.INSTANCE.fetchUserInfo(UserInfoIgnorer.INSTANCE);
        }
    }

    @Override
    public void onSaved(String recordId, File file) {
        ToastUtils2.show(this.loginActivity.getBaseContext(), this.loginActivity.getString(ResourceIds.image_upload_saved));
        MojidicSettings mojidicSettings = MojidicSettings.getInstance();
        AccountManager accountManager = AccountManager.INSTANCE;
        String userId = accountManager.getUserId();
        ImageType imageType = this.type;
        // The record id and the temp path are keyed by user id plus the type key, so avatar and
        // front cover keep separate entries for each user.
        mojidicSettings.setImageUploadRecordId(userId, imageType.getKey(), recordId);
        // A null file stores a null path rather than throwing.
        MojidicSettings.getInstance().setImageUploadTempFile(accountManager.getUserId(), this.type.getKey(),
                file != null ? file.getAbsolutePath() : null);
    }

    @Override
    public void onFail() {
    }
}
