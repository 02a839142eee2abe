/*
 * Carries one order line through the UiEvent type it extends. It holds the item by id and code;
 * the stock, ledger and two attribute ids; the order number and quantities; the room, table and
 * steward; and the pricing: rate, base rate, charges, amount, base amount, discount, two taxes,
 * sales and purchase tax ids with their amounts, an inclusive tax id, and the assessable, taxable,
 * net and total amounts. Money and quantity fields are BigDecimal and start null, and ids are long
 * and start at 0.
 */
package com.as.common;

import java.math.BigDecimal;

/** One line of an order (KOT entry, allocated order). */
public class OrderLine extends UiEvent {
    private static final long serialVersionUID = 1L;

    private long itemId;
    private String itemCode;
    private long stockId;
    private long ledgerId;
    private long firstAttributeId;
    private long secondAttributeId;
    private String orderNumber;
    private BigDecimal orderQuantity;
    private BigDecimal availableQuantity;
    private BigDecimal stock;
    private String roomNo;
    private String tableName;
    private String stewardName;
    /**
     * quantity and qty are separate fields, each with its own getter and setter, so setting one
     * does not change the other.
     */
    private BigDecimal quantity;
    private BigDecimal qty;
    private BigDecimal rate;
    /**
     * baseRate and baseAmount sit beside rate and amount but are independent fields. The class
     * computes no amount from rate and quantity, so every figure holds only what was last set.
     */
    private BigDecimal baseRate;
    private BigDecimal charges;
    private BigDecimal amount;
    private BigDecimal baseAmount;
    private BigDecimal discount;
    private BigDecimal tax1;
    private BigDecimal tax2;
    private long taxId;
    private BigDecimal taxAmount;
    private long purchaseTaxId;
    private BigDecimal purchaseTaxAmount;
    private long inclusiveTaxId;
    private BigDecimal assessableValue;
    private BigDecimal taxableAmount;
    private BigDecimal netAmount;
    private BigDecimal totalAmount;
    private String remarks;

    public final long getItemId() { return itemId; }
    public final void setItemId(long itemId) { this.itemId = itemId; }
    /**
     * itemCode, stockId, baseRate, baseAmount, discount, inclusiveTaxId, taxableAmount, netAmount
     * and totalAmount have setters but no getters here. Values stored through them travel with the
     * object, for example when it is serialized, but are not read back in this class.
     */
    public final void setItemCode(String itemCode) { this.itemCode = itemCode; }
    public final void setStockId(long stockId) { this.stockId = stockId; }
    public final long getLedgerId() { return ledgerId; }
    /**
     * firstAttributeId, secondAttributeId, orderNumber, orderQuantity, stock, roomNo, tax1 and
     * tax2 can only be read. They keep zero or null unless the object arrives already filled in.
     */
    public final long getFirstAttributeId() { return firstAttributeId; }
    public final long getSecondAttributeId() { return secondAttributeId; }
    public final String getOrderNumber() { return orderNumber; }
    public final BigDecimal getOrderQuantity() { return orderQuantity; }
    public final BigDecimal getAvailableQuantity() { return availableQuantity; }
    public final void setAvailableQuantity(BigDecimal availableQuantity) {
        this.availableQuantity = availableQuantity;
    }
    public final BigDecimal getStock() { return stock; }
    public final String getRoomNo() { return roomNo; }
    public final String getTableName() { return tableName; }
    public final void setTableName(String tableName) { this.tableName = tableName; }
    public final String getStewardName() { return stewardName; }
    public final void setStewardName(String stewardName) { this.stewardName = stewardName; }
    public final BigDecimal getQuantity() { return quantity; }
    public final void setQuantity(BigDecimal quantity) { this.quantity = quantity; }
    public final BigDecimal getQty() { return qty; }
    public final void setQty(BigDecimal qty) { this.qty = qty; }
    public final BigDecimal getRate() { return rate; }
    public final void setRate(BigDecimal rate) { this.rate = rate; }
    public final void setBaseRate(BigDecimal baseRate) { this.baseRate = baseRate; }
    public final BigDecimal getCharges() { return charges; }
    public final void setCharges(BigDecimal charges) { this.charges = charges; }
    public final BigDecimal getAmount() { return amount; }
    public final void setAmount(BigDecimal amount) { this.amount = amount; }
    public final void setBaseAmount(BigDecimal baseAmount) { this.baseAmount = baseAmount; }
    public final void setDiscount(BigDecimal discount) { this.discount = discount; }
    public final BigDecimal getTax1() { return tax1; }
    public final BigDecimal getTax2() { return tax2; }
    public final long getTaxId() { return taxId; }
    /**
     * The sales tax id and amount are stored on their own, apart from the purchase tax pair below.
     * Nothing here keeps an amount consistent with its tax id.
     */
    public final void setTaxId(long taxId) { this.taxId = taxId; }
    public final BigDecimal getTaxAmount() { return taxAmount; }
    public final void setTaxAmount(BigDecimal taxAmount) { this.taxAmount = taxAmount; }
    public final long getPurchaseTaxId() { return purchaseTaxId; }
    public final void setPurchaseTaxId(long purchaseTaxId) { this.purchaseTaxId = purchaseTaxId; }
    public final BigDecimal getPurchaseTaxAmount() { return purchaseTaxAmount; }
    public final void setPurchaseTaxAmount(BigDecimal purchaseTaxAmount) {
        this.purchaseTaxAmount = purchaseTaxAmount;
    }
    public final void setInclusiveTaxId(long inclusiveTaxId) { this.inclusiveTaxId = inclusiveTaxId; }
    public final BigDecimal getAssessableValue() { return assessableValue; }
    public final void setAssessableValue(BigDecimal assessableValue) {
        this.assessableValue = assessableValue;
    }
    public final void setTaxableAmount(BigDecimal taxableAmount) { this.taxableAmount = taxableAmount; }
    public final void setNetAmount(BigDecimal netAmount) { this.netAmount = netAmount; }
    public final void setTotalAmount(BigDecimal totalAmount) { this.totalAmount = totalAmount; }
    public final String getRemarks() { return remarks; }
    public final void setRemarks(String remarks) { this.remarks = remarks; }
}
