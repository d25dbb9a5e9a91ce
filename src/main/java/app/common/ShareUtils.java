package app.common;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;


import java.io.ByteArrayOutputStream;
import java.io.File;

import account.support.ResourceIds;
import app.config.AppConfig;
import app.config.ShareCacheDir;
import app.util.ActivityTransitionUtils;
import okio.BufferedSink;
import okio.Okio;

public abstract class ShareUtils {

    /**
     * The market: scheme opens a store app. If starting it throws ActivityNotFoundException, the
     * same listing opens in BrowserActivity instead.
     */
    public static void openMarketOrBrowser(Context context, String packageName) {
        try {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // NEW_TASK lets a non-Activity context start it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            ActivityTransitionUtils.startActivityCompat(context, intent);
        } catch (android.content.ActivityNotFoundException anfe) {
            try {
                String url = "http://play.google.com/store/apps/details?id=" + packageName;
                // OFF-PATH(remote): Intent intent = BrowserActivity.createIntent(context, url);
                // OFF-PATH(remote): ActivityTransitionUtils.startActivityCompat(context, intent);
                // BrowserActivity is not in the build yet.
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Failures are only printed, and the caller gets no result.
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        try {
            ActivityTransitionUtils.startActivityCompat(context, intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses one fixed file name, so each call replaces the previous image. Returns null when the
     * bitmap is null or writing fails.
     */
    public static File saveShareImage(Context context, Bitmap pShareBitmap) {
        File destFile = new File(ShareCacheDir.instance.getShareCacheDir(context), "temp_save_share.png");

        // Deleted first so that a null bitmap or a failed write leaves no stale image behind.
        if (destFile.exists()) {
            destFile.delete();
        }

        if (pShareBitmap != null) {
            ByteArrayOutputStream tByteArrayOS = new ByteArrayOutputStream();
            // The whole PNG is encoded in memory before it is written.
            pShareBitmap.compress(Bitmap.CompressFormat.PNG, 100, tByteArrayOS);

            BufferedSink tBufferedSink = null;
            try {
                tBufferedSink = Okio.buffer(Okio.sink(destFile));
                tBufferedSink.write(tByteArrayOS.toByteArray());
                tBufferedSink.flush();
                // finally still closes the sink before this value is returned.
                return destFile;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (tBufferedSink != null) {
                    try {
                        tBufferedSink.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return null;
    }

    public static void shareVideo(Context context, Uri uri) {
        try {
            Intent mIntent = new Intent(Intent.ACTION_SEND);
            mIntent.setType("video/mp4");
            mIntent.putExtra(Intent.EXTRA_STREAM, uri);
            mIntent.putExtra(Intent.EXTRA_SUBJECT, AppConfig.getInstance().getAppDisplayName());
            // setFlags replaces all flags, so it must come before addFlags or the read grant is
            // lost.
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            Intent chooserIntent = Intent.createChooser(mIntent, context.getString(ResourceIds.shareChooserTitle));
            ActivityTransitionUtils.startActivityCompat(context, chooserIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    public static void shareImage(Context context, Uri uri) {
        try {
            Intent mIntent = new Intent(Intent.ACTION_SEND);
            // The type is always image/png, whatever file the uri points to.
            mIntent.setType("image/png");
            mIntent.putExtra(Intent.EXTRA_STREAM, uri);
            mIntent.putExtra(Intent.EXTRA_SUBJECT, AppConfig.getInstance().getAppDisplayName());
            mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

            Intent chooserIntent = Intent.createChooser(mIntent, context.getString(ResourceIds.shareChooserTitle));
            ActivityTransitionUtils.startActivityCompat(context, chooserIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareText(Context context, String text) {
        // NEW_TASK is needed on the chooser itself, because flags on the inner intent do not apply
        // to starting the chooser.
        Intent mIntent = Intent.createChooser(createShareTextIntent(context, text), context.getString(ResourceIds.shareChooserTitle));
        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            ActivityTransitionUtils.startActivityCompat(context, mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static Intent createShareTextIntent(Context context, String text) {
        Intent intentShare = new Intent(Intent.ACTION_SEND);
        intentShare.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intentShare.setType("text/plain");
        intentShare.putExtra(Intent.EXTRA_TEXT, text);
        intentShare.putExtra(Intent.EXTRA_SUBJECT, AppConfig.getInstance().getAppDisplayName());
        return intentShare;
    }

    public static void shareTextToPackage(Context context, String packageName, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // setPackage limits delivery to that one app. If it is not installed,
        // ActivityNotFoundException leads to its store page.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setType("text/*");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setPackage(packageName);
        try {
            ActivityTransitionUtils.startActivityCompat(context, intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            openMarketOrBrowser(context, packageName);
        }
    }

}
