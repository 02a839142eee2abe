/*
 * Extends the company record with the fields a coordinator lists for each company: name, group,
 * monthly amount, validity, contact numbers and a tax return calendar entry (type, period, from
 * and to dates, last date). Only the return fields, the row count and the taxable flag have
 * setters, so a row can take a new return schedule while its record, user and group ids stay
 * read-only. Company id and location are inherited from CompanyInfo.
 */
package com.as.common.admin;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Vector;

/**
 * A company row of the coordinator: its tax calendar entry, validity, group and contact data.
 */
public class AdminRecord extends CompanyInfo {
    private static final long serialVersionUID = 1L;
    private String companyName;
    private long groupId;
    private Date lastDate;
    /**
     * mobileNumbers is a raw Vector, so its elements are untyped Objects. The getter hands out the
     * live list, so changes a caller makes show in this record.
     */
    private Vector mobileNumbers;
    private BigDecimal monthlyAmount;
    private long recordId;
    /**
     * returnFrom, returnTo and lastDate are separate values; nothing here keeps returnFrom before
     * returnTo or ties lastDate to either of them.
     */
    private Date returnFrom;
    private Date returnTo;
    private String returnPeriod;
    private long returnPeriodId;
    private String returnType;
    private long returnTypeId;
    private int rows;
    private long sis_id;
    private String taxType;
    private long userId;
    private Date validDate;
    /**
     * taxable reads false until setTaxable is called.
     */
    private boolean taxable;

    public final String getCompanyName() {
        return companyName;
    }

    public final long getGroupId() {
        return groupId;
    }

    public final Date getLastDate() {
        return lastDate;
    }

    public final void setLastDate(Date lastDate) {
        this.lastDate = lastDate;
    }

    public final Vector getMobileNumbers() {
        return mobileNumbers;
    }

    public final BigDecimal getMonthlyAmount() {
        return monthlyAmount;
    }

    public final long getRecordId() {
        return recordId;
    }

    public final Date getReturnFrom() {
        return returnFrom;
    }

    public final void setReturnFrom(Date returnFrom) {
        this.returnFrom = returnFrom;
    }

    public final Date getReturnTo() {
        return returnTo;
    }

    public final void setReturnTo(Date returnTo) {
        this.returnTo = returnTo;
    }

    public final String getReturnPeriod() {
        return returnPeriod;
    }

    public final void setReturnPeriod(String returnPeriod) {
        this.returnPeriod = returnPeriod;
    }

    public final long getReturnPeriodId() {
        return returnPeriodId;
    }

    public final String getReturnType() {
        return returnType;
    }

    public final void setReturnType(String returnType) {
        this.returnType = returnType;
    }

    public final long getReturnTypeId() {
        return returnTypeId;
    }

    public final int getRows() {
        return rows;
    }

    public final void setRows(int rows) {
        this.rows = rows;
    }

    public final long getSis_id() {
        return sis_id;
    }

    public final String getTaxType() {
        return taxType;
    }

    public final void setTaxType(String taxType) {
        this.taxType = taxType;
    }

    public final long getUserId() {
        return userId;
    }

    public final Date getValidDate() {
        return validDate;
    }

    public final boolean isTaxable() {
        return taxable;
    }

    public final void setTaxable(boolean taxable) {
        this.taxable = taxable;
    }
}
