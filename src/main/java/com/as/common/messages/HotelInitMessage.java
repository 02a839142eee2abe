/*
 * Delivers hotel start-up data: cache data and hotel config as Hashtables and lookup entries as a
 * Vector, all read-only here and returned by reference.
 */
package com.as.common.messages;

import java.util.Hashtable;
import java.util.Vector;

public class HotelInitMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private Hashtable cacheData;
    private Hashtable hotelConfig;
    private Vector lookupEntries;

    public final Hashtable getCacheData() { return cacheData; }
    public final Hashtable getHotelConfig() { return hotelConfig; }
    public final Vector getLookupEntries() { return lookupEntries; }
}
