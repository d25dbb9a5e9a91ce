/*
 * Keeps Glide resource decoders grouped into named buckets. It answers which decoders, or which
 * resource classes, can turn a given data class into a requested resource class. Lookups walk
 * buckets in the order held by bucketNames, then entries in registration order, so reorderBuckets
 * changes which decoder is found first. Every public method is synchronized on the registry.
 */
package app.registry2;

import com.bumptech.glide.load.ResourceDecoder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BucketRegistry {
    /**
     * Search order of bucket names; it may list names whose bucket has no entries yet.
     */
    private final List bucketNames;
    private final Map bucketMap;

    public BucketRegistry() {
        super();
        this.bucketNames = new ArrayList();
        this.bucketMap = new HashMap();
    }

    /**
     * Creates the bucket and appends its name on first use, so a new bucket is searched after all
     * existing ones.
     */
    private synchronized List getBucket(final String s) {
        if (!this.bucketNames.contains(s)) {
            this.bucketNames.add(s);
        }
        List<ResourceEntry> value;
        if ((value = (List<ResourceEntry>) this.bucketMap.get(s)) == null) {
            value = new ArrayList<ResourceEntry>();
            this.bucketMap.put(s, value);
        }
        return value;
    }

    public synchronized List getHandlers(final Class clazz, final Class clazz2) {
        final ArrayList<ResourceDecoder> list = new ArrayList<>();
        final Iterator iterator = this.bucketNames.iterator();
        while (iterator.hasNext()) {
            // Names added only by reorderBuckets have no list, hence the null check.
            final List list2 = (List) this.bucketMap.get(iterator.next());
            if (list2 != null) {
                for (final ResourceEntry resourceEntry : (List<ResourceEntry>) list2) {
                    if (!resourceEntry.matches(clazz, clazz2)) {
                        continue;
                    }
                    list.add(resourceEntry.handler);
                }
            }
        }
        return list;
    }

    public synchronized List getTypes(final Class clazz, final Class clazz2) {
        final ArrayList<Class> list = new ArrayList<Class>();
        final Iterator iterator = this.bucketNames.iterator();
        while (iterator.hasNext()) {
            final List list2 = (List) this.bucketMap.get(iterator.next());
            if (list2 != null) {
                final Iterator iterator2 = list2.iterator();
                while (iterator2.hasNext()) {
                    final ResourceEntry resourceEntry = (ResourceEntry) iterator2.next();
                    // Each resource class appears once, at the position of its first matching
                    // entry.
                    if (resourceEntry.matches(clazz, clazz2) && !list.contains(resourceEntry.resourceClass)) {
                        list.add(resourceEntry.resourceClass);
                    }
                }
            }
        }
        return list;
    }

    public synchronized void register(final String s, final ResourceDecoder dateFormats, final Class clazz, final Class clazz2) {
        this.getBucket(s).add(new ResourceEntry(clazz, clazz2, dateFormats));
    }

    /**
     * Names in list come first in the given order, followed by the earlier names not in list in
     * their old order. For example [a, b, c] reordered with [c, x] becomes [c, x, a, b].
     */
    public synchronized void reorderBuckets(final List list) {
        final ArrayList list2 = new ArrayList(this.bucketNames);
        this.bucketNames.clear();
        final Iterator<String> iterator = list.iterator();
        while (iterator.hasNext()) {
            this.bucketNames.add(iterator.next());
        }
        final Iterator iterator2 = list2.iterator();
        while (iterator2.hasNext()) {
            final String s = (String) iterator2.next();
            if (!list.contains(s)) {
                this.bucketNames.add(s);
            }
        }
    }

    private static class ResourceEntry {
        final ResourceDecoder handler;
        final Class resourceClass;
        private final Class dataClass;

        public ResourceEntry(final Class dataClass, final Class resourceClass, final ResourceDecoder handler) {
            super();
            this.dataClass = dataClass;
            this.resourceClass = resourceClass;
            this.handler = handler;
        }

        public boolean matches(final Class clazz, final Class clazz2) {
            // True when the given data class is dataClass or a subtype of it, and resourceClass is
            // the requested class or a subtype of it.
            return this.dataClass.isAssignableFrom(clazz) && clazz2.isAssignableFrom(this.resourceClass);
        }
    }
}
