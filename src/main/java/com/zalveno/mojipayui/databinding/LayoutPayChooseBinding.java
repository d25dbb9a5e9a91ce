/*
 * Binds the layout_pay_choose layout, a RelativeLayout with a CheckBox, content container, icon,
 * summary, tag icon and title. inflate creates the tree and hands it to bind, which resolves all
 * six children by id. bind constructs the binding only when all six are present and otherwise
 * throws a NullPointerException naming the first missing one.
 */
package com.zalveno.mojipayui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveno.mojipayui.PayResourceIds;

public final class LayoutPayChooseBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout; a different root class throws
   * ClassCastException in bind.
   */
  private final RelativeLayout rootView;

  /**
   * A CheckBox here, while LayoutHwPayChooseBinding binds the same checkView id as an ImageView,
   * so each binding needs its own layout.
   */
  public final CheckBox checkView;

  public final LinearLayout contentItemView;

  public final ImageView icon;

  public final TextView summary;

  public final ImageView tagIcon;

  public final TextView title;

  private LayoutPayChooseBinding(RelativeLayout rootView, CheckBox checkView,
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

  public static LayoutPayChooseBinding inflate(LayoutInflater inflater) {
    // Delegates with no parent and no attaching; the caller places getRoot into a container.
    return inflate(inflater, null, false);
  }

  public static LayoutPayChooseBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so that inflate returns the layout root rather than parent. When
    // attachToParent is set, parent must be non-null for the addView below.
    View root = inflater.inflate(PayResourceIds.layout.layout_pay_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static LayoutPayChooseBinding bind(View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // The search stops at the first missing view. With summary and title both absent, the
      // message names summary.
      id = PayResourceIds.id.checkView;
      CheckBox checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = PayResourceIds.id.contentItemView;
      LinearLayout contentItemView = ViewBindings.findChildViewById(rootView, id);
      if (contentItemView == null) {
        break missingId;
      }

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

      // Built only after all six lookups return non-null, so every public field is set.
      return new LayoutPayChooseBinding((RelativeLayout) rootView, checkView, contentItemView, icon,
          summary, tagIcon, title);
    }
    // id still holds the id that was being looked up when the break happened.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
