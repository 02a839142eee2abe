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
    private String itemFilter;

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

    /** The item group the KOT item lists are limited to; none: every item. */
    public final String getItemFilter() {
        return itemFilter;
    }

    public final boolean isLabTest() {
        return labTest;
    }

    /**
     * A date in the display pattern; no date gives an empty text.
     */
    public final String formatDate(java.util.Date date) {
        return com.as.client.asui.common.DisplayFormatter.formatDate(date);
    }

    /**
     * The name of a month, 1 January to 12 December; empty for any other number.
     */
    public static String monthName(int month) {
        return month < 1 || month > 12 ? "" : java.time.Month.of(month).getDisplayName(java.time.format.TextStyle.FULL, java.util.Locale.ENGLISH);
    }
    private boolean separatorHidden;
    private String imagePath;
    private boolean identifierEditable;
    private boolean bodyPartMode;
    private MessagingConfig smsConfig;
    public final boolean isSeparatorHidden() {
        return separatorHidden;
    }
    /** The folder of patients' images. */
    public final String getImagePath() {
        return imagePath;
    }
    /** True when an appointment's identifier may be changed. */
    public final boolean isIdentifierEditable() {
        return identifierEditable;
    }
    /** True when the clinic keeps body parts, medicines and diseases (their new-entry reports). */
    public final boolean isBodyPartMode() {
        return bodyPartMode;
    }
    public final MessagingConfig getSmsConfig() {
        return smsConfig;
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
    // ---- hotel (019) ----
    private int businessType;
    private Date defaultTime;
    private boolean visitorEnabled;
    public final int getBusinessType() { return businessType; }
    public final Date getDefaultTime() { return defaultTime; }
    public final boolean isVisitorEnabled() { return visitorEnabled; }
    // ---- end hotel ----
}
