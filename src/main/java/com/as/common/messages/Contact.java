/*
 * Serializable contact holder; getMobileNo and getMobile read the same field, and cityId can be
 * read but has no setter here.
 */
package com.as.common.messages;

/** A person's contact and address. */
public class Contact extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private String mobileNo;
    private long cityId;
    private String address;

    public final String getMobileNo() { return mobileNo; }
    public final void setMobileNo(String mobileNo) { this.mobileNo = mobileNo; }
    public final long getCityId() { return cityId; }
    public final String getAddress() { return address; }
    public final void setAddress(String address) { this.address = address; }
    public final String getMobile() { return mobileNo; }
    /**
     * Yields an empty string instead of null when no mobile is set, so rendering a contact never
     * prints the word null.
     */
    public String toString() { return mobileNo == null ? "" : mobileNo; }
}
