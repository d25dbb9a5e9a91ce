/*
 * Adapts the picker's result into a one-argument Kotlin function: it takes the selected list,
 * keeps only its first Uri and, if there is one, opens the crop screen through CropLauncher with
 * the activity and request code captured at construction.
 */
package app.crop;

import kotlin.collections.CollectionsKt;

import android.net.Uri;

import androidx.activity.ComponentActivity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class CropCallback extends Lambda implements Function1 {
    final ComponentActivity activity;
    final int requestCode;

    CropCallback(ComponentActivity activity, int requestCode) {
        super(1);
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public Object invoke(Object obj) {
        onImagesSelected((List) obj);
        return Unit.INSTANCE;
    }

    public final void onImagesSelected(List list) {
        // An empty list makes firstOrNull return null, so nothing starts; any items after the
        // first are ignored.
        Uri uri = (Uri) CollectionsKt.firstOrNull(list);
        if (uri != null) {
            CropLauncher.INSTANCE.startCrop(this.activity, uri, this.requestCode);
        }
    }
}
