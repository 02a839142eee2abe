package com.as.interfaces;

import org.openide.util.Lookup;

/**
 * An object that is handed the lookup of the context it works in.
 */
public interface LookupAware {

    void setLookup(Lookup lookup);
}
