/*
 * Holds a statement over a date range: four java.sql.Date values, a timestamp, a document number,
 * a page index, a count, narration and status text, verified and locked flags, an amount and a
 * Vector of items. The accessors are plain field reads and writes, and toString logs the dates,
 * the timestamp and the item count.
 */
package com.as.common.messages;

import java.math.BigDecimal;
import java.sql.Date;
import java.util.Vector;

public class ClearingStatement extends BaseMessage {
	private Date fromDate;
	private Date toDate;
	private Date issueDate;
	private Date dueDate;
	private long timestamp;
	private long docNumber;
	private int pageIndex;

	/**
	 * count is independent of items; setItems never updates it, so it can differ from
	 * items.size().
	 */
	private int count;
	private String narration;
	private String status;
	private Vector items;
	private boolean verified;
	private boolean locked;
	private BigDecimal amount;

	public final BigDecimal getAmount() {
		return amount;
	}

	public final void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public final boolean getVerified() {
		return verified;
	}

	public final void setVerified(boolean verified) {
		this.verified = verified;
	}

	public final String getNarration() {
		return narration;
	}

	public final void setNarration(String narration) {
		this.narration = narration;
	}

	public final long getDocNumber() {
		return docNumber;
	}

	public final void setDocNumber(long docNumber) {
		this.docNumber = docNumber;
	}

	public final Date getFromDate() {
		return fromDate;
	}

	public final void setFromDate(Date fromDate) {
		this.fromDate = fromDate;
	}

	public final Date getToDate() {
		return toDate;
	}

	public final void setToDate(Date toDate) {
		this.toDate = toDate;
	}

	public final Date getIssueDate() {
		return issueDate;
	}

	public final void setIssueDate(Date issueDate) {
		this.issueDate = issueDate;
	}

	public final Date getDueDate() {
		return dueDate;
	}

	public final void setDueDate(Date dueDate) {
		this.dueDate = dueDate;
	}

	/**
	 * getTimestamp is the only getter here that is not final, so a subclass can override it;
	 * toString reads the field directly.
	 */
	public long getTimestamp() {
		return timestamp;
	}

	public final void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public final String getStatus() {
		return status;
	}

	public final void setStatus(String status) {
		this.status = status;
	}

	public final Vector getItems() {
		return items;
	}

	public final void setItems(Vector items) {
		this.items = items;
	}

	public final int getCount() {
		return count;
	}

	public final void setCount(int count) {
		this.count = count;
	}

	/**
	 * Prints the dates in the order from, issue, to, due, which differs from the field order, each
	 * as yyyy-mm-dd through java.sql.Date. It then prints the timestamp and only the item count.
	 * For example, three items end the line with |3, and a null items Vector prints |null.
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("No-").append(msgNumber);
		sb.append("|stmt_four_date_req");
		sb.append("|").append(fromDate);
		sb.append("|").append(issueDate);
		sb.append("|").append(toDate);
		sb.append("|").append(dueDate);
		sb.append("|").append(timestamp);
		sb.append("|").append(items == null ? null : items.size());
		return sb.toString();
	}

	@Override
	public String _getMessageName() {
		return "Clearing_Statement";
	}

	public final boolean getLocked() {
		return locked;
	}

	public final void setLocked(boolean locked) {
		this.locked = locked;
	}

	public final int getPageIndex() {
		return pageIndex;
	}

	public final void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
}
