package com.as.common.utils;

import java.math.BigDecimal;

/**
 * <p>
 * DecimalUtils - A utility class for robust and null-safe BigDecimal operations
 * </p>
 *
 * <p>This class provides a set of utilities to handle BigDecimal values without causing exceptions, simplifying comparisons, arithmetic operations and parsing.</p>
 */
public final class DecimalUtils {

    /**
     * Null becomes BigDecimal.ZERO; any other value is returned as the same instance, with its
     * scale kept.
     */
    public static BigDecimal orZero(BigDecimal value) {
        return value == null ? BigDecimal.ZERO : value;
    }

    /**
     * Parses a string into a BigDecimal.
     * Returns BigDecimal.ZERO if the string is blank or cannot be parsed.
     * @param s the string to parse
     * @return the parsed BigDecimal or BigDecimal.ZERO
     */
    public static BigDecimal parseDecimal(String s) {
        try {
            // Null or blank input parses as "0". Surrounding whitespace is trimmed, so " 1.50 "
            // gives 1.50 with scale 2.
            return new BigDecimal(StringUtils.isBlank(s) ? "0" : s.trim());
        } catch (Exception e) {
            // Any parse failure, such as "1,5" or "abc", gives ZERO, so callers cannot tell bad
            // text from a real zero.
            return BigDecimal.ZERO;
        }
    }

    /**
     * Compares two BigDecimal values safely, treating null as BigDecimal.ZERO.
     * @param a the first BigDecimal value
     * @param b the second BigDecimal value
     * @return a negative integer, zero, or a positive integer as the first argument is less
     * than, equal to, or greater than the second
     */
    public static int compare(BigDecimal a, BigDecimal b) {
        // compareTo ignores scale, so 2.0 and 2.00 compare as equal.
        return orZero(a).compareTo(orZero(b));
    }

    /**
     * Checks if a is greater than b, treating nulls as BigDecimal.ZERO.
     * @param a the first BigDecimal value
     * @param b the second BigDecimal value
     * @return true if a > b, false otherwise
     */
    public static boolean isGreaterThan(BigDecimal a, BigDecimal b) {
        return compare(a, b) > 0;
    }

    /**
     * Checks if the given BigDecimal value is zero, treating null as zero.
     * @param a the BigDecimal value to check
     * @return true if a is zero, false otherwise
     */
    public static boolean isZero(BigDecimal a) {
        return compare(a, BigDecimal.ZERO) == 0;
    }

    /**
     * Checks if the given BigDecimal value is not zero, treating null as zero.
     * @param a the BigDecimal value to check
     * @return true if a is not zero, false otherwise
     */
    public static boolean isNonZero(BigDecimal a) {
        return !isZero(a);
    }

    /**
     * Checks if the given BigDecimal value is positive (greater than zero), treating null as zero.
     * @param a the BigDecimal value to check
     * @return true if a > 0, false otherwise
     */
    public static boolean isPositive(BigDecimal a) {
        return compare(a, BigDecimal.ZERO) > 0;
    }

    /**
     * Checks if the given BigDecimal value is less than or equal to another, treating nulls as zero.
     * @param a the first BigDecimal value
     * @param b the second BigDecimal value
     * @return true if a <= b, false otherwise
     */
    public static boolean isLessOrEqual(BigDecimal a, BigDecimal b) {
        return compare(a, b) <= 0;
    }

    /**
     * Converts various types of input into a BigDecimal.
     * Supports: BigDecimal, Number, String, CharSequence, and JTextField.
     * @param value the object to convert
     * @return the resulting BigDecimal or BigDecimal.ZERO if conversion is not possible
     */
    public static BigDecimal toDecimal(Object value) {
        if (value == null) return BigDecimal.ZERO;
        if (value instanceof BigDecimal) return (BigDecimal) value;
        // A Number goes through its toString form. Double.NaN and infinities therefore fail to
        // parse and come back as ZERO.
        if (value instanceof Number) return parseDecimal(value.toString());
        if (value instanceof CharSequence) return parseDecimal(value.toString());
        if (value instanceof javax.swing.JTextField)
            return parseDecimal(((javax.swing.JTextField) value).getText());
        // Unsupported types give ZERO instead of throwing.
        return BigDecimal.ZERO;
    }

    /**
     * Sums multiple values safely. Each value can be BigDecimal, Number, or String. Null values are treated as zero.
     * @param values objects to sum
     * @return the total sum as a BigDecimal
     */
    public static BigDecimal sum(Object... values) {
        BigDecimal total = BigDecimal.ZERO;
        for (Object value : values) {
            // Nulls are skipped, and no arguments gives ZERO. A null array passed as the varargs
            // parameter throws NullPointerException in the loop.
            if (value != null) {
                total = total.add(toDecimal(value));
            }
        }
        return total;
    }

    /**
     * Subtracts the second value from the first value. Only the first two values are used.
     * Each value can be BigDecimal, Number, or String. Null values are ignored.
     * @param values objects to subtract
     * @return the difference as a BigDecimal
     */
    public static BigDecimal difference(Object... values) {
        BigDecimal total = BigDecimal.ZERO;
        boolean first = true;
        // Only indexes 0 and 1 are read. Fewer than two arguments throws
        // ArrayIndexOutOfBoundsException, and any extra arguments are ignored.
        for (int i = 0; i < 2; i++) {
            Object value = values[i];
            if (value != null) {
                BigDecimal current = toDecimal(value);
                if (first) {
                    total = current;
                    first = false;
                } else {
                    total = total.subtract(current);
                }
            }
        }
        return total;
    }

    /**
     * Multiplies multiple values safely. Each value can be BigDecimal, Number, or String. Null values are treated as zero.
     * @param values objects to multiply
     * @return the total product as a BigDecimal
     */
    public static BigDecimal product(Object... values) {
        // The product starts at ONE, so no arguments gives 1. A null or unparseable factor counts
        // as zero and makes the whole product zero.
        BigDecimal total = BigDecimal.ONE;
        for (Object value : values) {
            total = total.multiply(toDecimal(value));
        }
        return total;
    }

    /**
     * Divides two numbers safely, returning zero if the divisor is zero.
     * @param numerator the amount to be divided
     * @param denominator the amount to divide by
     * @param scale decimal precision
     * @return the result of the division or BigDecimal.ZERO if division by zero occurs
     */
    public static BigDecimal divide2(Object numerator, Object denominator, int scale) {
        BigDecimal den = toDecimal(denominator);
        // isZero compares by value, so 0.00 also counts as zero. Returning ZERO here avoids the
        // ArithmeticException that divide would throw.
        if (isZero(den)) {
            return BigDecimal.ZERO;
        }
        BigDecimal num = toDecimal(numerator);
        // A negative scale is clamped to 0. For example, divide2(10, 3, 2) gives 3.33 and
        // divide2(2, 3, -1) gives 1.
        return num.divide(den, scale < 0 ? 0 : scale, java.math.RoundingMode.HALF_UP);
    }

    /**
     * Computes the percentage ratio of a part relative to a whole.
     * Formula: (value / total) * 100
     * @param value the part value
     * @param total the total value
     * @return the percentage ratio as a BigDecimal (rounded to 2 decimal places)
     */
    public static BigDecimal percentOf(BigDecimal value, BigDecimal total) {
        BigDecimal val = orZero(value);
        BigDecimal sum = orZero(total);
        // A zero or negative part or whole gives ZERO, so the result is never negative. For
        // example, percentOf(25, 200) = 2500 / 200 = 12.50.
        if (isLessOrEqual(sum, BigDecimal.ZERO) || isLessOrEqual(val, BigDecimal.ZERO)) return BigDecimal.ZERO;
        return val.multiply(BigDecimal.valueOf(100)).divide(sum, 2, java.math.RoundingMode.HALF_UP);
    }

    /**
     * Calculates the amount corresponding to a percentage of a given total.
     * Formula: (total * percentage) / 100
     * @param total      the total value
     * @param percentage the percentage to apply
     * @return the resulting amount as a BigDecimal (rounded to 2 decimal places)
     */
    public static BigDecimal percentAmount(BigDecimal total, BigDecimal percentage) {
        BigDecimal tot = orZero(total);
        BigDecimal perc = orZero(percentage);
        if (isLessOrEqual(tot, BigDecimal.ZERO) || isLessOrEqual(perc, BigDecimal.ZERO)) return BigDecimal.ZERO;
        // Matching the calculate example: percentAmount(190, 10) = 1900 / 100 = 19.00. Zero or
        // negative inputs give ZERO.
        return perc.multiply(tot).divide(BigDecimal.valueOf(100), 2, java.math.RoundingMode.HALF_UP);
    }

    /**
     * Performs sequential arithmetic calculations with support for +, -, *, /, and %.
     * Operations are applied pairwise after an initial value (e.g. "-", 5).
     * Example: calculate(100, "-", 5, "*", 2, "%", 10) → 10% of ((100 - 5) * 2) = 19.00
     * <br>
     * - Rules:
     *   <ul>
     *     <li>If no operations are provided, the initial value is returned as BigDecimal.</li> <li>Operations must be passed in pairs: operator + value.</li>
     *     <li>Values can be of any type supported by toDecimal().</li>
     *   </ul>
     *
     * - Supported operators:
     *   <ul>
     *     <li>+ : Addition</li>
     *     <li>- : Subtraction</li>
     *     <li>* : Multiplication</li>
     *     <li>/ : Division (scale = 4, HALF_UP)</li>
     *     <li>% : Percentage application (delegates to percentAmount)</li>
     *   </ul>
     * @param initial   the initial value
     * @param ops operations and values in pairs (String + Object), optional
     * @return the resulting BigDecimal after sequential operations
     * @throws IllegalArgumentException if operations are not provided in valid pairs or contain an invalid operator
     */
    public static BigDecimal calculate(Object initial, Object... ops) {
        BigDecimal result = toDecimal(initial);

        // If no operations are provided, just return the initial decimal value
        if (ops.length == 0) {
            return (initial != null) ? result : BigDecimal.ZERO;
        }

        // The low bit is set only for odd lengths, which would leave an operator without its
        // value.
        if ((ops.length & 1) != 0) {
            throw new IllegalArgumentException("Operations and values must be provided in pairs");
        }

        for (int i = 0; i < ops.length; i += 2) {
            if (!(ops[i] instanceof String)) {
                throw new IllegalArgumentException("Operation must be a String");
            }
            String op = (String) ops[i];
            // The operand goes through toDecimal, so a null or unparseable value counts as zero.
            BigDecimal val = toDecimal(ops[i + 1]);

            switch (op) {
                case "+":
                    // Addition, subtraction and multiplication keep exact scale. Only "/" and "%"
                    // round.
                    result = result.add(val);
                    break;
                case "-":
                    result = result.subtract(val);
                    break;
                case "*":
                    result = result.multiply(val);
                    break;
                case "/":
                    // The result is rounded to 4 places, for example 10 / 3 = 3.3333. A zero
                    // divisor gives ZERO instead of throwing.
                    result = divide2(result, val, 4);
                    break;
                case "%":
                    // The running result is replaced by val percent of itself. A result or
                    // percentage of zero or less gives ZERO.
                    result = percentAmount(result, val);
                    break;
                default:
                    throw new IllegalArgumentException("Invalid operation: " + op);
            }
        }

        return result;
    }
}
