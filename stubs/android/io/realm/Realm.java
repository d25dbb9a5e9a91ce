package io.realm;

import java.io.Closeable;
import java.util.Collection;

/**
 * Stand-in for Realm Java's io.realm.Realm (whose native library can't load on the JVM): a handle on
 * the in-memory store of one configuration's file. Writes need a write transaction, which holds the
 * file's write lock on the calling thread; cancelling one puts back the rows stored before it began.
 */
public class Realm implements Closeable {
    final RealmStore store;
    private final RealmConfiguration configuration;
    private boolean closed;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = RealmStore.forPath(configuration.getPath());
    }

    /**
     * Every call returns a new handle and no method checks the calling thread, whereas Realm Java
     * caches instances per thread and throws when one is used from another thread.
     */
    public static Realm getInstance(RealmConfiguration configuration) {
        if (configuration == null) throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        return new Realm(configuration);
    }

    public interface Transaction {
        void execute(Realm realm);
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }

    public String getPath() {
        return configuration.getPath();
    }

    public boolean isClosed() {
        return closed;
    }

    @Override
    public void close() {
        if (isInTransaction()) cancelTransaction();
        closed = true;
    }

    public boolean isInTransaction() {
        return store.writeLock.isHeldByCurrentThread();
    }

    public void beginTransaction() {
        checkOpen();
        if (isInTransaction()) throw new IllegalStateException("The Realm is already in a write transaction in " + getPath());
        store.writeLock.lock();
        store.snapshot();
    }

    public void commitTransaction() {
        checkInTransaction();
        store.writeLock.unlock();
    }

    public void cancelTransaction() {
        checkInTransaction();
        store.rollback();
        store.writeLock.unlock();
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) throw new IllegalArgumentException("Transaction should not be null");
        beginTransaction();
        try {
            transaction.execute(this);
            commitTransaction();
        } catch (Throwable e) {
            if (isInTransaction()) cancelTransaction();
            throw e;
        }
    }

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkOpen();
        return new RealmQuery<>(this, clazz);
    }

    public void delete(Class<? extends RealmModel> clazz) {
        checkInTransaction();
        store.clear(clazz);
    }

    public void insertOrUpdate(RealmModel object) {
        copyToRealmOrUpdate(object);
    }

    public void insertOrUpdate(Collection<? extends RealmModel> objects) {
        for (RealmModel object : objects) insertOrUpdate(object);
    }

    /** Stores a copy of the object, replacing the one with the same primary key, and returns the copy. */
    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        if (object == null) throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        RealmObject copy = (RealmObject) RealmStore.copy(object);
        copy.realm = this;
        store.put(copy);
        @SuppressWarnings("unchecked") E managed = (E) copy;
        return managed;
    }

    void checkInTransaction() {
        checkOpen();
        if (!isInTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    private void checkOpen() {
        if (closed) throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
    }
}
