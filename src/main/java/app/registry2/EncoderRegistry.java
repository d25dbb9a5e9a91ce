/*
 * Maps data classes to Glide encoders and returns the first registered encoder whose class accepts
 * the one asked for.
 */
package app.registry2;

import com.bumptech.glide.load.Encoder;

import java.util.ArrayList;
import java.util.List;

public class EncoderRegistry {
    private final List entries;

    public EncoderRegistry() {
        super();
        this.entries = new ArrayList();
    }

    /**
     * Registration order decides ties: an encoder for Object registered first would be returned
     * for every class. Null means no match.
     */
    public synchronized Encoder get(final Class clazz) {
        for (final EncoderEntry encoderEntry : (List<EncoderEntry>) this.entries) {
            if (encoderEntry.matches(clazz)) {
                return encoderEntry.encoder;
            }
        }
        return null;
    }

    public synchronized void register(final Class clazz, final Encoder encoder) {
        this.entries.add(new EncoderEntry(clazz, encoder));
    }

    private static final class EncoderEntry {
        private final Class dataClass;
        final Encoder encoder;

        EncoderEntry(final Class dataClass, final Encoder encoder) {
            super();
            this.dataClass = dataClass;
            this.encoder = encoder;
        }

        boolean matches(final Class clazz) {
            // True for dataClass itself or any subclass or implementation of it.
            return this.dataClass.isAssignableFrom(clazz);
        }
    }
}
