/*
 * Describes one entry of a share sheet: an icon resource, a label, and optionally a platform, an
 * action and a callback run on click. Instances are immutable.
 */
package app.share;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ShareItem {
    private final ShareAction action;
    private final Function0 callback;
    private final int iconRes;
    private final SharePlatform platform;
    private final String text;

    public ShareItem(int i, String str, SharePlatform sharePlatform, ShareAction shareAction, Function0 function0) {
        this.iconRes = i;
        this.text = str;
        this.platform = sharePlatform;
        this.action = shareAction;
        this.callback = function0;
    }

    public /* synthetic */ ShareItem(int i, String str, SharePlatform sharePlatform, ShareAction shareAction, Function0 function0, int i2, DefaultConstructorMarker defaultConstructorMarker) {
        // Mask bits 2, 4, 8 and 16 default text to an empty string and platform, action and
        // callback to null; iconRes has no default and is always taken as given. A mask of 30
        // keeps only the icon.
        this(i, (i2 & 2) != 0 ? "" : str, (i2 & 4) != 0 ? null : sharePlatform, (i2 & 8) != 0 ? null : shareAction, (i2 & 16) != 0 ? null : function0);
    }

    public final ShareAction getAction() {
        return this.action;
    }

    public final Function0 getCallback() {
        return this.callback;
    }

    public final int getIconRes() {
        return this.iconRes;
    }

    public final SharePlatform getPlatform() {
        return this.platform;
    }

    public final String getText() {
        return this.text;
    }
}
