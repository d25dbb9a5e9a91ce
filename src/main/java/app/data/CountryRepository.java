/*
 * Loads the country JSON asset that matches the device's Chinese script and serves it two ways.
 * getGroupedCountries parses the asset, sorts it by pinyin with PinyinComparator, buckets it by
 * uppercase first letter and returns a flat list of CountryTitleEntity headers and Country rows,
 * led by a fixed hot-countries section. findCountryName parses the same asset and scans it for a
 * matching code. Each call re-reads and re-parses the asset; nothing is cached between calls.
 */
package app.data;

import app.base.CoreApplication;
import common.PinyinUtils;
import res.Strings;
import app.core.util.LocaleUtil;

import kotlin.collections.CollectionsKt;

import com.blankj.utilcode.util.ConvertUtils;
import com.google.gson.Gson;
import com.alvero.hcbase.entities.Country;
import com.alvero.hcbase.entities.CountryTitleEntity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Parses the bundled country/{zh-hans,zh-hant}/country.json asset into Country
 * entities and groups them by pinyin first letter under CountryTitleEntity headers.
 */
public final class CountryRepository {
    public static final Companion Companion = new Companion();

    /** Returns a title with 5 common countries, then the per-letter groups. */
    public List<Object> getGroupedCountries() {
        String json = readCountryJson();
        List<Country> raw = new Gson().fromJson(
                json, new CountryListToken().getType());

        // Sort by pinyin then group by first letter
        List<Country> sorted = CollectionsKt.sortedWith(raw, new PinyinComparator());
        // LinkedHashMap keeps letters in first-seen order, and because the input is already sorted
        // by pinyin, the headers come out in that order too.
        Map<String, List<Country>> groups = new LinkedHashMap<>();
        for (Country c : sorted) {
            // Locale.ROOT keeps the header letter independent of the device locale.
            String letter = PinyinUtils.getPinyinFirstLetter(c.getCountryName()).toUpperCase(Locale.ROOT);
            List<Country> bucket = groups.get(letter);
            if (bucket == null) {
                bucket = new ArrayList<>();
                groups.put(letter, bucket);
            }
            bucket.add(c);
        }

        List<Object> out = new ArrayList<>();
        String hotHeader = CoreApplication.getContext()
                .getString(Strings.hot_countries);
        // The hot section is fixed: its header and five constants are added whatever the JSON
        // contains.
        out.add(new CountryTitleEntity(hotHeader));
        out.add(Country.Companion.getCHINA());
        out.add(Country.Companion.getJANPAN());
        out.add(Country.Companion.getTAI_WAN());
        out.add(Country.Companion.getHONG_KONG());
        out.add(Country.Companion.getAMERICA());
        // Callers get a mixed list, so they must check each element for CountryTitleEntity versus
        // Country.
        for (Map.Entry<String, List<Country>> e : groups.entrySet()) {
            out.add(new CountryTitleEntity(e.getKey()));
            out.addAll(e.getValue());
        }
        return out;
    }

    public String findCountryName(String countryCode) {
        String json = readCountryJson();
        List<Country> raw = new Gson().fromJson(
                json, new CountryCodeLookupToken().getType());
        for (Country c : raw) {
            // Matching uses the exact string form of the code, so "01" never matches a code
            // rendered as "1". The first match wins, and no match returns an empty string.
            if (String.valueOf(c.getCode()).equals(countryCode)) {
                String name = c.getCountryName();
                return name != null ? name : "";
            }
        }
        return "";
    }

    private String countryAssetPath() {
        return LocaleUtil.isTraditionalChineseDevice()
                ? "country/zh-hant/country.json"
                : "country/zh-hans/country.json";
    }

    private String readCountryJson() {
        try {
            java.io.InputStream is = CoreApplication.getContext()
                    .getResources().getAssets().open(countryAssetPath());
            // Closing the reader also closes the asset stream
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(is, StandardCharsets.UTF_8), 8192)) {
                return ConvertUtils.inputStream2String(is, "UTF-8");
            }
        } catch (IOException e) {
            // Rethrown without declaring the checked exception
            throw sneakyThrow(e);
        }
    }

    /**
     * The generic cast is erased, so the checked IOException passes through unchanged. The
     * RuntimeException return type only lets callers write throw sneakyThrow(e).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class Companion {
        private Companion() {}
    }
}
