/*
 * Hosts the account center screen. onCreate reuses a restored fragment or asks the navigator for
 * one, registers for login events, starts observing image review statuses, and then asks the view
 * model to load statuses for the stored avatar and front cover upload record ids. Crop results for
 * request codes 100 and 101 go through ImageUtils2, then upload either via OSS and
 * AvatarUploadCallback or directly. Both paths end in CropCallback, which reads this activity's
 * private fields through the static access methods. Logout finishes the screen, and onDestroy
 * clears the fragment list and unregisters the listener.
 */
package com.zalveno.accountui.ui;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import profile.edit.EditUserProfileViewModel;

import res.StringIds;

import accountnav.AccountFragmentNavigator;
import accountnav.OssImageUploader;

import app.config.session.AppConfig;
import app.image.ImageType;
import app.image.ImageUtils2;
import app.prefs.MojidicSettings;
import app.config.ThemeManager;
import app.upload.UploadManager;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.alibaba.sdk.android.oss.OSS;
import com.blankj.utilcode.util.ToastUtils;
import com.zalveno.accountui.ui.fragment.BaseAccountCenterFragment;
import com.zalveno.base.account.AccountManager;
import com.alvero.hcbase.ui.BaseActivity;

import java.io.File;
import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AccountCenterActivity extends BaseActivity implements AccountManager.AccountLoginListener {
   public static final Companion Companion = new Companion((DefaultConstructorMarker) null);
   /**
    * Set in onCreate before initObserver and loadImageStatuses read it. Each reader throws through
    * Intrinsics if it is still null, including AvatarUploadCallback via the accessor.
    */
   private EditUserProfileViewModel viewModel;
   /**
    * The fragment in the default container. The status observer and CropCallback use it to switch
    * avatar and front cover display states. It stays null if the navigator returns no fragment,
    * and every use checks for that.
    */
   private Fragment contentFragment;
   /**
    * Holds only BaseAccountCenterFragment instances. CropCallback walks this list as CropCallback
    * after a crop, so anything added here must implement that interface.
    */
   private final CopyOnWriteArrayList attachedFragments = new CopyOnWriteArrayList<>();

   @Override
   protected boolean isImmerseBarEnable() {
      return true;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      this.setDefaultContentView(false);
      this.setRootBackground(ThemeManager.instance.getLogoDrawable());
      // This has to come before initObserver, because the observer and the later load both go
      // through this view model.
      this.viewModel = new ViewModelProvider(this).get(EditUserProfileViewModel.class);
      // After recreation the fragment manager already holds the fragment in the default container,
      // so it is looked up first and only created when absent.
      Fragment restored = this.getSupportFragmentManager().findFragmentById(this.getDefaultContainerId());
      Fragment contentFragment = restored != null ? restored : AccountFragmentNavigator.getAccountCenterFragment(this);
      this.contentFragment = contentFragment;
      if (contentFragment != null) {
         // commitAllowingStateLoss lets the add go through even after state was saved. Such a
         // commit can be lost when the activity is restored. A restored fragment is not added again.
         if (restored == null) {
            this.getSupportFragmentManager().beginTransaction().add(this.getDefaultContainerId(), contentFragment).commitAllowingStateLoss();
         }
         if (contentFragment instanceof BaseAccountCenterFragment) {
            this.attachedFragments.add(contentFragment);
         }
      }

      AccountManager accountManager = AccountManager.INSTANCE;
      // Paired with removeLoginListener in onDestroy. Without that removal the singleton would
      // keep calling a destroyed activity.
      accountManager.addLoginListener(this);
      this.initObserver();
      // Upload record ids are kept per user id and image type key. CropCallback.onSaved writes
      // them, and the observer resets them when a review is approved.
      String avatarRecordId = MojidicSettings.getInstance().getImageUploadRecordId(accountManager.getUserId(), ImageType.AVATAR.getKey());
      String frontCoverRecordId = MojidicSettings.getInstance().getImageUploadRecordId(accountManager.getUserId(), ImageType.FRONTCOVER.getKey());
      EditUserProfileViewModel vm = this.viewModel;
      if (vm == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         vm = null;
      }

      // checkNotNull throws if either stored id is null, so loadImageStatuses only ever receives
      // two non-null ids.
      Intrinsics.checkNotNull(avatarRecordId);
      Intrinsics.checkNotNull(frontCoverRecordId);
      vm.loadImageStatuses(avatarRecordId, frontCoverRecordId);
   }

   /**
    * Subscribes to the view model's status map, keyed by ImageType, for the whole life of this
    * activity. Each emission updates the avatar and the front cover independently.
    */
   private final void initObserver() {
      String userId = AccountManager.INSTANCE.getUserId();
      EditUserProfileViewModel vm = this.viewModel;
      if (vm == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         vm = null;
      }

      LiveData statusLiveData = vm.getStatusLiveData();

      // Status values: 1 = under review, 2 = approved, -1 = rejected
      final class ImageStatusObserver extends Lambda implements Function1 {
         @Override
         public Object invoke(Object o) {
            invoke((HashMap) o);
            return Unit.INSTANCE;
         }

         /**
          * A missing entry or any code other than 1, 2 or -1 leaves that image's state and storage
          * untouched. For example, {AVATAR: 2} with no front cover entry handles only the avatar
          * approval.
          */
         public final void invoke(HashMap imageStatuses) {
            ImageType avatarType = ImageType.AVATAR;
            Integer avatarStatus = (Integer) imageStatuses.get(avatarType);
            ImageType frontCoverType = ImageType.FRONTCOVER;
            Integer frontCoverStatus = (Integer) imageStatuses.get(frontCoverType);
            // The nested tests pick one branch per image: 1 reaches the else at the bottom
            // (auditing), 2 reaches the middle else (approved), and -1 reaches the inner block
            // (rejected).
            if (avatarStatus == null || avatarStatus != 1) {
               if (avatarStatus == null || avatarStatus != 2) {
                  if (avatarStatus != null && avatarStatus == -1) {
                     // If both images were rejected, the forbidden toast is shown here, and the
                     // front cover branch below then skips its own failure toast. So {AVATAR: -1,
                     // FRONTCOVER: -1} gives one toast, not two. Gravity 17 is Gravity.CENTER.
                     if (frontCoverStatus != null && frontCoverStatus == -1) {
                        ToastUtils.make().setGravity(17, 0, 0).show(StringIds.cacc_modify_avatar_forbidden);
                     } else {
                        ToastUtils.make().setGravity(17, 0, 0).show(StringIds.cacc_modify_avatar_fail);
                     }

                     // Each fragment update first checks that the fragment is non-null, not
                     // detached and a BaseAccountCenterFragment. Otherwise the update is silently
                     // skipped.
                     Fragment contentFragment = AccountCenterActivity.this.contentFragment;
                     if (contentFragment != null && !contentFragment.isDetached() && contentFragment instanceof BaseAccountCenterFragment) {
                        ((BaseAccountCenterFragment) contentFragment).setAvatarNotAllowedStatus();
                     }
                  }
               } else {
                  // Approval ends the pending avatar upload, so the stored record id and temp file
                  // path for this user and key are reset.
                  MojidicSettings.getInstance().setImageUploadRecordId(userId, avatarType.getKey(), "");
                  MojidicSettings.getInstance().setImageUploadTempFile(userId, avatarType.getKey(), "");
                  // User info is refreshed only on avatar approval, and its result is discarded.
                  // Front cover approval does no refresh.
                  AccountManager.INSTANCE.fetchUserInfo(UserInfoIgnorer.INSTANCE);
                  Fragment contentFragment = AccountCenterActivity.this.contentFragment;
                  if (contentFragment != null && !contentFragment.isDetached() && contentFragment instanceof BaseAccountCenterFragment) {
                     ((BaseAccountCenterFragment) contentFragment).setAvatarNormalStatus();
                  }
               }
            } else {
               Fragment contentFragment = AccountCenterActivity.this.contentFragment;
               if (contentFragment != null && !contentFragment.isDetached() && contentFragment instanceof BaseAccountCenterFragment) {
                  ((BaseAccountCenterFragment) contentFragment).setAvatarAuditingStatus();
               }
            }

            // Mirrors the avatar logic for the front cover, except that approval does not fetch
            // user info and the rejection toast depends on the avatar status.
            if (frontCoverStatus == null || frontCoverStatus != 1) {
               if (frontCoverStatus == null || frontCoverStatus != 2) {
                  if (frontCoverStatus != null && frontCoverStatus == -1) {
                     if (avatarStatus == null || avatarStatus != -1) {
                        ToastUtils.make().setGravity(17, 0, 0).show(StringIds.cacc_modify_front_cover_fail);
                     }

                     Fragment contentFragment = AccountCenterActivity.this.contentFragment;
                     if (contentFragment != null && !contentFragment.isDetached() && contentFragment instanceof BaseAccountCenterFragment) {
                        ((BaseAccountCenterFragment) contentFragment).setFrontCoverNotAllowedStatus();
                     }
                  }
               } else {
                  MojidicSettings.getInstance().setImageUploadRecordId(userId, frontCoverType.getKey(), "");
                  MojidicSettings.getInstance().setImageUploadTempFile(userId, frontCoverType.getKey(), "");
                  Fragment contentFragment = AccountCenterActivity.this.contentFragment;
                  if (contentFragment != null && !contentFragment.isDetached() && contentFragment instanceof BaseAccountCenterFragment) {
                     ((BaseAccountCenterFragment) contentFragment).setFrontCoverNormalStatus();
                  }
               }
            } else {
               Fragment contentFragment = AccountCenterActivity.this.contentFragment;
               if (contentFragment != null && !contentFragment.isDetached() && contentFragment instanceof BaseAccountCenterFragment) {
                  ((BaseAccountCenterFragment) contentFragment).setFrontCoverAuditingStatus();
               }
            }

         }

         ImageStatusObserver() {
            super(1);
         }
      }

      Function1 handler = new ImageStatusObserver();
      // The observation is bound to this activity's lifecycle. The lambda forwards each emitted
      // value to the handler through the static helper below.
      statusLiveData.observe(this, it -> initObserver$lambda$1(handler, it));
   }

   private static final void initObserver$lambda$1(Function1 $handler, Object it) {
      Intrinsics.checkNotNullParameter($handler, "$tmp0");
      $handler.invoke(it);
   }

   // Kaiwa builds upload to OSS first and then submit the resulting URL
   private static final void uploadImage(AccountCenterActivity centerActivity, ImageType localImageType, ImageType imageType, Activity activity, File file) {
      // Target of the crop-result lambda in onActivityResult. localImageType comes from the
      // request code, and imageType comes from the crop handler.
      Intrinsics.checkNotNullParameter(centerActivity, "this$0");
      Intrinsics.checkNotNullParameter(localImageType, "$localImageType");
      Intrinsics.checkNotNullParameter(imageType, "imageType");
      // One CropCallback ends both upload paths. It is passed directly to ImageUtils2, or wrapped
      // in AvatarUploadCallback, which hands it to the view model once OSS returns a URL.
      CropCallback callback = new CropCallback(centerActivity, imageType, activity, file);
      if (AppConfig.getInstance().isKaiwa()) {
         OSS oss = UploadManager.getInstance().getUploadClient(centerActivity);
         Intrinsics.checkNotNullExpressionValue(oss, "getDefaultUploadOSS(...)");
         // The OSS object key uses the request-code type and the user id. The callback keeps the
         // crop handler's imageType for choosing between front cover and avatar.
         OssImageUploader.upload(oss, localImageType, AccountManager.INSTANCE.getUserId(), file, new AvatarUploadCallback(centerActivity, imageType, file, callback));
      } else {
         ImageUtils2.uploadImage(activity, file, imageType, AccountManager.INSTANCE.getUserId(), callback);
      }
   }

   @Override
   public void onAccountLogin() {
   }

   @Override
   public void onAccountLogout() {
      // A logout while this screen exists closes it. An activity that is already destroyed is left
      // alone.
      if (!this.isDestroyed()) {
         this.finish();
      }
   }

   @Override
   protected void onActivityResult(int requestCode, final int resultCode, final Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // 100: avatar crop result, 101: front cover crop result
      if (requestCode == 100 || requestCode == 101) {
         final ImageType localImageType;
         // Maps the request code to an image type, for example 101 gives FRONTCOVER. resultCode is
         // not checked here, and the data is handed to handleCropResult as is.
         if (requestCode == 100) {
            localImageType = ImageType.AVATAR;
         } else {
            localImageType = ImageType.FRONTCOVER;
         }

         final AccountCenterActivity activity = this;
         ImageUtils2.handleCropResult(this, localImageType, data,
               (imageType, hostActivity, file) -> uploadImage(activity, localImageType, imageType, hostActivity, file));
      }

   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // Clearing the list makes a late CropCallback.onSuccess see an empty list and notify no
      // fragments after destruction.
      this.attachedFragments.clear();
      AccountManager.INSTANCE.removeLoginListener(this);
   }

   /**
    * Static accessors let CropCallback and AvatarUploadCallback read private state. They return
    * the field unchanged, so callers must handle null themselves.
    */
   public static final EditUserProfileViewModel access$getViewModel$p(AccountCenterActivity $this) {
      return $this.viewModel;
   }

   public static final CopyOnWriteArrayList access$getAttachedFragments$p(AccountCenterActivity $this) {
      return $this.attachedFragments;
   }

   public static final Fragment access$getContentFragment$p(AccountCenterActivity $this) {
      return $this.contentFragment;
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker $constructor_marker) {
         this();
      }
   }
}
