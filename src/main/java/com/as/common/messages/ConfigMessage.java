package com.as.common.messages;

/**
 * A data message matched to its request by its config key.
 */
public class ConfigMessage extends DataMessage {
    private static final long serialVersionUID = 1L;

    private String configKey;

    public final String getConfigKey() {
        return configKey;
    }

    public final void setConfigKey(String configKey) {
        this.configKey = configKey;
    }
}
