/*
 * Identifies a cached value by a class plus the joined text of its non-null parameters; equals and
 * hashCode both compare the class and that text.
 */
package app.cache;

import kotlin.jvm.internal.Intrinsics;

public final class CacheKey {

    private final Class<?> clazz;

    private String key;

    /**
     * Parameters are appended with no separator and nulls are skipped, so ("ab","c") and
     * ("a","bc") give equal keys. Because key starts as null, the first append yields a "null"
     * prefix: params (5) give "null5". With no non-null parameters, key stays null.
     */
    public CacheKey(Class<?> clazz, Object... params) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        Intrinsics.checkNotNullParameter(params, "params");
        this.clazz = clazz;
        for (Object obj : params) {
            if (obj != null) {
                this.key += obj;
            }
        }
    }

    public final Class<?> getClazz() {
        return this.clazz;
    }

    @Override
    public boolean equals(Object obj) {
        // Any object that is not a CacheKey falls back to Object.equals, which is identity.
        if (!(obj instanceof CacheKey)) {
            return super.equals(obj);
        }
        if (!Intrinsics.areEqual(getClazz(), ((CacheKey) obj).getClazz()) || !Intrinsics.areEqual(this.key, ((CacheKey) obj).key)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        String key = this.key;
        // A null key hashes like the empty string. The class hash digits and the key hash digits
        // are joined as text, and that string is hashed.
        return ("" + getClazz().hashCode() + (key == null ? "" : key).hashCode()).hashCode();
    }
}
