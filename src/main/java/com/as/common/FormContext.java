/*
 * Holds a party's details and one amount line as plain fields, most with getter and setter pairs;
 * a few such as the state, mode, record id and code and asset type id can only be read here.
 */
package com.as.common;

import com.as.common.messages.BaseMessage;

import java.math.BigDecimal;
import java.util.Vector;

/**
 * A party's form: its name, contact and address, and an amount line (pending invoice or item
 * bought). The duplicate-request flag marks a row ticked for payment.
 */
public class FormContext extends BaseMessage {
    private static final long serialVersionUID = 1L;

    /**
     * Contact and address fields are free strings with no checks on format or length.
     */
    private String name;
    private String email;
    private String mobile;
    private String gstNo;
    private String remarks;
    private String zip;
    private String address;
    private String street;
    private String city;
    /**
     * The state is kept as an id, not a name.
     */
    private long stateId;
    private String mode;
    private long recordId;
    private String recordCode;
    private boolean duplicateRequest;
    /**
     * Quantity, amount, tax and payable amount are BigDecimal for exact decimal sums; the setters
     * store whatever is given with no relation enforced, so the payable amount is not derived from
     * amount and tax here.
     */
    private BigDecimal amount;
    private BigDecimal qty;
    private BigDecimal taxAmount;
    private BigDecimal payableAmount;

    public final String getName() { return name; }
    public final void setName(String name) { this.name = name; }
    public final String getEmail() { return email; }
    public final void setEmail(String email) { this.email = email; }
    public final String getMobile() { return mobile; }
    public final void setMobile(String mobile) { this.mobile = mobile; }
    public final String getGstNo() { return gstNo; }
    public final void setGstNo(String gstNo) { this.gstNo = gstNo; }
    public final String getRemarks() { return remarks; }
    public final void setRemarks(String remarks) { this.remarks = remarks; }
    public final String getZip() { return zip; }
    public final void setZip(String zip) { this.zip = zip; }
    public final String getAddress() { return address; }
    public final void setAddress(String address) { this.address = address; }
    public final String getStreet() { return street; }
    public final void setStreet(String street) { this.street = street; }
    public final String getCity() { return city; }
    public final void setCity(String city) { this.city = city; }
    public final long getStateId() { return stateId; }
    public final String getMode() { return mode; }
    public final long getRecordId() { return recordId; }
    public final String getRecordCode() { return recordCode; }
    public final boolean isDuplicateRequest() { return duplicateRequest; }
    public final void setDuplicateRequest(boolean duplicateRequest) { this.duplicateRequest = duplicateRequest; }
    public final BigDecimal getAmount() { return amount; }
    public final void setAmount(BigDecimal amount) { this.amount = amount; }
    public final BigDecimal getQty() { return qty; }
    public final void setQty(BigDecimal qty) { this.qty = qty; }
    public final BigDecimal getTaxAmount() { return taxAmount; }
    public final void setTaxAmount(BigDecimal taxAmount) { this.taxAmount = taxAmount; }
    public final BigDecimal getPayableAmount() { return payableAmount; }
    public final void setPayableAmount(BigDecimal payableAmount) { this.payableAmount = payableAmount; }
    /**
     * Attribute lists are raw Vectors, so their element types are not checked at compile time.
     */
    private Vector attributeValues;
    private Vector attributeData;
    public final Vector getAttributeValues() {
        return attributeValues;
    }
    /**
     * The setter keeps the Vector reference given, so later changes to that Vector show through
     * this object.
     */
    public final void setAttributeData(Vector attributeData) {
        this.attributeData = attributeData;
    }
    /**
     * Like the state, the asset type is referenced by id.
     */
    private long assetTypeId;
    public final long getAssetTypeId() { return assetTypeId; }
}
