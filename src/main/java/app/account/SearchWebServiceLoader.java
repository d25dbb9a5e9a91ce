package app.account;

import app.prefs.SearchWebServiceSettings;

import com.alvero.hcbase.entities.SearchWebService;
import com.parse.ParseObject;
import com.parse.ParseQuery;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Fetches the browser's search engines for the current language pair from the Parse class
 * SearchWebService (ordered by index) into SearchWebServiceSettings; at most once per 12 hours
 * unless forced. Until a list is stored the browser uses its built-in one.
 */
public final class SearchWebServiceLoader {
    private static final SearchWebServiceLoader INSTANCE = new SearchWebServiceLoader();
    private static final long TTL_MS = TimeUnit.HOURS.toMillis(12);

    private SearchWebServiceLoader() {
    }

    public static SearchWebServiceLoader getInstance() {
        return INSTANCE;
    }

    public void loadSearchWebServices(boolean forceRefresh) {
        SearchWebServiceSettings settings = SearchWebServiceSettings.getInstance();
        long now = System.currentTimeMillis();
        if (!forceRefresh && now - settings.getLastUpdateTime() <= TTL_MS) {
            return;
        }
        ParseQuery<ParseObject> query = ParseQuery.getQuery("SearchWebService");
        query.orderByAscending("index");
        query.findInBackground((list, e) -> {
            if (e != null || list == null) {
                return;
            }
            List<SearchWebService> services = new ArrayList<>();
            for (ParseObject item : list) {
                SearchWebService service = new SearchWebService();
                service.setIdentity(item.getString("identity"));
                service.setName(item.getString("name"));
                service.setUrl(item.getString("url"));
                service.setParamCount(item.getInt("paramCount"));
                service.setIndex(item.getInt("index"));
                services.add(service);
            }
            settings.saveSearchWebServiceList(services);
            settings.setLastUpdateTime(now);
        });
    }
}
