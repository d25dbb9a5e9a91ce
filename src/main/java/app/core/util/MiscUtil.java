/*
 * Small shared helpers: an uppercase random UUID string, formatting with Locale.US so digits do
 * not vary by device, and a bounded random int.
 */
package app.core.util;

import java.util.Locale;
import java.util.Random;
import java.util.UUID;

public abstract class MiscUtil {
    private static final Random random = new Random();

    public static String randomUuid() {
        return UUID.randomUUID().toString().toUpperCase(Locale.US);
    }

    public static String format(String format, Object...objs) {
        return String.format(Locale.US, format, objs);
    }

    public static int nextRandomInt(int i) {
        Random rnd = random;
        // The shared generator is reseeded from nanoTime before each draw. nextInt(i) returns 0 to
        // i-1 and throws when i is not positive.
        rnd.setSeed(System.nanoTime());
        return rnd.nextInt(i);
    }
}
