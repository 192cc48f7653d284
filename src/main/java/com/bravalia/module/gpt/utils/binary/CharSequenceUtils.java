/*
 * Compares length characters of cs, starting at thisStart, with substring, starting at start,
 * optionally ignoring case, and hands the work to String.regionMatches when both arguments are
 * Strings.
 */
package com.bravalia.module.gpt.utils.binary;

public class CharSequenceUtils {

    static boolean regionMatches(final CharSequence cs, final boolean ignoreCase, final int thisStart, final CharSequence substring, final int start, final int length) {
        if (cs instanceof String && substring instanceof String) {
            return ((String) cs).regionMatches(ignoreCase, thisStart, (String) substring, start, length);
        }
        int index1 = thisStart;
        int index2 = start;
        int tmpLen = length;

        // Counts down the remaining length, so a length of zero or less skips the loop and returns
        // true.
        while (tmpLen-- > 0) {
            final char c1 = cs.charAt(index1++);
            final char c2 = substring.charAt(index2++);

            if (c1 == c2) {
                continue;
            }

            if (!ignoreCase) {
                return false;
            }

            // A case-insensitive pair matches if it is equal under either upper-case or lower-case
            // folding, so 'a' against 'A' passes.
            if (Character.toUpperCase(c1) != Character.toUpperCase(c2) && Character.toLowerCase(c1) != Character.toLowerCase(c2)) {
                return false;
            }
        }

        return true;
    }
}
