package com.pos.restaurant;

import java.io.Serializable;

/**
 * Stands in the object stream for the KOT window, which is read back as the one window.
 */
final class KOTSerializedForm implements Serializable {

    private static final long serialVersionUID = 1L;

    public Object readResolve() {
        return KOTTopComponent.getDefault();
    }
}
