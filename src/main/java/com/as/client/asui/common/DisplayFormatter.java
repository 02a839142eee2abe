package com.as.client.asui.common;

import com.as.common.utils.DecimalUtils;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.GraphicsEnvironment;
import java.awt.Point;
import java.awt.Rectangle;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.sql.Timestamp;
import java.text.SimpleDateFormat;
import java.time.ZoneId;
import java.time.temporal.ChronoUnit;
import java.util.Collection;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Vector;
import java.util.function.Function;

/**
 * The client's one formatter: it parses typed text into numbers, formats amounts, quantities,
 * dates and times for display, converts dates for messages, sorts and copies rows, and places
 * windows in the middle of the screen. Every member is static; AppContext hands out one instance
 * of the chain below it (WindowPlacement, DateUtil, AmountFormatter, UserUtils, AmountUtils), so
 * it serves under each of those names. Text that is blank or no number reads as zero.
 */
public class DisplayFormatter {

    private static final String DATE_PATTERN = "dd-MMM-yyyy";
    private static final String[] ONES = {"", "One", "Two", "Three", "Four", "Five", "Six", "Seven",
        "Eight", "Nine", "Ten", "Eleven", "Twelve", "Thirteen", "Fourteen", "Fifteen", "Sixteen",
        "Seventeen", "Eighteen", "Nineteen"};
    private static final String[] TENS = {"", "", "Twenty", "Thirty", "Forty", "Fifty", "Sixty",
        "Seventy", "Eighty", "Ninety"};

    protected DisplayFormatter() {
    }

    public static DisplayFormatter getInstance() {
        return AppContext.getInstance().getFormatter();
    }

    /**
     * Nothing to load or prepare: the patterns are fixed.
     */
    public static void init() {
    }

    public static void prepare() {
    }

    // ---- numbers ----

    public static BigDecimal toDecimal(Object value) {
        return value instanceof BigDecimal ? (BigDecimal) value
                : DecimalUtils.parseDecimal(value == null ? null : value.toString().replace(",", ""));
    }

    public static BigDecimal toBigDecimal(Object value) {
        return toDecimal(value);
    }

    public static BigDecimal asDecimal(Object value) {
        return toDecimal(value);
    }

    public static BigDecimal decimalOf(Object value) {
        return toDecimal(value);
    }

    public static BigDecimal parseDecimal(Object text) {
        return toDecimal(text);
    }

    public static BigDecimal parseAmount(Object text) {
        return toDecimal(text);
    }

    public static BigDecimal parseNumber(Object text) {
        return toDecimal(text);
    }

    public static BigDecimal parse(Object text) {
        return toDecimal(text);
    }

    public static BigDecimal toAmount(Object text) {
        return toDecimal(text);
    }

    public static BigDecimal parseQuantity(Object text) {
        return toDecimal(text);
    }

    public static BigDecimal parseQuantity(int decimals, Object text) {
        return round(decimals, toDecimal(text));
    }

    public static BigDecimal parseRounded(int decimals, Object text) {
        return parseQuantity(decimals, text);
    }

    public static int parseInt(Object text) {
        return toDecimal(text).intValue();
    }

    public static int toInt(Object text) {
        return parseInt(text);
    }

    public static int parseCount(Object text) {
        return parseInt(text);
    }

    public static Long parseLong(Object text) {
        return toDecimal(text).longValue();
    }

    public static long toLong(Object text) {
        return parseLong(text);
    }

    public static BigDecimal zeroIfNull(BigDecimal value) {
        return DecimalUtils.orZero(value);
    }

    public static BigDecimal nullToZero(BigDecimal value) {
        return zeroIfNull(value);
    }

    public static BigDecimal normalize(BigDecimal value) {
        return zeroIfNull(value);
    }

    /**
     * -1, 0 or 1 as a is less than, equal to or more than b; null counts as zero.
     */
    public static int compare(BigDecimal a, BigDecimal b) {
        return DecimalUtils.compare(a, b);
    }

    public static int compareValues(BigDecimal a, BigDecimal b) {
        return compare(a, b);
    }

    public static BigDecimal round(int decimals, BigDecimal value) {
        return zeroIfNull(value).setScale(decimals, RoundingMode.HALF_UP);
    }

    public static BigDecimal roundTo(int decimals, BigDecimal value) {
        return round(decimals, value);
    }

    /**
     * Rounds to the decimals a setting gives: a number of places, or a pattern such as "0.00".
     */
    public static BigDecimal applyRounding(Object setting, BigDecimal value) {
        return round(decimalsOf(setting), value);
    }

    public static BigDecimal roundAmount(Object amountFormat, BigDecimal value) {
        return applyRounding(amountFormat, value);
    }

    private static int decimalsOf(Object setting) {
        String text = setting == null ? "" : setting.toString().trim();
        if (setting instanceof Number || text.matches("\\d+")) {
            return toDecimal(text).intValue();
        }
        return text.contains(".") ? text.length() - text.indexOf('.') - 1 : 2;
    }

    // ---- text ----

    public static String format(int decimals, Object value) {
        return round(decimals, toDecimal(value)).toPlainString();
    }

    public static String formatQty(int decimals, Object value) {
        return format(decimals, value);
    }

    public static String formatQuantity(int decimals, Object value) {
        return format(decimals, value);
    }

    /**
     * A date as a date, anything else as an amount with two decimals.
     */
    public static String format(Object value) {
        return value instanceof Date ? formatDate((Date) value) : formatAmount(value);
    }

    public static String formatAmount(Object value) {
        return format(2, value);
    }

    public static String formatAmount(Object amountFormat, Object value) {
        return format(decimalsOf(amountFormat), value);
    }

    /**
     * A count or number without trailing zeros: "12.50" gives "12.5".
     */
    public static String formatNumber(Object value) {
        return toDecimal(value).stripTrailingZeros().toPlainString();
    }

    /**
     * The amount in words, Indian style (lakh, crore), with its fraction of the given number of
     * digits (default 2) as paise; "Only" is appended on request.
     */
    public static String amountInWords(BigDecimal amount, boolean withOnly, Object currencyDigits) {
        BigDecimal value = zeroIfNull(amount).abs();
        int digits = currencyDigits instanceof Number ? ((Number) currencyDigits).intValue() : 2;
        long whole = value.longValue();
        long fraction = value.subtract(BigDecimal.valueOf(whole)).movePointRight(digits)
                .setScale(0, RoundingMode.HALF_UP).longValue();
        String text = whole == 0 ? "Zero" : words(whole).trim();
        if (fraction > 0) {
            text += " and " + words(fraction).trim() + " Paise";
        }
        return withOnly ? text + " Only" : text;
    }

    private static String words(long n) {
        if (n < 20) {
            return ONES[(int) n] + " ";
        }
        if (n < 100) {
            return TENS[(int) n / 10] + " " + (n % 10 == 0 ? "" : ONES[(int) n % 10] + " ");
        }
        if (n < 1000) {
            return ONES[(int) n / 100] + " Hundred " + words(n % 100);
        }
        if (n < 100000) {
            return words(n / 1000) + "Thousand " + words(n % 1000);
        }
        if (n < 10000000) {
            return words(n / 100000) + "Lakh " + words(n % 100000);
        }
        return words(n / 10000000) + "Crore " + words(n % 10000000);
    }

    public static String formatSlipNo(Object shelfId, Object slipNo) {
        return shelfId + "/" + slipNo;
    }

    public static String formatBatch(Object prefix, Object number, Object serial, Object suffix) {
        StringBuilder text = new StringBuilder();
        for (Object part : new Object[] {prefix, number, serial, suffix}) {
            text.append(part == null ? "" : part);
        }
        return text.toString();
    }

    public static String formatParticulars(String narration, String detail) {
        String text = narration == null ? "" : narration;
        return detail == null || detail.trim().isEmpty() ? text : text + " - " + detail;
    }

    /**
     * The name of a tax (type) by its id, "" when it is not known.
     */
    public String formatTaxType(Long id) {
        com.as.common.TaxDetail tax = AppContext.getInstance().getTaxes().get(id);
        return tax == null ? "" : tax.getName();
    }

    /**
     * A mobile number as digits only, the way messages carry it.
     */
    public static String formatMobile(String mobile) {
        return mobile == null ? "" : mobile.replaceAll("[^0-9]", "");
    }

    /**
     * A heading and the server's reason, on two lines.
     */
    public static String joinMessage(String heading, String reason) {
        return reason == null || reason.trim().isEmpty() ? heading : heading + "\n" + reason;
    }

    /**
     * "Yes" or "No".
     */
    public static String formatFlag(boolean flag) {
        return flag ? "Yes" : "No";
    }

    // ---- dates ----

    public static String formatDate(Date date) {
        return format(date, null);
    }

    public static String formatDisplayDate(Date date) {
        return formatDate(date);
    }

    /**
     * A date in the given pattern, or in the display pattern ("05-Mar-2024") when none is given;
     * no date gives an empty text.
     */
    public static String format(Date date, String pattern) {
        return date == null ? "" : new SimpleDateFormat(pattern == null ? DATE_PATTERN : pattern).format(date);
    }

    /**
     * A date and time in the pattern of the settings, shifted by the given minutes.
     */
    public static String formatDateTime(String pattern, Date date, long offsetMinutes) {
        return date == null ? ""
                : format(new Date(date.getTime() + offsetMinutes * 60000L), pattern == null ? DATE_PATTERN + " HH:mm" : pattern);
    }

    public static String formatPrintTime(String pattern, Date date, long offsetMinutes) {
        return formatDateTime(pattern, date, offsetMinutes);
    }

    /**
     * A time as "HH:mm": a date's own time, or a time kept as the number HHmm (930 is 09:30).
     */
    public static String formatTime(Object time) {
        if (time instanceof Date) {
            return format((Date) time, "HH:mm");
        }
        int hhmm = parseInt(time);
        return String.format("%02d:%02d", hhmm / 100, hhmm % 100);
    }

    public static java.sql.Date toSqlDate(Date date) {
        return date == null ? null : new java.sql.Date(date.getTime());
    }

    public static java.sql.Date convertDate(Date date) {
        return toSqlDate(date);
    }

    public static java.sql.Date toDbDate(Date date) {
        return toSqlDate(date);
    }

    public static java.sql.Date toServerDate(Date date) {
        return toSqlDate(date);
    }

    public static java.sql.Date toDateValue(Date date) {
        return toSqlDate(date);
    }

    /**
     * A date, or a time in milliseconds, as the date messages carry.
     */
    public static java.sql.Date toDate(Object date) {
        return date instanceof Number ? new java.sql.Date(((Number) date).longValue()) : toSqlDate((Date) date);
    }

    public static Timestamp toTimestamp(Date date) {
        return date == null ? null : new Timestamp(date.getTime());
    }

    /**
     * Calendar days from one date to the other, the time of day left out; negative when the
     * second is earlier, 0 when either is missing.
     */
    public static long daysBetween(Date from, Date to) {
        return from == null || to == null ? 0L : ChronoUnit.DAYS.between(localDate(from), localDate(to));
    }

    private static java.time.LocalDate localDate(Date date) {
        return new Date(date.getTime()).toInstant().atZone(ZoneId.systemDefault()).toLocalDate();
    }

    /**
     * A date may be entered when it is given and not later than today.
     */
    public static boolean isValidDate(Date date) {
        return date != null && daysBetween(date, new Date()) >= 0;
    }

    public static boolean isDateAllowed(Date date) {
        return isValidDate(date);
    }

    public static boolean isEditableDate(Date date) {
        return isValidDate(date);
    }

    // ---- rows ----

    /**
     * Sorts the rows in place by the first key, then the next; a missing key sorts first.
     */
    @SafeVarargs
    public static <T> void sortBy(List<T> rows, Function<? super T, ?>... keys) {
        Comparator<T> order = (a, b) -> 0;
        for (Function<? super T, ?> key : keys) {
            order = order.thenComparing(row -> key.apply(row), DisplayFormatter::compareKeys);
        }
        rows.sort(order);
    }

    @SafeVarargs
    public static <T> void sort(List<T> rows, Function<? super T, ?>... keys) {
        sortBy(rows, keys);
    }

    @SuppressWarnings("unchecked")
    private static int compareKeys(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return a instanceof Comparable && a.getClass() == b.getClass()
                ? ((Comparable<Object>) a).compareTo(b) : a.toString().compareTo(b.toString());
    }

    /**
     * A deep copy made through serialization, so a row can be edited without touching the
     * original.
     */
    @SuppressWarnings("unchecked")
    public static <T> T copyOf(T original) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(original);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                return (T) in.readObject();
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Cannot copy " + original, e);
        }
    }

    public static <T> T copyItems(T original) {
        return copyOf(original);
    }

    /**
     * A copy of the rows (deep, as copyOf) in natural order (by text for items that have none).
     */
    public static <T> Vector<T> sortedCopy(Collection<T> rows) {
        Vector<T> copy = copyOf(new Vector<>(rows));
        copy.sort(DisplayFormatter::compareKeys);
        return copy;
    }

    /**
     * True when every list holds at least one row.
     */
    public static boolean hasData(Vector<?>... lists) {
        for (Vector<?> list : lists) {
            if (list == null || list.isEmpty()) {
                return false;
            }
        }
        return true;
    }

    // ---- files ----

    /**
     * Copies a file into the company's document folder (settings' default directory), replacing a
     * file of that name when asked; the stored file's name, or null when it cannot be stored.
     */
    public static String storeFile(String path, boolean replace) {
        try {
            java.nio.file.Path source = java.nio.file.Paths.get(path);
            java.nio.file.Path folder = java.nio.file.Paths.get(AppContext.getInstance().getSettings().getDefaultDirectory());
            java.nio.file.Files.createDirectories(folder);
            java.nio.file.Files.copy(source, folder.resolve(source.getFileName()),
                    replace ? new java.nio.file.CopyOption[] {java.nio.file.StandardCopyOption.REPLACE_EXISTING} : new java.nio.file.CopyOption[0]);
            return source.getFileName().toString();
        } catch (Exception e) {
            return null;
        }
    }

    // ---- screen ----

    /**
     * Where a window of the given size stands in the middle of the screen.
     */
    public static Point centerLocation(Dimension size) {
        Rectangle screen = GraphicsEnvironment.getLocalGraphicsEnvironment().getMaximumWindowBounds();
        return new Point(screen.x + Math.max(0, (screen.width - size.width) / 2),
                screen.y + Math.max(0, (screen.height - size.height) / 2));
    }

    public static Point centerOnScreen(Dimension size) {
        return centerLocation(size);
    }

    public static Point centeredLocation(Dimension size) {
        return centerLocation(size);
    }

    public static Point getCenterLocation(Dimension size) {
        return centerLocation(size);
    }

    public static Point getCenteredLocation(Dimension size) {
        return centerLocation(size);
    }

    public static Point centerOf(Dimension size) {
        return centerLocation(size);
    }

    public static Point centered(Dimension size) {
        return centerLocation(size);
    }

    public static Point locate(Dimension size) {
        return centerLocation(size);
    }

    /**
     * A colour as "#rrggbb", the form colour legends carry.
     */
    public static String toHex(Color color) {
        return String.format("#%06x", color.getRGB() & 0xffffff);
    }

    public static String colorToString(Color color) {
        return toHex(color);
    }

    public static String getColorCode(Color color) {
        return toHex(color);
    }

    public static String toColorCode(Color color) {
        return toHex(color);
    }

    // ---- master data names (017) ----

    /**
     * The name of a tax (the session's taxes); "" when unknown.
     */
    public static String getTaxName(long taxId) {
        return getInstance().formatTaxType(taxId);
    }

    /**
     * The HSN code of an id (the session's HSN codes); "" when unknown.
     */
    public static String getHsnCode(long hsnId) {
        Object hsn = DataCache.index(com.as.common.messages.UserSession::getHsnCodes,
                h -> ((com.as.common.messages.HsnRateMessage) h).getId()).get(hsnId);
        return hsn == null ? "" : ((com.as.common.messages.HsnRateMessage) hsn).getHsnCode();
    }

    // ---- master-data names (services 002) ----

    /**
     * The names of items, item codes, types and styles by id, from the master data; an unknown id
     * gives "" when blank is asked, else null.
     */
    public static String getItemName(long itemId, boolean blank) {
        return MasterData.getItemName(itemId, blank ? "" : null);
    }

    public static String getItemCode(long itemId, boolean blank) {
        com.as.common.messages.ItemInfo item = (com.as.common.messages.ItemInfo) MasterData.getInstance().getItemsById().get(itemId);
        return item == null || item.getCode() == null ? (blank ? "" : null) : item.getCode();
    }

    public static String getTypeName(long typeId, boolean blank) {
        com.as.common.ItemType type = (com.as.common.ItemType) MasterData.getInstance().getItemInformation().get(typeId);
        return type == null ? (blank ? "" : null) : type.getName();
    }

    public static String getStyleName(long styleId, boolean blank) {
        com.as.common.ItemStyle style = (com.as.common.ItemStyle) MasterData.getInstance().getStyles().get(styleId);
        return style == null ? (blank ? "" : null) : style.getName();
    }

    /**
     * A quantity with the decimal places of the item's unit (two when the unit is not known).
     */
    public static String formatItemQuantity(long itemId, Object quantity) {
        com.as.common.messages.ItemInfo item = (com.as.common.messages.ItemInfo) MasterData.getInstance().getItemsById().get(itemId);
        com.as.common.UnitOfMeasure unit = item == null ? null
                : (com.as.common.UnitOfMeasure) AppFrame.getInstance().getUnitMap().get(item.getUnitId());
        return formatQuantity(unit == null ? 2 : unit.getPrecision(), quantity);
    }

    // ---- master-data names (warehouse, production, jewellery) ----

    /** The item type's name; "" for none or an unknown id (the flag asks for nothing more). */
    public static String typeName(long typeId, boolean withCode) {
        com.as.common.ItemType type = (com.as.common.ItemType) MasterData.getInstance().getItemInformation().get(typeId);
        return type == null ? "" : type.getName();
    }

    public static String styleName(long styleId, boolean withCode) {
        com.as.common.ItemStyle style = (com.as.common.ItemStyle) MasterData.getInstance().getStyles().get(styleId);
        return style == null ? "" : style.getName();
    }

    /** The item's name followed by the names of its type and style where they are given. */
    public static String getItemName(long itemId, long typeId, long styleId) {
        StringBuilder name = new StringBuilder(MasterData.getItemName(itemId, ""));
        for (String part : new String[] {typeName(typeId, false), styleName(styleId, false)}) {
            name.append(part.isEmpty() ? "" : " " + part);
        }
        return name.toString();
    }

    public static String getItemDescription(long itemId, long typeId, long styleId, boolean withType, boolean withStyle) {
        com.as.common.messages.ItemInfo item = AppContext.getInstance().getItem(itemId);
        return item == null || item.getDescription() == null ? "" : item.getDescription();
    }

    /** The item's code, else its name. */
    public static String getItemCode(long itemId, long typeId, long styleId) {
        com.as.common.messages.ItemInfo item = AppContext.getInstance().getItem(itemId);
        return item == null ? "" : item.getCode() != null ? item.getCode() : item.getName();
    }

    public static long toItemCode(Object code) {
        return toLong(code);
    }

    /** A weight given in the decimals of the item's unit. */
    public static BigDecimal convertWeight(long itemId, BigDecimal weight) {
        com.as.common.messages.ItemInfo item = AppContext.getInstance().getItem(itemId);
        return round(item == null ? 3 : AppContext.getInstance().getUnitDecimals(item.getUnitId()), weight);
    }

    public static String getLedgerName(long ledgerId, String defaultName, boolean withCode, boolean withGroup) {
        com.as.common.messages.LedgerAccount ledger = AppContext.getInstance().getLedger(ledgerId);
        return ledger == null ? defaultName : ledger.getName();
    }

    // ---- hotel (019) ----

    /** The name of a ledger (an account of the hotel data), or "". */
    public static String getLedgerName(long ledgerId) {
        return NameLookup.getInstance().getAccountName(ledgerId, "");
    }

    public static com.as.interfaces.utilities.ColorPalette getPalette() {
        return com.as.interfaces.utilities.ColorPalette.getInstance();
    }
}
