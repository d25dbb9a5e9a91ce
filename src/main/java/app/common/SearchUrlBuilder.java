package app.common;

import android.text.TextUtils;

import app.core.util.JapaneseScript;
import app.locale.ChineseConverter;

import com.alvero.hcbase.entities.SearchWebService;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;

/**
 * 搜索 URL 构建
 */
public abstract class SearchUrlBuilder {

    /**
     * 0： 为URL
     * 1： 为查询词
     */
    public static int queryType(String query) {
        return (query.startsWith("http://") || query.startsWith("https://") || query.startsWith("moji")) && query.contains(".") ? 0 : 1;
    }

    /**
     * 构建 URL
     * @param service 搜索引擎
     * @param query 查询字符串或 url
     */
    public static String buildUrl(SearchWebService service, String query) {
        // A null query is returned as null, and a query that is empty after trimming is returned
        // as the empty string.
        if (query != null) {
            query = query.trim();
            if (!TextUtils.isEmpty(query)) {
                if (queryType(query) == 1 && service != null) {
                    query = buildSearchUrl(query, service);
                } else if (!query.startsWith("http")) {
                    query = "https://" + query;
                }
            }
        }

        return query;
    }

    /**
     * 构建查询字符串
     * @param query 查询字符串
     * @param service 搜索引擎
     */
    private static String buildSearchUrl(String query, SearchWebService service) {
        if (service == null) return "";
        // 日文
        boolean isJapanese = JapaneseScript.containsKana(query);
        // Only the Jisho and Kotobank identities send the query through ChineseConverter before it
        // is encoded.
        if (SearchWebServices.SearchEngine.WebServiceJisho.getIdentity().equals(service.getObjectId()) || SearchWebServices.SearchEngine.WebServiceKotobank.getIdentity().equals(service.getObjectId())) {
            query = ChineseConverter.INSTANCE.convert(query);
        }
        try {
            query = URLEncoder.encode(query, "UTF-8");
        } catch (UnsupportedEncodingException ex) {
            ex.printStackTrace();
        }
        String url = null;
        if (service.getParamCount() == 2) {
            // The language parameter depends on the kana check and the service. With kana, Google
            // Translate gets "zh-TW" when the default locale equals TRADITIONAL_CHINESE and
            // "zh-CN" otherwise, and other services get "zh". Without kana, Google Translate gets
            // "ja" and other services get "jp".
            String param = isJapanese ?
                    SearchWebServices.SearchEngine.WebServiceGoogleTranslate.getIdentity().equals(service.getObjectId()) ?
                            Locale.TRADITIONAL_CHINESE.equals(Locale.getDefault()) ? Locale.TRADITIONAL_CHINESE.getLanguage() + "-" + Locale.TRADITIONAL_CHINESE.getCountry() : Locale.SIMPLIFIED_CHINESE.getLanguage() + "-" + Locale.SIMPLIFIED_CHINESE.getCountry() : "zh" :
                    SearchWebServices.SearchEngine.WebServiceGoogleTranslate.getIdentity().equals(service.getObjectId()) ? Locale.JAPAN.getLanguage() : "jp";
            // The language parameter is passed before the query, matching the order of the two
            // placeholders in the two-parameter templates.
            url = TextFormat.format(service.getUrl(), param, query);
        } else if (service.getParamCount() == 1) {
            url = TextFormat.format(service.getUrl(), query);
        }
        // This is null when the service's parameter count is neither 1 nor 2.
        return url;
    }
}
