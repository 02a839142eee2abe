/*
 * Orders TimeZone objects by raw UTC offset, ignoring daylight saving; arguments of any other type
 * fail the cast.
 */
package com.as.common.utils;

import java.util.Comparator;
import java.util.TimeZone;

final class TimeZoneOffsetComparator implements Comparator {
	@Override
	public final int compare(Object o1, Object o2) {
		TimeZone first = (TimeZone) o1;
		TimeZone second = (TimeZone) o2;
		return Integer.valueOf(first.getRawOffset()).compareTo(second.getRawOffset());
	}
}
