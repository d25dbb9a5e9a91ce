/*
 * Produces a copy of a string with every character lowered by a fixed amount of char code. It is
 * reached through the single shared instance, because the constructor is private.
 */
package app.core.util;

import java.util.ArrayList;
import java.util.List;

public final class CharShifter {

    public static final CharShifter instance = new CharShifter();

    private CharShifter() {
    }

    // Shifts every character back by 5; the third character is shifted back by a further 7.
    public String shiftChars(String s) {
        // A null or empty input is returned as-is, without building anything.
        if (s == null || s.length() == 0) {
            return s;
        }
        List<Character> shifted = new ArrayList<>(s.length());
        int index = 0;
        while (index < s.length()) {
            char c = s.charAt(index);
            if (index == 2) {
                // Char arithmetic wraps around, so a character below the offset becomes a high
                // code unit. For example, "Hello" traces as H 72→67 'C', e 101→96 '`', l 108→96
                // '`', l 108→103 'g' and o 111→106 'j', which gives "C``gj".
                shifted.add((char) ((c - 7) - 5));
            } else {
                shifted.add((char) (c - 5));
            }
            index++;
        }

        StringBuilder result = new StringBuilder(shifted.size());
        for (Character cc : shifted) {
            result.append(cc.charValue());
        }
        return result.toString();
    }
}
