/*
 * Holds discount data: type and category, a group name, one item id, one entity id or a Vector of
 * entity ids, separate negative and positive amounts, and a deletionRequest flag. Fields are
 * plain, with no checks and no values derived from each other.
 */
package com.as.common.messages;

import java.math.BigDecimal;
import java.util.Vector;

public class DiscountMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private String discountType;
    private String category;
    /**
     * Defaults to false when never set.
     */
    private boolean deletionRequest;
    /**
     * entityId has a setter but no getter here; the single id and the entityIds Vector are
     * independent, and nothing keeps them in step.
     */
    private long entityId;
    private Vector entityIds;
    private String groupName;
    private long itemId;
    /**
     * Two separate BigDecimal amounts rather than one signed value; both read null when unset, and
     * neither sign is checked.
     */
    private BigDecimal negativeAmount;
    private BigDecimal positiveAmount;

    public final String getDiscountType() { return discountType; }
    public final void setDiscountType(String discountType) { this.discountType = discountType; }
    public final String getCategory() { return category; }
    public final void setCategory(String category) { this.category = category; }
    public final boolean isDeletionRequest() { return deletionRequest; }
    public final void setDeletionRequest(boolean deletionRequest) { this.deletionRequest = deletionRequest; }
    public final void setEntityId(long entityId) { this.entityId = entityId; }
    public final Vector getEntityIds() { return entityIds; }
    public final void setEntityIds(Vector entityIds) { this.entityIds = entityIds; }
    public final String getGroupName() { return groupName; }
    public final void setGroupName(String groupName) { this.groupName = groupName; }
    public final long getItemId() { return itemId; }
    public final void setItemId(long itemId) { this.itemId = itemId; }
    public final BigDecimal getNegativeAmount() { return negativeAmount; }
    public final void setNegativeAmount(BigDecimal negativeAmount) { this.negativeAmount = negativeAmount; }
    public final BigDecimal getPositiveAmount() { return positiveAmount; }
    public final void setPositiveAmount(BigDecimal positiveAmount) { this.positiveAmount = positiveAmount; }
}
