/*
 * Binds the fragment_hwpay layout to typed fields: payment container, price currency and value,
 * product name, purchase bar, a RecyclerView and an appcompat Toolbar. inflate creates the tree
 * and defers to bind, which resolves all seven children by id before building the holder. The
 * fields are final, so a binding always points at the views found at bind time. A missing child
 * stops binding with a NullPointerException naming its resource.
 */
package com.zalveno.mojipayui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zalveno.mojipayui.PayResourceIds;

public final class FragmentHwpayBinding implements ViewBinding {
  /**
   * Stores the root passed to bind after a cast to LinearLayout; a root of another class fails the
   * cast in bind.
   */
  private final LinearLayout rootView;

  public final LinearLayout paymentContainer;

  public final TextView priceCurrency;

  public final TextView priceValue;

  public final TextView productName;

  public final TextView purchaseBar;

  public final RecyclerView recycleView;

  public final Toolbar toolbar;

  private FragmentHwpayBinding(LinearLayout rootView,
      LinearLayout paymentContainer, TextView priceCurrency,
      TextView priceValue, TextView productName, TextView purchaseBar,
      RecyclerView recycleView, Toolbar toolbar) {
    this.rootView = rootView;
    this.paymentContainer = paymentContainer;
    this.priceCurrency = priceCurrency;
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

  public static FragmentHwpayBinding inflate(LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller must add getRoot to a container
    // itself.
    return inflate(inflater, null, false);
  }

  public static FragmentHwpayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates unattached so that the returned view is the layout's own root, which bind needs.
    // When attachToParent is true, parent is then added to by hand and must not be null.
    View root = inflater.inflate(PayResourceIds.layout.fragment_hwpay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static FragmentHwpayBinding bind(View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    missingId: {
      // Only the first missing view is reported. For example, if only toolbar is absent, the six
      // earlier lookups succeed and the message names toolbar.
      id = PayResourceIds.id.paymentContainer;
      LinearLayout paymentContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentContainer == null) {
        break missingId;
      }

      id = PayResourceIds.id.price_currency;
      TextView priceCurrency = ViewBindings.findChildViewById(rootView, id);
      if (priceCurrency == null) {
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
      // The result is assigned to an appcompat Toolbar, so a view with this id of another class
      // throws ClassCastException instead of reaching the missing-view error.
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new FragmentHwpayBinding((LinearLayout) rootView, paymentContainer, priceCurrency,
          priceValue, productName, purchaseBar, recycleView, toolbar);
    }
    // Reached only through a break; id is the last id tried, and getResourceName turns it into the
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
