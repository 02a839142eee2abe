package com.as.client.asui.common;

import com.as.interfaces.ValueSelectionListener;

/**
 * The selector of a body part by name: a ComboSelector listing at most a given number of
 * matches, whose listeners may also be told the position of the picked entry.
 */
public class BodyPartSelector extends ComboSelector {

    private static final long serialVersionUID = 1L;

    public BodyPartSelector() {
        comboBox.setMaximumRowCount(8);
    }

    /** The most entries the drop-down shows at once. */
    public void setLimit(int limit) {
        comboBox.setMaximumRowCount(limit);
    }

    public void addSelectionListener(ValueSelectionListener listener) {
        addSelectionListener(e -> listener.selected(comboBox.getSelectedIndex()));
    }
}
