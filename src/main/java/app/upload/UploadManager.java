/*
 * Uploads local files to an OSS bucket and then reports the uploaded path to a cloud function. A
 * single shared instance receives an UploadSettings (SSL mode, debug flag, bucket, project, path
 * override) and an UploadCredentials source. getDefaultClient and getUploadClient build OSS
 * clients from these lazily and rebuild them when the cached key, secret, token or endpoints
 * differ from the source. uploadFile takes the upload client and sends the file asynchronously; on
 * success it calls the reporting function with the object name minus its tmp segment. Invalid
 * input and failures reach the callback as a CloudResponse built from the function name and null.
 */
package app.upload;

import app.cloud.CloudCallback;
import app.cloud.CloudFunctions;
import app.cloud.CloudResponse;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;

import java.util.HashMap;
import java.util.Locale;

public class UploadManager {
    /**
     * Created lazily on the main looper and used to deliver upload failures on the main thread.
     */
    private Handler handler;
    private UploadSettings settings;
    private UploadCredentials credentials;
    /**
     * uploadClient connects to customEndpoint, or to endpoint when that is empty, and
     * defaultClient connects to endpoint; both are built from the cached credentials below.
     */
    private OSS uploadClient;
    private OSS defaultClient;
    /**
     * Cached copies of the values the last client was built with; credentialsChanged compares them
     * to the live source, and reset clears them.
     */
    private String endpoint;
    private String customEndpoint;
    private String accessKeyId;
    private String accessKeySecret;
    private String securityToken;

    private static final UploadManager instance = new UploadManager();

    private UploadManager() {

    }

    public String getBucketName() {
        String bucket = settings != null ? settings.getBucket() : "";
        // A missing or empty bucket in settings falls back to a fixed default name.
        return TextUtils.isEmpty(bucket) ? "moji-public-upload" : bucket;
    }

    public String getProjectName() {
        String projectName = settings != null ? settings.getProjectName() : "";
        // Uses the same fallback rule as the bucket: an empty value from settings also gives the
        // default.
        return TextUtils.isEmpty(projectName) ? "obvitec" : projectName;
    }

    public static UploadManager getInstance() {
        return instance;
    }

    public void setCredentials(UploadCredentials credentials) {
        this.credentials = credentials;
    }

    public void setSettings(UploadSettings settings) {
        this.settings = settings;
    }

    public interface UploadSettings {
        boolean isForceSsl();

        boolean isSslEnabled();

        boolean isDebug();

        String resolvePath(String type, String name, boolean isTmp);

        String getProjectName();

        String getBucket();
    }

    public interface UploadCredentials {
        String getEndpoint();

        String getCustomEndpoint();

        String getAccessKeyId();

        String getAccessKeySecret();

        String getSecurityToken();
    }

    private void loadCredentials() {
        if (credentials != null) {
            accessKeyId = credentials.getAccessKeyId();
            accessKeySecret = credentials.getAccessKeySecret();
            securityToken = credentials.getSecurityToken();
        } else {
            accessKeyId = "";
            accessKeySecret = "";
            securityToken = "";
        }
    }

    /**
     * forceSsl upgrades both endpoints to https, sslEnabled alone upgrades only the custom
     * endpoint, and otherwise both are used as given; forceSsl wins when both are set.
     */
    private void loadEndpoints() {
        if (credentials != null) {
            boolean forceSsl = settings != null && settings.isForceSsl();
            boolean enaleSsl = settings != null && settings.isSslEnabled();
            if (forceSsl) {
                endpoint = UrlUtils.toHttps(credentials.getEndpoint());
                customEndpoint = UrlUtils.toHttps(credentials.getCustomEndpoint());
            } else if (enaleSsl) {
                endpoint = credentials.getEndpoint();
                customEndpoint = UrlUtils.toHttps(credentials.getCustomEndpoint());
            } else {
                endpoint = credentials.getEndpoint();
                customEndpoint = credentials.getCustomEndpoint();
            }
        } else {
            endpoint = "";
            customEndpoint = "";
        }
    }

    /**
     * Returns true when the source is incomplete or when any cached value differs from what
     * loadCredentials and loadEndpoints would now produce. The endpoint branch repeats
     * loadEndpoints' SSL rules so that the comparison uses the same transformed strings.
     */
    private boolean credentialsChanged() {
        if (!hasCredentials()) {
            return true;
        }

        if (!TextUtils.equals(accessKeyId, credentials.getAccessKeyId())) {
            return true;
        }

        if (!TextUtils.equals(accessKeySecret, credentials.getAccessKeySecret())) {
            return true;
        }

        if (!TextUtils.equals(securityToken, credentials.getSecurityToken())) {
            return true;
        }

        boolean forceSsl = settings != null && settings.isForceSsl();
        boolean enaleSsl = settings != null && settings.isSslEnabled();
        String tempEndpoint;
        String tempCustomEndpoint;
        if (forceSsl) {
            tempEndpoint = UrlUtils.toHttps(credentials.getEndpoint());
            tempCustomEndpoint = UrlUtils.toHttps(credentials.getCustomEndpoint());
        } else if(enaleSsl) {
            tempEndpoint = credentials.getEndpoint();
            tempCustomEndpoint = UrlUtils.toHttps(credentials.getCustomEndpoint());
        } else {
            tempEndpoint = credentials.getEndpoint();
            tempCustomEndpoint = credentials.getCustomEndpoint();
        }

        if (!TextUtils.equals(endpoint, tempEndpoint)) {
            return true;
        }

        if (!TextUtils.equals(customEndpoint, tempCustomEndpoint)) {
            return true;
        }

        return false;
    }

    /**
     * Endpoint, key id and secret are required; an empty security token is accepted, and a null
     * token is later replaced by "".
     */
    private boolean hasCredentials() {
        if (credentials == null) {
            return false;
        }

        if (TextUtils.isEmpty(credentials.getEndpoint())) {
            return false;
        }

        if (TextUtils.isEmpty(credentials.getAccessKeyId())) {
            return false;
        }

        if (TextUtils.isEmpty(credentials.getAccessKeySecret())) {
            return false;
        }

        return true;
    }

    /**
     * A null upload client, caused by a missing context or incomplete credentials, is passed on,
     * and putObject then reports failure to the callback.
     */
    public void uploadFile(Context context, String objectName, String filePath, CloudCallback callback) {
        OSS tempUploadClient = getUploadClient(context);
        putObject(context, tempUploadClient, objectName, filePath, callback);
    }

    /**
     * Clears the cached values and drops both clients so the next getter rebuilds from the source;
     * the credentials and settings objects are kept.
     */
    public void reset() {
        customEndpoint = "";
        endpoint = "";
        accessKeyId = "";
        accessKeySecret = "";
        securityToken = "";
        defaultClient = null;
        uploadClient = null;
    }

    public synchronized OSS getDefaultClient(Context context) {
        if (context == null) {
            return null;
        }

        if (!hasCredentials()) {
            reset();
            return null;
        }

        // Builds a client when it is missing or stale. On a change the upload client is dropped
        // too, because loadCredentials below overwrites the shared cache, after which the old
        // upload client would no longer be seen as stale.
        if (credentialsChanged() || defaultClient == null) {
            if (credentialsChanged()) {
                uploadClient = null;
            }
            // 取出最新的用户凭证
            loadCredentials();
            loadEndpoints();
            // The STS provider gets "" rather than null when the source has no token.
            if (securityToken == null) {
                securityToken = "";
            }
            ClientConfiguration conf = new ClientConfiguration();
            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                    accessKeyId,
                    accessKeySecret,
                    securityToken
            );
            defaultClient = new OSSClient(context.getApplicationContext(), endpoint, credentialProvider, conf);
        }

        return defaultClient;
    }

    /**
     * Mirrors getDefaultClient but connects to the custom endpoint, falling back to the plain
     * endpoint when the custom one is empty; on a change it drops the default client for the same
     * reason.
     */
    public synchronized OSS getUploadClient(Context context) {
        if (context == null) {
            return null;
        }

        if (!hasCredentials()) {
            reset();
            return null;
        }

        if (credentialsChanged() || uploadClient == null) {
            if (credentialsChanged()) {
                defaultClient = null;
            }
            // 取出最新的用户凭证
            loadCredentials();
            loadEndpoints();
            if (TextUtils.isEmpty(customEndpoint)) {
                customEndpoint = endpoint;
            }
            if (securityToken == null) {
                securityToken = "";
            }

            ClientConfiguration conf = new ClientConfiguration();
            OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                    accessKeyId,
                    accessKeySecret,
                    securityToken
            );
            uploadClient = new OSSClient(context.getApplicationContext(), customEndpoint, credentialProvider, conf);
        }

        return uploadClient;
    }

    /**
     * Synchronized so that concurrent callers share one main-looper Handler.
     */
    public synchronized Handler getHandler() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        return handler;
    }

    private static String formatString(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }

    /**
     * For example, isTmp true, isDebug true, type "img" and name "a.png" give
     * "debug/tmp/img/a.png"; with isTmp false the result is "debug/img/a.png".
     */
    static String buildObjectPath(boolean isDebug, String type, String name, boolean isTmp) {
        if (isTmp) {
            if (isDebug) {
                return formatString("debug/%s/%s/%s", OSS_TMP_PATH, type, name);
            } else {
                return formatString("%s/%s/%s", OSS_TMP_PATH, type, name);
            }
        } else {
            if (isDebug) {
                return formatString("debug/%s/%s", type, name);
            } else {
                return formatString("%s/%s", type, name);
            }
        }
    }

    /**
     * A non-empty path from settings wins; otherwise the default layout is built with the
     * settings' debug flag, or with false when there are no settings.
     */
    public String resolveFilePath(String type, String name, boolean isTmp) {
        boolean isDebug = false;
        if (settings != null) {
            isDebug = settings.isDebug();
            String value = settings.resolvePath(type, name, isTmp);
            if (!TextUtils.isEmpty(value)) {
                return value;
            }
        }
        return buildObjectPath(isDebug, type, name, isTmp);
    }

    /**
     * Removes every occurrence of "tmp/", so "debug/tmp/img/a.png" becomes "debug/img/a.png"; a
     * path without it is returned unchanged.
     */
    static String stripTmpPrefix(String filePath) {
        if (filePath == null) {
            return null;
        }

        String tmpPrefixKey = formatString("%s/", OSS_TMP_PATH);
        if (filePath.indexOf(tmpPrefixKey) == -1) {
            return filePath;
        }

        return filePath.replace(tmpPrefixKey, "");
    }

    /**
     * Segment that buildObjectPath inserts for temporary objects and stripTmpPrefix removes again
     * before reporting.
     */
    private static final String OSS_TMP_PATH = "tmp";

    private void putObject(
            Context context,
            OSS oss,
            String objectName,
            String filePath,
            CloudCallback callback
    ) {
        // Any missing input ends here with a failure response, delivered synchronously on the
        // caller's thread.
        if (context == null || oss == null || TextUtils.isEmpty(objectName) || TextUtils.isEmpty(filePath)) {
            if (callback != null) {
                callback.onResult(new CloudResponse("inspectUploadedFile_v2", null), null);
            }
            return;
        }

        // 构造上传请求
        PutObjectRequest task = new PutObjectRequest(getBucketName(), objectName, filePath);
        // 异步上传
        oss.asyncPutObject(task, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(
                    PutObjectRequest request,
                    PutObjectResult result
            ) {
                // The uploaded file is reported under its path without the tmp segment, and the
                // callback receives the cloud function's result.
                reportUploadedFile(stripTmpPrefix(objectName), callback);
            }

            @Override
            public void onFailure(
                    PutObjectRequest request,
                    ClientException clientExcepion,
                    ServiceException serviceException
            ) {
                // The failure is posted to the main thread before the callback runs.
                getHandler().post(() -> {
                    if (callback != null) {
                        callback.onResult(new CloudResponse("inspectUploadedFile_v2", null), null);
                    }
                });
            }
        });
    }

    /**
     * Sends the path as the "ossPath" parameter of the inspectUploadedFile_v2 function.
     */
    private void reportUploadedFile(String cloudPath, CloudCallback callback) {
        HashMap params = new HashMap<>();
        params.put("ossPath", cloudPath);
        CloudFunctions.callFunction("inspectUploadedFile_v2", params, callback);
    }
}
