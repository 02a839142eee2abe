/*
 * Carries the filters of an asset query as settable fields: a date range, an asset id, a location
 * id and an opening flag. Each setter stores its value unchanged, and nothing checks that the from
 * date comes before the to date.
 */
package com.as.common.messages;

/** A request of the asset details (or transfers) of a period, an asset and a location. */
public class AssetDetailsRequest extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private java.sql.Date fromDate;
    private java.sql.Date toDate;
    /**
     * Ids read 0 when they are not set.
     */
    private long assetId;
    private long locationId;
    private boolean includeOpening;

    public final java.sql.Date getFromDate() { return fromDate; }
    public final void setFromDate(java.sql.Date fromDate) { this.fromDate = fromDate; }
    public final java.sql.Date getToDate() { return toDate; }
    public final void setToDate(java.sql.Date toDate) { this.toDate = toDate; }
    public final long getAssetId() { return assetId; }
    public final void setAssetId(long assetId) { this.assetId = assetId; }
    public final long getLocationId() { return locationId; }
    public final void setLocationId(long locationId) { this.locationId = locationId; }
    public final boolean isIncludeOpening() { return includeOpening; }
    public final void setIncludeOpening(boolean includeOpening) { this.includeOpening = includeOpening; }
}
