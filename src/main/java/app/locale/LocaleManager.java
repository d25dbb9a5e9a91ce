/*
 * Central registry of locale modules and of the current language pair. The pair is read from and
 * written to LanguagePrefs, defaulting to simplified Chinese as primary and Japanese as secondary.
 * load turns the pair into a request routed to a module by key. Modules live in one keyed map,
 * with disk and memory indexes derived from it. refreshLocales filters the app's language pairs by
 * primary language, caches them and tells listeners whether they changed. init must run before
 * getCacheFile, which names a file after the current pair under the app's files directory.
 */
package app.locale;

import android.content.Context;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import app.config.AppHolder;
import app.config.LanguagePrefs;
import app.data.ModuleData;
import app.modules.DefaultLocaleModule;
import app.provider.BaseLocaleModule;
import app.provider.LoadResult;
import app.provider.LocaleModule;
import app.provider.LocaleRequest;
import app.provider.PairLocaleRequest;

public class LocaleManager
{
    private static final LocaleManager INSTANCE = new LocaleManager();

    /**
     * Fixed set of names checked by isKnownCache. It is filled once in the static block and
     * matched exactly, case included.
     */
    private static final List<String> CACHE_NAMES = new ArrayList<>();

    /**
     * Orders modules by the sign of m1.getPriority() minus m2.getPriority(), so lower priority
     * values sort first.
     */
    public static final Comparator<LocaleModule> MODULE_COMPARATOR;

    /**
     * Holds every module by key; diskModules and memoryModules are subsets kept in step by
     * registerModule and rebuildIndex.
     */
    private final ConcurrentHashMap<String, LocaleModule> modules;
    private final ConcurrentHashMap<String, LocaleModule> diskModules;
    private final ConcurrentHashMap<String, LocaleModule> memoryModules;

    /**
     * 数据缓存目录.
     */
    private File rootDir;

    /**
     * Global Fallback.
     */
    private LocaleModule.Fallback fallback;

    /**
     * Copy-on-write, so notifyListeners iterates a snapshot even if the list changes during a
     * callback.
     */
    private CopyOnWriteArrayList<LocaleListener> listeners;

    /**
     * Last result of refreshLocales; getLocales reuses it until it is empty or a refresh is
     * requested.
     */
    private List<LanguagePair> locales;


    static
    {
        CACHE_NAMES.add("cache");

        CACHE_NAMES.add("bookmark_cache");
        CACHE_NAMES.add("news_cache");
        CACHE_NAMES.add("gg_cache");
        CACHE_NAMES.add("note_cache");
        CACHE_NAMES.add("relation_cache");
        CACHE_NAMES.add("search_histories_cache");
        CACHE_NAMES.add("test_schedule_cache");
        CACHE_NAMES.add("user_cache");
        CACHE_NAMES.add("user_folder_cache");
        CACHE_NAMES.add("word_cache");
        CACHE_NAMES.add("request_state_cache");
        CACHE_NAMES.add("qa_cache");
        CACHE_NAMES.add("tag_rel_cache");
        CACHE_NAMES.add("fav_player_list_cache");

        MODULE_COMPARATOR = (m1, m2) -> compareModules(m1, m2);
    }

    private LocaleManager()
    {
        modules = new ConcurrentHashMap<>();
        diskModules = new ConcurrentHashMap<>();
        memoryModules = new ConcurrentHashMap<>();

        listeners = new CopyOnWriteArrayList<>();

        fallback = new NullFallback();
        locales = new ArrayList<>();

        // 注册默认的模块.
        BaseLocaleModule coreModule = new DefaultLocaleModule(this, "core");
        modules.put(coreModule.getKey(), coreModule);
        // The core module was put into modules directly, so this call creates its disk and memory
        // index entries.
        rebuildIndex();
    }

    /**
     * Lists of the same size count as equal when every pair of l1 is contained in l2. So [A, B]
     * and [B, A] do not differ, while [A] and [A, B] do.
     */
    private boolean differs(List<LanguagePair> l1, List<LanguagePair> l2)
    {
        if (l1 == null && l2 == null)
        {
            return false;
        }
        if (l1.isEmpty() && l2.isEmpty())
        {
            return false;
        }
        if (l1.size() != l2.size())
        {
            return true;
        }

        boolean diff = false;
        for (LanguagePair locale : l1)
        {
            if (!l2.contains(locale))
            {
                diff = true;
                break;
            }
        }
        return diff;
    }

    public static LanguagePair getCurrentPair()
    {
        Language src = getPrimaryLanguage();  // 主语言
        Language tgt = getSecondaryLanguage(); // 次语言
        return LanguagePair.create(src, tgt);
    }

    /****
     * 获取当前的主语言.
     */
    public static Language getPrimaryLanguage()
    {
        String tag = LanguagePrefs.getInstance().getPrimary();

        if (TextUtils.isEmpty(tag))
        {
            return Language.SIMPLIFIED_CHINESE;
        }
        else
        {
            return Language.fromTag(tag);
        }
    }

    /****
     * 获取当前的次语言.
     */
    public static Language getSecondaryLanguage()
    {
        String tag = LanguagePrefs.getInstance().getSecondary();
        if (TextUtils.isEmpty(tag))
        {
            return Language.JP;
        }
        return Language.fromTag(tag);
    }

    public static boolean isKnownCache(String serialized)
    {
        return CACHE_NAMES.contains(serialized);
    }

    public static LoadResult load(boolean forceRefresh, String requestKey)
    {
        LanguagePair locale = LocaleManager.getCurrentPair();
        LocaleRequest request = new PairLocaleRequest(locale, requestKey);
        // The module is found by the request's moduleKey, and loading, including forceRefresh, is
        // delegated to it.
        LocaleModule module = LocaleManager.getInstance().getModule(request.moduleKey);
        return module.load(forceRefresh, request);
    }

    public static LocaleManager getInstance()
    {
        return LocaleManager.INSTANCE;
    }

    /**
     * 比较, provider.
     */
    private static int compareModules(LocaleModule m1, LocaleModule m2)
    {
        return Integer.compare(m1.getPriority() - m2.getPriority(), 0);
    }

    public static void applyLocale(LanguagePair pair)
    {
        // Incomplete pairs are ignored, so the two preferences are written together or not at all.
        if (pair == null || !pair.isComplete())
        {
            return;
        }
        // 保存主要语言
        LocaleManager.saveLanguage(pair.source);
        // 保存次要语言
        LocaleManager.saveRegion(pair.target);
    }

    /****
     * 保存主要语言.
     */
    public static void saveLanguage(Language lang)
    {
        LanguagePrefs.getInstance().setPrimary(lang.getTag());
    }

    /****
     * 保存次要语言.
     */
    public static void saveRegion(Language lang)
    {
        LanguagePrefs.getInstance().setSecondary(lang.getTag());
    }

    public <T extends LocaleModule> void registerModule(T module)
    {
        if (module == null)
        {
            return;
        }

        // A module with an existing key replaces the old one in modules. An old index entry stays
        // if the new module no longer qualifies, until rebuildIndex runs.
        modules.put(module.getKey(), module);

        if (module.isDiskModule())
        {
            diskModules.put(module.getKey(), module);
        }
        if (module.isMemoryModule())
        {
            memoryModules.put(module.getKey(), module);
        }
    }

    public void refreshAll()
    {
        List<LocaleModule> l = getAllModules();
        Iterator<LocaleModule> iterator = l.iterator();
        while (iterator.hasNext())
        {
            iterator.next().refresh();
        }
    }

    public List<LanguagePair> getLocales(boolean refresh)
    {
        // The list is rebuilt when empty or on request, so an empty result from refreshLocales is
        // recomputed on every call.
        if (locales == null || locales.isEmpty() || refresh)
        {
            refreshLocales();
        }
        return locales;
    }

    public <T extends LocaleModule> T getModule(String serialized)
    {
        return (T) modules.get(serialized);
    }

    public List<LocaleModule> getAllModules()
    {
        // Returns a copy, so callers can modify or iterate it without touching the map.
        return new ArrayList<>(modules.values());
    }

    public List<LocaleModule> getMemoryModules()
    {
        return new ArrayList<>(memoryModules.values());
    }

    public LocaleModule.Fallback getFallback()
    {
        return fallback;
    }

    public File getCacheFile()
    {
        LanguagePair pair = LocaleManager.getCurrentPair();
        // With primary zh-CN and secondary ja this names a file like zh-CN_ja. Before init,
        // rootDir is null and the name is used on its own.
        return new File(rootDir, pair.format());
    }

    public File getRootDir()
    {
        return rootDir;
    }

    /**
     * 初始化运行需要的内容.
     */
    public void init(Context context)
    {
        rootDir = context.getFilesDir();
    }

    public void rebuildIndex()
    {
        // Clearing first drops entries for modules that were replaced or no longer report disk or
        // memory.
        diskModules.clear();
        memoryModules.clear();

        for (Map.Entry<String, LocaleModule> entry : modules.entrySet())
        {
            if (entry.getValue().isDiskModule())
            {
                diskModules.put(entry.getKey(), entry.getValue());
            }
            if (entry.getValue().isMemoryModule())
            {
                memoryModules.put(entry.getKey(), entry.getValue());
            }
        }
    }

    public List<LanguagePair> refreshLocales()
    {
        List<LanguagePair> result = new ArrayList<>();

        List<LanguagePair> old = AppHolder.getInstance().getLanguagePairs();
        // Only pairs whose source matches the current primary language are kept; with no stored
        // pairs the result is empty.
        if (old != null && !old.isEmpty())
        {
            Language primaryLanguage = LocaleManager.getPrimaryLanguage();
            for (LanguagePair locale : old)
            {
                Language src = locale.getSource();
                if (src == primaryLanguage)
                {
                    result.add(locale);
                }
            }
        }

        // Compared before locales is replaced, so listeners learn whether the filtered list
        // differs from the previous one.
        boolean changes = differs(result, locales);
        locales = result;

        notifyListeners(result, changes);
        return locales;
    }

    /**
     * 通知所有listener Locale已经更新.
     */
    private void notifyListeners(List<LanguagePair> locales, boolean differs)
    {
        if (listeners.isEmpty())
        {
            return;
        }
        for (LocaleManager.LocaleListener listener : listeners)
        {
            // Each listener receives the same list instance that becomes locales.
            listener.onLocalesChanged(locales, differs);
        }
    }

    public void setFallback(LocaleModule.Fallback fallback)
    {
        this.fallback = fallback;
    }

    public interface LocaleListener
    {
        /**
         * @param newLocales  新的语言列表
         * @param differs     是否和之前存放的语言不同.
         */
        void onLocalesChanged(List<LanguagePair> newLocales, boolean differs);
    }

    /**
     * Default fallback that supplies no data and version 0 for every provider.
     */
    private static class NullFallback implements LocaleModule.Fallback
    {
        @Override
        public ModuleData getData(String provider, LanguagePair pair)
        {
            return null;
        }

        @Override
        public int getVersion(String provider)
        {
            return 0;
        }
    }
}
