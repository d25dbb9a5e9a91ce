package res;

import com.obvitec.kaiwa.R;

/** Colour resources of the feedback form. */
public final class ColorRes {
    public static int feedback_selected = R.color.mine_feedback_selected;

    private ColorRes() {
    }
}
