package com.as.client.asui.common;

import java.util.Hashtable;

/** Master data of the payroll screens, asset attributes and patient details kept on the client. */
public final class AppCache {

    private static AppCache instance;

    private final Hashtable employees = new Hashtable();
    private final Hashtable assetAttributes = new Hashtable();
    private final Hashtable attributeDefinitions = new Hashtable();

    public static AppCache getInstance() {
        if (instance == null) {
            instance = new AppCache();
        }
        return instance;
    }

    /** Employee id to employee. */
    public Hashtable getEmployeeCache() {
        return employees;
    }

    /** Asset type id to its attribute values. */
    public Hashtable getAssetAttributes() {
        return assetAttributes;
    }

    /** Attribute id to its definition. */
    public Hashtable getAttributeDefinitions() {
        return attributeDefinitions;
    }

    /** The patients' details by patient id. */
    public ServiceLocator.People getPatientDetails() {
        return ServiceLocator.getInstance().getPatients();
    }
}
