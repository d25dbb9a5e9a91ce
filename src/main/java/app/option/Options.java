/*
 * Holds option values keyed by Option and serves as a Glide cache Key. get falls back to the
 * option's default when nothing is stored. updateDiskCacheKey feeds each stored entry into the
 * digest in the map's index order. Equality and hashing come from the entries map, so two Options
 * holding the same pairs are equal.
 */
package app.option;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.CachedHashCodeArrayMap;

import java.security.MessageDigest;

public final class Options implements Key {
    private final androidx.collection.SimpleArrayMap<Option, Object> entries = new CachedHashCodeArrayMap<>();

    private static void updateEntry(Option option, Object value, MessageDigest digest) {
        option.update(value, digest);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Only entries added with put or putAll reach the digest. An option read through its
        // default does not change the cache key.
        for (int i = 0; i < entries.size(); i++) {
            updateEntry(entries.keyAt(i), entries.valueAt(i), messageDigest);
        }
    }

    public Object get(Option option) {
        // containsKey is tested first, so the default is used only when no entry exists for that
        // key.
        return entries.containsKey(option) ? entries.get(option) : option.getValue();
    }

    public void putAll(@NonNull Options options) {
        entries.putAll(options.entries);
    }

    /**
     * Adds an entry for the given option key and value, overwriting any existing value.
     */
    @NonNull
    public Options put(@NonNull Option option, @NonNull Object value) {
        // Keys match by their key string, so putting a second Option with an existing key replaces
        // the stored value instead of adding an entry.
        entries.put(option, value);
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Options) {
            Options other = (Options) o;
            return entries.equals(other.entries);
        }
        return false;
    }

    @Override
    public int hashCode() {
        return entries.hashCode();
    }

    @Override
    public String toString() {
        return "Options{" + "values=" + entries + '}';
    }
}
