/*
 * Holds one room or item line of a stay as plain fields: guest, steward and room, a batch,
 * quantity and rates, two tax slots and the resulting amounts.
 */
package com.as.common;

import java.math.BigDecimal;

public class GuestStay extends com.as.common.messages.BaseMessage {
    private static final long serialVersionUID = 1L;

    /**
     * All money and quantity fields are BigDecimal; the class computes none of them, so net
     * amount, total and each tax amount hold only what a setter last stored.
     */
    private BigDecimal baseRate;
    private String batchCode;
    private BigDecimal netAmount;
    /**
     * sellingRate, rate and baseRate are three separate fields; none of them is derived from
     * another here.
     */
    private BigDecimal sellingRate;
    private BigDecimal taxPercent;
    private BigDecimal taxableAmount;
    private BigDecimal total;
    private long batchId;
    /**
     * billed and occupied are ints, not booleans, and like statusCode have no setter here.
     */
    private int billed;
    private BigDecimal charges;
    private String guestName;
    /**
     * batchId and batchCode are set separately and not checked against each other.
     */
    private long itemId;
    private int occupied;
    private BigDecimal quantity;
    private BigDecimal rate;
    private String remarks;
    /**
     * The room is kept both as an id and as a room number string; the two setters are independent,
     * so nothing keeps them in step.
     */
    private long roomId;
    private String roomNo;
    private String statusCode;
    private String stewardName;
    /**
     * Each of the two tax slots has a rate (tax1, tax2), an id and an amount; the rate has only a
     * getter, while id and amount can be set.
     */
    private BigDecimal tax1;
    private BigDecimal tax1Amount;
    private long tax1Id;
    private BigDecimal tax2;
    private BigDecimal tax2Amount;
    private long tax2Id;

    public final void setBaseRate(BigDecimal baseRate) { this.baseRate = baseRate; }
    public final String getBatchCode() { return batchCode; }
    public final void setBatchCode(String batchCode) { this.batchCode = batchCode; }
    public final BigDecimal getNetAmount() { return netAmount; }
    public final void setNetAmount(BigDecimal netAmount) { this.netAmount = netAmount; }
    public final BigDecimal getSellingRate() { return sellingRate; }
    public final void setSellingRate(BigDecimal sellingRate) { this.sellingRate = sellingRate; }
    /**
     * taxPercent is stored alongside tax1 and tax2 with no link between them in this class.
     */
    public final BigDecimal getTaxPercent() { return taxPercent; }
    public final void setTaxPercent(BigDecimal taxPercent) { this.taxPercent = taxPercent; }
    public final void setTaxableAmount(BigDecimal taxableAmount) { this.taxableAmount = taxableAmount; }
    public final BigDecimal getTotal() { return total; }
    public final void setTotal(BigDecimal total) { this.total = total; }
    public final long getBatchId() { return batchId; }
    public final void setBatchId(long batchId) { this.batchId = batchId; }
    public final int getBilled() { return billed; }
    public final BigDecimal getCharges() { return charges; }
    public final void setCharges(BigDecimal charges) { this.charges = charges; }
    public final String getGuestName() { return guestName; }
    public final void setGuestName(String guestName) { this.guestName = guestName; }
    public final long getItemId() { return itemId; }
    public final void setItemId(long itemId) { this.itemId = itemId; }
    public final int getOccupied() { return occupied; }
    public final BigDecimal getQuantity() { return quantity; }
    public final void setQuantity(BigDecimal quantity) { this.quantity = quantity; }
    public final BigDecimal getRate() { return rate; }
    public final void setRate(BigDecimal rate) { this.rate = rate; }
    public final String getRemarks() { return remarks; }
    public final void setRemarks(String remarks) { this.remarks = remarks; }
    public final long getRoomId() { return roomId; }
    public final void setRoomId(long roomId) { this.roomId = roomId; }
    public final String getRoomNo() { return roomNo; }
    public final void setRoomNo(String roomNo) { this.roomNo = roomNo; }
    public final String getStatusCode() { return statusCode; }
    public final String getStewardName() { return stewardName; }
    public final void setStewardName(String stewardName) { this.stewardName = stewardName; }
    public final BigDecimal getTax1() { return tax1; }
    public final BigDecimal getTax1Amount() { return tax1Amount; }
    public final void setTax1Amount(BigDecimal tax1Amount) { this.tax1Amount = tax1Amount; }
    public final long getTax1Id() { return tax1Id; }
    public final void setTax1Id(long tax1Id) { this.tax1Id = tax1Id; }
    public final BigDecimal getTax2() { return tax2; }
    public final BigDecimal getTax2Amount() { return tax2Amount; }
    public final void setTax2Amount(BigDecimal tax2Amount) { this.tax2Amount = tax2Amount; }
    public final long getTax2Id() { return tax2Id; }
    public final void setTax2Id(long tax2Id) { this.tax2Id = tax2Id; }
}
