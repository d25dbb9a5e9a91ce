package accountres;

import com.obvitec.kaiwa.R;

/** Layouts of the account screens. */
public final class Layouts {
    public static final int fragmentEditText = R.layout.fragment_edit_text;

    private Layouts() {
    }
}
