/*
 * Decodes base64 image strings into bitmaps and treats null, empty or the literal "null" as empty
 * text.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.util.regex.Pattern;

public abstract class ImageUtils2 {
    public static final Bitmap decodeBase64Image(String base64Image) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(base64Image, "<this>");
        // Strips a leading data URI header such as "data:image/png;base64," so raw base64 and data
        // URIs both decode; flag 0 is Base64.DEFAULT. BitmapFactory returns null when the bytes
        // are not an image.
        byte[] array = Base64.decode(Pattern.compile("data:image/[^;]+;base64,").matcher(base64Image).replaceFirst(""), 0);
        return BitmapFactory.decodeByteArray(array, 0, array.length);
    }

    public static final boolean isEmptyOrNull(String text) {
        if(text != null && text.length() != 0) {
            // The literal "null" counts as empty too, e.g. a null value that was written out as
            // text.
            if(!kotlin.jvm.internal.Intrinsics.areEqual(text, "null")) {
                return false;
            }
        }
        return true;
    }
}
