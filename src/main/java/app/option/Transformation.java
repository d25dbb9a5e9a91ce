package app.option;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.Resource;

/**
 * Extends the same Key contract that Options implements with its digest method.
 */
public interface Transformation extends Key {

    @Nullable
    Resource transform(@NonNull Context context, @Nullable Resource resource, int outWidth, int outHeight);

}
