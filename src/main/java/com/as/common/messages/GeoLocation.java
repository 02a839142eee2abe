/*
 * Holds a latitude and longitude pair as doubles.
 */
package com.as.common.messages;

import java.io.Serializable;

/** The place of a work order. */
public class GeoLocation implements Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Both coordinates default to 0.0, so an unset location reads as 0,0 rather than null.
     */
    private double latitude;
    private double longitude;

    public final double getLatitude() { return latitude; }
    public final void setLatitude(double latitude) { this.latitude = latitude; }
    public final double getLongitude() { return longitude; }
    public final void setLongitude(double longitude) { this.longitude = longitude; }
}
