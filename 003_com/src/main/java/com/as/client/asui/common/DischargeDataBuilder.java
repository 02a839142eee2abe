package com.as.client.asui.common;

import com.as.common.Patient;

/**
 * The discharge lines of the IPD file print: the patient, the admission and its number.
 */
public final class DischargeDataBuilder {

    private static DischargeDataBuilder instance;

    public static DischargeDataBuilder getInstance() {
        if (instance == null) {
            instance = new DischargeDataBuilder();
        }
        return instance;
    }

    public String build(Patient patient) {
        return patient.getName() + "\nAdmission " + patient.getAdmissionNo() + " on "
                + DisplayFormatter.formatDate(patient.getAdmissionDate());
    }
}
