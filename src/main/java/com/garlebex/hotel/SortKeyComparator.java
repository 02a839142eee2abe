/*
 * Orders ButtonItem objects by ascending sort order and compares labels when sort orders are
 * equal. For example, order 1 comes before order 2, and two items with order 3 sort by label. The
 * panel argument is ignored.
 */
package com.garlebex.hotel;

import com.as.common.messages.ButtonItem;

import java.util.Comparator;

final class SortKeyComparator implements Comparator {
	
	SortKeyComparator(RoomServiceKotPanel panel) {
	}
	
	@Override
	public int compare(Object o1, Object o2) {
		int result = 0;
		
		ButtonItem alpha1 = (ButtonItem)o1;
		ButtonItem alpha2 = (ButtonItem)o2; 

		if (alpha1.getSortOrder() == alpha2.getSortOrder()) {
    		result = (alpha1.getLabel().compareTo(alpha2.getLabel()));
    	} else {
    		Integer a1 = new Integer(alpha1.getSortOrder());
    		Integer a2 = new Integer(alpha2.getSortOrder());
    		
    		result = a1.compareTo(a2);
    	}
    	return result;
	}
}
