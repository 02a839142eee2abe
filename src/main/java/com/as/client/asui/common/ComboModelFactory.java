package com.as.client.asui.common;

import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;

/**
 * Makes the models of selection lists.
 */
public final class ComboModelFactory {

    private static ComboModelFactory instance;

    public static ComboModelFactory getInstance() {
        if (instance == null) {
            instance = new ComboModelFactory();
        }
        return instance;
    }

    /**
     * A model of the entries, after an "All" entry when asked.
     */
    public ComboBoxModel createModel(Vector entries, boolean withAll) {
        DefaultComboBoxModel model = new DefaultComboBoxModel();
        if (withAll) {
            model.addElement("All");
        }
        entries.forEach(model::addElement);
        return model;
    }
}
