package com.as.client.asui.common;

import java.util.Vector;

/**
 * The IPD attribute forms: a form's id (its numeric list type) and the field definitions of the
 * forms.
 */
public final class FormRegistry {

    private static FormRegistry instance;

    public static FormRegistry getInstance() {
        if (instance == null) {
            instance = new FormRegistry();
        }
        return instance;
    }

    /** The id of the form of a numeric list type, or 0 for another. */
    public long getFormId(String listType) {
        return listType != null && listType.matches("\\d+") ? Long.parseLong(listType) : 0L;
    }

    public Vector getAttributeDefinitions() {
        return ServiceLocator.getInstance().list("attributeDefinitions");
    }
}
