/*
 * Pooled holder of SQL text and typed arguments. It implements both the query and the program
 * interfaces, so it records bind calls and can replay them onto another binder. obtain takes a
 * pooled instance or creates one, callers bind indices 1..bindCount, bindTo replays them, and
 * release returns it to the shared pool.
 */
package app.database;

import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import sqlite.SqlProgram;
import sqlite.SqlQuery;

public class PooledStatement implements SqlQuery, SqlProgram {

    /**
     * Keyed by capacity and guarded by synchronizing on itself. A put with an existing key
     * replaces the entry, so only one statement per capacity is kept.
     */
    static final TreeMap pool = new TreeMap();
    final int capacity;
    // 1 = null, 2 = long, 3 = double, 4 = string, 5 = blob
    private final int[] argTypes;
    final long[] longValues;
    final double[] doubleValues;
    final String[] stringValues;
    final byte[][] blobValues;
    int bindCount;
    private volatile String query;

    private PooledStatement(final int capacity) {
        this.capacity = capacity;
        // Each array has capacity+1 slots so that bind indices 1..capacity can be used directly.
        // Slot 0 is never read by bindTo.
        argTypes = new int[capacity+1];
        longValues = new long[capacity+1];
        doubleValues = new double[capacity+1];
        stringValues = new String[capacity+1];
        blobValues = new byte[capacity+1][];
    }

    @Override
    public void bindBlob(final int index, final byte[] value) {
        argTypes[index] = 5;
        blobValues[index] = value;
    }

    @Override
    public void bindNull(final int index) {
        argTypes[index] = 1;
    }

    @Override
    public String getSql() {
        return query;
    }

    /**
     * Does nothing, so only release returns the statement to the pool.
     */
    @Override
    public void close() {

    }

    @Override
    public void bindTo(final SqlProgram binder) {
        // init does not clear argTypes, so a slot not rebound since reuse replays its earlier
        // value. A slot never bound has type 0 and is skipped.
        for (int i = 1; i <= bindCount; i++) {
            switch (argTypes[i]) {
                case 1: binder.bindNull(i); break;
                case 2: binder.bindLong(i, longValues[i]); break;
                case 3: binder.bindDouble(i, doubleValues[i]); break;
                case 4: binder.bindString(i, stringValues[i]); break;
                case 5: binder.bindBlob(i, blobValues[i]); break;
            }
        }
    }

    @Override
    public void bindString(final int index, final String value) {
        argTypes[index] = 4;
        stringValues[index] = value;
    }

    void init(final String query, final int bindCount) {
        this.query = query;
        this.bindCount = bindCount;
    }

    @Override
    public void bindDouble(final int index, final double value) {
        argTypes[index] = 3;
        doubleValues[index] = value;
    }

    public void release() {
        // The caller must stop using the statement after this, because obtain may hand it out
        // again.
        synchronized (pool) {
            pool.put(capacity, this);
            trimPool();
        }
    }

    @Override
    public void bindLong(final int index, final long value) {
        argTypes[index] = 2;
        longValues[index] = value;
    }

    // Reuses the smallest pooled statement with room for bindCount arguments.
    public static PooledStatement obtain(final String query, final int bindCount) {
        synchronized (pool) {
            // Picks the smallest capacity at or above bindCount. For example, with capacities 2
            // and 8 pooled, bindCount 5 takes the 8 and removes it from the pool.
            final Map.Entry entry = pool.ceilingEntry(bindCount);
            if (entry != null) {
                pool.remove(entry.getKey());
                final PooledStatement statement = (PooledStatement) entry.getValue();
                statement.init(query, bindCount);
                return statement;
            }
        }
        // A new statement is sized exactly to bindCount and is created outside the lock.
        final PooledStatement statement = new PooledStatement(bindCount);
        statement.init(query, bindCount);
        return statement;
    }

    // Once the pool grows past 15 entries, drops the largest ones until 10 remain.
    private static void trimPool() {
        // Called only from release while the pool lock is held. With 16 entries, the loop walks
        // from the largest key and removes 6.
        if (pool.size() > 15) {
            final Iterator iterator = pool.descendingKeySet().iterator();
            for (int i = pool.size() - 10; i > 0; i--) {
                iterator.next();
                iterator.remove();
            }
        }
    }

}
