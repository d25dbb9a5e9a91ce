/*
 * Hides or shows the soft keyboard through the system InputMethodManager and does nothing when
 * that service is unavailable.
 */
package app.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class KeyboardHelper {
    private KeyboardHelper() {
    }

    public static void hide(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Uses the given view's window token, so the view must be attached to a window; flag 0
            // sets no extra hide conditions.
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void show(EditText editText, boolean requestFocus) {
        if (requestFocus) {
            editText.requestFocus();
        }
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
