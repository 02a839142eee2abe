package com.as.client.asui.common;

import com.as.common.Patient;

/**
 * The discharge lines of the IPD file print: the patient and admission number on the left, the
 * admission date on the right (the print splits the text at "<break>").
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
        return patient.getName() + "\nAdmission " + patient.getAdmissionNo() + "<break>Admitted on "
                + DisplayFormatter.formatDate(patient.getAdmissionDate());
    }
}
