package app.res;

/**
 * Android view ids: package byte 0x7f, type byte 0x05.
 */
public abstract class IdRes {
    public static int idLoA = 0x7f05000c;
    public static int idLoB = 0x7f05003c;
    public static int idLoC = 0x7f05003d;
}
