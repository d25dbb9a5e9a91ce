/*
 * Supplies a shared no-op three-argument callback that EvictingLruCache holds until a real
 * entry-removed listener is set; invoke ignores its arguments and returns Unit.
 */
package app.cache;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.Lambda;

final class DefaultEntryRemovedListener extends Lambda<Object> implements Function3<Object, Object, Object, Object> {
    public static final DefaultEntryRemovedListener INSTANCE = new DefaultEntryRemovedListener();

    DefaultEntryRemovedListener() {
        super(3);
    }

    public final void onEntryRemoved(Object key, Object value, Object newValue) {
    }

    @Override
    public Object invoke(Object key, Object value, Object obj) {
        onEntryRemoved(key, value, obj);
        return Unit.INSTANCE;
    }
}
