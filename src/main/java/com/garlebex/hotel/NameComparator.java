/*
 * Orders ReportRow objects by the names NameLookup returns for their guest ids, using
 * String.compareTo, so the order is case-sensitive; the RoomSorter argument is not kept.
 */
package com.garlebex.hotel;

import com.as.client.asui.common.NameLookup;
import com.as.common.messages.ReportRow;

import java.util.Comparator;

final class NameComparator implements Comparator {

	NameComparator(RoomSorter sorter) {
	}

	@Override
	public final int compare(Object sr1, Object sr2) {
		ReportRow dt = (ReportRow) sr1;
		ReportRow dt1 = (ReportRow) sr2;
		return NameLookup.getInstance().lookupName(dt.getGuestId(), null).compareTo(
				NameLookup.getInstance().lookupName(dt1.getGuestId(), null));
	}
}
