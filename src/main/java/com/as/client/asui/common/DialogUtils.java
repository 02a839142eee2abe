package com.as.client.asui.common;

import com.as.common.messages.AttributeValue;

import java.util.Vector;

/**
 * The dialogs' helper (placement, copies: DisplayFormatter) and the conversions they need.
 */
public class DialogUtils extends DisplayFormatter {

    /**
     * The attribute values that hold a value, as a form keeps them.
     */
    public static Vector toAttributeData(Vector<AttributeValue> rows) {
        Vector data = new Vector();
        rows.stream().filter(av -> av.getValue() != null && !av.getValue().isEmpty()).forEach(data::add);
        return data;
    }
}
