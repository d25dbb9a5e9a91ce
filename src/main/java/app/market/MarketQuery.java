/*
 * Supplies MarketLauncher with two device facts: the packages of installed app stores and the raw
 * manufacturer name.
 */
package app.market;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class MarketQuery {

    public static final MarketQuery INSTANCE = new MarketQuery();

    private MarketQuery() {}

    /** 查询系统已安装的应用商店包名 */
    @NonNull
    public List<String> getMarketPackages(@NonNull Context context) {

        // Collects the package name of each activity that answers MAIN with CATEGORY_APP_MARKET,
        // in resolver order. A package with several such activities appears once per activity, and
        // no match yields an empty list.
        List<String> result = new ArrayList<>();

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_APP_MARKET);

        List<ResolveInfo> marketList =
                context.getPackageManager()
                        .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        if (marketList.isEmpty()) {
            return result;
        }
        for (ResolveInfo info : marketList) {
            String packageName = info.activityInfo.packageName;
            result.add(packageName);
        }

        return result;
    }

    /** 获取设备厂商 */
    @NonNull
    public String getManufacturer() {
        // Returned as the device reports it, without any case normalisation.
        return Build.MANUFACTURER;
    }
}
