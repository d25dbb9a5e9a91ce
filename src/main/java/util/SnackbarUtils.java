/*
 * Wraps a long-duration Snackbar so its message line limit can be set before it shows.
 */
package util;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;

/** A snackbar whose message may wrap to a given number of lines. */
public final class SnackbarUtils {
    private final Snackbar snackbar;

    private SnackbarUtils(Snackbar snackbar) {
        this.snackbar = snackbar;
    }

    public static SnackbarUtils make(View view, CharSequence text) {
        return new SnackbarUtils(Snackbar.make(view, text, Snackbar.LENGTH_LONG));
    }

    public void show(int lines) {
        // snackbar_text is the Material library's message view. If it is absent, the limit is
        // skipped and the snackbar still shows with its default lines.
        TextView message = snackbar.getView().findViewById(com.google.android.material.R.id.snackbar_text);
        if (message != null) {
            message.setMaxLines(lines);
        }
        snackbar.show();
    }
}
