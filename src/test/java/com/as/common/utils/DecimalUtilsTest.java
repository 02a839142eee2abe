/*
 * Pins the decimal helpers: summing mixed values while skipping nulls, chaining operations
 * strictly left to right, and taking percentages, including the zero and null cases.
 */
package com.as.common.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.math.BigDecimal;
import org.junit.jupiter.api.Test;

class DecimalUtilsTest {

    @Test
    void sumSkipsNullsAndParsesStrings() {
        // 10.25 + 2.25 = 12.50; the null is skipped and the string is parsed. compareTo ignores
        // scale, so only the value is checked.
        assertEquals(0, new BigDecimal("12.50").compareTo(DecimalUtils.sum(new BigDecimal("10.25"), null, "2.25")));
    }

    @Test
    void calculateAppliesOperationsInOrder() {
        // The operations run left to right with no precedence: 100 − 5 = 95, 95 × 2 = 190, and 10
        // percent of 190 is 19.00.
        assertEquals(new BigDecimal("19.00"), DecimalUtils.calculate(100, "-", 5, "*", 2, "%", 10));
        // Division keeps four decimal places, and dividing by zero gives ZERO rather than an
        // exception.
        assertEquals(new BigDecimal("3.3333"), DecimalUtils.calculate(10, "/", 3));
        assertEquals(BigDecimal.ZERO, DecimalUtils.calculate(10, "/", 0));
    }

    @Test
    void calculateRejectsUnpairedOrUnknownOperations() {
        // Both an operator with no operand after it and an unknown operator symbol throw
        // IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> DecimalUtils.calculate(1, "+"));
        assertThrows(IllegalArgumentException.class, () -> DecimalUtils.calculate(1, "^", 2));
    }

    @Test
    void percentOfIsZeroForNonPositiveWhole() {
        // 25 as a percentage of 200 is 12.50, and a null whole gives zero.
        assertEquals(new BigDecimal("12.50"), DecimalUtils.percentOf(new BigDecimal("25"), new BigDecimal("200")));
        assertEquals(BigDecimal.ZERO, DecimalUtils.percentOf(new BigDecimal("25"), null));
    }
}
