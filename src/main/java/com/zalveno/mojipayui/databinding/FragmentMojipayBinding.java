/*
 * Binds the fragment_mojipay layout to twelve typed child views, including a confirm area with
 * success and fail texts and the module's own MojiPayToolbar. The static inflate methods produce a
 * view tree and route it through bind. bind resolves each child by id in a fixed order and only
 * builds the binding once all twelve are found. A missing view ends with a NullPointerException
 * that names its id. The same fields then serve as the handles for later updates to these views.
 */
package com.zalveno.mojipayui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveno.mojipayui.MojiPayToolbar;
import com.zalveno.mojipayui.PayResourceIds;

public final class FragmentMojipayBinding implements ViewBinding {
  /**
   * Root of the bound tree, kept as LinearLayout after the cast in bind so getRoot returns that
   * type without a further cast.
   */
  private final LinearLayout rootView;

  public final ImageView appIcon;

  public final TextView chooseDescription;

  public final TextView chooseDescriptionTitle;

  public final TextView confirmFail;

  public final LinearLayout confirmLayout;

  public final TextView confirmSuccess;

  public final LinearLayout paymentContainer;

  public final TextView priceValue;

  public final TextView productName;

  public final TextView purchaseBar;

  public final RecyclerView recycleView;

  /**
   * Typed as MojiPayToolbar rather than the appcompat Toolbar that FragmentHwpayBinding uses for
   * the same id constant.
   */
  public final MojiPayToolbar toolbar;

  private FragmentMojipayBinding(LinearLayout rootView, ImageView appIcon,
      TextView chooseDescription, TextView chooseDescriptionTitle,
      TextView confirmFail, LinearLayout confirmLayout,
      TextView confirmSuccess, LinearLayout paymentContainer,
      TextView priceValue, TextView productName, TextView purchaseBar,
      RecyclerView recycleView, MojiPayToolbar toolbar) {
    this.rootView = rootView;
    this.appIcon = appIcon;
    this.chooseDescription = chooseDescription;
    this.chooseDescriptionTitle = chooseDescriptionTitle;
    this.confirmFail = confirmFail;
    this.confirmLayout = confirmLayout;
    this.confirmSuccess = confirmSuccess;
    this.paymentContainer = paymentContainer;
    this.priceValue = priceValue;
    this.productName = productName;
    this.purchaseBar = purchaseBar;
    this.recycleView = recycleView;
    this.toolbar = toolbar;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static FragmentMojipayBinding inflate(LayoutInflater inflater) {
    // No parent is given, so the root is returned detached and without container layout params.
    return inflate(inflater, null, false);
  }

  public static FragmentMojipayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that inflate returns the new root rather than parent. Attaching,
    // when requested, is done separately below and then needs a non-null parent.
    View root = inflater.inflate(PayResourceIds.layout.fragment_mojipay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentMojipayBinding bind(View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Twelve lookups run in this order and the search stops at the first miss. If confirmFail
      // and toolbar are both absent, the message names confirmFail, because it is checked earlier.
      id = PayResourceIds.id.appIcon;
      ImageView appIcon = ViewBindings.findChildViewById(rootView, id);
      if (appIcon == null) {
        break missingId;
      }

      id = PayResourceIds.id.choose_description;
      TextView chooseDescription = ViewBindings.findChildViewById(rootView, id);
      if (chooseDescription == null) {
        break missingId;
      }

      id = PayResourceIds.id.chooseDescriptionTitle;
      TextView chooseDescriptionTitle = ViewBindings.findChildViewById(rootView, id);
      if (chooseDescriptionTitle == null) {
        break missingId;
      }

      id = PayResourceIds.id.confirmFail;
      TextView confirmFail = ViewBindings.findChildViewById(rootView, id);
      if (confirmFail == null) {
        break missingId;
      }

      id = PayResourceIds.id.confirmLayout;
      LinearLayout confirmLayout = ViewBindings.findChildViewById(rootView, id);
      if (confirmLayout == null) {
        break missingId;
      }

      id = PayResourceIds.id.confirmSuccess;
      TextView confirmSuccess = ViewBindings.findChildViewById(rootView, id);
      if (confirmSuccess == null) {
        break missingId;
      }

      // paymentContainer, price_value, product_name, purchase_bar, recycleView and toolbar use the
      // same id constants that FragmentHwpayBinding looks up. This layout has no price_currency
      // lookup.
      id = PayResourceIds.id.paymentContainer;
      LinearLayout paymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentContainer == null) {
        break missingId;
      }

      id = PayResourceIds.id.price_value;
      TextView priceValue = ViewBindings.findChildViewById(rootView, id);
      if (priceValue == null) {
        break missingId;
      }

      id = PayResourceIds.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = PayResourceIds.id.purchase_bar;
      TextView purchaseBar = ViewBindings.findChildViewById(rootView, id);
      if (purchaseBar == null) {
        break missingId;
      }

      id = PayResourceIds.id.recycleView;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = PayResourceIds.id.toolbar;
      // A view with this id that is not a MojiPayToolbar fails the assignment's cast with
      // ClassCastException, not with the missing-view message.
      MojiPayToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentMojipayBinding((LinearLayout) rootView, appIcon, chooseDescription,
          chooseDescriptionTitle, confirmFail, confirmLayout, confirmSuccess, paymentContainer,
          priceValue, productName, purchaseBar, recycleView, toolbar);
    }
    // id holds whichever lookup broke out, so the reported name matches the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
