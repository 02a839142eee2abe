package com.as.common.messages;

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

    // prints (production, warehouse)
    private String separator;
    private String dateTimeFormat;
    private boolean printLogo;
    private boolean reportPreviewEnabled;
    private int quantityDecimals;

    public final String getSeparator() { return separator; }
    public final String getDateTimeFormat() { return dateTimeFormat; }
    public final boolean isPrintLogo() { return printLogo; }
    public final boolean isReportPreviewEnabled() { return reportPreviewEnabled; }
    public final int getQuantityDecimals() { return quantityDecimals; }
}
