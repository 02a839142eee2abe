package com.as.client.institute;

import com.as.client.asui.common.ComboSelector;
import com.as.common.messages.SchoolClass;
import com.as.common.messages.WingDetails;

import java.util.Arrays;
import java.util.Objects;
import java.util.Vector;
import java.util.stream.Collectors;

/**
 * The institute's wings (the master records of InstituteData) and the classes of each.
 */
final class WingHelper {

	private static WingHelper instance;

	static WingHelper getInstance() {
		if (instance == null) {
			instance = new WingHelper();
		}
		return instance;
	}

	/** The wing of that name, or null. */
	static WingDetails findWing(String name) {
		return InstituteData.getInstance().records(WingDetails.class).filter(w -> w.getName().equals(name)).findFirst().orElse(null);
	}

	Vector<String> getWingNames() {
		return InstituteData.getInstance().records(WingDetails.class).map(WingDetails::getName)
				.collect(Collectors.toCollection(Vector::new));
	}

	/** Lists the classes of the wing (every class for none) in the selector, "All" last and chosen. */
	void loadClasses(String wing, ComboSelector classSelector) {
		InstituteData data = InstituteData.getInstance();
		WingDetails details = findWing(wing.trim());
		Vector<String> names = details == null ? new Vector<>(data.getClassNames())
				: Arrays.stream(details.getClassIds().split(";")).filter(id -> !id.isEmpty())
						.map(id -> data.getSchoolClass(Long.parseLong(id))).filter(Objects::nonNull)
						.map(SchoolClass::getClassName).collect(Collectors.toCollection(Vector::new));
		names.add("All");
		classSelector.setItems(names);
		classSelector.setSelectedValue("All");
	}
}
