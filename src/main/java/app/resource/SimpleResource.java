/*
 * Base resource that wraps a non-null value already held in memory; get returns it, its class is
 * the resource class, and recycle frees nothing.
 */
package app.resource;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;

public abstract class SimpleResource implements Resource {
    protected final Object value;

    @Override
    public void recycle() {
    }

    public SimpleResource(Object obj) {
        // A null value fails here, so later calls can dereference value freely.
        this.value = Preconditions.checkNotNull(obj);
    }

    @Override
    public final int getSize() {
        // Size is fixed at 1 regardless of the wrapped object.
        return 1;
    }

    @Override
    public Class getResourceClass() {
        return this.value.getClass();
    }

    @Override
    public final Object get() {
        return this.value;
    }
}
