package adcnumberformatter;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * Stands in for the vendor's amount formatter library (adcnumberformatter), which no package
 * registry serves: amounts rounded to two places, and amount text by decimal places and a
 * DecimalFormat grouping pattern ("#,##0" when none is set).
 */
public final class AdcNumberFormatter {

    private static final AdcNumberFormatter DEFAULT = new AdcNumberFormatter();

    public static AdcNumberFormatter getDefault() {
        return DEFAULT;
    }

    /**
     * The value as an amount: two decimal places, half up; null or blank is zero.
     */
    public BigDecimal setAmount(Object value) {
        BigDecimal amount;
        if (value == null || value.toString().trim().isEmpty()) {
            amount = BigDecimal.ZERO;
        } else if (value instanceof BigDecimal) {
            amount = (BigDecimal) value;
        } else {
            amount = new BigDecimal(value.toString().trim());
        }
        return amount.setScale(2, RoundingMode.HALF_UP);
    }

    /**
     * As setAmount(value); the mode names what the amount is ("IV": an invoice value).
     */
    public BigDecimal setAmount(Object value, String mode) {
        return setAmount(value);
    }

    public String format(BigDecimal value, int decimals, String pattern) {
        String p = (pattern == null || pattern.isEmpty() ? "#,##0" : pattern) + (decimals > 0 ? "." + "0".repeat(decimals) : "");
        return new DecimalFormat(p).format(value.setScale(Math.max(decimals, 0), RoundingMode.HALF_UP));
    }

    /**
     * As format, with zeroText in place of a zero amount when it is set.
     */
    public String format(BigDecimal value, int decimals, String pattern, String zeroText) {
        return zeroText != null && value.signum() == 0 ? zeroText : format(value, decimals, pattern);
    }

    /**
     * The size of the amount followed by " Dr" (zero or more) or " Cr" (below zero).
     */
    public String getDrCrAmount(BigDecimal value, int decimals, String pattern) {
        return format(value.abs(), decimals, pattern) + (value.signum() < 0 ? " Cr" : " Dr");
    }

    /**
     * A negative amount in brackets, the others as they are, with no grouping.
     */
    public String formatWithNegateSymbol(BigDecimal value, int decimals) {
        String text = format(value.abs(), decimals, "0");
        return value.signum() < 0 ? "(" + text + ")" : text;
    }
}
