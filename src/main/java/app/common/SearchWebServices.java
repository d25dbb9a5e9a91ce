/*
 * Lists the web search and dictionary services that queries can be sent to, and turns them into
 * SearchWebService entities. The enum holds one entry per service: a numeric id, a display name, a
 * URL template, its placeholder count and an identity string. engineTypes picks 14 of the 30
 * entries in a fixed order. That order sets the default service list with indexes and bounds every
 * id lookup. getServices prefers the list saved in settings, and uses the built-in defaults when
 * nothing is saved.
 */
package app.common;

import android.text.TextUtils;

import app.prefs.SearchWebServiceSettings;

import com.alvero.hcbase.entities.SearchWebService;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class SearchWebServices {

    /**
     * 搜索引擎
     * 搜索引擎支持 1 个或 2 个查询参数
     */
    public enum SearchEngine {
        WebServiceYahooJP(0, "Yahoo日本", "https://search.yahoo.co.jp/search?p=%s", 1, "YahooJP"),
        WebServiceKotobank(1, "コトバンク", "https://kotobank.jp/gs/?q=%s", 1, "Kotobank"),
        WebServiceJisho(2, "Jisho.com", "http://jisho.org/search/%s", 1, "Jisho"),
        /**
         * This is one of the two-parameter templates. The first placeholder takes the target
         * language and the second takes the query.
         */
        WebServiceGoogleTranslate(3, "Google Translate", "https://translate.google.com/#view=home&op=translate&sl=auto&tl=%s&text=%s", 2, "GoogleTranslate"),
        WebServiceBaiduTranslate(4, "百度翻译", "https://fanyi.baidu.com/#auto/%s/%s", 2, "BaiduTranslate"),
        WebServiceYomikatawa(5, "読み方", "https://yomikatawa.com/kanji/%s?search=1", 1, "Yomikatawa"),
        WebServiceWeblio(6, "Weblio", "http://cjjc.weblio.jp/content/%s", 1, "Weblio"),

        WebServiceGoogle(7, "Google", "https://www.google.com/search?q=%s", 1, "Google"),
        WebServiceBaidu(8, "百度", "https://www.baidu.com/s?wd=%s", 1, "Baidu"),
        WebServiceBing(9, "Bing", "http://www.bing.com/search?q=%s", 1, "Bing"),
        WebServiceAsk(10, "Ask", "http://www.ask.com/web?q=%s", 1, "Ask"),
        WebServiceDuckDuckGo(11, "DuckDuckGo", "https://duckduckgo.com/?q=%s", 1, "DuckDuckGo"),
        WebServiceStackOverflow(12, "StackOverflow", "https://stackoverflow.com/search?q=%s", 1, "StackOverflow"),
        WebServiceYoutube(13, "Youtube", "https://www.youtube.com/results?search_query=%s", 1, "Youtube"),
        WebServiceBiliBili(14, "哔哩哔哩", "https://search.bilibili.com/all?keyword=%s", 1, "BiliBili"),
        WebServiceWikiJa(15, "ウィキペディア", "https://ja.wikipedia.org/wiki/?search=%s", 1, "WikiJa"),
        WebServiceWikiCn(16, "维基百科", "https://zh.wikipedia.org/wiki/?search=%s", 1, "WikiCn"),
        WebServiceWikiEn(17, "Wikipedia", "https://en.wikipedia.org/wiki/%s", 1, "WikiEn"),
        WebServiceCiba(18, "金山词霸", "http://www.iciba.com/%s", 1, "Ciba"),
        WebServiceOxfordDictionary(19, "牛津英英词典", "https://en.oxforddictionaries.com/definition/%s", 1, "OxfordDictionary"),
        WebServiceCambridgeDictionary(20, "剑桥英中词典", "https://dictionary.cambridge.org/dictionary/english-chinese-simplified/%s", 1, "CambridgeDictionary"),
        WebServiceWeblioJp(21, "Weblio日本語", "https://www.weblio.jp/content/%s", 1, "WeblioJp"),
        WebServiceForvo(22, "FORVO", "https://forvo.com/search/%s", 1, "Forvo"),
        WebServiceCollinsEn2Cn(23, "Collins English-Chinese", "https://www.collinsdictionary.com/dictionary/english-chinese/%s", 1, "CollinsEn2Cn"),
        WebServiceCollinsCn2En(24, "Collins Chinese-English", "https://www.collinsdictionary.com/dictionary/chinese-english/%s", 1, "CollinsCn2En"),
        WebServiceCollinsEn(25, "Collins English", "https://www.collinsdictionary.com/dictionary/english/%s", 1, "CollinsEn"),
        WebServiceLongman(26, "Longman", "https://www.ldoceonline.com/dictionary/%s", 1, "Longman"),
        WebServiceMerriamWebster(27, "Merriam-Webster", "https://www.merriam-webster.com/dictionary/%s", 1, "MerriamWebster"),
        WebServiceLugwig(28, "Lugwig", "https://ludwig.guru/s/%s", 1, "Lugwig"),
        WebServiceYourDictionary(29, "Your Dictionary", "http://www.yourdictionary.com/%s", 1, "YourDictionary");

        private String identity;
        private String displayName; // 显示名称
        private String urlTemplate; // url 模板
        private int paramCount; // 参数个数
        private int serviceId; // 搜索引擎 id

        SearchEngine(int serviceId, String displayName, String urlTemplate, int paramCount, String identity) {
            this.serviceId = serviceId;
            this.displayName = displayName;
            this.urlTemplate = urlTemplate;
            this.paramCount = paramCount;
            this.identity = identity;
        }
        public String getIdentity() {
            return identity;
        }
        public int getServiceId() {
            return serviceId;
        }
        /**
         * Each call builds a new entity. It sets only identity, name, URL template and parameter
         * count. The index is assigned by the callers that build lists.
         */
        public SearchWebService toSearchWebService() {
            SearchWebService service = new SearchWebService();
            service.setIdentity(identity);
            service.setName(displayName);
            service.setUrl(urlTemplate);
            service.setParamCount(paramCount);
            return service;
        }
    }


    /**
     * Only entries added here can be found by findById or getServicesByIds, so adding a service
     * means adding it both to the enum and to this list.
     */
    private static List engineTypes = new ArrayList();

    static {
        engineTypes.add(SearchEngine.WebServiceBaidu);
        engineTypes.add(SearchEngine.WebServiceGoogle);
        engineTypes.add(SearchEngine.WebServiceYahooJP);
        engineTypes.add(SearchEngine.WebServiceBing);
        engineTypes.add(SearchEngine.WebServiceKotobank);
        engineTypes.add(SearchEngine.WebServiceJisho);
        engineTypes.add(SearchEngine.WebServiceGoogleTranslate);
        engineTypes.add(SearchEngine.WebServiceBaiduTranslate);
        engineTypes.add(SearchEngine.WebServiceYomikatawa);
        engineTypes.add(SearchEngine.WebServiceWeblio);
        engineTypes.add(SearchEngine.WebServiceWikiJa);
        engineTypes.add(SearchEngine.WebServiceWikiCn);
        engineTypes.add(SearchEngine.WebServiceWeblioJp);
        engineTypes.add(SearchEngine.WebServiceForvo);
    }

    private static List services;

    static {
        services = new ArrayList();
        // The index matches the position in the list, so Baidu gets 0, Google 1, and so on up to
        // Forvo at 13.
        for (int i = 0; i < engineTypes.size(); i++) {
            SearchEngine engine = (SearchEngine) engineTypes.get(i);
            SearchWebService service = engine.toSearchWebService();
            service.setIndex(i);
            services.add(service);
        }
    }

    /**
     * 获取搜索引擎列表
     */
    public static List getServices() {
        List services = SearchWebServiceSettings.getInstance().getSearchWebServices();
        // An empty saved list counts as no list, so a user can never end up with zero services.
        if (services == null || services.isEmpty()) {
            // This returns the shared static list itself, which every caller gets when nothing is
            // saved.
            return SearchWebServices.services;
        }
        return services;
    }

    /**
     * id 查找搜索引擎
     */
    public static SearchWebService findById(int id) {
        Iterator it = engineTypes.iterator();
        while (it.hasNext()) {
            SearchEngine engine = (SearchEngine) it.next();
            // A match returns a new entity with no index set.
            if (engine.getServiceId() == id) return engine.toSearchWebService();
        }
        // An id that is not in engineTypes falls back to Baidu. This includes valid enum ids such
        // as 13 (Youtube).
        return SearchEngine.WebServiceBaidu.toSearchWebService();
    }

    /**
     * 批量查找搜索引擎
     */
    public static List getServicesByIds(String[] ids) {
        List services = new ArrayList();
        // A null or empty array gives an empty list.
        if (ids == null || ids.length <= 0) return services;
        int index = 0;

        for (String id : ids) {
            Iterator it = engineTypes.iterator();
            while (it.hasNext()) {
                SearchEngine engine = (SearchEngine) it.next();
                // Each id is compared as text with the decimal service id, so "08" or " 8" match
                // nothing.
                if (TextUtils.equals(Integer.toString(engine.serviceId), id)) {
                    SearchWebService service = engine.toSearchWebService();
                    service.setIndex(index);
                    services.add(service);
                    // The index counts only matches. For example, ids {"8", "99", "7"} give Baidu
                    // at index 0 and Google at index 1. Unknown ids are skipped, and repeated ids
                    // give repeated entries.
                    index++;
                    break;
                }
            }
        }
        return services;
    }
}
