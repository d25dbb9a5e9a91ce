/*
 * Filters a list of share items down to those whose platform app is installed on the device,
 * checking each platform's package name through AppUtils. The nested table turns enum ordinals
 * into switch cases, so the checks stay correct if SharePlatform's constants are reordered.
 */
package app.share;

import com.blankj.utilcode.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

public abstract class InstalledAppFilterKt {
    // Keeps items whose target app is installed; items without a known app are always kept.
    public static final List<ShareItem> filterInstalled(List<ShareItem> list) {
        Iterable<ShareItem> iterable = list;
        ArrayList<ShareItem> arrayList = new ArrayList<>();
        for (ShareItem shareItem : iterable) {
            SharePlatform platform = shareItem.getPlatform();
            boolean z;
            // A null platform maps to -1 and a platform absent from the table reads 0, and both
            // reach the default branch, so MOJI_CIRCLE, OTHERS and null keep their item.
            // SINA_WEIBO has ordinal 4, table slot 4 holds 4, so it hits case 4.
            switch (platform == null ? -1 : WhenMappings.$EnumSwitchMapping$0[platform.ordinal()]) {
                case 1:
                // QQ_CHAT and QZONE share one package check.
                case 2:
                    z = AppUtils.isAppInstalled("com.tencent.mobileqq");
                    break;
                case 3:
                    z = AppUtils.isAppInstalled("com.xingin.xhs");
                    break;
                case 4:
                    z = AppUtils.isAppInstalled("com.sina.weibo");
                    break;
                case 5:
                    z = AppUtils.isAppInstalled("com.tencent.mm");
                    break;
                case 6:
                    z = AppUtils.isAppInstalled("com.tencent.mm");
                    break;
                default:
                    z = true;
                    break;
            }
            if (z) {
                arrayList.add(shareItem);
            }
        }
        return arrayList;
    }

    public static final class WhenMappings {
        public static final /* synthetic */ int[] $EnumSwitchMapping$0;

        static {
            // Slots start at 0, which no case uses; each constant that exists gets its case
            // number, and one missing at runtime is skipped by the NoSuchFieldError catch.
            int[] iArr = new int[SharePlatform.values().length];
            try {
                iArr[SharePlatform.QQ_CHAT.ordinal()] = 1;
            } catch (NoSuchFieldError e) {
            }
            try {
                iArr[SharePlatform.QZONE.ordinal()] = 2;
            } catch (NoSuchFieldError e2) {
            }
            try {
                iArr[SharePlatform.RED_NOTE.ordinal()] = 3;
            } catch (NoSuchFieldError e3) {
            }
            try {
                iArr[SharePlatform.SINA_WEIBO.ordinal()] = 4;
            } catch (NoSuchFieldError e4) {
            }
            try {
                iArr[SharePlatform.WECHAT_CHAT.ordinal()] = 5;
            } catch (NoSuchFieldError e5) {
            }
            try {
                iArr[SharePlatform.WECHAT_MOMENTS.ordinal()] = 6;
            } catch (NoSuchFieldError e6) {
            }
            $EnumSwitchMapping$0 = iArr;
        }
    }
}
