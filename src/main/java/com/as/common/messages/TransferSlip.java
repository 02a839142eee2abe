/*
 * Carries one transfer slip: its items, the source and destination shelf ids, the slip number and
 * date, and the GR, vehicle, driver and transporter details, all read-only.
 */
package com.as.common.messages;

import java.util.Vector;

/** A slip moving items from one shelf to another, with its transport details. */
public class TransferSlip extends BaseMessage {
    private static final long serialVersionUID = 1L;

    /**
     * Raw Vector, so each element comes back as Object and must be cast by the reader.
     */
    private Vector items;
    private long fromShelfId;
    private long toShelfId;
    private long slipNo;
    /**
     * Returned by reference, so a caller changing the Date changes the slip's.
     */
    private java.util.Date slipDate;
    private String grNo;
    private String vehicleNo;
    private String driverName;
    private String transporterName;

    public final Vector getItems() { return items; }
    public final long getFromShelfId() { return fromShelfId; }
    public final long getToShelfId() { return toShelfId; }
    public final long getSlipNo() { return slipNo; }
    public final java.util.Date getSlipDate() { return slipDate; }
    public final String getGrNo() { return grNo; }
    public final String getVehicleNo() { return vehicleNo; }
    public final String getDriverName() { return driverName; }
    public final String getTransporterName() { return transporterName; }
}
