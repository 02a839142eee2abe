/*
 * Holds a store name behind a final getter; StoreLocation extends it with an id.
 */
package com.as.common.messages;

import java.io.Serializable;

/** A store. */
public class StoreInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;

    public final String getName() { return name; }
}
