/*
 * Holds one detail row with a sequence number, code, title, description, status and total, using
 * plain accessors and no toString of its own.
 */
package com.as.common.messages;

public class DetailRecord extends BaseMessage {
	private long sequenceNo;
	private String code;
	private String title;
	private String description;
	private String status;
	private long total;

	/**
	 * Returns null rather than a name, so any caller that uses the message name must handle null
	 * for this type.
	 */
	@Override
	public String _getMessageName() {
		return null;
	}

	/**
	 * getCode is not final, unlike the other accessors.
	 */
	public String getCode() {
		return code;
	}

	public final void setCode(String code) {
		this.code = code;
	}

	public final long getSequenceNo() {
		return sequenceNo;
	}

	public final void setSequenceNo(long sequenceNo) {
		this.sequenceNo = sequenceNo;
	}

	public final String getTitle() {
		return title;
	}

	public final void setTitle(String title) {
		this.title = title;
	}

	public final String getDescription() {
		return description;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final String getStatus() {
		return status;
	}

	public final void setStatus(String status) {
		this.status = status;
	}

	public final long getTotal() {
		return total;
	}

	public final void setTotal(long total) {
		this.total = total;
	}
}
