/*
 * Puts a contact's street address and its city name on one line, the city looked up by id through
 * NameLookup; callers share one lazily created instance.
 */
package com.as.client.asui.common;

import com.as.common.messages.Contact;

/**
 * An address on one line.
 */
public final class AddressFormatter {

    private static AddressFormatter instance;

    public static AddressFormatter getInstance() {
        if (instance == null) {
            instance = new AddressFormatter();
        }
        return instance;
    }

    /** The address and city, or "" for none. */
    public String format(Contact address) {
        if (address == null) {
            return "";
        }
        String city = NameLookup.getInstance().getCityName(address.getCityId(), "");
        // The ", " is added only for a known city, so address "12 Main St" with an unknown city id
        // gives "12 Main St".
        return (address.getAddress() == null ? "" : address.getAddress()) + (city.isEmpty() ? "" : ", " + city);
    }
}
