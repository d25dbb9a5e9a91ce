/*
 * Orders Country objects by the full pinyin of their names.
 */
package app.data;

import common.PinyinUtils;

import kotlin.comparisons.ComparisonsKt;

import com.alvero.hcbase.entities.Country;

import java.util.Comparator;

/**
 * Sorts Countries by the pinyin of their names.
 */
public final class PinyinComparator implements Comparator<Country> {
    @Override
    public int compare(Country lhs, Country rhs) {
        String l = PinyinUtils.getPinyin(lhs.getCountryName());
        String r = PinyinUtils.getPinyin(rhs.getCountryName());
        // Kotlin's compareValues puts a null pinyin before any non-null one instead of throwing.
        return ComparisonsKt.compareValues(l, r);
    }
}
