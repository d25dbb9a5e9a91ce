/*
 * Binds a profile layout with a LinearLayout root. It holds a nested ConstraintLayout and
 * LinearLayout, two side icons, a divider, five text views, a circular avatar and a FrameLayout
 * footer. bind resolves all twelve children by resource ID in declaration order and passes them to
 * the private constructor. The first missing child stops the bind with a NullPointerException
 * naming it. getRoot exposes the root LinearLayout.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvitec.kaiwa.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Unlike ImageCardBinding, this layout is a separate child found by its own ID, so it is never
   * the same object as the root.
   */
  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView leftIcon;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final FrameLayout footer;

  private ProfileBinding(@NonNull LinearLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull LinearLayout contentLayout, @NonNull ImageView leftIcon,
      @NonNull ImageView rightIcon, @NonNull View divider, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView detailText, @NonNull TextView countText,
      @NonNull TextView statusText, @NonNull CircleImageView avatar, @NonNull FrameLayout footer) {
    this.rootView = rootView;
    this.layout = layout;
    this.contentLayout = contentLayout;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.divider = divider;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.detailText = detailText;
    this.countText = countText;
    this.statusText = statusText;
    this.avatar = avatar;
    this.footer = footer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileBinding bind(@NonNull View rootView) {
    int id;
    // The twelve lookups run strictly in this order, and the first null one ends the bind. When
    // several views are missing, only the earliest in this sequence is reported. For example, if
    // both left_icon and avatar are absent, the message names left_icon.
    missingId: {
      id = R.id.profile_layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.left_icon;
      ImageView leftIcon = ViewBindings.findChildViewById(rootView, id);
      if (leftIcon == null) {
        break missingId;
      }

      id = R.id.right_icon;
      ImageView rightIcon = ViewBindings.findChildViewById(rootView, id);
      if (rightIcon == null) {
        break missingId;
      }

      // The divider is typed as plain View, so any view type carrying this ID is accepted.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = ViewBindings.findChildViewById(rootView, id);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.count_text;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.footer;
      FrameLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The cast to LinearLayout comes after all lookups succeed. A root of another type passes
      // every lookup and then throws ClassCastException here.
      return new ProfileBinding((LinearLayout) rootView, layout, contentLayout, leftIcon, rightIcon,
          divider, titleText, subtitleText, detailText, countText, statusText, avatar, footer);
    }
    // Reached only through a break, when id still holds the failed lookup's ID. A found view never
    // reaches this code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
