/*
 * Glide target that waits for a bitmap to load, sets a mutable copy of it as the only image of the
 * held ShareParams, and then shares those params through RedNoteShareAction.
 */
package app.webbridge;

import action.RedNoteShareAction;
import app.share.ShareParams;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.collections.CollectionsKt;

public final class ShareImageTarget extends CustomTarget<Bitmap> {

    final ShareParams shareParams;

    ShareImageTarget(ShareParams shareParams) {
        super();
        this.shareParams = shareParams;
    }

    @Override
    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
        onBitmapReady(resource, transition);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }

    public void onBitmapReady(Bitmap resource, Transition<? super Bitmap> transition) {
        // The image is copied into a new mutable ARGB_8888 bitmap, so the shared image no longer
        // depends on the bitmap Glide delivered.
        this.shareParams.setImages(CollectionsKt.listOf(resource.copy(Bitmap.Config.ARGB_8888, true)));
        new RedNoteShareAction().share(this.shareParams);
    }
}
