package com.as.client.asui.common;

import com.as.common.messages.RoomInfo;

/**
 * Which taxes are service tax, and the account service tax is booked to.
 */
public final class TaxSettings {

    private static TaxSettings instance;

    public static TaxSettings getInstance() {
        if (instance == null) {
            instance = new TaxSettings();
        }
        return instance;
    }

    /** True for a tax of type "S" (service tax). */
    public boolean isServiceTax(long taxId) {
        Object tax = ServiceLocator.getInstance().byId("taxes").get(taxId);
        return tax != null && "S".equals(ServiceLocator.call(tax, "getTaxType"));
    }

    /** The service tax account: the first tax account (type "T"). */
    public RoomInfo getServiceTaxAccount() {
        for (Object o : ServiceLocator.getInstance().list("rooms")) {
            if ("T".equals(((RoomInfo) o).getType())) {
                return (RoomInfo) o;
            }
        }
        return new RoomInfo();
    }
}
