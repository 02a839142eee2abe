package com.as.common.messages;

/**
 * The company settings of the session: business type, where images are stored, print mode, default folder, grid columns and decimal places.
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
}
