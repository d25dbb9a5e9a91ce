/*
 * Binds the layout_moji_pay_toolbar layout's back container, back image and title. Unlike the
 * other bindings, it has no standalone inflate. The layout is inflated straight into a required
 * parent, and that parent, not a new view, becomes the binding's root. bind then finds the three
 * children under whatever view it is given.
 */
package com.zalveno.mojipayui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveno.mojipayui.PayResourceIds;

public final class LayoutMojiPayToolbarBinding implements ViewBinding {
  /**
   * Plain View because it is whatever was passed to bind, which is the parent when coming from
   * inflate; no cast is made.
   */
  private final View rootView;

  public final LinearLayout backContainer;

  public final ImageView mojiToolbarBack;

  public final TextView mojiToolbarTitle;

  private LayoutMojiPayToolbarBinding(View rootView,
      LinearLayout backContainer, ImageView mojiToolbarBack,
      TextView mojiToolbarTitle) {
    this.rootView = rootView;
    this.backContainer = backContainer;
    this.mojiToolbarBack = mojiToolbarBack;
    this.mojiToolbarTitle = mojiToolbarTitle;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

  public static LayoutMojiPayToolbarBinding inflate(LayoutInflater inflater,
      ViewGroup parent) {
    if (parent == null) {
      // Rejected up front because the layout's views are added directly into parent, and parent is
      // also what bind searches.
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches to a non-null parent and returns parent itself, so the
    // result is not needed.
    inflater.inflate(PayResourceIds.layout.layout_moji_pay_toolbar, parent);
    return bind(parent);
  }

  public static LayoutMojiPayToolbarBinding bind(View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Checked in this order; if backContainer and moji_toolbar_title are both missing, the
      // message names backContainer.
      id = PayResourceIds.id.backContainer;
      LinearLayout backContainer = ViewBindings.findChildViewById(rootView, id);
      if (backContainer == null) {
        break missingId;
      }

      id = PayResourceIds.id.moji_toolbar_back;
      ImageView mojiToolbarBack = ViewBindings.findChildViewById(rootView, id);
      if (mojiToolbarBack == null) {
        break missingId;
      }

      id = PayResourceIds.id.moji_toolbar_title;
      TextView mojiToolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (mojiToolbarTitle == null) {
        break missingId;
      }

      return new LayoutMojiPayToolbarBinding(rootView, backContainer, mojiToolbarBack,
          mojiToolbarTitle);
    }
    // id is the lookup that returned null, so the message names the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
