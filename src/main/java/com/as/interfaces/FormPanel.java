package com.as.interfaces;

import javax.swing.JPanel;

/**
 * A form of a window: reset, enabled for submit, its room choice enabled, and its panel.
 */
public interface FormPanel {

    void resetForm();

    void enableSubmit();

    void enableRoomCombo();

    JPanel getPanel();
}
