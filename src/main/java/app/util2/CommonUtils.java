/*
 * Static helpers for locale-fixed formatting, null defaults and random integers.
 */
package app.util2;

import java.util.Date;
import java.util.Locale;
import java.util.Random;

public abstract class CommonUtils {

    public static String format(String pattern, Object... args) {
        // Locale.US keeps output the same on every device, so "%.1f" with 1.5 gives "1.5" and not
        // "1,5".
        return String.format(Locale.US, pattern, args);
    }

    public static String nullToEmpty(String str) {
        return str != null ? str : "";
    }

    public static Date nowIfNull(Date value) {
        return value != null ? value : new Date();
    }

    private static final Random random = new Random();

    public static int randomInt(int max) {
        // Reseeds the shared Random from nanoTime on every call. The result lies in 0..max-1, and
        // nextInt throws IllegalArgumentException when max is 0 or less.
        random.setSeed(System.nanoTime());
        return random.nextInt(max);
    }
}
