package com.as.lib.utility;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

/**
 * The elements of a raw collection that are of one type, typed as such.
 */
public final class TypeFilter {

    private TypeFilter() {
    }

    public static <T> List<T> filter(Collection<?> source, Class<T> type) {
        return source.stream().filter(type::isInstance).map(type::cast).collect(Collectors.toList());
    }
}
