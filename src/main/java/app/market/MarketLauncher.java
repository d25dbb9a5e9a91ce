package app.market;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config.AppConfig;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.StringCompanionObject;
import kotlin.text.StringsKt;

import org.jetbrains.annotations.NotNull;

public final class MarketLauncher {

    public static final MarketLauncher INSTANCE = new MarketLauncher();

    private MarketLauncher() {
    }

    /**
     * 厂商映射：品牌 -> 商店包名
     */
    private static final TreeMap<String, String[]> marketsByManufacturer =
            new TreeMap(StringsKt.getCASE_INSENSITIVE_ORDER(StringCompanionObject.INSTANCE));

    /**
     * 渠道映射：渠道 -> 商店包名
     */
    private static final TreeMap<String, String[]> marketsByChannel =
            new TreeMap(StringsKt.getCASE_INSENSITIVE_ORDER(StringCompanionObject.INSTANCE));

    /* ---------------- Manufacturer Map ---------------- */

    static {

        // One array is shared by three manufacturers and by channel 10005, so all of them try
        // these two store packages in this order.
        String[] mostSharedMarkets =
                new String[]{"com.heytap.market", "com.oppo.market"};

        // Keys compare case-insensitively, so a manufacturer reported as "xiaomi" or "XIAOMI"
        // still finds the "Xiaomi" entry.
        marketsByManufacturer.put("Google", new String[]{"com.android.vending"});

        marketsByManufacturer.put("OPPO", mostSharedMarkets);
        marketsByManufacturer.put("OnePlus", mostSharedMarkets);
        marketsByManufacturer.put("realme", mostSharedMarkets);

        marketsByManufacturer.put("Xiaomi", new String[]{"com.xiaomi.market"});
        marketsByManufacturer.put("Meizu", new String[]{"com.meizu.mstore"});
        marketsByManufacturer.put("vivo", new String[]{"com.bbk.appstore"});
        marketsByManufacturer.put("HUAWEI", new String[]{"com.huawei.appmarket"});
        marketsByManufacturer.put("samsung", new String[]{"com.sec.android.app.samsungapps"});
        marketsByManufacturer.put("lenovo", new String[]{"com.lenovo.leos.appstore"});
        marketsByManufacturer.put("honor", new String[]{"com.hihonor.appmarket"});

        /* ---------------- Channel Map ---------------- */

        marketsByChannel.put("10000", null);
        // Channels 10000 and 10009 are mapped to null. getChannelPackages returns null for them
        // just as for an unknown channel, and tryChannelMarkets skips them.
        marketsByChannel.put("10001", new String[]{"com.coolapk.market"});
        marketsByChannel.put("10002", new String[]{"com.android.vending"});
        marketsByChannel.put("10003", new String[]{"com.xiaomi.market"});
        marketsByChannel.put("10004", new String[]{"com.huawei.appmarket"});
        marketsByChannel.put("10005", mostSharedMarkets);
        marketsByChannel.put("10006", new String[]{"com.sec.android.app.samsungapps"});
        marketsByChannel.put("10007", new String[]{"com.tencent.android.qqdownloader"});
        marketsByChannel.put("10008", new String[]{"com.bbk.appstore"});
        marketsByChannel.put("10009", null);
        marketsByChannel.put("10013", new String[]{"com.hihonor.appmarket"});
    }

    /* ---------------- Public API ---------------- */

    public final boolean openMarket(
            @NonNull Context context,
            @NonNull String packageName
    ) {

        boolean handled = false;

        // Each later step runs only if the one before started no activity. True only means
        // startActivity did not throw for some intent.
        handled = tryManufacturerMarket(context, packageName);

        if (!handled) {
            handled = tryFirstInstalledMarket(context, packageName);
        }

        if (!handled) {
            handled = tryGenericMarket(context, packageName);
        }

        return handled;
    }

    // Tries only the first store package of every channel entry
    private boolean tryChannelMarkets(
            @NotNull Context context,
            @NotNull String packageName
    ) {

        boolean handled = false;

        Uri uri = Uri.parse(
                String.format("market://details?id=%s", packageName)
        );

        // Iteration follows the sorted key order, so the non-null entries are tried as 10001
        // through 10008, then 10013.
        for (Map.Entry<String, String[]> channelEntry : marketsByChannel.entrySet()) {

            String[] channelApps = channelEntry.getValue();

            if (channelApps == null) {
                continue;
            }

            // A non-null array must hold at least one element here, or indexing element 0 throws.
            String channelApp = channelApps[0];

            if (channelApp == null) {
                continue;
            }

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setPackage(channelApp);

            handled = INSTANCE.startSafely(context, intent);

            if (handled) {
                return true;
            }
        }

        return handled;
    }

    // Bit 2 defaults the channel to the current one, bit 4 the package to this app's
    public static boolean launchMarketWithDefaults$default(
            MarketLauncher launcher,
            Context context,
            String channel,
            String packageName,
            int mask,
            Object marker
    ) {
        if ((mask & 2) != 0) {
            channel = AppConfig.getInstance().getChannelCode();
        }
        if ((mask & 4) != 0) {
            packageName = context.getPackageName();
        }
        // Only bits 2 and 4 of the mask are read; other bits and the marker argument have no
        // effect.
        return launcher.launchMarket(context, channel, packageName);
    }

    public final boolean openDefaultMarket(@NonNull Context context) {
        // Mask 6 sets both bits, so the channel comes from AppConfig and the package is this app's
        // own.
        return launchMarketWithDefaults$default(INSTANCE, context, null, null, 6, null);
    }

    public final boolean openMarketForChannel(
            @NonNull Context context,
            @NonNull String channel
    ) {
        // Mask 4 keeps the given channel and substitutes only this app's package name.
        return launchMarketWithDefaults$default(INSTANCE, context, channel, null, 4, null);
    }

    public final boolean launchMarket(
            @NonNull Context context,
            @NonNull String channel,
            @NonNull String packageName
    ) {

        try {

            String tryUrl = "market://details?id=%s";

            Uri marketUri = Uri.parse(String.format(tryUrl, packageName));

            // The channel's packages are tried in array order. A null result, from an unknown
            // channel or from 10000 or 10009, goes straight to the channel-wide pass.
            String[] packages = getChannelPackages(channel);

            if (packages != null) {

                for (String pkg : packages) {

                    Intent intent = new Intent(Intent.ACTION_VIEW, marketUri);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.setPackage(pkg);

                    if (INSTANCE.startSafely(context, intent)) {
                        return true;
                    }
                }
            }

        } catch (Exception e) {

            // Any exception thrown in the try block returns false at once, skipping the
            // channel-wide and generic fallbacks.
            e.printStackTrace();

            return false;
        }

        if (tryChannelMarkets(context, packageName)) {
            return true;
        }

        // The final generic attempt targets the packageName argument.
        return tryGenericMarket(context, packageName);
    }

    /* ---------------- Internal ---------------- */

    private boolean startSafely(Context context, Intent intent) {
        // Any failure to start, such as no activity matching the intent, is logged and reported as
        // false, so callers can simply try the next candidate.
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Nullable
    private String[] getChannelPackages(@NonNull String channel) {
        // Case-insensitive lookup that returns null both for unmapped channels and for channels
        // mapped to null.
        return marketsByChannel.get(channel);
    }

    @NonNull
    private Intent buildLaunchIntent(
            String manufacturer,
            String packageName,
            String marketPackage
    ) {

        if (Intrinsics.areEqual(manufacturer, "samsung")) {
            return buildSamsungIntent(packageName);
        } else {
            return buildMarketIntent(packageName, marketPackage);
        }
    }

    @NonNull
    private Intent buildMarketIntent(
            String packageName,
            String marketPackage
    ) {

        Uri uri = Uri.parse(
                String.format("market://details?id=%s", packageName)
        );

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        if (marketPackage != null) {
            intent.setPackage(marketPackage);
        }

        return intent;
    }

    @NonNull
    private Intent buildSamsungIntent(String packageName) {

        Uri uri = Uri.parse(
                String.format("http://apps.samsung.com/appquery/appDetail.as?appId=%s", packageName)
        );

        // No package is set, so the http URL opens in whatever handles it, and the store package
        // from the map goes unused.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        return intent;
    }

    private boolean tryManufacturerMarket(Context context, String packageName) {

        String manufacturer = MarketQuery.INSTANCE.getManufacturer();

        // Null when the manufacturer has no entry; openMarket then moves on to installed stores.
        String[] marketPackages = marketsByManufacturer.get(manufacturer);

        if (marketPackages == null) {
            return false;
        }

        for (String marketPackage : marketPackages) {

            Intent intent =
                    buildLaunchIntent(manufacturer, packageName, marketPackage);

            if (startSafely(context, intent)) {
                return true;
            }
        }

        return false;
    }

    private boolean tryFirstInstalledMarket(Context context, String packageName) {

        List<String> installedMarkets =
                MarketQuery.INSTANCE.getMarketPackages(context);

        if (installedMarkets.isEmpty()) {
            return false;
        }

        // Only the first store reported by the package manager is tried.
        String marketPackage = CollectionsKt.first(installedMarkets);

        Intent intent =
                buildMarketIntent(packageName, marketPackage);

        return startSafely(context, intent);
    }

    private boolean tryGenericMarket(Context context, String packageName) {

        Intent intent =
                buildMarketIntent(packageName, null);

        return startSafely(context, intent);
    }
}
