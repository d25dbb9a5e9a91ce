/*
 * Binds a three-tab bar with a LinearLayout root. Each tab is an AnimRelativeLayout container with
 * an ImageView icon and a TextView label. inflate creates the tab_bar layout, optionally adds it
 * to a parent, and then hands the inflated root to bind. bind looks up all nine children by ID and
 * builds the binding, or throws on the first one missing.
 */
package ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obvitec.kaiwa.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.alvero.hcbase.widget.AnimRelativeLayout;

public final class TabBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AnimRelativeLayout tabOne;

  @NonNull
  public final AnimRelativeLayout tabTwo;

  @NonNull
  public final AnimRelativeLayout tabThree;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  private TabBarBinding(@NonNull LinearLayout rootView, @NonNull AnimRelativeLayout tabOne,
      @NonNull AnimRelativeLayout tabTwo, @NonNull AnimRelativeLayout tabThree,
      @NonNull ImageView iconOne, @NonNull ImageView iconTwo, @NonNull ImageView iconThree,
      @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree) {
    this.rootView = rootView;
    this.tabOne = tabOne;
    this.tabTwo = tabTwo;
    this.tabThree = tabThree;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The parent is passed to inflate only so layout parameters resolve against it. The real
   * attaching is done by hand below, so the view returned is always the inflated root and never
   * the parent.
   */
  @NonNull
  public static TabBarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // With attachToParent false, LayoutInflater returns the inflated root itself. If true were
    // passed, it would return the parent instead, and bind would then search the parent for the
    // tab IDs.
    View root = inflater.inflate(R.layout.tab_bar, parent, false);
    if (attachToParent) {
      // This is a precondition: parent must be non-null whenever attachToParent is true, because
      // addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabBarBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in a fixed order: the three containers first, then the three icons, then the
    // three labels. If a tab is missing both its container and its label, the container's ID is
    // the one reported.
    missingId: {
      id = R.id.tab_one;
      AnimRelativeLayout tabOne = ViewBindings.findChildViewById(rootView, id);
      if (tabOne == null) {
        break missingId;
      }

      id = R.id.tab_two;
      AnimRelativeLayout tabTwo = ViewBindings.findChildViewById(rootView, id);
      if (tabTwo == null) {
        break missingId;
      }

      id = R.id.tab_three;
      AnimRelativeLayout tabThree = ViewBindings.findChildViewById(rootView, id);
      if (tabThree == null) {
        break missingId;
      }

      id = R.id.icon_one;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.icon_two;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.icon_three;
      ImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.label_three;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      // The LinearLayout cast runs only after all nine children are found. Argument order must
      // match the constructor: the three tabs, then the three icons, then the three labels.
      return new TabBarBinding((LinearLayout) rootView, tabOne, tabTwo, tabThree, iconOne, iconTwo,
          iconThree, labelOne, labelTwo, labelThree);
    }
    // id holds the ID of the lookup that broke out of the block. The thrown message therefore
    // points to the single first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
