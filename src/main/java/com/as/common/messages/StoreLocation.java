package com.as.common.messages;

/** A location (store) where assets and stock are kept. */
public class StoreLocation extends StoreInfo {
    private static final long serialVersionUID = 1L;

    private long id;

    public final long getId() { return id; }
}
