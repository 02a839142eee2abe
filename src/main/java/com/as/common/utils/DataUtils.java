/*
 * Helpers for a flat Vector of TreeNode records linked by parent id, plus small parsing, rounding,
 * date and presence checks. The tree methods rescan the whole vector at each recursion level and
 * match nodes by id, so records may be in any order, and a parent id of 0 marks a root.
 * getAncestor first measures how deep a node sits with countDepth and then climbs with
 * walkAncestors. getDescendants copies a whole subtree depth first. The remaining methods are
 * independent, and several of them turn null or unparsable input into a neutral value instead of
 * throwing.
 */
package com.as.common.utils;

import com.as.common.messages.TreeNode;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.Map;
import java.util.Objects;
import java.util.Vector;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.function.Supplier;
import java.util.stream.Collectors;
import java.util.stream.Stream;

public final class DataUtils {

    /**
     * Returns the ancestor at level five, counting the root as level one, or startId itself when
     * the node is five or fewer levels deep. Example: in a chain 7→6→5→4→3→2→1 where 1 has parent
     * 0, countDepth(7) is 7 and index is 2, so walkAncestors climbs two steps and returns 5.
     */
    public static long getAncestor(final long startId, final Vector vector) {
        // The depth counts the start node itself, so a root gives 1 and an id that is not in the
        // vector gives 0.
        final long depth = countDepth(startId, vector, 0);
        final long index = depth - 5;

        long ancestor = startId;
        // When index is zero or negative the start node is already shallow enough and is returned
        // unchanged.
        if (index > 0) {
            ancestor = walkAncestors(startId, vector, 0, index, 0);
        }

        return ancestor;
    }

    /**
     * Performs the same computation as getAncestor step for step, so it also stops at level five
     * rather than at the root.
     */
    public static long getRootAncestor(final long startId, final Vector vector) {
        final long depth = countDepth(startId, vector, 0);
        final long index = depth - 5;

        long ancestor = startId;
        if (index > 0) {
            ancestor = walkAncestors(startId, vector, 0, index, 0);
        }

        return ancestor;
    }

    // Follows parent links upwards until the requested number of steps is reached or a root (parent 0) is hit.
    private static long walkAncestors(final long searchFor, final Vector vector, long ancestor, final long index, long depth) {
        // depth is a per-call copy, so each recursion level keeps its own step count; once that
        // count reaches index, the ancestor found so far is the answer.
        if (depth >= index) {
            return ancestor;
        }

        for (int x = 0; x < vector.size(); x++) {
            final TreeNode n = (TreeNode) vector.elementAt(x);
            if (searchFor == n.getId()) {
                final long parentId = n.getParentId();
                // A root has no parent to climb to, so the ancestor found so far is kept.
                if (parentId == 0) {
                    return ancestor;
                }
                ancestor = parentId;
                ++depth;
                // The deeper call's result replaces ancestor, and the loop then keeps scanning the
                // rest of the vector for further records with this id.
                ancestor = walkAncestors(parentId, vector, ancestor, index, depth);
            }
        }
        return ancestor;
    }

    /**
     * Counts the records on the chain from searchFor up through its parents, stopping when a
     * parent id matches no record, as 0 normally does. Each matching record adds one, so an id
     * that appears twice is counted twice.
     */
    private static long countDepth(final long searchFor, final Vector vector, long depth) {
        for (int x = 0; x < vector.size(); x++) {
            final TreeNode n = (TreeNode) vector.elementAt(x);
            if (searchFor == n.getId()) {
                depth = countDepth(n.getParentId(), vector, ++depth);
            }
        }
        return depth;
    }

    /**
     * Returns copies of every node under key, in preorder: each child is followed by its own
     * subtree before the next sibling. The key node itself is not included, and a key with no
     * children yields an empty Vector.
     */
    public static Vector getDescendants(final long key, final Vector records) {
        return collectDescendants(key, records, new Vector());
    }

    private static Vector collectDescendants(final long searchFor, final Vector records, final Vector descendants) {
        final Vector vector = records;
        Vector list = null;
        for (int x = 0; x < vector.size(); x++) {
            final TreeNode n = (TreeNode) vector.elementAt(x);
            if (searchFor == n.getParentId()) {
                // The child list is created only when a match exists, so a leaf skips the second
                // loop entirely.
                if (list == null) {
                    list = new Vector();
                }
                // Only the six fields set below are copied onto the new node; any other field
                // keeps the new node's default value.
                final TreeNode node = new TreeNode();
                node.setId(n.getId());
                node.setName(n.getName());
                node.setParentId(n.getParentId());
                node.setAlias(n.getAlias());
                node.setCode(n.getCode());
                node.setNature(n.getNature());
                list.add(node);
            }
        }
        // Children are gathered first and recursed second, which keeps siblings in vector order
        // while each one's subtree follows it.
        if (list != null) {
            for (int i = 0; i < list.size(); ++i) {
                final TreeNode node2 = (TreeNode) list.elementAt(i);
                descendants.add(node2);
                collectDescendants(node2.getId(), records, descendants);
            }
        }
        return descendants;
    }

    /**
     * Shifts the date by num units. D adds days (Calendar field 6, DAY_OF_YEAR), M adds months (2,
     * MONTH), W adds weeks (3, WEEK_OF_YEAR) and Y adds years (1, YEAR). A negative num moves
     * backwards, and any other period returns the same instant. GregorianCalendar.add clamps the
     * day, so one month after the 31st lands on the last day of a shorter month. period must not
     * be null.
     */
    public static java.util.Date addToDate(final java.sql.Date sDate,
            final int num, final String period) {
        final GregorianCalendar gc = new GregorianCalendar();
        gc.setTime(sDate);
        if (period.equals("D")) {
            gc.add(6, num);
        } else if (period.equals("M")) {
            gc.add(2, num);
        } else if (period.equals("W")) {
            gc.add(3, num);
        } else if (period.equals("Y")) {
            gc.add(1, num);
        }
        return gc.getTime();
    }

    /**
     * Rounds to four decimals with mode 4 (ROUND_HALF_UP): 1.23455 becomes 1.2346 and 2 becomes
     * 2.0000, while null gives 0.0000.
     */
    public static BigDecimal roundToFourPlaces(final BigDecimal value) {
        if (value != null) {
            return value.setScale(4, 4);
        }
        return BigDecimal.ZERO.setScale(4, 4);
    }

    /**
     * Trims the text and parses it, reading null as 0; any parse failure gives 0.0000. For
     * example, " 2.5 " becomes 2.5000 and "abc" becomes 0.0000.
     */
    public static BigDecimal parseDecimal(final String str) {
        try {
            return new BigDecimal((str != null) ? str.trim() : "0").setScale(4, 4);
        } catch (Exception ex) {
            return BigDecimal.ZERO.setScale(4, 4);
        }
    }

    /**
     * Null, empty or blank input and any unparsable text all give 0; for example, "42" gives 42
     * and "4.2" gives 0.
     */
    public static int parseIntOrZero(final String str) {
        int value = 0;
        if (str != null && str.trim().length() > 0) {
            try {
                value = Integer.parseInt(str);
            } catch (Exception ex) {
                value = 0;
            }
        }
        return value;
    }

    /**
     * Null counts as zero on either side. compareTo ignores scale, so 2.0 and 2.00 compare equal,
     * and null against 0 also gives 0.
     */
    public static int compareDecimals(final BigDecimal d1, final BigDecimal d2) {
        return ((d1 != null) ? d1 : BigDecimal.ZERO).compareTo((d2 != null) ? d2 : BigDecimal.ZERO);
    }

    /**
     * Accepts text that parses as a double and has exactly one dot with four to six characters
     * after it. For example, "1.2345" passes, while "1.23" and "12" fail.
     */
    public static boolean isValidRate(final String s) {
        try {
            Double.parseDouble(s);
            if (!s.contains(".")) {
                return false;
            }
            // split drops trailing empty parts, so "1." yields a single part and fails here even
            // though it parses as a double.
            final String[] parts = s.split("\\.");
            if (parts.length != 2) {
                return false;
            }
            final String decimalPart = parts[1];
            if (decimalPart.length() >= 4 && decimalPart.length() <= 6) {
                return true;
            } else {
                return false;
            }
        } catch (NumberFormatException e) {
            return false;
        } catch (Exception e) {
            // Null input reaches parseDouble, which throws, and lands here.
            return false;
        }
    }

    /**
     * True only when at least one value is given and each value is non-null and non-empty: a
     * String must have non-whitespace text, and a Collection, Map or object array must hold an
     * element. Values of any other type count as present once non-null. Example: ("a", List.of(1))
     * is true and ("a", "  ") is false.
     */
    @SafeVarargs
    @SuppressWarnings("unchecked")
    public static <T> boolean areAllPresent(final T... values) {
        if (values == null || values.length == 0) {
            return false;
        }

        for (final T value : values) {
            if (value == null) {
                return false;
            }
            if (value instanceof String) {
                if (((String) value).trim().isEmpty()) {
                    return false;
                }
            } else if (value instanceof Collection) {
                if (((Collection<?>) value).isEmpty()) {
                    return false;
                }
            } else if (value instanceof Map) {
                if (((Map<?, ?>) value).isEmpty()) {
                    return false;
                }
            } else if (value.getClass().isArray()) {
                if (((Object[]) value).length == 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Negation of areAllPresent, so calling it with no values returns true.
     */
    @SafeVarargs
    public static <T> boolean hasEmpty(final T... values) {
        return !areAllPresent(values);
    }

    /**
     * Streams source through the optional filter and mapper into a fresh collection from
     * collectionFactory, keeping the source's iteration order. A null source yields an empty
     * collection from the same factory, and a null filter keeps every element.
     */
    public static <T, R, C extends Collection<R>> C filterAndMap(
            final Collection<T> source,
            final Predicate<T> filter,
            final Function<T, R> mapper,
            final Supplier<C> collectionFactory) {

        // The factory is checked before source, so a null factory throws NullPointerException with
        // this message even when source is null.
        final Supplier<C> safeCollectionFactory = Objects.requireNonNull(collectionFactory, "Collection supplier must not be null");

        if (source == null) {
            return safeCollectionFactory.get();
        }

        Stream<T> stream = source.stream();

        if (filter != null) {
            stream = stream.filter(filter);
        }

        // Without a mapper the elements pass through by an unchecked cast, so T must already be
        // usable as R.
        Stream<R> mapped = mapper != null
                ? stream.map(mapper)
                : (Stream<R>) stream; 

        return mapped.collect(Collectors.toCollection(safeCollectionFactory));
    }

    /**
     * Takes the value's text, lowercased and trimmed, and treats anything starting with t as true.
     * For example, "TRUE", " t" and "true " pass, while "yes" and "1" do not. Null and any
     * exception give false.
     */
    public static boolean isTrueValue(Object value) {
        try {
            if (value == null) {
                return false;
            }
            final String str = StringUtils.toSafeString(value).toLowerCase().trim();
            return str.startsWith("t");
        } catch (Exception e) {
            return false;
        }
    }

}
