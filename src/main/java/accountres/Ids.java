package accountres;

import com.obvitec.kaiwa.R;

/** View ids of the account screens' layouts. */
public final class Ids {
    public static final int toolbar = R.id.edit_text_toolbar;
    public static final int editText = R.id.edit_text_input;

    private Ids() {
    }
}
