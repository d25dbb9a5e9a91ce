package app.base;

import com.obvitec.kaiwa.R;

/** Placeholder drawables shown while an avatar loads. */
public final class PlaceholderRes {
    public static int avatarPlaceholderDark = R.drawable.bg_dark;
    public static int avatarPlaceholderLight = R.drawable.ic_placeholder;

    private PlaceholderRes() {
    }
}
