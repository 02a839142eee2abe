/*
 * Static helper for switching a component's enabled state; the private constructor stops
 * instances.
 */
package com.as.client.asui.common;

import javax.swing.JComponent;

/** Small helpers on components. */
public final class ComponentUtils {

    private ComponentUtils() {
    }

    public static void setEnabledState(JComponent component, boolean enabled) {
        component.setEnabled(enabled);
    }
}
