/*
 * Shows short toasts and silently skips a null context or empty text. The resource overload
 * resolves the string and passes it through the text overload, so an empty resource is skipped
 * too.
 */
package app.toast;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public final class ToastUtils2 {
    private ToastUtils2() {
    }

    public static void show(Context context, CharSequence text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, int resId) {
        if (context == null) {
            return;
        }
        show(context, context.getString(resId));
    }
}
