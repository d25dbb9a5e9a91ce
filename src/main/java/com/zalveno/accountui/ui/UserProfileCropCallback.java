package com.zalveno.accountui.ui;

import kotlin.Unit;

import account.support.ResourceIds;

import app.image.ImageLoader;
import app.image.ImageType;
import prefs.AppSettings;

import android.app.Activity;

import com.zalveno.base.account.AccountManager;
import com.zalveno.base.account.MojiUser;

import utils.ToastUtils2;

import java.io.File;

/**
 * 图片上传回调
 */
class UserProfileCropCallback implements ImageLoader.FileCallback {
    /**
     * Keeps the crop type and file so onSuccess can hand them to the activity's crop listeners.
     */
    final UserProfileActivity userProfileActivity;
    final ImageType imageType;
    final Activity activity;
    final File file;

    UserProfileCropCallback(UserProfileActivity userProfileActivity, ImageType imageType, Activity activity, File file) {
        this.userProfileActivity = userProfileActivity;
        this.imageType = imageType;
        this.activity = activity;
        this.file = file;
    }

    @Override
    public void onFail() {
    }

    @Override
    public void onSaved(String recordId, File targetImage) {
        ToastUtils2.show(userProfileActivity.getBaseContext(), userProfileActivity.getString(ResourceIds.imageUploadMessage));

        // The record id and the temp file path are both keyed by the signed-in user id and the
        // image type's key.
        AppSettings.getInstance().setImageUploadRecordId(
                AccountManager.INSTANCE.getUserId(),
                imageType.getKey(),
                recordId
        );

        AppSettings.getInstance().setImageUploadTempFile(
                AccountManager.INSTANCE.getUserId(),
                imageType.getKey(),
                targetImage.getAbsolutePath()
        );
    }

    @Override
    public void onSuccess() {
        // Each crop listener receives the file that was cropped.
        if (userProfileActivity.cropListeners != null && !userProfileActivity.cropListeners.isEmpty()) {
            for (ImageLoader.CropCallback listener : userProfileActivity.cropListeners) {
                listener.onFinishCrop(imageType, activity, file);
            }
        }

        // Only an avatar upload refetches the user info; a cover upload does not.
        if (imageType == ImageType.AVATAR) {
            AccountManager.INSTANCE.fetchUserInfo(userInfo -> buildResult((MojiUser.UserInfo) userInfo));
        }
    }

    private static Unit buildResult(MojiUser.UserInfo userInfo) {
        return null;
    }

}
