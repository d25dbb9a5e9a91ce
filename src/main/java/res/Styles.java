package res;

import com.obvitec.kaiwa.R;

/** Styles of the shared dialogs. */
public final class Styles {
    public static int BottomSheetDialogTheme = R.style.ShareBottomSheetDialog;

    private Styles() {
    }
}
