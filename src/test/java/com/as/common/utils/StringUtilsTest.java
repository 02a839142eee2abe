/*
 * Pins the string helpers: zero padding and cutting to a width, merging distinct values in sorted
 * order, making file names valid, key-value strings, and a short digit hash.
 */
package com.as.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Map;
import org.junit.jupiter.api.Test;

class StringUtilsTest {

    @Test
    void padWithZerosPadsShortAndCutsLong() {
        assertEquals("007", StringUtils.padWithZeros("7", 3));
        // A value longer than the width keeps its first three characters.
        assertEquals("123", StringUtils.padWithZeros("12345", 3));
    }

    @Test
    void mergeDistinctSortedAddsOnlyNewElements() {
        // "a" appears in both inputs but only once in the result. The result is sorted and joined
        // with the given separator.
        assertEquals("a,b,c", StringUtils.mergeDistinctSorted(new String[] {"c", "a"}, "b,a", ","));
    }

    @Test
    void illegalFilenameCharsAreReplaced() {
        // Each ':' is replaced by "#_#".
        assertEquals("a#_#b", StringUtils.replaceIllegalFilenameChars("a:b"));
        assertFalse(StringUtils.isValidFilename("a/b"));
        assertTrue(StringUtils.isValidFilename("report.pdf"));
    }

    @Test
    void keyValuePairsKeepInnerSeparatorAndSkipBlanks() {
        // Pairs split on ';', and only the first '=' separates key from value, so "a=b" stays
        // whole as the value. A blank pair is skipped, and a key with no '=' gets an empty value.
        Map<String, String> map = StringUtils.parseKeyValuePairs("k=a=b; ;x");
        assertEquals(Map.of("k", "a=b", "x", ""), map);
        assertEquals("k=a=b;x=", StringUtils.toKeyValueString(map));
    }

    @Test
    void shortHashDigitsKeepsAtMostSixDigits() {
        // The hash gives at most six digits, possibly none, and the same input always gives the
        // same digits.
        String digits = StringUtils.shortHashDigits("invoice-42");
        assertTrue(digits.matches("\\d{0,6}"));
        assertEquals(digits, StringUtils.shortHashDigits("invoice-42"));
    }
}
