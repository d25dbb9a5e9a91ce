/*
 * No-op image Transformation singleton: transform returns the input resource untouched at any
 * size, and updateDiskCacheKey adds nothing, so applying it leaves cache keys as they would be
 * without it.
 */
package app.resource;

import android.content.Context;

import app.option.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public final class IdentityTransformation implements Transformation {
    private static final Transformation IDENTITY = new IdentityTransformation();

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    private IdentityTransformation() {
    }

    public static IdentityTransformation getInstance() {
        // The cast always holds because IDENTITY is created as this class.
        return (IdentityTransformation) IDENTITY;
    }

    @Override
    public Resource transform(Context context, Resource resource, int i10, int i11) {
        return resource;
    }
}
