/*
 * Keeps Glide resource transcoders in registration order and returns the first one whose class is
 * the requested class or a superclass or interface of it.
 */
package app.registry2;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.util.ArrayList;
import java.util.List;

public class TranscoderRegistry {
    private final List entries;

    public TranscoderRegistry() {
        super();
        this.entries = new ArrayList();
    }

    /**
     * Returns null when nothing matches. An earlier broad registration, such as for Object,
     * shadows later narrower ones.
     */
    public synchronized ResourceTranscoder get(final Class clazz) {
        for (int size = this.entries.size(), i = 0; i < size; ++i) {
            final TranscoderEntry transcoderEntry = (TranscoderEntry) this.entries.get(i);
            if (transcoderEntry.matches(clazz)) {
                return transcoderEntry.transcoder;
            }
        }
        return null;
    }

    public synchronized void register(final Class clazz, final ResourceTranscoder transcoder) {
        this.entries.add(new TranscoderEntry(clazz, transcoder));
    }

    private static final class TranscoderEntry {
        private final Class type;
        final ResourceTranscoder transcoder;

        TranscoderEntry(final Class type, final ResourceTranscoder transcoder) {
            super();
            this.type = type;
            this.transcoder = transcoder;
        }

        boolean matches(final Class clazz) {
            // Checks that the given class is type itself or a subtype of it.
            return this.type.isAssignableFrom(clazz);
        }
    }
}
