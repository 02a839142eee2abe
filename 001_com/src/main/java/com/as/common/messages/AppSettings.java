package com.as.common.messages;

import java.util.Date;
/**
 * The company settings of the session: business type, what kind of establishment it runs, where
 * images are stored, print mode, default folder, grid columns and decimal places.
 */
public class AppSettings extends BaseMessage {
    private static final long serialVersionUID = 1L;
    private int typeCode;
    private int storageType;
    private String storagePath;
    private int printMode;
    private String defaultDirectory;
    private int groupGridColumns;
    private int decimalPlaces;
    private String countryCode;
    private int clinicMode;
    private boolean patientMode;
    private boolean medicalFacility;
    private boolean ipdEnabled;
    private boolean individualRegistration;
    private boolean labTest;

    public final int getTypeCode() {
        return typeCode;
    }

    public final int getStorageType() {
        return storageType;
    }

    public final String getStoragePath() {
        return storagePath;
    }

    public final int getPrintMode() {
        return printMode;
    }

    public final String getDefaultDirectory() {
        return defaultDirectory;
    }

    public final int getGroupGridColumns() {
        return groupGridColumns;
    }

    public final int getDecimalPlaces() {
        return decimalPlaces;
    }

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

    // ---- hotel (019) ----
    private int businessType;
    private Date defaultTime;
    private boolean visitorEnabled;
    public final int getBusinessType() { return businessType; }
    public final Date getDefaultTime() { return defaultTime; }
    public final boolean isVisitorEnabled() { return visitorEnabled; }
    // ---- end hotel ----
}
