/*
 * Mutable per-lot holder pairing two raw Vector lists with the lot's quantity, title, article
 * number, user name and item value. Every field has an unchecked getter and setter, so nulls pass
 * through unchanged.
 */
package com.as.common.messages;

import java.math.BigDecimal;
import java.util.Vector;

/** The consumed items and job rates of lots; the printer builds one per lot for its cost sheet. */
public class CostSheetMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;

    /**
     * Setters store the caller's Vector itself, so items added to that list after setConsumedItems
     * still appear in the message.
     */
    private Vector consumedItems;
    private Vector jobRates;
    /**
     * BigDecimal fields read null when not set; a null check is needed before multiplying quantity
     * or value.
     */
    private BigDecimal quantity;
    private String lotTitle;
    private String articleNo;
    private String userName;
    private BigDecimal itemValue;

    public final Vector getConsumedItems() { return consumedItems; }
    public final void setConsumedItems(Vector consumedItems) { this.consumedItems = consumedItems; }
    public final Vector getJobRates() { return jobRates; }
    public final void setJobRates(Vector jobRates) { this.jobRates = jobRates; }
    public final BigDecimal getQuantity() { return quantity; }
    public final void setQuantity(BigDecimal quantity) { this.quantity = quantity; }
    public final String getLotTitle() { return lotTitle; }
    public final void setLotTitle(String lotTitle) { this.lotTitle = lotTitle; }
    public final String getArticleNo() { return articleNo; }
    public final void setArticleNo(String articleNo) { this.articleNo = articleNo; }
    public final String getUserName() { return userName; }
    public final void setUserName(String userName) { this.userName = userName; }
    public final BigDecimal getItemValue() { return itemValue; }
    public final void setItemValue(BigDecimal itemValue) { this.itemValue = itemValue; }
}
