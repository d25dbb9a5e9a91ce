/*
 * Binds the activity_pay_finish layout to typed fields. inflate builds the view tree and passes
 * its root to bind, which looks up the confirm button, content image, content frame, title and
 * progress bar by id. Callers can either inflate a new tree or bind one that already exists. A
 * missing view ends in a NullPointerException that names its id.
 */
package com.zalveno.mojipayui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveno.mojipayui.PayResourceIds;

public final class ActivityPayFinishBinding implements ViewBinding {
  /**
   * Holds the view that bind received, cast to ConstraintLayout so getRoot can return that type;
   * bind throws ClassCastException if the root is some other class.
   */
  private final ConstraintLayout rootView;

  public final Button btnConfirm;

  public final ImageView contentImage;

  public final FrameLayout contentLayout;

  public final TextView contentTitle;

  public final ProgressBar progressBar;

  private ActivityPayFinishBinding(ConstraintLayout rootView, Button btnConfirm,
      ImageView contentImage, FrameLayout contentLayout,
      TextView contentTitle, ProgressBar progressBar) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.contentImage = contentImage;
    this.contentLayout = contentLayout;
    this.contentTitle = contentTitle;
    this.progressBar = progressBar;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  public static ActivityPayFinishBinding inflate(LayoutInflater inflater) {
    // Passes no parent, so the new root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  public static ActivityPayFinishBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching, because with true inflate would return parent
    // rather than the new root, and bind would search the wrong view. The addView below attaches
    // it afterwards, so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(PayResourceIds.layout.activity_pay_finish, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPayFinishBinding bind(View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Lookups run in this order and the first miss stops the search. If contentImage and
      // progressBar are both absent, the message names contentImage.
      id = PayResourceIds.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = PayResourceIds.id.contentImage;
      ImageView contentImage = ViewBindings.findChildViewById(rootView, id);
      if (contentImage == null) {
        break missingId;
      }

      id = PayResourceIds.id.contentLayout;
      FrameLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = PayResourceIds.id.contentTitle;
      TextView contentTitle = ViewBindings.findChildViewById(rootView, id);
      if (contentTitle == null) {
        break missingId;
      }

      id = PayResourceIds.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ActivityPayFinishBinding((ConstraintLayout) rootView, btnConfirm, contentImage,
          contentLayout, contentTitle, progressBar);
    }
    // id still holds the id assigned just before the break, so the name reported is the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
