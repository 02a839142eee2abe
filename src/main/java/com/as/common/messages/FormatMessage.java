package com.as.common.messages;

/**
 * A data message matched to its request by its format key.
 */
public class FormatMessage extends DataMessage {
    private static final long serialVersionUID = 1L;

    private String formatKey;

    public final String getFormatKey() {
        return formatKey;
    }
}
