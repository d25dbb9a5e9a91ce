package app.base;

import com.obvitec.kaiwa.R;

/** Activity transition animations used by BaseActivity.finish. */
public final class AttrIds {
    public static int enterAnim = R.anim.fade_in;
    public static int exitAnim = R.anim.fade_out;

    private AttrIds() {
    }
}
