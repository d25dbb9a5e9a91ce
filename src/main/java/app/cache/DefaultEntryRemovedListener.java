package app.cache;

import F7.x_2;

import R7.q_2;

import S7.o_2;

/**
 * Shared listener that does nothing, so EvictingLruCache never holds a null listener.
 */
final class DefaultEntryRemovedListener extends o_2 implements q_2 {
    public static final DefaultEntryRemovedListener INSTANCE = new DefaultEntryRemovedListener();

    DefaultEntryRemovedListener() {
        super(3);
    }

    public final void onEntryRemoved(Object key, Object value, Object newValue) {
    }

    @Override
    public Object e(Object key, Object value, Object obj) {
        onEntryRemoved(key, value, obj);
        return x_2.a;
    }
}
