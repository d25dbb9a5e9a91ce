/*
 * Describes a named option made of three parts: a non-empty string key, which alone decides
 * equality and hashing; a default value; and an Updater that writes the key's bytes and a value
 * into a MessageDigest. Options stores values per Option and falls back to getValue when no value
 * is set. When building a disk cache key, Options calls update for each stored entry.
 */
package app.option;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

/**
 * A key class defining an option where the key is unique.
 */
public final class Option {
    private final String key;
    private final Object defaultValue;
    private final Updater updater;

    /**
     * Filled lazily by getKeyBytes. Volatile makes the array visible across threads, and
     * recomputing it yields equal bytes, so a race only repeats the encoding.
     */
    @Nullable
    private volatile byte[] keyBytes;

    /**
     * Returns a new option defined using the given String key, defaultValue and {@link Updater}.
     */
    public static Option create(String key, Object defaultValue, Updater updater) {
        return new Option(key, defaultValue, updater);
    }

    private static Updater emptyUpdater() {
        return EMPTY_UPDATER;
    }

    private Option(@NonNull String key, @Nullable Object defaultValue, @NonNull Updater updater) {
        // Preconditions throws for a null or empty key, so every Option has a usable identity.
        this.key = Preconditions.checkNotEmpty(key);
        this.defaultValue = defaultValue;
        this.updater = Preconditions.checkNotNull(updater);
    }

    @NonNull
    private byte[] getKeyBytes() {
        if (keyBytes == null) {
            keyBytes = key.getBytes(Key.CHARSET);
        }
        return keyBytes;
    }

    public static Option ofKey(String key) {
        // With a null default, Options.get returns null for this option until a value is put. The
        // empty updater leaves digests untouched.
        return new Option(key,null,emptyUpdater());
    }

    public static Option of(String key,Object defaultValue) {
        return new Option(key,defaultValue,emptyUpdater());
    }

    public Object getValue() {
        return defaultValue;
    }
    /**
     * Only the key is compared. Two options with the same key but different defaults or updaters
     * are equal and share one slot in an Options map.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Option) {
            Option other = (Option) o;
            return key.equals(other.key);
        }
        return false;
    }

    public void update(@NonNull Object value,@NonNull MessageDigest messageDigest) {
        updater.update(getKeyBytes(), value, messageDigest);
    }

    @Override
    public int hashCode() {
        return key.hashCode();
    }

    @Override
    public String toString() {
        return "Option{" + "key='" + key + '\'' + '}';
    }

    /**
     * An interface for updating digests with an option's key bytes and value.
     */
    public interface Updater {
        /**
         * Updates the given digest with the given keyBytes, and value.
         */
        void update(@NonNull byte[] keyBytes,
                    @NonNull Object value,
                    @NonNull MessageDigest messageDigest);
    }

    /**
     * Shared no-op Updater for ofKey and of. As a static field it is set during class
     * initialisation, before either factory can run.
     */
    private static final Updater EMPTY_UPDATER =
            new Updater() {
                @Override
                public void update(byte[] keyBytes, Object value, MessageDigest messageDigest) {
                    // Do nothing.
                }
            };
}
