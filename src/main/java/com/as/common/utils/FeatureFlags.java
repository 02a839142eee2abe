/*
 * Lists the feature names in a fixed order and checks whether one of them, given by its position
 * in that list, is switched on for the company in the current session.
 */
package com.as.common.utils;

public final class FeatureFlags {
	/**
	 * Builds a new array of 34 names on each call, at positions 0 to 33. isEnabled depends on
	 * these positions, so inserting or reordering a name shifts the meaning of every later number.
	 */
	public static String[] getFeatureNames() {
		return new String[] { "Company Type", "Group tax Date Wise", "Label Display Type", "Type style PID Issue",
				"Sale Book Modify", "SMS on Modify", "SMS on Receipt", "SMS on Payment", "SMS on Sale Return",
				"SMS on Purchase Return", "Alternate Item Issue", "Group Discount Date Wise", "Offline Sale",
				"Sale Qty Adjust Factor", "Production Work Order", "Apply Dealer Reserviour", "E Way Bill",
				"Hotel/Restaurant Closing", "Item Master Attributes", "Selfi Sync Ledger", "Selfi Sync ITS",
				"Sale Return Circle", "Shopping Cart Company", "Separate Cash-Bank Config", "Buddy Sales",
				"Item LBH Glass", "Type Style", "E Invoice Bill", "Buddy Stock Trf", "Call Services",
				"Eway Generation Strict", "Einvoice Generation Strict", "Sale Track Id Strict", "Payment Gateway" };
	}

	/**
	 * True when the logged-in company has turned on the feature of this number (its index in
	 * getFeatureNames, e.g. 27 "E Invoice Bill").
	 */
	public static boolean isEnabled(int feature) {
		// With no company in the session the vector stays null, and the feature reads as off.
		java.util.Vector on = GarleBexUtils.getSession().getCompany() == null ? null
				: GarleBexUtils.getSession().getCompany().getFeatures();
		// Vector.contains uses equals on the boxed Integer, so only Integer elements with that
		// value match.
		return on != null && on.contains(feature);
	}
}
