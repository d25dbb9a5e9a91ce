package app.option;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.option.e_2;

/**
 * Extends the same e_2 contract that Options implements with its digest method.
 */
public interface Transformation extends e_2 {

    @Nullable
    e3.c_2 transform(@NonNull Context context, @Nullable e3.c_2 resource, int outWidth, int outHeight);

}
