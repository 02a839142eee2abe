package com.as.common.messages;

/**
 * A data message matched to its request by its form key.
 */
public class FormMessage extends DataMessage {
    private static final long serialVersionUID = 1L;

    private String formKey;

    public final String getFormKey() {
        return formKey;
    }
}
