package com.as.common.messages;

/**
 * Tells the client that a newer version must be installed.
 */
public class UpgradeMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private String upgradeInfo;

    public final String getUpgradeInfo() {
        return upgradeInfo;
    }
}
