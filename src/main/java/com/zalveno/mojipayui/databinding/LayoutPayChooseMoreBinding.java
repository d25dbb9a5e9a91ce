/*
 * Binds the layout_pay_choose_more layout, a FrameLayout whose single required child is a
 * LinearLayout content container. inflate builds the tree and passes its root to bind, which
 * either returns the binding or throws a NullPointerException naming the missing id.
 */
package com.zalveno.mojipayui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveno.mojipayui.PayResourceIds;

public final class LayoutPayChooseMoreBinding implements ViewBinding {
  private final FrameLayout rootView;

  public final LinearLayout contentItemView;

  private LayoutPayChooseMoreBinding(FrameLayout rootView,
      LinearLayout contentItemView) {
    this.rootView = rootView;
    this.contentItemView = contentItemView;
  }

  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  public static LayoutPayChooseMoreBinding inflate(LayoutInflater inflater) {
    // With no parent, the root is returned detached and carries no container layout params.
    return inflate(inflater, null, false);
  }

  public static LayoutPayChooseMoreBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the new root, not parent, reaches bind. When attachToParent is
    // true, parent must be non-null.
    View root = inflater.inflate(PayResourceIds.layout.layout_pay_choose_more, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutPayChooseMoreBinding bind(View rootView) {
    // Only one view is required, so a plain null check replaces the labeled block the other
    // bindings use.
    int id = PayResourceIds.id.contentItemView;
    LinearLayout contentItemView = ViewBindings.findChildViewById(rootView, id);
    if (contentItemView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // Throws ClassCastException if the root passed in is not a FrameLayout.
    return new LayoutPayChooseMoreBinding((FrameLayout) rootView, contentItemView);
  }
}
