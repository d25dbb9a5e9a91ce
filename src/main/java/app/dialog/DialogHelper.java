/*
 * Holds one eagerly created DialogHelper that callers reach through getInstance.
 */
package app.dialog;

import android.content.Context;

public class DialogHelper {
    private static DialogHelper instance = new DialogHelper();
    /**
     * The private constructor keeps the static field as the only instance.
     */
    private DialogHelper() {}
    public static DialogHelper getInstance() {
        return instance;
    }
    public void show(Context context, String message) {
    }
}
