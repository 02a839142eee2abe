package com.as.client.asui.common;

import java.util.Hashtable;
import com.as.common.messages.AttributeDefinition;

/** Master data of the payroll screens kept on the client. */
public final class AppCache {

    private static AppCache instance;

    public static AppCache getInstance() {
        if (instance == null) {
            instance = new AppCache();
        }
        return instance;
    }

    /** Employee id to employee (the session's employees). */
    public Hashtable getEmployeeCache() {
        return DataCache.index(com.as.common.messages.UserSession::getEmployees, e -> ((com.as.common.messages.Employee) e).getId());
    }
    private final Hashtable<Long, AttributeDefinition> attributeDefinitions = new Hashtable<>();
    public Hashtable<Long, AttributeDefinition> getAttributeDefinitions() {
        return attributeDefinitions;
    }
    private final Hashtable assetAttributes = new Hashtable();
    /** Asset type id to its attribute values. */
    public Hashtable getAssetAttributes() {
        return assetAttributes;
    }
    /** The patients' details by patient id. */
    public ServiceLocator.People getPatientDetails() {
        return ServiceLocator.getInstance().getPatients();
    }
}
