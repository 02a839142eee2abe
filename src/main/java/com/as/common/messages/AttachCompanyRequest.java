/*
 * Holds one row of a company-attachment list: account, company, device, mobile, name, token and
 * status, plus return-period fields. The five-argument constructor fills the fields a new row
 * needs and passes the active flag to the inherited setActive. The no-argument constructor leaves
 * everything at Java defaults for setters to fill. Status is one field that two setters reach, and
 * toString picks the first non-null text for display.
 */
package com.as.common.messages;

import java.util.Date;

/**
 * A user attached to a company: WhatsApp users, auditors, CRM users and sales men, and the list entries built from them.
 */
public class AttachCompanyRequest extends UserStatusMessage {
    private static final long serialVersionUID = 1L;
    private long accountId;
    private long companyId;
    private String deviceId;
    /**
     * Unlike the date fields below, the financial-year start is kept as text, so no parsing or
     * format check happens here.
     */
    private String fy_from_date;
    private long id;
    private String idText;
    private String mobile;
    private String name;
    /**
     * The return-period fields have getters only, so in this class they keep the values the object
     * was created with.
     */
    private Date returnFrom;
    private Date returnTo;
    private long returnPeriodId;
    private long returnTypeId;
    private long rows;
    private String status;
    private String token;
    private String wabaId;
    private long recordId;
    private long userId;
    private String userNo;

    public final long getAccountId() {
        return accountId;
    }

    public final void setAccountId(long accountId) {
        this.accountId = accountId;
    }

    public final long getCompanyId() {
        return companyId;
    }

    public final void setCompanyId(long companyId) {
        this.companyId = companyId;
    }

    public final String getDeviceId() {
        return deviceId;
    }

    public final void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public final String getFy_from_date() {
        return fy_from_date;
    }

    public final void setFy_from_date(String fy_from_date) {
        this.fy_from_date = fy_from_date;
    }

    public final long getId() {
        return id;
    }

    public final String getIdText() {
        return idText;
    }

    public final void setIdText(String idText) {
        this.idText = idText;
    }

    public final String getMobile() {
        return mobile;
    }

    public final void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final Date getReturnFrom() {
        return returnFrom;
    }

    public final Date getReturnTo() {
        return returnTo;
    }

    public final long getReturnPeriodId() {
        return returnPeriodId;
    }

    public final long getReturnTypeId() {
        return returnTypeId;
    }

    public final long getRows() {
        return rows;
    }

    public final String getStatus() {
        return status;
    }

    public final void setStatus(String status) {
        this.status = status;
    }

    public final String getToken() {
        return token;
    }

    public final void setToken(String token) {
        this.token = token;
    }

    public final String getWabaId() {
        return wabaId;
    }

    public final void setWabaId(String wabaId) {
        this.wabaId = wabaId;
    }

    public final void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    public final void setUserId(long userId) {
        this.userId = userId;
    }

    public final void setUserNo(String userNo) {
        this.userNo = userNo;
    }

    /** The WhatsApp verification answer is the row's status. */
    public final void setVerificationStatus(String verificationStatus) {
        // Writes the same field as setStatus, so whichever of the two runs last decides what
        // getStatus returns.
        this.status = verificationStatus;
    }

    public AttachCompanyRequest() {
    }

    /**
     * Leaves id, id text, token and the other fields at their defaults; active goes through the
     * inherited setter rather than a field of this class.
     */
    public AttachCompanyRequest(String name, String deviceId, long companyId, String mobile, boolean active) {
        this.name = name;
        this.deviceId = deviceId;
        this.companyId = companyId;
        this.mobile = mobile;
        setActive(active);
    }

    /**
     * The text a list shows for it: its id text, else its name, else its mobile.
     */
    @Override
    public String toString() {
        // Only null falls through: with id text null, name null and mobile set, the mobile is
        // shown; if all three are null, the result is null.
        return idText != null ? idText : name != null ? name : mobile;
    }
}
