/*
 * Shows the order-confirmation screen where the user picks a payment channel and starts a
 * purchase. onCreate reads the product, purchase items and ids from the arguments. onViewCreated
 * builds the rows from the product's pay types and hands them to MojiPayAdapter. Each selection
 * comes back through setPayType, which for Google Play may load product details asynchronously
 * before showing its price, and falls back to the Alipay row on failure. The purchase bar bills
 * through the Play billing helper or PaymentManager, disables the list and flags the finish screen
 * to open on the next onResume.
 */
package com.zalveno.mojipayui;

import app.billing.PackageUtils;
import app.billing.ProductResult;

import analytics.ScreenTracker;

import app.navigation.ActivityHelper;

import app.config.AppFlavor;

import app.model2.PaymentManager;
import app.model2.ResultCallback;
import app.model2.Settings2;

import store.BillingProvider;

import com.android.billingclient.api.BillingResult;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class MojiPayFragment extends Fragment {

    public static final String IS_BACK = "isBack";

    public static final String EXTRA_PURCHASE_ITEMS = "purchase_items";
    public static final String EXTRA_PRODUCT_INFO = "product_info";
    public static final String EXTRA_PRODUCT_ID = "product_id";
    public static final String EXTRA_SCENE_ID = "scene_id";

    /**
     * Request code for the finish-screen launch in showConfirmView.
     */
    public static final int PURCHASE_REQUEST_CODE = 101;

    private MojiPayToolbar mojiPayToolbar;

    private Context context;

    private RecyclerView recyclerView;

    private Settings2 productInfo;

    private String productId;
    private int sceneId;

    private MojiPayAdapter adapter;

    private TextView productNameView;
    private TextView productPriceView;

    private TextView descriptionView;
    private TextView descriptionTitleView;
    private ImageView appIconView;
    private View purchaseView;

    /**
     * Points at the Alipay row from the latest getItems call and is the fallback selection when
     * Google Play product details can't be loaded; it stays null if pay type 0 is absent, and
     * setSelectedItem then ignores it.
     */
    private MojiPayItem aliPayItem;

    /**
     * Set when a purchase is started; the next onResume opens the finish screen once and clears
     * the flag.
     */
    private boolean showConfirmLayout = false;

    //当前项目使用的pay类型
    private int[] payTypes;

    /**
     * Google Play product details; once loaded they are kept, so later Google Play selections skip
     * the query.
     */
    private ProductResult skuDetailsResultWrapper;

    private ResultCallback asyncMojiPayListener;

    private List<MojiPurchaseItem> purchaseItemList;

    /**
     * Maps a pay type to the channel name sent to analytics: 1 gives WechatPay, 2 GooglePay, 3
     * HuaweiPay, and 0 or any other value AliPay.
     */
    public String getChannelType(int payType) {
        String channelType;
        switch (payType) {
            case 1:
                channelType = "WechatPay";
                break;
            case 2:
                channelType = "GooglePay";
                break;
            case 3:
                channelType = "HuaweiPay";
                break;
            case 0:
            default:
                channelType = "AliPay";
                break;
        }
        return channelType;
    }

    /**
     * Requires the adapter to hold a selected item.
     */
    public String getChannelType() {
        return getChannelType(adapter.getSelectedItem().payType);
    }

    /**
     * Falls back to the platform default app icon if the package lookup fails.
     */
    private Drawable getAppIcon() {
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getApplicationIcon(context.getPackageName());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return ContextCompat.getDrawable(context, android.R.drawable.sym_def_app_icon);
    }

    /**
     * Builds one row per entry of productInfo.payTypes, in that order, defaulting to 0, 1, 2 when
     * none are given. Types other than 0, 1 and 2 are skipped, duplicates give duplicate rows, and
     * the Google Play row appears only when the Play Store package is installed.
     */
    private List<MojiPayItem> getItems() {
        List<MojiPayItem> list = new ArrayList<>();
        // The resolved types are also kept in the payTypes field.
        payTypes = productInfo.payTypes;
        if (payTypes == null) {
            payTypes = new int[]{0, 1, 2};
        }
        MojiPayItem item;
        for (int payType : payTypes) {
            switch (payType) {
                case 0: {
                    item = new MojiPayItem();
                    aliPayItem = item;
                    item.iconResId = PayResourceIds.drawable.pay_ali;
                    item.titleResId = PayResourceIds.string.pay_choose_title_ali_pay;
                    item.tagIconResId = PayResourceIds.drawable.ic_alipay_recommend_tag;
                    item.summaryResId = PayResourceIds.string.pay_choose_summary_ali_pay;
                    item.payType = 0;
                    list.add(item);
                }
                break;
                case 1: {
                    item = new MojiPayItem();
                    item.iconResId = PayResourceIds.drawable.ic_wechat_logo;
                    item.titleResId = PayResourceIds.string.pay_choose_title_wechat_pay;
                    item.summaryResId = PayResourceIds.string.pay_choose_summary_wechat_pay;
                    item.payType = 1;
                    list.add(item);
                }
                break;
                case 2: {
                    if (isInstalledGooglePlay()) {
                        // The billing refresh casts the context to Activity, so the fragment must
                        // be attached to one.
                        BillingProvider.INSTANCE.refreshConnection((Activity) context, null);
                        item = new MojiPayItem();
                        item.iconResId = PayResourceIds.drawable.pay_google;
                        item.titleResId = PayResourceIds.string.pay_choose_title_google_pay;
                        item.summaryResId = PayResourceIds.string.pay_choose_summary_google_pay;
                        item.payType = 2;
                        list.add(item);
                    }
                }
                break;
            }
        }
        return list;
    }

    /**
     * Falls back to 0 when nothing is selected.
     */
    private int getPayType() {
        MojiPayItem item = adapter.getSelectedItem();
        int payType = 0;
        if (item != null) {
            payType = item.payType;
        }
        return payType;
    }

    /**
     * Returns getSku() from the loaded product details only when Google Play is selected and they
     * have loaded. Otherwise it formats productInfo.price with two decimals after a yuan sign,
     * e.g. 12.5 gives ￥12.50, and Locale.US keeps the dot as the decimal separator.
     */
    private String getPrice() {
        if (getPayType() == 2 && skuDetailsResultWrapper != null) {
            return skuDetailsResultWrapper.getSku();
        }
        return "￥" + String.format(Locale.US,"%.2f", productInfo.price);
    }

    private boolean isInstalledGooglePlay() {
        if (context == null) {
            return false;
        }
        // Checks for the Play Store package, and returns false before the fragment is attached.
        return PackageUtils.isPackageInstalled(context, "com.android.vending");
    }

    private void showConfirmView() {
        // Opens the finish route for a result under PURCHASE_REQUEST_CODE.
        ActivityHelper.build(MojiPayRouterConstant.PAY_FINISH).startForResult(getActivity(), PURCHASE_REQUEST_CODE);
    }

    private void updatePrice() {
        productPriceView.setText(getPrice());
    }

    /**
     * Sends a purchase_channel_click analytics event with the clicked item's channel name, product
     * id and scene id. The adapter calls it on each row click it accepts.
     */
    public void channelClickEvent(MojiPayItem item) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pay_channel", getChannelType(item.payType));
        map.put("product_id", productId);
        map.put("scene_id", sceneId);
        ScreenTracker.trackEventWithParams("purchase_channel_click", map, ScreenTracker.getFragmentPageName(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set. Missing purchase items or product info fall back to empty
        // defaults, a missing product id becomes "", and a missing scene id becomes 0.
        Bundle bundle = getArguments();

        purchaseItemList = bundle.getParcelableArrayList(EXTRA_PURCHASE_ITEMS);
        if (purchaseItemList == null) {
            purchaseItemList = new ArrayList<>();
        }

        productInfo = bundle.getParcelable(EXTRA_PRODUCT_INFO);
        if (productInfo == null) {
            productInfo = new Settings2();
        }

        productId = bundle.getString(EXTRA_PRODUCT_ID, "");
        sceneId = bundle.getInt(EXTRA_SCENE_ID, 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(PayResourceIds.layout.fragment_mojipay, null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (showConfirmLayout) {
            showConfirmView();
            showConfirmLayout = false;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        appIconView = (ImageView) view.findViewById(PayResourceIds.id.appIcon);
        appIconView.setImageDrawable(getAppIcon());
        mojiPayToolbar = (MojiPayToolbar) view.findViewById(PayResourceIds.id.toolbar);
        mojiPayToolbar.setBackOnclickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back button finishes the host activity with RESULT_CANCELED and IS_BACK set
                // to true, but only while the activity is still alive.
                if (getActivity() != null && !getActivity().isDestroyed()) {
                    Intent intent = new Intent();
                    intent.putExtra(IS_BACK, true);
                    getActivity().setResult(Activity.RESULT_CANCELED, intent);
                    getActivity().finish();
                }
            }
        });
        mojiPayToolbar.setToolbarTitle(getString(PayResourceIds.string.pay_confirm_order_title));

        // These views must be found before adapter.setList below, because selecting the first item
        // calls setPayType, which touches the description and price views.
        productNameView = (TextView) view.findViewById(PayResourceIds.id.product_name);
        productPriceView = (TextView) view.findViewById(PayResourceIds.id.price_value);
        descriptionView = (TextView) view.findViewById(PayResourceIds.id.choose_description);
        descriptionTitleView = (TextView) view.findViewById(PayResourceIds.id.chooseDescriptionTitle);
        descriptionTitleView.setVisibility(View.GONE);
        descriptionView.setVisibility(View.GONE);
        productNameView.setText(productInfo.name);

        recyclerView = (RecyclerView) view.findViewById(PayResourceIds.id.recycleView);
        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        adapter = new MojiPayAdapter(this);
        adapter.setList(getItems());
        recyclerView.setAdapter(adapter);
        // Rebuilds the rows 200 ms later with new item objects. This reselects the first choice,
        // repoints aliPayItem and replaces any selection made in between.
        recyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                adapter.setList(getItems());
            }
        }, 200);

        purchaseView = view.findViewById(PayResourceIds.id.purchase_bar);
        purchaseView.setOnClickListener(new DelayOnClickListener() {
            @Override
            public void doClick(View view) {
                // A purchase starts only when a row is selected. The confirm flag is set first, so
                // the next onResume opens the finish screen even if no payment call follows below.
                MojiPayItem item = adapter.getSelectedItem();
                if (item != null) {
                    showConfirmLayout = true;
                    // Google Play is billed through the billing helper, and only once product
                    // details are loaded and non-empty. The list is disabled so the selection
                    // can't change meanwhile.
                    if (item.payType == 2) {
                        if (skuDetailsResultWrapper != null && !skuDetailsResultWrapper.isEmpty()) {
                            adapter.setEnable(false);
                            BillingProvider.INSTANCE.getBillingHelper().purchaseProduct(getActivity(), productInfo.appId,
                                    productInfo.pid, productInfo.name, skuDetailsResultWrapper, productInfo.extraData, null);
                        }
                    } else {
                        // Other channels go through PaymentManager with the user, app, pay type as
                        // a string and device id.
                        adapter.setEnable(false);
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("userId", productInfo.userId);
                        map.put("appId", productInfo.appId);
                        map.put("payType", Integer.toString(item.payType));
                        map.put("deviceId", productInfo.deviceId);
                        // In these flavors the product id comes from the first purchase item whose
                        // payType matches the selection; with no match, no payment call is made.
                        if (AppFlavor.isDictApp() || AppFlavor.isTestApp()) {
                            MojiPurchaseItem purchaseItem;
                            if (!purchaseItemList.isEmpty()) {
                                for (MojiPurchaseItem purchaseItem1 : purchaseItemList) {
                                    if (purchaseItem1.payType == item.payType) {
                                        purchaseItem = purchaseItem1;
                                        map.put("productId", purchaseItem.thirdPartyPid);
                                        PaymentManager.INSTANCE.payWithParams(getActivity(), map, productInfo.extraData, asyncMojiPayListener);
                                        break;
                                    }
                                }
                            }
                        } else {
                            // Web pay sends the product's pid instead of a per-channel product id.
                            if(productInfo.webPay) {
                                map.put("pid", productInfo.pid);
                                PaymentManager.INSTANCE.payWithWebParams(getActivity(), map, productInfo.extraData, asyncMojiPayListener);
                            } else{
                                // Same lookup as above: the first matching purchase item is used,
                                // and with none no call is made.
                                MojiPurchaseItem purchaseItem = null;
                                if (!purchaseItemList.isEmpty()) {
                                    for (MojiPurchaseItem purchaseItem1 : purchaseItemList) {
                                        if (purchaseItem1.payType == item.payType) {
                                            purchaseItem = purchaseItem1;
                                            map.put("productId", purchaseItem.thirdPartyPid);
                                            PaymentManager.INSTANCE.payWithParams(getActivity(), map, productInfo.extraData, asyncMojiPayListener);
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                    }
                }
            }

            @Override
            public long getDelayTime() {
                // This is the value DelayOnClickListener reads through getDelayTime for this
                // button.
                return 5000;
            }
        });

        // Also covers an empty choice list, where no selection ever triggers setPayType to set the
        // price.
        updatePrice();
    }

    /**
     * The callback passed to PaymentManager for non-Google payments; it must be set before the
     * purchase bar is clicked.
     */
    public void setAsyncMojiPayListener(ResultCallback listener) {
        this.asyncMojiPayListener = listener;
    }

    /**
     * Refreshes price and description for the selected channel and is called from
     * MojiPayAdapter.setSelectedItem. For Google Play with no cached details and the Play Store
     * installed, it queries productInfo.googleProductId asynchronously and hides the description
     * until the answer arrives.
     */
    public void setPayType(int payType) {
        if (payType == 2) {
            if (skuDetailsResultWrapper == null && isInstalledGooglePlay()) {
                descriptionView.setVisibility(View.GONE);
                descriptionTitleView.setVisibility(View.GONE);
                List<String> list = new ArrayList<>();
                list.add(productInfo.googleProductId);
                BillingProvider.INSTANCE.queryProducts(getActivity(), list, 2, new BillingProvider.QueryCallback() {
                    @Override
                    public void onFail() {
                        // A failed query shows a toast and falls back to the Alipay row, whose
                        // selection re-enters setPayType with 0.
                        skuDetailsResultWrapper = null;
                        if (skuDetailsResultWrapper == null || skuDetailsResultWrapper.isEmpty()) {
                            Toast.makeText(context, PayResourceIds.string.pay_choose_google_pay_goods_fail, Toast.LENGTH_SHORT).show();
                            adapter.setSelectedItem(aliPayItem);
                        }
                    }

                    @Override
                    public void onSuccess(BillingResult billingResult, ProductResult productResult) {
                        // An empty result is handled like a failure. A non-empty one is cached,
                        // the price switches to it, and the description appears with clickable
                        // links through LinkMovementMethod.
                        skuDetailsResultWrapper = productResult;
                        if (skuDetailsResultWrapper == null || skuDetailsResultWrapper.isEmpty()) {
                            Toast.makeText(context, PayResourceIds.string.pay_choose_google_pay_goods_fail, Toast.LENGTH_SHORT).show();
                            adapter.setSelectedItem(aliPayItem);
                        } else {
                            updatePrice();
                            descriptionView.setVisibility(View.VISIBLE);
                            descriptionTitleView.setVisibility(View.VISIBLE);
                            descriptionView.setText(PayResourceIds.string.pay_choose_description_google_pay);
                            descriptionView.setMovementMethod(LinkMovementMethod.getInstance());
                        }
                    }
                });
            } else {
                // Reached with cached details or without the Play Store; in the second case
                // getPrice still shows the yuan price.
                descriptionView.setText(PayResourceIds.string.pay_choose_description_google_pay);
                descriptionView.setVisibility(View.VISIBLE);
                descriptionTitleView.setVisibility(View.VISIBLE);
                updatePrice();
            }
        } else {
            descriptionView.setVisibility(View.GONE);
            descriptionTitleView.setVisibility(View.GONE);
            updatePrice();
        }
    }

}
