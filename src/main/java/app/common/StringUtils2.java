/*
 * Trims leading and trailing whitespace as defined by Character.isWhitespace, returning the same
 * instance when there is nothing to trim.
 */
package app.common;

public abstract class StringUtils2 {
    public static String trimWhitespace(String str) {
        if (str == null) {
            return str;
        }
        int length = str.length();
        int start = 0;
        while (start < length && Character.isWhitespace(str.charAt(start))) {
            start++;
        }
        while (start < length && Character.isWhitespace(str.charAt(length - 1))) {
            length--;
        }
        // For "  ab " the start moves to 2 and the length drops to 4, giving "ab". An
        // all-whitespace string gives "", and null is returned unchanged.
        return (start > 0 || length < str.length()) ? str.substring(start, length) : str;
    }
}
