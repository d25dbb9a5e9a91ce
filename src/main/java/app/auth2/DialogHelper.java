/*
 * Singleton that shows a CustomAlertDialog on whatever activity ActivityUtils reports as topmost.
 * The dialog's two texts are loaded from string resources through that activity.
 */
package app.auth2;

import android.content.Context;

import com.blankj.utilcode.util.ActivityUtils;

import account.support.ResourceIds;
import app.dialog.CustomAlertDialog;

public final class DialogHelper {
    public static final DialogHelper INSTANCE = new DialogHelper();

    private DialogHelper() {
    }

    public void showDialog() {
        Context topActivity = ActivityUtils.getTopActivity();
        String string = topActivity.getString(ResourceIds.resource2131755146);
        String string2 = topActivity.getString(ResourceIds.resource2131755764);
        new CustomAlertDialog(topActivity, string, "", string2, "", null, null, Boolean.FALSE,  null,  true).showWithListener();
    }

}
