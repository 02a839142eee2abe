/*
 * Holds four boolean flags read through can-style getters. write, read and override are stored
 * through their own setters.
 */
package com.as.common.messages;

/**
 * What the logged-in user may do; all false until the server grants them.
 */
public class Permissions extends BaseMessage {
    private static final long serialVersionUID = 1L;
    private boolean write;
    private boolean read;
    private boolean override;

    public final void setWrite(boolean write) {
        this.write = write;
    }

    public final void setRead(boolean read) {
        this.read = read;
    }

    public final void setOverride(boolean override) {
        this.override = override;
    }

    /**
     * Each getter returns its stored flag directly with no combining, so canOverride returning
     * true does not make canWrite true.
     */
    public final boolean canWrite() {
        return write;
    }

    public final boolean canRead() {
        return read;
    }

    public final boolean canOverride() {
        return override;
    }

    private boolean viewAmounts;

    public final boolean canViewAmounts() {
        return viewAmounts;
    }
}
