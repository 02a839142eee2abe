package com.as.common.messages;

/** A person's contact and address. */
public class Contact extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private String mobile;
    private String mobileNo;
    private long cityId;
    private String address;

    public final String getMobile() { return mobile; }
    public final void setMobile(String mobile) { this.mobile = mobile; }
    public final String getMobileNo() { return mobileNo; }
    public final void setMobileNo(String mobileNo) { this.mobileNo = mobileNo; }
    public final long getCityId() { return cityId; }
    public final String getAddress() { return address; }
    public final void setAddress(String address) { this.address = address; }
    public String toString() { return mobile == null ? "" : mobile; }
}
