/*
 * Holds one invoice line as a GST return reads it: tax rate, taxable value, the three tax amounts,
 * quantity, the party's GSTIN, place of supply, HSN code, unit, description and ho_id. The fields
 * are plain and serializable, with final accessors. Nothing is derived or validated here, so
 * keeping the tax amounts consistent with the rate and taxable value is up to whoever sets them.
 */
package com.galratec.common;

import java.math.BigDecimal;

/**
 * A line of an invoice as the GST return reads it.
 */
public class InvoiceItem implements java.io.Serializable {
    /**
     * A fixed serialVersionUID keeps serialized lines readable while the fields stay compatible.
     */
    private static final long serialVersionUID = 1L;
    /**
     * A numeric rate, where HsnSummary keeps its rate as a String.
     */
    private BigDecimal taxRate;
    private BigDecimal taxableValue;
    /**
     * Every BigDecimal field starts as null, not zero.
     */
    private BigDecimal igst;
    private BigDecimal cgst;
    private BigDecimal sgst;
    private BigDecimal quantity;
    /**
     * Kept as given; its format is not checked.
     */
    private String partyGstin;
    private String placeOfSupply;
    private String hsnCode;
    private String unit;
    private String description;
    /**
     * A primitive long, so it reads 0 until set rather than null.
     */
    private long ho_id;

    public final BigDecimal getTaxRate() {
        return taxRate;
    }

    public final void setTaxRate(BigDecimal taxRate) {
        this.taxRate = taxRate;
    }

    public final BigDecimal getTaxableValue() {
        return taxableValue;
    }

    public final void setTaxableValue(BigDecimal taxableValue) {
        this.taxableValue = taxableValue;
    }

    public final BigDecimal getIgst() {
        return igst;
    }

    public final void setIgst(BigDecimal igst) {
        this.igst = igst;
    }

    public final BigDecimal getCgst() {
        return cgst;
    }

    public final void setCgst(BigDecimal cgst) {
        this.cgst = cgst;
    }

    public final BigDecimal getSgst() {
        return sgst;
    }

    public final void setSgst(BigDecimal sgst) {
        this.sgst = sgst;
    }

    public final BigDecimal getQuantity() {
        return quantity;
    }

    public final void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
    }

    public final String getPartyGstin() {
        return partyGstin;
    }

    public final void setPartyGstin(String partyGstin) {
        this.partyGstin = partyGstin;
    }

    public final String getPlaceOfSupply() {
        return placeOfSupply;
    }

    public final void setPlaceOfSupply(String placeOfSupply) {
        this.placeOfSupply = placeOfSupply;
    }

    public final String getHsnCode() {
        return hsnCode;
    }

    public final void setHsnCode(String hsnCode) {
        this.hsnCode = hsnCode;
    }

    public final String getUnit() {
        return unit;
    }

    public final void setUnit(String unit) {
        this.unit = unit;
    }

    public final String getDescription() {
        return description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final long getHo_id() {
        return ho_id;
    }

    public final void setHo_id(long ho_id) {
        this.ho_id = ho_id;
    }
}
