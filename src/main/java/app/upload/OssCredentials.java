package app.upload;

import android.net.Uri;
import android.text.TextUtils;

import com.zalveno.base.account.AccountManager;

import app.cloud.Config;

/**
 * The object store credentials UploadManager signs with: the store is reached on the API server's
 * host (scheme://host[:port] of the API URL), and the signed-in account's id and session stand for
 * the key pair, so nothing is uploaded or signed without a session.
 */
public final class OssCredentials implements UploadManager.UploadCredentials {
    @Override
    public String getEndpoint() {
        String apiUrl = Config.INSTANCE.getToken();
        if (TextUtils.isEmpty(apiUrl)) {
            return "";
        }
        Uri uri = Uri.parse(apiUrl);
        return uri.getScheme() + "://" + uri.getEncodedAuthority();
    }

    @Override
    public String getCustomEndpoint() {
        return "";
    }

    @Override
    public String getAccessKeyId() {
        return AccountManager.INSTANCE.getUserId();
    }

    @Override
    public String getAccessKeySecret() {
        return AccountManager.INSTANCE.getUser().getSessionToken();
    }

    @Override
    public String getSecurityToken() {
        return "";
    }
}
