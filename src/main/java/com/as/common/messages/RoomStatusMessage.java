/*
 * Carries one room's booking state: head counts, dates, the guest, ledger, tax and billing
 * accounts, the meal plan, advance and commission, and the room's code, name and status. Three
 * fields answer to two accessor names each, so a value written under one name is read back under
 * the other, and callers mixing the names share one field. Every accessor is final and stores or
 * returns the value as given, with no checks.
 */
package com.as.common.messages;

import java.util.Date;
import java.math.BigDecimal;
/** The status of a room, as ClientCache keeps it by room id. */
public class RoomStatusMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;

    // ---- hotel (019) ----
    private int adultFemale;
    /**
     * The four head counts, by adult or child and female or male, are held apart from memberCount;
     * setting them does not change memberCount, nor the reverse.
     */
    private int adultMale;
    /**
     * Null until setAdvance is called; callers doing arithmetic on it must allow for that, as for
     * commission.
     */
    private BigDecimal advance;
    private Date allocationDate;
    private long allocationId;
    /**
     * Shared by getAccountId/setAccountId and getBillingAccountId/setBillingAccountId: after
     * setAccountId(42), getBillingAccountId() returns 42.
     */
    private long billingAccountId;
    /**
     * Shared by the agent and bookingAgent accessor pairs; whichever setter of either pair is
     * called last wins.
     */
    private String bookingAgent;
    private Date bookingDate;
    private int childFemale;
    private int childMale;
    private BigDecimal commission;
    /**
     * Held separately from allocationDate and bookingDate; the Date passed to setDate is stored as
     * is, so later changes to that object show here.
     */
    private Date date;
    private long guestId;
    private long ledgerId;
    private long mealPlanId;
    private long memberCount;
    /**
     * Shared by the bookingNo and referenceNo accessor pairs: setBookingNo("B7") followed by
     * getReferenceNo() yields "B7".
     */
    private String referenceNo;
    private String roomCode;
    private long roomId;
    private String roomName;
    private String status;
    /**
     * Held apart from the status string; neither is derived from the other here.
     */
    private int statusCode;
    private long taxAccountId;
    /** The billing account: a booking names it its account, its agent and reference no. alike. */
    public final long getAccountId() { return billingAccountId; }
    public final void setAccountId(long accountId) { this.billingAccountId = accountId; }
    public final void setAdultFemale(int adultFemale) { this.adultFemale = adultFemale; }
    public final void setAdultMale(int adultMale) { this.adultMale = adultMale; }
    public final BigDecimal getAdvance() { return advance; }
    public final void setAdvance(BigDecimal advance) { this.advance = advance; }
    public final String getAgent() { return bookingAgent; }
    public final void setAgent(String agent) { this.bookingAgent = agent; }
    public final Date getAllocationDate() { return allocationDate; }
    public final long getAllocationId() { return allocationId; }
    public final void setAllocationId(long allocationId) { this.allocationId = allocationId; }
    public final long getBillingAccountId() { return billingAccountId; }
    public final void setBillingAccountId(long billingAccountId) { this.billingAccountId = billingAccountId; }
    public final String getBookingAgent() { return bookingAgent; }
    public final void setBookingAgent(String bookingAgent) { this.bookingAgent = bookingAgent; }
    public final void setBookingDate(Date bookingDate) { this.bookingDate = bookingDate; }
    public final String getBookingNo() { return referenceNo; }
    public final void setBookingNo(String bookingNo) { this.referenceNo = bookingNo; }
    public final void setChildFemale(int childFemale) { this.childFemale = childFemale; }
    public final void setChildMale(int childMale) { this.childMale = childMale; }
    public final BigDecimal getCommission() { return commission; }
    public final void setCommission(BigDecimal commission) { this.commission = commission; }
    public final Date getDate() { return date; }
    public final void setDate(Date date) { this.date = date; }
    public final long getGuestId() { return guestId; }
    public final long getLedgerId() { return ledgerId; }
    public final void setLedgerId(long ledgerId) { this.ledgerId = ledgerId; }
    public final long getMealPlanId() { return mealPlanId; }
    public final void setMealPlanId(long mealPlanId) { this.mealPlanId = mealPlanId; }
    public final long getMemberCount() { return memberCount; }
    public final void setMemberCount(long memberCount) { this.memberCount = memberCount; }
    public final String getReferenceNo() { return referenceNo; }
    public final void setReferenceNo(String referenceNo) { this.referenceNo = referenceNo; }
    public final String getRoomCode() { return roomCode; }
    public final long getRoomId() { return roomId; }
    public final void setRoomId(long roomId) { this.roomId = roomId; }
    public final String getRoomName() { return roomName; }
    public final void setRoomName(String roomName) { this.roomName = roomName; }
    public final String getStatus() { return status; }
    public final void setStatus(String status) { this.status = status; }
    public final int getStatusCode() { return statusCode; }
    public final long getTaxAccountId() { return taxAccountId; }
    public final void setTaxAccountId(long taxAccountId) { this.taxAccountId = taxAccountId; }
    // ---- end hotel ----
}
