/*
 * Receives the result of the OSS upload path. On success it forwards the returned URL and the
 * local file to the view model's uploadImage, together with the CropCallback that reports the
 * final outcome. onStart does nothing.
 */
package com.zalveno.accountui.ui;

import kotlin.jvm.internal.Intrinsics;

import accountnav.UploadCallback;

import app.image.ImageType;

import profile.edit.EditUserProfileViewModel;

import java.io.File;

public final class AvatarUploadCallback implements UploadCallback {
   final AccountCenterActivity activity;
   final ImageType imageType;
   final File file;
   final CropCallback cropCallback;

   AvatarUploadCallback(AccountCenterActivity activity, ImageType imageType, File file, CropCallback cropCallback) {
      this.activity = activity;
      this.imageType = imageType;
      this.file = file;
      this.cropCallback = cropCallback;
   }

   @Override
   public void onStart() {
   }

   @Override
   public void onSuccess(String ossUrl) {
      Intrinsics.checkNotNullParameter(ossUrl, "ossUrl");
      EditUserProfileViewModel vm = AccountCenterActivity.access$getViewModel$p(this.activity);
      if (vm == null) {
         Intrinsics.throwUninitializedPropertyAccessException("viewModel");
         vm = null;
      }

      // Any type other than FRONTCOVER is submitted as the avatar, with isFront set to false.
      boolean isFront = this.imageType == ImageType.FRONTCOVER;
      File file = this.file;
      // The file must be non-null here, otherwise checkNotNull throws before the view model is
      // called.
      Intrinsics.checkNotNull(file);
      vm.uploadImage(isFront, ossUrl, file, this.cropCallback);
   }
}
