/*
 * Holds the client configuration that the session brings: an int billing mode, a numeric region
 * code, and lab-mode and notification-disabled flags. Each is read-only through this class; the
 * flags default to false and the numbers to 0.
 */
package com.as.common.messages;

import java.io.Serializable;

/**
 * The client's configuration that the session brings: billing mode and region.
 */
public class AppConfig implements Serializable {
    private static final long serialVersionUID = 1L;

    private int mode;
    private long regionCode;
    private boolean labMode;
    private boolean notificationDisabled;

    public final int getMode() {
        return mode;
    }

    public final long getRegionCode() {
        return regionCode;
    }

    public final boolean isLabMode() {
        return labMode;
    }

    public final boolean isNotificationDisabled() {
        return notificationDisabled;
    }
}
