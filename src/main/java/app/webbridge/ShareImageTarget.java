package app.webbridge;

import app.share.ShareParams;
import app.shareaction.ShareWechatAction;

import android.graphics.Bitmap;

import kotlin.collections.CollectionsKt;

import u3.h_2;

public final class ShareImageTarget extends h_2 {

    final ShareParams shareParams;

    ShareImageTarget(ShareParams shareParams) {
        super();
        this.shareParams = shareParams;
    }

    @Override
    public void e(Object resource, v3.b_2 transition) {
        onBitmapReady((Bitmap) resource, transition);
    }

    public void onBitmapReady(Bitmap resource, v3.b_2 transition) {
        this.shareParams.setImages(CollectionsKt.listOf(resource.copy(Bitmap.Config.ARGB_8888, true)));
        new ShareWechatAction().share(this.shareParams);
    }
}
