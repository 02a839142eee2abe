package com.as.common.utils;

import java.util.Comparator;
import java.util.TimeZone;

/**
 * Raw-typed comparator that orders TimeZone objects by raw UTC offset, ignoring daylight saving.
 * Non-TimeZone arguments throw ClassCastException.
 */
final class TimeZoneOffsetComparator implements Comparator {
	@Override
	public final int compare(Object o1, Object o2) {
		TimeZone obj1 = (TimeZone) o1;
		TimeZone obj2 = (TimeZone) o2;
		return Integer.valueOf(obj1.getRawOffset()).compareTo(obj2.getRawOffset());
	}
}
