package com.as.common;

import java.util.Vector;

/**
 * The data of a form that another dialog fills.
 */
public class FormContext extends com.as.common.messages.BaseMessage {
    private static final long serialVersionUID = 1L;
    private Vector attributeValues;
    private Vector attributeData;

    public final Vector getAttributeValues() {
        return attributeValues;
    }

    public final void setAttributeData(Vector attributeData) {
        this.attributeData = attributeData;
    }
}
