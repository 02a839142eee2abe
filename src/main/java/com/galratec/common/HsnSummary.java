/*
 * Holds one summary row of a GST return: an HSN code with its unit, description, quantity, taxable
 * value, the integrated, central and state tax amounts, and the total. The fields are plain, with
 * final accessors; nothing is computed or checked, and every field stays null until set.
 */
package com.galratec.common;

import java.math.BigDecimal;

/**
 * One row of the HSN summary of a GST return.
 */
public class HsnSummary implements java.io.Serializable {
    /**
     * A fixed serialVersionUID keeps serialized rows readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    /**
     * The rate is kept as text, unlike InvoiceItem's BigDecimal taxRate, so it has to be formatted
     * when copied from a line.
     */
    private String rate;
    private BigDecimal quantity;
    private BigDecimal taxableValue;
    /**
     * The amounts are BigDecimal and none defaults to zero, so callers that sum them need a null
     * check.
     */
    private BigDecimal igst;
    private BigDecimal cgst;
    private BigDecimal sgst;
    private String hsnCode;
    private String unit;
    private String description;
    private BigDecimal totalValue;

    public final String getRate() {
        return rate;
    }

    public final void setRate(String rate) {
        this.rate = rate;
    }

    public final BigDecimal getQuantity() {
        return quantity;
    }

    public final void setQuantity(BigDecimal quantity) {
        this.quantity = quantity;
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

    public final void setDescription(String description) {
        this.description = description;
    }

    public final BigDecimal getTotalValue() {
        return totalValue;
    }

    public final void setTotalValue(BigDecimal totalValue) {
        this.totalValue = totalValue;
    }
}
