/*
 * Static helpers behind ImageLoader. They build presigned requests and object keys, and keep
 * signed URLs in Realm RequestStateCache rows keyed "<type key>_<object key>". They add and strip
 * the vTag query parameter, build the Glide view target, upload images and store the vTags the
 * server returns, and read picker crop results. Cache writes strip the vTag and reads add the
 * target's current one, so a version change needs no new presign. A successful upload and a failed
 * load both call removeCacheEntries.
 */
package app.image;

import app.cloud.CloudCallback;
import app.cloud.CloudResponse;
import app.core.util.FileUtils2;
import app.core.util.MiscUtil;
import app.core.util.RealmObjectFinder;
import app.core.util.RealmUtil;
import app.upload.UploadManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.sdk.android.oss.model.GeneratePresignedUrlRequest;
import com.zalveno.obvitec.core.model.Article;
import com.zalveno.obvitec.core.model.Bookmark;
import com.zalveno.obvitec.core.model.Folder2;
import com.zalveno.obvitec.core.model.RequestStateCache;
import com.zalveno.obvitec.core.model.User;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.parse.ParseException;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;

import io.realm.Realm;

import java.io.File;
import java.util.HashMap;
import java.util.List;

import app.config.AppHolder;

import app.db.RealmDBContext;


public abstract class ImageUtils2 {
    /**
     * Builds the Glide target that ImageLoader.loadImageWithDrawable loads into. Success shows the
     * drawable and calls onSuccess; failure rolls back to the placeholder and clears cached state.
     */
    public static CustomViewTarget<ImageView, Drawable> createImageTarget(RealmDBContext realmDB,
                                        ImageView imageView,
                                        ImageType imageType,
                                        String targetId,
                                        Drawable placeholder,
                                        ImageLoader.FileCallback callback) {
        return new CustomViewTarget<ImageView, Drawable>(imageView) {
            @Override public void onLoadFailed(Drawable errorDrawable) {
                imageView.setImageDrawable(placeholder);
                if (callback != null) {
                    callback.onFail();
                }
                // 清除该 target 所有 cache
                removeCacheEntries(realmDB, imageType, targetId);
                // The local png path comes from getImagePath, which also creates its parent folder
                // if it is missing.
                deleteFile(getImageFile(imageView.getContext(), imageType, targetId));
            }

            // Left empty, so the view keeps its current drawable when Glide clears the request.
            @Override protected void onResourceCleared(Drawable placeholderDrawable) {}

            @Override
            public void onResourceReady(Drawable o, Transition<? super Drawable> transition) {
                setResource(o, transition);
            }

            public void setResource(Drawable resource, Transition<? super Drawable> transition) {
                imageView.setImageDrawable(resource);
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        };
    }

    /**
     * Rebuilds the GlideUrl from the Realm row. A missing row or an empty stored URL counts as a
     * miss, and lastFetchDate is not consulted.
     */
    public static GlideUrl getCachedImageUrl(RealmDBContext realmDb, ImageTarget target) {
        RequestStateCache cache = findRequestStateCache(realmDb, target.getImageType(), target.getTargetId());
        if (cache == null) {
            return null;
        }
        String url = cache.getUrl();
        if (TextUtils.isEmpty(url)) {
            return null;
        }
        return new GlideUrl(appendVTag(url, target));
    }

    /**
     * Changes the given request in place and returns that same object.
     */
    public static GeneratePresignedUrlRequest applyImageProcess(GeneratePresignedUrlRequest request,
                                                                String style) {
        if (!TextUtils.isEmpty(style)) {
            request.setProcess(style);
        }
        request.setExpiration(ImageLoader.CACHE_DURATION);
        return request;
    }

    public static GeneratePresignedUrlRequest createPresignedRequest(ImageType imageType,
                                                                     String targetId) {
        // The upload manager's project name is used as the bucket, and the read-side object key as
        // the key.
        return applyImageProcess(new GeneratePresignedUrlRequest(
                                 UploadManager.getInstance().getProjectName(),
                                 getObjectKey(imageType, targetId)),
                                 imageType.getStyle());
    }

    /**
     * Cuts the URL at the first occurrence of the text "vTag" and keeps the separator in front of
     * it. Example: "x?sig=1&vTag=5" becomes "x?sig=1&".
     */
    public static String stripVTag(String url) {
        if (url == null) {
            return null;
        }
        int idx = url.indexOf("vTag");
        if (idx == -1) {
            return url;
        }
        return url.substring(0, idx);
    }

    /**
     * Writes a server-issued vTag onto the local object for targetType 1 (User), 10 (Bookmark),
     * 210 (Article) or 1000 (Folder2). Any other type, or an object that is not found locally, is
     * skipped.
     */
    private static void updateVTag(String targetId, int targetType, String vTag) {
        RealmDBContext realmDB = AppHolder.getInstance().getRealmContext();
        switch(targetType) {
            case 1:
                User user = RealmObjectFinder.instance.findUser(realmDB, null, targetId);
                if (user != null) {
                    Realm realm = user.getRealm();
                    // Each transaction runs on the object's own Realm, because Realm only allows
                    // changes to managed objects inside a write transaction there.
                    realm.executeTransaction(r -> setUserVTag(user, vTag, r));
                }
                break;
                
            case 10:
                Bookmark bookmark = RealmObjectFinder.instance.findBookmark(realmDB, null, targetId);
                if (bookmark != null) {
                    Realm realm = bookmark.getRealm();
                    realm.executeTransaction(r -> setBookmarkVTag(bookmark, vTag, r));
                }
                break;
                
            case 210:
                Article article = RealmObjectFinder.instance.findArticle(realmDB, null, targetId);
                if (article != null) {
                    Realm realm = article.getRealm();
                    realm.executeTransaction(r -> setArticleVTag(article, vTag, r));
                }
                break;
                
            case 1000:
                Folder2 folder = RealmObjectFinder.instance.findFolder(realmDB, null, targetId);
                if (folder != null) {
                    Realm realm = folder.getRealm();
                    realm.executeTransaction(r -> setFolderVTag(folder, vTag, r));
                }
                break;
        }
    }

    /**
     * Uploads under the upload-side object key (isUpload true), while reads use getObjectKey with
     * false. An empty id or a missing file fails before any request is sent.
     */
    public static void uploadImage(Context context,
                                   File file,
                                   ImageType imageType,
                                   String targetId,
                                   ImageLoader.FileCallback callback) {
        if (TextUtils.isEmpty(targetId) || file == null || !file.exists()) {
            if (callback != null) {
                callback.onFail();
            }
            return;
        }
        UploadManager.getInstance().uploadFile(context,
                                               buildObjectKey(imageType, targetId, true),
                                               file.getAbsolutePath(),
                                               new CloudCallback() {
            @Override public void onStart() {}

            @Override public void onResult(CloudResponse response, ParseException e) {
                switch (response.responseCode) {
                case 200: {
                    // Drops the cached URLs for every type in this folder, so later loads presign
                    // the new image.
                    removeCacheEntries(AppHolder.getInstance().getRealmContext(), imageType, targetId);
                    try {
                        // Any cast or lookup error in the response is caught, so onSuccess is
                        // still called after the cache has been cleared.
                        HashMap result = (HashMap) response.result;
                        HashMap res = (HashMap) result.get("result");
                        if (res != null) {
                            String vTag = (String) res.get("vTag");
                            String resTargetId = (String) res.get("targetId");
                            Number resTargetType = (Number) res.get("targetType");
                            // The vTag is stored only when both targetType and a non-empty vTag
                            // are present; resTargetId may still be null.
                            if (resTargetType != null && !TextUtils.isEmpty(vTag)) {
                                updateVTag(resTargetId, resTargetType.intValue(), vTag);
                            }
                        }
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    if (callback != null) {
                        callback.onSuccess();
                    }
                    break;
                }
                    
                case 201: {
                    removeCacheEntries(AppHolder.getInstance().getRealmContext(), imageType, targetId);
                    if (callback != null) {
                        try {
                            HashMap result = (HashMap) response.result;
                            HashMap record = (HashMap) result.get("record");
                            if (record != null) {
                                String objectId = (String) record.get("objectId");
                                // The object id from the record is passed on together with the
                                // uploaded file.
                                callback.onSaved(objectId, file);
                            } else {
                                // If there is no record, or the record cannot be parsed, onSaved
                                // gets an empty id and a null file.
                                callback.onSaved("", null);
                            }
                        } catch (Exception ignore) {
                            callback.onSaved("", null);
                        }
                    }
                    break;
                }
                
                // Any other response code is reported as onFail, and the cached URLs are left in
                // place.
                default:
                    if (callback != null) {
                        callback.onFail();
                    }
                    break;
            }
        }
        });
    }

    public static String appendVTag(String baseUrl, ImageTarget target) {
        if (baseUrl == null) {
            return null;
        }
        // variant targets and targets without a vTag keep the url unchanged
        if (target == null ||
            target.isVariant() || 
            TextUtils.isEmpty(target.getVTag())) {
            return baseUrl;
        }
        
        // Stripping first stops a repeated call from adding a second vTag. Examples: "x?sig=1"
        // with vTag "7" gives "x?sig=1&vTag=7", "x" gives "x?vTag=7", and "x?sig=1&vTag=5" gives
        // "x?sig=1&vTag=7".
        String urlNoTag = stripVTag(baseUrl);
        if (urlNoTag.endsWith("?") || urlNoTag.endsWith("&")) {
            return urlNoTag + "vTag=" + target.getVTag();
        } else if (urlNoTag.contains("?")) {
            return urlNoTag + "&vTag=" + target.getVTag();
        } else {
            return urlNoTag + "?vTag=" + target.getVTag();
        }
    }
 
    /**
     * objectKey is used as the target id. For AVATAR, the loop deletes the rows of AVATAR,
     * AVATAR_LARGE and AVATAR_SMALL, each in its own transaction.
     */
    public static void removeCacheEntries(RealmDBContext realmDB, ImageType imageType, String objectKey) {
        if (TextUtils.isEmpty(objectKey) || realmDB == null) {
            return;
        }
        for (ImageType type : ImageLoader.getImageTypes()) {
            if (TextUtils.equals(imageType.getFolder(), type.getFolder())) {
                final RequestStateCache cache = findRequestStateCache(realmDB, type, objectKey);
                if (cache != null) {
                    RealmUtil.executeTransaction(cache.getRealm(), new Realm.Transaction() {
                        @Override public void execute(Realm realm) {
                            cache.deleteFromRealm();
                        }
                    });
                }
            }
        }
    }

    public static void deleteFile(File file) {
        FileUtils2.delete(file);
    }

    public static RequestStateCache findRequestStateCache(RealmDBContext realmDB, ImageType imageType, String targetId) {
        // Builds the same key format that saveCache writes, so a lookup finds what was stored.
        return RealmObjectFinder.instance.findRequestState(realmDB,
                null, MiscUtil.format("%s_%s", imageType.getKey(), getObjectKey(imageType, targetId)));
    }

    public static void handleCropResult(Activity context, ImageType imageType, Intent data, ImageLoader.CropCallback callback) {
        String path = getCroppedPath(context, data);
        // An empty path means nothing usable came back, and the callback is then not called.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (callback != null) {
                callback.onFinishCrop(imageType, context, file);
            }
        }
    }

    public static String getAppName(Context context) {
        String appName;
        ApplicationInfo applicationInfo = context.getApplicationInfo();
        int stringId = applicationInfo.labelRes;
        // A labelRes of 0 means the label was given as literal text, so nonLocalizedLabel is read
        // instead of a string resource.
        if (stringId == 0) {
            appName = applicationInfo.nonLocalizedLabel.toString();
        } else {
            appName = context.getString(stringId);
        }
        return appName;
    }

    /**
     * Uses only the first picked item. A crop result wins. On API 29 and above the path is read as
     * a content URI and resolved through the MediaStore DATA column; below that, the raw path is
     * returned. The result is "" when nothing was picked or the lookup fails.
     */
    private static String getCroppedPath(Context context, Intent data) {
        String path = "";

        List<LocalMedia> mediaList = PictureSelector.obtainMultipleResult(data);
        if (mediaList.isEmpty()) {
            return path;
        }

        LocalMedia media = mediaList.get(0);
        if (media.isCut()) {
            return media.getCutPath();
        }

        if (Build.VERSION.SDK_INT >= 29) {
            Uri uri = Uri.parse(media.getPath());
            String[] projection = new String[]{MediaStore.Images.Media.DATA};

            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int columnIndex;
                    try {
                        columnIndex = cursor.getColumnIndexOrThrow(projection[0]);
                        path = cursor.getString(columnIndex);
                    } catch (IllegalArgumentException e) {
                        e.printStackTrace();
                    }
                }
                // The cursor is closed whether or not a row or the column was found.
                cursor.close();
            }
        } else {
            path = mediaList.get(0).getPath();
        }
        return path;
    }

    public static File getImageFile(Context context, ImageType imageType, String targetId) {
        return new File(getImagePath(context, imageType, targetId));
    }

    /**
     * Creates the parent folder as a side effect. Example: AVATAR with "u1" gives
     * <filesDir>/parse_user/avatar_u1.png.
     */
    public static String getImagePath(Context context, ImageType imageType, String targetId) {
        String relativePath = buildLocalPath(imageType, targetId);
        File file = new File(context.getFilesDir(), relativePath);
        File parent = file.getParentFile();
        if (!parent.exists()) {
            parent.mkdirs();
        }
        return file.getAbsolutePath();
    }

    public static String getObjectKey(ImageType imageType, String targetId) {
        return buildObjectKey(imageType, targetId, false);
    }

    /**
     * The isUpload flag picks between the upload and read forms of the path inside
     * UploadManager.resolveFilePath.
     */
    public static String buildObjectKey(ImageType imageType, String targetId, boolean isUpload) {
        return UploadManager.getInstance().resolveFilePath(imageType.getFolder(), targetId, isUpload);
    }

    private static String buildLocalPath(ImageType imageType, String targetId) {
        return MiscUtil.format("%s/%s_%s.png", "parse_user", imageType.getKey(), targetId);
    }

    public static RequestStateCache saveCache(RealmDBContext realmDB, ImageTarget target, GlideUrl result) {
        // Must match the key built in findRequestStateCache, or cached URLs would never be found
        // again.
        String key = MiscUtil.format("%s_%s", target.getImageType().getKey(),
                                     getObjectKey(target.getImageType(), target.getTargetId()));
        return saveCacheEntry(realmDB, key, result);
    }

    public static RequestStateCache saveCacheEntry(RealmDBContext realmDB, String key, GlideUrl result) {
        // A failed presign stores no row and returns null.
        if (result == null) {
            return null;
        }
        RequestStateCache cache = new RequestStateCache(key);
        // Only the URL without its vTag is stored; readers add the target's current vTag again.
        cache.setUrl(stripVTag(result.toStringUrl()));
        cache.setLastFetchDate(System.currentTimeMillis());
        cache.setUpdateType("image_network_fetcher");
        // Written with insertOrUpdate, so an existing row with the same key gets the newer URL and
        // timestamp.
        RealmUtil.executeTransactionFor(realmDB,
                                        RequestStateCache.class,
                                        null,
                                        r -> insertCacheEntry(cache, r));

        return cache;
    }

    /**
     * A null context counts as dead. Any context that is not an Activity counts as alive; an
     * Activity counts as alive only while it is neither finishing nor destroyed.
     */
    public static boolean isContextAlive(Context context) {
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isDestroyed() &&
                   !activity.isFinishing();
        } else {
            return true;
        }
    }
 
    private static void insertCacheEntry(RequestStateCache cache, Realm realm) {
        realm.insertOrUpdate(cache);
    }

    /**
     * This and the following setters run as transaction bodies from updateVTag, because Realm only
     * allows changes to managed objects inside a transaction.
     */
    private static void setUserVTag(User user, String vTag, Realm realm) {
        user.setVTag(vTag);
    }

    private static void setBookmarkVTag(Bookmark bookmark, String vTag, Realm realm) {
        bookmark.setVTag(vTag);
    }

    private static void setArticleVTag(Article article, String vTag, Realm realm) {
        article.setVTag(vTag);
    }

    private static void setFolderVTag(Folder2 folder, String vTag, Realm realm) {
        folder.setVTag(vTag);
    }
}
