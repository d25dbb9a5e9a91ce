/*
 * Gives typed access to the views of a button row whose root is a FrameLayout holding a
 * ConstraintLayout, a QMUI round button and two text views. bind looks up each child by resource
 * ID in a fixed order, and the private constructor only stores the results. getRoot returns the
 * root view so a caller can attach or display it.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.obvitec.kaiwa.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public final class ButtonRowBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final QMUIRoundButton button;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  private ButtonRowBinding(@NonNull FrameLayout rootView, @NonNull ConstraintLayout layout,
      @NonNull QMUIRoundButton button, @NonNull TextView titleView,
      @NonNull TextView subtitleView) {
    this.rootView = rootView;
    this.layout = layout;
    this.button = button;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonRowBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block to one shared error path. id always
    // holds the ID of the last view tried, so the error names exactly the view that was absent,
    // even though four lookups share one throw.
    missingId: {
      id = R.id.layout;
      ConstraintLayout layout = ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.button;
      QMUIRoundButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The cast runs only after all four children are found. A root that is not a FrameLayout
      // therefore passes every lookup and then fails here with ClassCastException instead of the
      // missing-view message.
      return new ButtonRowBinding((FrameLayout) rootView, layout, button, titleView, subtitleView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
