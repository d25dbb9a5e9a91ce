/*
 * Base for user profile fragments. On attach it takes the user id from the fragment arguments, and
 * falls back to the signed-in account's id when that id is missing or empty; subclasses handle
 * crop results.
 */
package com.alvero.hcbase.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.zalveno.base.account.AccountManager;

import app.image.ImageLoader;
import app.image.ImageType;

import java.io.File;

/**
 * 显示用户信息的Fragment基类。
 */
public abstract class AbsUserProfileFragment extends BaseCompatFragment implements ImageLoader.CropCallback {
    public static final String EXTRA_USER_ID = "user_id";

    protected String userId;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // If args is null, userId keeps its value from an earlier attach. Only an empty value
        // triggers the fallback below.
        Bundle args = getArguments();
        if (args != null) {
            userId = args.getString(EXTRA_USER_ID);
        }

        // if no user id passed in, show current user
        if (TextUtils.isEmpty(userId)) {
            userId = AccountManager.INSTANCE.getUserId();
        }
    }

    @Override
    public abstract void onFinishCrop(ImageType imageType, Activity activity, File file);
}
