/*
 * Receives the outcome of submitting one image type. onSaved stores the returned request id and
 * temp file path for the current user and puts the matching image into its auditing state.
 * onSuccess notifies every attached fragment and refreshes user info for avatars. onFail does
 * nothing. Activity state is read only through AccountCenterActivity's static accessors.
 */
package com.zalveno.accountui.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import res.StringIds;

import app.image.ImageLoader;
import app.image.ImageType;
import app.prefs.MojidicSettings;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.zalveno.accountui.ui.fragment.BaseAccountCenterFragment;
import com.zalveno.base.account.AccountManager;
import com.zalveno.base.account.MojiUser;

import java.io.File;
import java.util.concurrent.CopyOnWriteArrayList;

public final class CropCallback implements ImageLoader.FileCallback {
   final AccountCenterActivity activity;
   final ImageType imageType;
   final Activity hostActivity;
   final File file;

   CropCallback(AccountCenterActivity activity, ImageType imageType, Activity hostActivity, File file) {
      this.activity = activity;
      this.imageType = imageType;
      this.hostActivity = hostActivity;
      this.file = file;
   }

   @Override
   public void onSaved(String requestId, File file) {
      Intrinsics.checkNotNullParameter(requestId, "requestId");
      ToastUtils.make().setGravity(17, 0, 0).show(StringIds.cacc_image_submitted_for_review);
      MojidicSettings instance = MojidicSettings.getInstance();
      AccountManager accountManager = AccountManager.INSTANCE;
      // These are the per-user values that AccountCenterActivity.onCreate later reads back to load
      // review statuses. The observer resets them once a review is approved.
      instance.setImageUploadRecordId(accountManager.getUserId(), this.imageType.getKey(), requestId);
      // When no file is given, null is stored as the temp path.
      MojidicSettings.getInstance().setImageUploadTempFile(accountManager.getUserId(), this.imageType.getKey(), file != null ? file.getAbsolutePath() : null);
      // Only the block that matches this callback's imageType runs, so a single submission marks
      // only one image as auditing.
      if (this.imageType == ImageType.AVATAR) {
         Fragment contentFragment = AccountCenterActivity.access$getContentFragment$p(this.activity);
         if (contentFragment != null && !contentFragment.isDetached() && contentFragment instanceof BaseAccountCenterFragment) {
            ((BaseAccountCenterFragment) contentFragment).setAvatarAuditingStatus();
         }
      }

      if (this.imageType == ImageType.FRONTCOVER) {
         Fragment contentFragment = AccountCenterActivity.access$getContentFragment$p(this.activity);
         if (contentFragment != null && !contentFragment.isDetached() && contentFragment instanceof BaseAccountCenterFragment) {
            ((BaseAccountCenterFragment) contentFragment).setFrontCoverAuditingStatus();
         }
      }

   }

   @Override
   public void onFail() {
   }

   @Override
   public void onSuccess() {
      // The list holds only BaseAccountCenterFragment instances and is empty after onDestroy.
      // Iterating a CopyOnWriteArrayList walks a snapshot, so changes to it during the loop do not
      // break the iteration.
      if (!AccountCenterActivity.access$getAttachedFragments$p(this.activity).isEmpty()) {
         // This cast relies on every attached fragment implementing ImageLoader.CropCallback. A
         // fragment that does not would fail here with a ClassCastException.
         for (ImageLoader.CropCallback listener : (CopyOnWriteArrayList<ImageLoader.CropCallback>) AccountCenterActivity.access$getAttachedFragments$p(this.activity)) {
            listener.onFinishCrop(this.imageType, this.hostActivity, this.file);
         }
      }

      if (this.imageType == ImageType.AVATAR) {
         // User info is refreshed only for avatars, and the refreshed data is ignored through the
         // shared no-op instance.
         AccountManager.INSTANCE.fetchUserInfo(CropCallback.UserInfoIgnorer.INSTANCE);
      }

   }

   // Callback for a user info refresh whose result is not needed
   static final class UserInfoIgnorer extends Lambda implements Function1 {
      /**
       * One stateless instance is reused for every refresh. Its invoke accepts the user info and
       * always returns Unit.
       */
      public static final CropCallback.UserInfoIgnorer INSTANCE = new CropCallback.UserInfoIgnorer();

      public final void invoke(MojiUser.UserInfo it) {
      }

      @Override
      public Object invoke(Object o) {
         invoke((MojiUser.UserInfo) o);
         return Unit.INSTANCE;
      }

      UserInfoIgnorer() {
         super(1);
      }
   }
}
