package com.as.client.asui.common;

import java.util.Collection;
import java.util.Vector;

/** Builds the entry lists of the selectors. */
public final class ListModelFactory {

    private static ListModelFactory instance;

    public static ListModelFactory getInstance() {
        if (instance == null) {
            instance = new ListModelFactory();
        }
        return instance;
    }

    /** The entries, sorted by their text when asked. */
    public Vector createModel(Collection entries, boolean sorted) {
        Vector model = new Vector(entries);
        if (sorted) {
            model.sort((a, b) -> String.valueOf(a).compareToIgnoreCase(String.valueOf(b)));
        }
        return model;
    }
}
