package com.zalveno.accountui.ui;

import app.image.ImageLoader;
import app.image.ImageType;
import prefs.AppSettings;

import account.support.ResourceIds;

import com.zalveno.base.account.AccountManager;

import app.toast.ToastUtils2;

import android.app.Activity;

import java.io.File;

/**
 * Finishes a crop upload started from LoginActivity. Listeners are notified only from onSuccess,
 * so onFail leaves them uncalled.
 */
public final class AvatarCropCallback implements ImageLoader.FileCallback {
    final LoginActivity loginActivity;

    final ImageType type;

    final Activity activity;

    final File file;

    AvatarCropCallback(LoginActivity loginActivity, ImageType type, Activity activity, File file) {
        this.loginActivity = loginActivity;
        this.type = type;
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onSuccess() {
        if (!LoginActivity.access$getCropListeners$p(this.loginActivity).isEmpty()) {
            for (ImageLoader.CropCallback cropCallback : LoginActivity.access$getCropListeners$p(this.loginActivity)) {
                cropCallback.onFinishCrop(this.type, this.activity, this.file);
            }
        }
        // Only avatar uploads refetch user info. Front cover uploads skip it.
        if (this.type == ImageType.AVATAR) {
            AccountManager.INSTANCE.fetchUserInfo(UserInfoIgnorer.INSTANCE);
        }
    }

    @Override
    public void onSaved(String recordId, File file) {
        ToastUtils2.show(this.loginActivity.getBaseContext(), this.loginActivity.getString(ResourceIds.image_upload_saved));
        AppSettings mojidicSettings = AppSettings.getInstance();
        AccountManager accountManager = AccountManager.INSTANCE;
        String userId = accountManager.getUserId();
        ImageType imageType = this.type;
        mojidicSettings.setImageUploadRecordId(userId, imageType.getKey(), recordId);
        AppSettings.getInstance().setImageUploadTempFile(accountManager.getUserId(), this.type.getKey(),
                file != null ? file.getAbsolutePath() : null);
    }

    @Override
    public void onFail() {
    }
}
