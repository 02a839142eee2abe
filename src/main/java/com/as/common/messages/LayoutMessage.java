package com.as.common.messages;

/**
 * A data message matched to its request by its layout key.
 */
public class LayoutMessage extends DataMessage {
    private static final long serialVersionUID = 1L;

    private String layoutKey;

    public final String getLayoutKey() {
        return layoutKey;
    }
}
