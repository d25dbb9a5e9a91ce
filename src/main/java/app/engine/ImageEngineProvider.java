/*
 * Implements the picture selector's image loading as one shared instance. Each call hands the URL
 * to Glide with the given Context and writes the loaded image into the ImageView.
 */
package app.engine;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.listener.OnImageCompleteCallback;
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView;

/** The picture selector's image engine: thumbnails and previews through Glide. */
public final class ImageEngineProvider implements ImageEngine {
    /**
     * The engine holds no fields, so one instance serves every caller through get.
     */
    private static final ImageEngineProvider INSTANCE = new ImageEngineProvider();

    public static ImageEngine get() {
        return INSTANCE;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView, SubsamplingScaleImageView longImageView, OnImageCompleteCallback callback) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Folder covers and grid cells are centre-cropped so the image fills the view. The loadImage
     * methods keep Glide's default scaling instead.
     */
    @Override
    public void loadFolderImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).centerCrop().into(imageView);
    }
}
