package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Stand-in for the storage of a Realm file (Realm Java's native core): per file path, the stored
 * objects of each model class, keyed by their @PrimaryKey value (by identity when there is none),
 * and the file's write lock. Lives in memory for the life of the process.
 */
final class RealmStore {
    private static final Map<String, RealmStore> STORES = new HashMap<>();

    final ReentrantLock writeLock = new ReentrantLock();
    private final Map<Class<?>, LinkedHashMap<Object, RealmObject>> tables = new HashMap<>();
    private Map<Class<?>, LinkedHashMap<Object, RealmObject>> snapshot;

    static synchronized RealmStore forPath(String path) {
        return STORES.computeIfAbsent(path, p -> new RealmStore());
    }

    private LinkedHashMap<Object, RealmObject> table(Class<?> clazz) {
        return tables.computeIfAbsent(clazz, c -> new LinkedHashMap<>());
    }

    synchronized List<RealmObject> rows(Class<?> clazz) {
        return new ArrayList<>(table(clazz).values());
    }

    synchronized void put(RealmObject row) {
        table(row.getClass()).put(key(row), row);
    }

    synchronized boolean contains(RealmObject row) {
        return table(row.getClass()).get(key(row)) == row;
    }

    synchronized void remove(RealmObject row) {
        if (contains(row)) table(row.getClass()).remove(key(row));
    }

    synchronized void clear(Class<?> clazz) {
        table(clazz).clear();
    }

    /** Taken when a write transaction begins, put back when it is cancelled. */
    synchronized void snapshot() {
        snapshot = new HashMap<>();
        for (Map.Entry<Class<?>, LinkedHashMap<Object, RealmObject>> e : tables.entrySet()) {
            snapshot.put(e.getKey(), new LinkedHashMap<>(e.getValue()));
        }
    }

    synchronized void rollback() {
        if (snapshot != null) {
            tables.clear();
            tables.putAll(snapshot);
        }
    }

    private static Object key(RealmObject row) {
        for (Field f : fields(row.getClass())) {
            if (f.isAnnotationPresent(PrimaryKey.class)) return get(f, row);
        }
        return new IdentityKey(row);
    }

    /** The stored (persisted) fields: instance fields of the model class and its superclasses, less @Ignore ones. */
    static List<Field> fields(Class<?> clazz) {
        List<Field> fields = new ArrayList<>();
        for (Class<?> c = clazz; c != null && c != RealmObject.class && c != Object.class; c = c.getSuperclass()) {
            for (Field f : c.getDeclaredFields()) {
                int m = f.getModifiers();
                if (Modifier.isStatic(m) || Modifier.isTransient(m) || f.isAnnotationPresent(Ignore.class)) continue;
                f.setAccessible(true);
                fields.add(f);
            }
        }
        return fields;
    }

    static Field field(Class<?> clazz, String name) {
        for (Field f : fields(clazz)) {
            if (f.getName().equals(name)) return f;
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    static Object get(Field f, Object row) {
        try {
            return f.get(row);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The copy Realm keeps of an object handed to it: the stored fields, lists copied. */
    @SuppressWarnings("unchecked")
    static <E> E copy(E object) {
        try {
            java.lang.reflect.Constructor<?> ctor = object.getClass().getDeclaredConstructor();
            ctor.setAccessible(true);
            E copy = (E) ctor.newInstance();
            for (Field f : fields(object.getClass())) {
                Object value = f.get(object);
                f.set(copy, value instanceof RealmList ? new RealmList<>(((RealmList<?>) value).toArray()) : value);
            }
            return copy;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("A Realm model needs a no-argument constructor: " + object.getClass(), e);
        }
    }

    private static final class IdentityKey {
        private final Object object;

        IdentityKey(Object object) {
            this.object = object;
        }

        @Override
        public boolean equals(Object o) {
            return o instanceof IdentityKey && ((IdentityKey) o).object == object;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(object);
        }
    }
}
