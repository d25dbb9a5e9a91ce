/*
 * Shows a user profile fragment for the "user_id" extra. It reuses a fragment that survived
 * recreation, or else creates one through TheRouter and passes it the intent extras. For the
 * current user it also handles avatar and cover crop results from request codes 100 and 101,
 * uploads them under the logged-in user id, and notifies cropListeners through AvatarCropCallback.
 * The activity listens on the "USER_PROFILE" event bus tag and as an AccountManager login
 * listener, and every exit reports RESULT_OK.
 */
package com.zalveno.accountui.ui;

import com.therouter.TheRouter;

import app.event.MessageEvent;

import app.common.StatusBarUtils;
import app.config.ThemeManager;
import app.image.ImageLoader;
import app.image.ImageType;
import app.image.ImageUtils2;
import app.util.ActivityTransitionUtils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.zalveno.base.account.AccountManager;
import com.alvero.hcbase.ui.BaseActivity;
import com.alvero.hcbase.ui.fragment.AbsUserProfileFragment;

import app.toast.ToastUtils2;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * description:  用户资料页面, 处理图片裁剪结果及上传
 */
public class UserProfileActivity extends BaseActivity implements AccountManager.AccountLoginListener {

    private FragmentManager fragmentManager;
    private AbsUserProfileFragment profileFragment;
    final CopyOnWriteArrayList<ImageLoader.CropCallback> cropListeners = new CopyOnWriteArrayList<>();
    private boolean isCurrentUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDefaultContentView(false);
        setRootBackground(ThemeManager.instance.getLogoDrawable());
        String userId = getIntent().getStringExtra("user_id");
        AccountManager instance = AccountManager.INSTANCE;
        // The user counts as current when hasPrivilege holds for that id. A current user who is
        // not logged in closes the page at once, and the registrations below are skipped.
        isCurrentUser = instance.hasPrivilege(userId);
        if (isCurrentUser && !instance.isLoggedIn()) {
            finish();
            return;
        }
        fragmentManager = getSupportFragmentManager();

        Fragment restored = fragmentManager.findFragmentById(getDefaultContainerId());
        // After recreation the container already holds the fragment, and reusing it avoids
        // stacking a second copy.
        profileFragment = restored instanceof AbsUserProfileFragment ? (AbsUserProfileFragment) restored : (AbsUserProfileFragment) TheRouter
                .build("/AccountCustom/UserProfileFragment")
                .createFragment();

        if (profileFragment != null) {
            // A restored fragment keeps its arguments and is not added again.
            if (profileFragment != restored) {
                profileFragment.setArguments(getIntent().getExtras());
                fragmentManager.beginTransaction()
                        .add(getDefaultContainerId(), profileFragment)
                        .commitAllowingStateLoss();
            }
        } else {
            ToastUtils2.show(this, "Can't Find UserProfileFragment");
        }

        // Only the current user's page reacts to crop results, so only then is the fragment added
        // as a listener.
        if (isCurrentUser) {
            cropListeners.add(profileFragment);
        }
        StatusBarUtils.setStatusBarDarkMode(this, false);
        registerEventBusTag("USER_PROFILE");
        instance.addLoginListener(this);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 100 || requestCode == 101) {
            // Request code 100 maps to AVATAR; 101 maps to FRONTCOVER. Other codes are ignored
            // here.
            ImageType imageType = requestCode == 100 ? ImageType.AVATAR : ImageType.FRONTCOVER;
            ImageUtils2.handleCropResult(this, imageType, data, (type, activity, file) -> uploadCroppedImage(type, activity, file));
        }
    }

    @Override
    public void finish() {
        // Every exit, the logout path included, reports RESULT_OK.
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (cropListeners != null) {
            cropListeners.clear();
        }
        AccountManager.INSTANCE.removeLoginListener(this);
    }

    @Override
    public void onAccountLogin() {

    }

    @Override
    public void onAccountLogout() {
        if (isDestroyed()) {
            return;
        }
        finish();
    }

    @Override
    public void onMessageEvent(MessageEvent messageEvent) {
        super.onMessageEvent(messageEvent);
        // "show_edit_user_profile" opens the account center; "pop_up_stack" pops the fragment back
        // stack synchronously.
        if (messageEvent.hasTag("show_edit_user_profile", getEventBusTags())) {
            openAccountCenter();
        } else if (messageEvent.hasTag("pop_up_stack", getEventBusTags())) {
            fragmentManager.popBackStackImmediate();
        }
    }

    private void openAccountCenter() {
        Intent intent = new Intent(this, AccountCenterActivity.class);
        ActivityTransitionUtils.startActivityCompat(this, intent);
    }

    private void uploadCroppedImage(ImageType imageType, Activity activity, File targetImage) {
        // Uploads under AccountManager's current user id, not the "user_id" extra. The callback
        // gets the live listener list, so fragments added later are still notified.
        ImageUtils2.uploadImage(activity, targetImage, imageType, AccountManager.INSTANCE.getUserId(), new AvatarCropCallback(this, cropListeners, imageType, activity, targetImage));
    }
}
