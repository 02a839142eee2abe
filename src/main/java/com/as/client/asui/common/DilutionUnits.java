package com.as.client.asui.common;

import com.as.common.messages.MasterEntry;

/**
 * Names of the dilution units of medicines by code, from the clinic's master list
 * "Dilution Units" kept on the client.
 */
public final class DilutionUnits {

    private static DilutionUnits instance;

    public static DilutionUnits getInstance() {
        if (instance == null) {
            instance = new DilutionUnits();
        }
        return instance;
    }

    /** The unit's name, "" when the code is not known. */
    public static String getUnitName(long code) {
        MasterEntry unit = (MasterEntry) ClinicCache.getInstance().getMasters("Dilution Units").get(code);
        return unit == null ? "" : unit.getName();
    }
}
