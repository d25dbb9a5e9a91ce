package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Objects;

/**
 * Stand-in for Realm Java's io.realm.RealmQuery: filters the stored objects of one class by their
 * fields (read by reflection), then sorts and limits them in the order these were asked for.
 */
public class RealmQuery<E> {
    private final Realm realm;
    private final Class<E> clazz;
    private final List<Field> filterFields = new ArrayList<>();
    private final List<Object> filterValues = new ArrayList<>();
    private final List<Boolean> filterNegated = new ArrayList<>();
    private final List<Object> steps = new ArrayList<>();

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return filter(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return filter(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return filter(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return filter(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Double value) {
        return filter(fieldName, value);
    }

    public RealmQuery<E> equalTo(String fieldName, Date value) {
        return filter(fieldName, value);
    }

    public RealmQuery<E> notEqualTo(String fieldName, Boolean value) {
        return filter(fieldName, value, true);
    }

    private RealmQuery<E> filter(String fieldName, Object value) {
        return filter(fieldName, value, false);
    }

    /**
     * Values are compared but never type-checked, so a String against a number field silently
     * never matches, whereas Realm Java throws IllegalArgumentException for the type mismatch when
     * the query is built.
     */
    private RealmQuery<E> filter(String fieldName, Object value, boolean negated) {
        filterFields.add(RealmStore.field(clazz, fieldName));
        filterValues.add(value);
        filterNegated.add(negated);
        return this;
    }

    public RealmQuery<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmQuery<E> sort(String fieldName, Sort sortOrder) {
        Field field = RealmStore.field(clazz, fieldName);
        Comparator<Object> order = (a, b) -> compare(RealmStore.get(field, a), RealmStore.get(field, b));
        steps.add(sortOrder == Sort.DESCENDING ? order.reversed() : order);
        return this;
    }

    public RealmQuery<E> limit(long limit) {
        if (limit < 1) throw new IllegalArgumentException("Only positive numbers above 0 are allowed. Yours was: " + limit);
        steps.add(limit);
        return this;
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAll() {
        List<E> rows = new ArrayList<>();
        for (RealmObject row : realm.store.rows(clazz)) {
            if (matches(row)) {
                row.realm = realm;
                rows.add((E) row);
            }
        }
        for (Object step : steps) {
            if (step instanceof Long) {
                long limit = (Long) step;
                if (rows.size() > limit) rows = new ArrayList<>(rows.subList(0, (int) limit));
            } else {
                rows.sort((Comparator<Object>) step);
            }
        }
        return new RealmResults<>(rows);
    }

    public E findFirst() {
        RealmResults<E> rows = findAll();
        return rows.isEmpty() ? null : rows.get(0);
    }

    private boolean matches(Object row) {
        for (int i = 0; i < filterFields.size(); i++) {
            Object actual = RealmStore.get(filterFields.get(i), row);
            Object wanted = filterValues.get(i);
            boolean equal = actual instanceof Number && wanted instanceof Number
                    ? ((Number) actual).doubleValue() == ((Number) wanted).doubleValue()
                    : Objects.equals(actual, wanted);
            if (equal == filterNegated.get(i)) return false;
        }
        return true;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static int compare(Object a, Object b) {
        if (a == null || b == null) return a == null ? (b == null ? 0 : -1) : 1;
        if (a instanceof Number && b instanceof Number) {
            return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        }
        return ((Comparable) a).compareTo(b);
    }
}
