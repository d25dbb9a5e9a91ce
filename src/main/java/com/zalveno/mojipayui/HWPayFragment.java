/*
 * Shows the product name and price, a list of payment methods and a purchase bar, then starts a
 * payment for the chosen method. onCreate reads the product and the purchase items from the
 * fragment arguments. onViewCreated builds the list through HWPayAdapter and wires up the toolbar
 * and the purchase bar. A purchase click sends the selected pay type and a matching third-party
 * product id to PaymentManager. The click also sets showConfirmLayout, so the next onResume opens
 * the /Pay/PayFinish screen once.
 */
package com.zalveno.mojipayui;

import app.navigation.ActivityHelper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import app.config.AppFlavor;

import app.model2.PaymentManager;
import app.model2.ResultCallback;
import app.model2.Settings2;

public final class HWPayFragment extends Fragment {
    private TextView productNameView;
    private TextView productPriceTagView;
    private TextView productPriceValueView;
    private RecyclerView recyclerView;
    private TextView purchaseView;
    /**
     * Purchase options from the arguments. A click uses the first option whose payType matches the
     * selected method.
     */
    private List<? extends MojiPurchaseItem> purchaseItemList;
    private Settings2 productInfo;
    /**
     * Set by a purchase click and cleared in onResume once the confirm screen is opened, so that
     * screen opens once per click.
     */
    private boolean showConfirmLayout;
    private ResultCallback asyncMojiPayListener;
    private HWPayAdapter adapter;
    /**
     * The payType 3 item made by the most recent getItems call. The purchase bar does nothing
     * while this item is selected.
     */
    private MojiPayItem hwPayItem;
    private Toolbar mojiPayToolbar;

    /**
     * Builds a fresh list on each call, in the order given by {3, 0, 1}: payType 3 first, then 0,
     * then 1, each with its own icon and title. The default branch is never reached with that
     * array. Because the payType 3 item is created anew each time, hwPayItem is replaced on every
     * call.
     */
    private final List<MojiPayItem> getItems() {
        List<MojiPayItem> appItems = new ArrayList<MojiPayItem>();

        for (int i = 0; i < 3; ++i) {
            switch (new int[]{3, 0, 1}[i]) {
                case 0:
                    MojiPayItem item = new MojiPayItem();
                    item.iconResId = PayResourceIds.drawable.pay_ali;
                    item.titleResId = PayResourceIds.string.pay_choose_title_ali_pay;
                    item.payType = 0;
                    appItems.add(item);
                    break;
                case 1:
                    item = new MojiPayItem();
                    item.iconResId = PayResourceIds.drawable.img_hw_pay_wechat;
                    item.titleResId = PayResourceIds.string.pay_choose_title_wechat_pay;
                    item.payType = 1;
                    appItems.add(item);
                    break;
                default:
                    break;
                case 3:
                    this.hwPayItem = new MojiPayItem();
                    MojiPayItem mojiPayItem = this.hwPayItem;
                    mojiPayItem.iconResId = PayResourceIds.drawable.img_hw_pay_huawei;
                    mojiPayItem.titleResId = PayResourceIds.string.hw_pay_pay_title;
                    mojiPayItem.payType = 3;
                    appItems.add(mojiPayItem);
            }
        }

        return appItems;
    }

    private final int getPayType() {
        MojiPayItem selectedItem = this.adapter.getSelectedItem();
        // With no selection, the pay type falls back to 0.
        return selectedItem != null ? selectedItem.payType : 0;
    }

    private final void showConfirmView() {
        ActivityHelper.build("/Pay/PayFinish").startForResult(this.getActivity(), 101);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set before this fragment is created; a null bundle fails on the first
        // read.
        Bundle arguments = getArguments();

        this.purchaseItemList = arguments.getParcelableArrayList("purchase_items");
        // Missing entries are replaced by an empty list and an empty Settings2, so later code can
        // use both without null checks.
        if (this.purchaseItemList == null) {
            this.purchaseItemList = new ArrayList<>();
        }

        this.productInfo = arguments.getParcelable("product_info");
        if (this.productInfo == null) {
            this.productInfo = new Settings2();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(PayResourceIds.layout.fragment_hwpay, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only the first resume after a purchase click opens the confirm screen. The flag is
        // cleared right away, so later resumes skip it.
        if (this.showConfirmLayout) {
            this.showConfirmView();
            this.showConfirmLayout = false;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.mojiPayToolbar = (Toolbar) view.findViewById(PayResourceIds.id.toolbar);
        this.mojiPayToolbar.setNavigationIcon(PayResourceIds.drawable.ic_common_hw_back);
        this.mojiPayToolbar.setTitle(PayResourceIds.string.hw_pay_title);

        HWPayFragment fragment = this;
        // Back ends the host activity with RESULT_CANCELED and an isBack extra. Nothing happens if
        // the activity is gone or already destroyed.
        this.mojiPayToolbar.setNavigationOnClickListener(v -> {
            if (fragment.getActivity() != null && !fragment.requireActivity().isDestroyed()) {
                Intent intent = new Intent();
                intent.putExtra("isBack", true);
                fragment.requireActivity().setResult(Activity.RESULT_CANCELED, intent);
                fragment.requireActivity().finish();
            }
        });

        this.productNameView = (TextView) view.findViewById(PayResourceIds.id.product_name);
        this.productPriceTagView = (TextView) view.findViewById(PayResourceIds.id.price_currency);
        this.productPriceValueView = (TextView) view.findViewById(PayResourceIds.id.price_value);

        Settings2 productInfo = this.productInfo;
        this.productNameView.setText(productInfo != null ? productInfo.name : null);
        this.productPriceTagView.setText(productInfo != null ? productInfo.note : null);

        // A missing product gives null, which "%.2f" prints as "null". 12.5 gives "12.50". The
        // default locale decides the decimal separator.
        Float price = productInfo != null ? productInfo.price : null;
        String pText = String.format("%.2f", Arrays.copyOf(new Object[]{price}, 1));
        this.productPriceValueView.setText(pText);

        this.recyclerView = (RecyclerView) view.findViewById(PayResourceIds.id.recycleView);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        this.adapter = new HWPayAdapter(this);
        // setList selects the first item, so the payType 3 entry starts out selected.
        this.adapter.setList(this.getItems());
        this.recyclerView.setAdapter(this.adapter);
        // After 200 ms the list is rebuilt with new item objects. This resets the selection to the
        // first item and replaces hwPayItem, so a choice made within that window is lost.
        this.recyclerView.postDelayed(() -> fragment.adapter.setList(fragment.getItems()), 200L);

        this.purchaseView = (TextView) view.findViewById(PayResourceIds.id.purchase_bar);
        // The confirm text receives a leading space, then the note, then the formatted price. For
        // example, a note of "$" and a price of 12.5 pass " $12.50" into the string resource.
        this.purchaseView.setText(this.getString(PayResourceIds.string.hw_pay_confirm_title,
                " " + (this.productInfo != null ? this.productInfo.note : null) + pText));

        this.purchaseView.setOnClickListener(v -> {
            if (fragment.productInfo == null) {
                return;
            }
            MojiPayItem selectedItem = fragment.adapter.getSelectedItem();
            // Objects.equals uses MojiPayItem's equals. When the payType 3 entry is selected, the
            // click does nothing and showConfirmLayout stays false.
            if (Objects.equals(selectedItem, fragment.hwPayItem)) {
                return;
            }
            if (selectedItem == null) {
                return;
            }
            // The flag is set before the product lookup below. A click that finds no matching
            // purchase item still opens the confirm screen on the next resume.
            fragment.showConfirmLayout = true;
            Map<String, Object> extra = new HashMap<>();
            extra.put("userId", fragment.productInfo.userId);
            extra.put("appId", fragment.productInfo.appId);
            extra.put("payType", String.valueOf(selectedItem.payType));
            extra.put("deviceId", fragment.productInfo.deviceId);
            Iterator<? extends MojiPurchaseItem> iterator;
            MojiPurchaseItem purchaseItem;
            // There are three routes. The dict flavor pays by product id. Otherwise, webPay sends
            // the product pid to the web flow, and all other cases pay by product id the same way
            // as the dict flavor.
            if (AppFlavor.isDictApp()) {
                if (!((Collection<? extends MojiPurchaseItem>) fragment.purchaseItemList).isEmpty()) {
                    iterator = fragment.purchaseItemList.iterator();

                    // Walks to the first purchase item whose payType equals the selected one; if
                    // none matches, the click ends without paying. For example, items with
                    // payTypes 0 and 1 and a selection of 1 pick the second item's thirdPartyPid.
                    do {
                        if (!iterator.hasNext()) {
                            return;
                        }

                        purchaseItem = iterator.next();
                    } while (purchaseItem.payType != selectedItem.payType);

                    extra.put("productId", purchaseItem.thirdPartyPid);
                    PaymentManager paymentManager = PaymentManager.INSTANCE;
                    FragmentActivity activity = fragment.getActivity();
                    paymentManager.payWithParams(activity, extra, fragment.productInfo.extraData, null);
                }
            } else if (fragment.productInfo.webPay) {
                // The web flow sends pid but no productId, and does not look at purchaseItemList.
                extra.put("pid", fragment.productInfo.pid);
                PaymentManager paymentManager = PaymentManager.INSTANCE;
                FragmentActivity activity = fragment.getActivity();
                paymentManager.payWithWebParams(activity, extra, fragment.productInfo.extraData, null);
            } else if (!((Collection<? extends MojiPurchaseItem>) fragment.purchaseItemList).isEmpty()) {
                // The same lookup as in the dict branch.
                iterator = fragment.purchaseItemList.iterator();

                do {
                    if (!iterator.hasNext()) {
                        return;
                    }

                    purchaseItem = iterator.next();
                } while (purchaseItem.payType != selectedItem.payType);

                extra.put("productId", purchaseItem.thirdPartyPid);
                PaymentManager paymentManager = PaymentManager.INSTANCE;
                FragmentActivity activity = fragment.getActivity();
                paymentManager.payWithParams(activity, extra, fragment.productInfo.extraData, null);
            }
        });
    }

    public final void setAsyncMojiPayListener(ResultCallback mojiPayListener) {
    }
}
