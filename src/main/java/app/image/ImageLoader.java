/*
 * Singleton that turns an ImageTarget into a signed image URL and shows that image in an
 * ImageView. fetchImageUrl first looks for a cached URL through ImageUtils2. On a miss it asks the
 * upload client for a presigned URL, stores it, and reports the result through UrlCallback.
 * loadImageWithDrawable shows the placeholder, calls fetchImageUrl, and passes the URL to Glide
 * with a view target built by ImageUtils2. Placeholders come from an optional PlaceholderProvider
 * or from the PlaceholderRes default, and clear only has an effect after init has stored a
 * context.
 */
package app.image;

import app.core.util.FileUtils2;
import app.upload.UploadManager;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.target.CustomViewTarget;

import java.io.File;
import java.util.concurrent.TimeUnit;

import app.config.AppHolder;


public class ImageLoader {
    private static final ImageLoader instance = new ImageLoader();
    /**
     * 3 * 360 = 1080 days, which is 93,312,000,000 ms. ImageUtils2.applyImageProcess passes it to
     * every presigned request as the expiration.
     */
    static final long CACHE_DURATION = TimeUnit.DAYS.toMillis(3 * 360);
    /**
     * The application context set by init. It stays null until then, and while it is null clear
     * deletes nothing.
     */
    private Context context;
    /**
     * Stays null until setPlaceholderProvider is called. While it is null, every image type gets
     * the single PlaceholderRes default.
     */
    private PlaceholderProvider placeholderProvider;
    

    private ImageLoader() { }

    /**
     * Deletes the "parse_user" folder under the app files directory, which is the same root
     * ImageUtils2.buildLocalPath uses for per-target image files.
     */
    private void deleteUserFileCache() {
        // Reads the field once, so the null check and the use see the same value.
        Context context = this.context;
        if (context != null) {
            File file = new File(context.getFilesDir(), "parse_user");
            if (file.exists()) {
                FileUtils2.delete(file);
            }
        }
    }

    public static ImageType[] getImageTypes() {
        return ImageType.values();
    }
    
    public static ImageLoader getInstance() {
        return ImageLoader.instance;
    }

    public void clear() {
        deleteUserFileCache();
    }

    public Drawable getPlaceholderDrawable(Context context, ImageType imageType) {
        return ContextCompat.getDrawable(context, getPlaceholderResId(imageType));
    }

    public int getPlaceholderResId(ImageType imageType) {
        PlaceholderProvider provider = this.placeholderProvider;
        return provider == null ? PlaceholderRes.placeholderResId : provider.getPlaceholderResId(imageType);
    }

    public void init(Context context) {
        // Keeps the application context rather than the caller's, so the singleton holds no
        // reference to an Activity that is passed in.
        this.context = context.getApplicationContext();
    }

    /**
     * When fetchImageUrl gets a non-null callback, it calls exactly one of these methods,
     * synchronously, before it returns.
     */
    public interface UrlCallback {
        void onUrlReady(GlideUrl result);
        
        void onFail();
    }

    /**
     * onSuccess is called when a load shows its image or an upload gets a 200 response; onSaved is
     * called on a 201 upload response; onFail is called on every other outcome.
     */
    public interface FileCallback {
        void onSuccess();

        void onSaved(String path, File file);

        void onFail();
    }

    public void fetchImageUrl(Context context, ImageTarget target, UrlCallback callback) {
        // A missing context, target or target id fails at once, without touching the cache or the
        // network.
        if (context == null || target == null || target.getTargetId() == null) {
            if (callback != null) {
                callback.onFail();
            }
            return;
        }

        // 命中本地链接缓存则直接取值
        GlideUrl cacheUrl = ImageUtils2.getCachedImageUrl(AppHolder.getInstance().getRealmContext(), target);
        // Cache miss: the presign call runs on the calling thread. If it throws, result stays
        // null, saveCache stores nothing, and the callback gets onFail.
        if (cacheUrl == null) {
            GlideUrl result = null;
            try {
                String oobUrl = UploadManager.getInstance()
                        .getDefaultClient(context)
                        .presignConstrainedObjectURL(ImageUtils2.createPresignedRequest(target.getImageType(), target.getTargetId()));
                // The target's vTag is appended to the fresh URL. saveCache strips it again, so
                // the cache keeps the bare URL and getCachedImageUrl re-appends the current vTag
                // on each read.
                result = new GlideUrl(ImageUtils2.appendVTag(oobUrl, target));
            } catch (Exception e) {
                e.printStackTrace();
            }
            // 将获取到的图片链接缓存到本地
            ImageUtils2.saveCache(AppHolder.getInstance().getRealmContext(), target, result);
            if (result == null) {
                if (callback != null) {
                    callback.onFail();
                }
            } else if (callback != null) {
                callback.onUrlReady(result);
            }
        } else if (callback != null) {
            callback.onUrlReady(cacheUrl);
        }
    }

    public void loadImageWithDrawable(Context context, ImageView imageView, ImageTarget target, Drawable placeholder, FileCallback callback) {
        // The placeholder is set before any early return, so it stays visible on every failure
        // path and while the URL is being fetched.
        imageView.setImageDrawable(placeholder);

        // The "guest" id never reaches the cache or the network; it fails straight away.
        if (target == null || TextUtils.equals(target.getTargetId(), "guest")) {
            if (callback != null) {
                callback.onFail();
            }
            return;
        }

        fetchImageUrl(context, target, new UrlCallback() {
            @Override public void onUrlReady(GlideUrl result) {
                // If the Activity is finishing or destroyed, the method returns without calling
                // either callback, because Glide rejects loads for a destroyed Activity.
                if (!ImageUtils2.isContextAlive(context)) {
                    return;
                }
                if (result != null) {
                    CustomViewTarget<ImageView, Drawable> glideTarget = ImageUtils2.createImageTarget(AppHolder.getInstance().getRealmContext(),
                                                                   imageView,
                                                                   target.getImageType(),
                                                                   target.getTargetId(),
                                                                   placeholder,
                                                                   callback);
                    // If the load fails, the Glide target restores the placeholder, deletes the
                    // cache rows and the local file for this target, and reports onFail, so the
                    // next load presigns again.
                    Glide.with(context).load(result).into(glideTarget);
                } else {
                    // Calls this anonymous callback's own onFail, which forwards to the caller's
                    // FileCallback.
                    onFail();
                }
            }

            @Override public void onFail() {
                if (callback != null) {
                    callback.onFail();
                }
            }
        });
    }

    public void loadImageWithPlaceholder(Context context, ImageView imageView, ImageTarget target, FileCallback callback) {
        // A null target passes a null type. Without a provider that still resolves to the default
        // drawable, and loadImageWithDrawable then reports onFail.
        loadImageWithDrawable(context, imageView, target, getPlaceholderDrawable(context, target == null ? null : target.getImageType()), callback);
    }

    /**
     * ImageUtils2.handleCropResult calls this only after it has found a non-empty cropped file
     * path.
     */
    public interface CropCallback {
        void onFinishCrop(ImageType imageType, Activity context, File file);
    }

    public interface PlaceholderProvider {
        int getPlaceholderResId(ImageType imageType);
    }

    public void setPlaceholderProvider(PlaceholderProvider provider) {
        placeholderProvider = provider;
    }
}
