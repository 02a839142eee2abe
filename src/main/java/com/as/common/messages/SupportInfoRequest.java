/*
 * Its implicit constructor runs SupportInfoMessage's, so the module name starts as "CORD";
 * forceRefresh stays false until set.
 */
package com.as.common.messages;

/**
 * A request for the support executives.
 */
public class SupportInfoRequest extends SupportInfoMessage {
    private static final long serialVersionUID = 1L;
    private boolean forceRefresh;

    public final void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }
}
