package com.as.client.asui.common;

import java.util.Map;

/** The KOT forms' selection: a ComboSelector that also lists a map's entries. */
public class CategoryCombo extends ComboSelector {

    private static final long serialVersionUID = 1L;

    public void setItems(Map<?, ?> entries) {
        setItems(entries.values());
    }

    public void clearItems() {
        setItems((java.util.Collection<?>) null);
    }

    public void setActive(boolean active) {
        setEnabled(active);
    }
}
