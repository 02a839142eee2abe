/*
 * Carries one entry of an account with its name, label and active flag. A second group of fields
 * serves worker account lines on production prints: reference, date, item, sub-item and variant
 * ids, batch parts, challan number, unit value, and in and out quantities. Of all the fields, only
 * inQty has a setter.
 */
package com.as.common.messages;

/**
 * One entry (or the details) of an account, with its label.
 */
public class AccountEntry extends BaseMessage {
    private static final long serialVersionUID = 1L;
    private String name;
    private String label;
    private boolean active;

    public final String getName() {
        return name;
    }

    public final String getLabel() {
        return label;
    }

    public final boolean isActive() {
        return active;
    }

    // worker account lines (production prints)
    private long referenceId;
    private java.util.Date date;
    private long itemId;
    private long subItemId;
    private long variantId;
    /**
     * The batch is held as four separate strings (prefix, number, suffix, serial); nothing here
     * joins them into a single batch code.
     */
    private String batchPrefix;
    private String batchSuffix;
    private String batchNo;
    private String batchSerial;
    private String challanNo;
    private java.math.BigDecimal unitValue;
    /**
     * inQty and outQty are independent BigDecimals that stay null until assigned; this class
     * derives no balance from them.
     */
    private java.math.BigDecimal inQty;
    private java.math.BigDecimal outQty;

    public final long getReferenceId() { return referenceId; }
    public final java.util.Date getDate() { return date; }
    public final long getItemId() { return itemId; }
    public final long getSubItemId() { return subItemId; }
    public final long getVariantId() { return variantId; }
    public final String getBatchPrefix() { return batchPrefix; }
    public final String getBatchSuffix() { return batchSuffix; }
    public final String getBatchNo() { return batchNo; }
    public final String getBatchSerial() { return batchSerial; }
    public final String getChallanNo() { return challanNo; }
    public final java.math.BigDecimal getUnitValue() { return unitValue; }
    public final java.math.BigDecimal getInQty() { return inQty; }
    public final void setInQty(java.math.BigDecimal inQty) { this.inQty = inQty; }
    public final java.math.BigDecimal getOutQty() { return outQty; }
}
