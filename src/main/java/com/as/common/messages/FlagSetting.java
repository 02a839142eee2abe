/*
 * Holds a single on/off flag, false until setEnabled is called.
 */
package com.as.common.messages;

public class FlagSetting extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private boolean enabled;

    public final boolean isEnabled() { return enabled; }
    public final void setEnabled(boolean enabled) { this.enabled = enabled; }
}
