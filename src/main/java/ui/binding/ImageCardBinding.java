/*
 * Binds a card layout made of a cover image, a QMUI rounded thumbnail, title and subtitle text
 * views and a divider. Unlike the other bindings, its ConstraintLayout root also serves as the
 * layout field. bind casts the root first and then resolves the five children by ID in order. The
 * first child that is not found aborts the whole bind with a NullPointerException naming that
 * child's resource.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvitec.kaiwa.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.QMUIRadiusImageView2;

public final class ImageCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final QMUIRadiusImageView2 thumbnail;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final View divider;

  private ImageCardBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull ImageView coverImage, @NonNull QMUIRadiusImageView2 thumbnail,
      @NonNull TextView titleView, @NonNull TextView subtitleView, @NonNull View divider) {
    this.rootView = rootView;
    this.layout = layout;
    this.coverImage = coverImage;
    this.thumbnail = thumbnail;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCardBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view doubles as the layout field.
      ConstraintLayout layout = (ConstraintLayout) rootView;

      // The cast above runs before any lookup and before id is set. A root that is not a
      // ConstraintLayout therefore fails with ClassCastException, not with the missing-view
      // message.
      id = R.id.cover_image;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      QMUIRadiusImageView2 thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.card_title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.card_subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.card_divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The same object is passed for rootView and layout, so getRoot() and the public layout
      // field refer to one view.
      return new ImageCardBinding(layout, layout, coverImage, thumbnail,
          titleView, subtitleView, divider);
    }
    // getResourceName turns the numeric ID of the lookup that failed back into its resource name.
    // For example, if the thumbnail is absent, the message carries the thumbnail's resource name
    // rather than an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
