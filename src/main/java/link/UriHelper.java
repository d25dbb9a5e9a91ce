package link;

import android.net.Uri;
import android.text.TextUtils;

import app.account.ApiUrls;
import app.cloud.Config;

import java.util.Locale;

/**
 * The app's own links: talkapp:// deep links and the web pages of the app's domain (the domain of
 * its release API server) or of the API server it is pointed at.
 */
public final class UriHelper {
    private UriHelper() {
    }

    public static boolean isMojiUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        Uri uri = normalize(Uri.parse(url));
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if ("talkapp".equals(scheme)) {
            return true;
        }
        if (!("http".equals(scheme) || "https".equals(scheme)) || TextUtils.isEmpty(host)) {
            return false;
        }
        String appHost = Uri.parse(ApiUrls.getServerUrl(2)).getHost();
        String domain = appHost.substring(appHost.indexOf('.') + 1);
        if (host.equals(domain) || host.endsWith("." + domain)) {
            return true;
        }
        String api = Config.INSTANCE.getToken();
        return api != null && host.equals(Uri.parse(api).getHost());
    }

    /** The same link with its scheme and host in lower case. */
    public static Uri normalize(Uri uri) {
        Uri normalized = uri.normalizeScheme();
        String authority = normalized.getEncodedAuthority();
        if (authority == null) {
            return normalized;
        }
        return normalized.buildUpon().encodedAuthority(authority.toLowerCase(Locale.ROOT)).build();
    }
}
