package com.as.common.messages;

import java.io.Serializable;

/**
 * The company's settings that the session brings: what kind of establishment it runs and how it
 * works.
 */
public class AppSettings implements Serializable {
    private static final long serialVersionUID = 1L;

    private String countryCode;
    private int clinicMode;
    private boolean patientMode;
    private boolean medicalFacility;
    private boolean ipdEnabled;
    private boolean individualRegistration;
    private boolean labTest;

    public final String getCountryCode() {
        return countryCode;
    }

    public final int getClinicMode() {
        return clinicMode;
    }

    public final boolean isPatientMode() {
        return patientMode;
    }

    public final boolean isMedicalFacility() {
        return medicalFacility;
    }

    public final boolean isIpdEnabled() {
        return ipdEnabled;
    }

    public final boolean isIndividualRegistration() {
        return individualRegistration;
    }

    public final boolean isLabTest() {
        return labTest;
    }
}
