package app.cache;

import S7.n_2;

/**
 * Identifies a cached value by a class plus its non-null params joined as one string. Two keys are
 * equal only if both class and string match.
 */
public final class CacheKey {

    private final Class<?> clazz;

    private String key;

    public CacheKey(Class<?> clazz, Object... params) {
        n_2.f(clazz, "clazz");
        n_2.f(params, "params");
        this.clazz = clazz;
        // Null params are skipped, so (A, x, null) and (A, x) produce equal keys.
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
        if (!(obj instanceof CacheKey)) {
            return super.equals(obj);
        }
        if (!n_2.a(getClazz(), ((CacheKey) obj).getClazz()) || !n_2.a(this.key, ((CacheKey) obj).key)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Joins both hashes as text, so hashes 12 and 34 give "1234".hashCode(). Equal keys always
        // hash equally.
        String key = this.key;
        return ("" + getClazz().hashCode() + (key == null ? "" : key).hashCode()).hashCode();
    }
}
