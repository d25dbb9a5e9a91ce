/*
 * Binds the layout_hw_pay_choose layout, a RelativeLayout holding a check image, content
 * container, icon, summary, tag icon and title. inflate creates a tree and passes it to bind,
 * which finds each of the six children by id. It builds the binding only when every child is
 * present and otherwise throws a NullPointerException naming the first absent id.
 */
package com.zalveno.mojipayui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveno.mojipayui.PayResourceIds;

public final class LayoutHwPayChooseBinding implements ViewBinding {
  /**
   * Set from the view passed to bind after a cast to RelativeLayout; any other root class throws
   * ClassCastException there.
   */
  private final RelativeLayout rootView;

  /**
   * An ImageView here, whereas LayoutPayChooseBinding binds the same checkView id as a CheckBox.
   */
  public final ImageView checkView;

  public final LinearLayout contentItemView;

  public final ImageView icon;

  public final TextView summary;

  public final ImageView tagIcon;

  public final TextView title;

  private LayoutHwPayChooseBinding(RelativeLayout rootView, ImageView checkView,
      LinearLayout contentItemView, ImageView icon, TextView summary,
      ImageView tagIcon, TextView title) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.contentItemView = contentItemView;
    this.icon = icon;
    this.summary = summary;
    this.tagIcon = tagIcon;
    this.title = title;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  public static LayoutHwPayChooseBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  public static LayoutHwPayChooseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false so the returned view is this layout's root. When
    // attachToParent is true, the addView below needs parent to be non-null.
    View root = inflater.inflate(PayResourceIds.layout.layout_hw_pay_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutHwPayChooseBinding bind(View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // If this id resolves to a view that is not an ImageView, the assignment throws
      // ClassCastException before the null check runs.
      id = PayResourceIds.id.checkView;
      ImageView checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = PayResourceIds.id.contentItemView;
      LinearLayout contentItemView = ViewBindings.findChildViewById(rootView, id);
      if (contentItemView == null) {
        break missingId;
      }

      // Order decides what is reported. With both icon and title missing, checkView and
      // contentItemView pass, then the icon lookup breaks out and the message names icon.
      id = PayResourceIds.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = PayResourceIds.id.summary;
      TextView summary = ViewBindings.findChildViewById(rootView, id);
      if (summary == null) {
        break missingId;
      }

      id = PayResourceIds.id.tagIcon;
      ImageView tagIcon = ViewBindings.findChildViewById(rootView, id);
      if (tagIcon == null) {
        break missingId;
      }

      id = PayResourceIds.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LayoutHwPayChooseBinding((RelativeLayout) rootView, checkView, contentItemView,
          icon, summary, tagIcon, title);
    }
    // Only a break reaches here; id is the id whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
