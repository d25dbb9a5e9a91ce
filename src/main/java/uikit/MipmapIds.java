package uikit;

import app.image.PlaceholderRes;

/** Image placeholder shown while an image loads. */
public final class MipmapIds {
    public static final int mipmap_placeholder = PlaceholderRes.placeholderResId;

    private MipmapIds() {
    }
}
