/*
 * Holds one visitor's discount on an item group: an amount and a percentage, together with the
 * person and visitor ids it belongs to.
 */
package com.as.common.messages;

import java.math.BigDecimal;

public class VisitorDiscount extends BaseMessage {
    private static final long serialVersionUID = 1L;

    /**
     * Both BigDecimal fields stay null until filled, so readers must check before doing arithmetic
     * with them.
     */
    private BigDecimal discountAmount;
    private BigDecimal discountPercent;
    private long itemGroupId;
    private long personId;
    private long visitorId;

    public final BigDecimal getDiscountAmount() { return discountAmount; }
    public final BigDecimal getDiscountPercent() { return discountPercent; }
    public final long getItemGroupId() { return itemGroupId; }
    public final long getPersonId() { return personId; }
    public final void setPersonId(long personId) { this.personId = personId; }
    public final long getVisitorId() { return visitorId; }
}
