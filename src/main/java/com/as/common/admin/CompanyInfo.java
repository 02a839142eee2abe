/*
 * Carries a company id with a latitude and longitude pair, each with a setter, and serves as the
 * base class of AdminRecord.
 */
package com.as.common.admin;

/**
 * A company record sent for a change (location, tax calendar) and its reply.
 */
public class CompanyInfo extends com.as.common.messages.BaseMessage {
    private static final long serialVersionUID = 1L;
    private long companyId;
    /**
     * The coordinates are doubles that default to 0.0, so an unset location reads as the point 0,0
     * instead of as missing.
     */
    private double latitude;
    private double longitude;

    public final long getCompanyId() {
        return companyId;
    }

    public final void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public final double getLatitude() {
        return latitude;
    }

    public final void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public final double getLongitude() {
        return longitude;
    }

    public final void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
