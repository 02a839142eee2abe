package com.as.client.asui.common;

import java.util.Hashtable;
import java.util.Vector;

/** Clinic data kept on the client: IPD file types, grouped file records and doctor settings. */
public final class ClinicCache {

    private static ClinicCache instance;

    private Vector fileTypes;
    private Hashtable<Long, String> fileTypeNames;
    private Hashtable groupedRecords;
    private Hashtable doctorSettings;

    public static ClinicCache getInstance() {
        if (instance == null) {
            instance = new ClinicCache();
        }
        return instance;
    }

    public Vector getFileTypes() {
        return fileTypes == null ? fileTypes = new Vector() : fileTypes;
    }

    /** File type id to its name. */
    public Hashtable<Long, String> getFileTypeNames() {
        return fileTypeNames == null ? fileTypeNames = new Hashtable<>() : fileTypeNames;
    }

    /** File type id to the records of that type, grouped by their display key. */
    public Hashtable getGroupedRecords() {
        return groupedRecords == null ? groupedRecords = new Hashtable() : groupedRecords;
    }

    /** Doctor id to the doctor's settings. */
    public Hashtable getDoctorSettings() {
        return doctorSettings == null ? doctorSettings = new Hashtable() : doctorSettings;
    }
}
