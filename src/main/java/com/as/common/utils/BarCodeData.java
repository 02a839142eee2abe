/*
 * A mutable message that carries the values for one barcode: a numeric code, a count, a width and
 * height, a BigDecimal amount and tax, a label, and a header and footer. It extends BaseMessage
 * and gives its name to it through _getMessageName. Every other member is a plain getter or setter
 * with no checks, so nulls and negative sizes pass through unchanged.
 */
package com.as.common.utils;

import com.as.common.messages.BaseMessage;
import com.as.common.messages.MessageFooter;
import com.as.common.messages.MessageHeader;

import java.math.BigDecimal;

public final class BarCodeData extends BaseMessage {
	private long code;
	private long count;
	private long width;
	private long height;
	private BigDecimal amount;
	private BigDecimal tax;
	private String label;
	private MessageHeader header;
	private MessageFooter footer;

	public final long getCode() {
		return code;
	}

	public final void setCode(long code) {
		this.code = code;
	}

	public final long getCount() {
		return count;
	}

	public final void setCount(long count) {
		this.count = count;
	}

	public final long getWidth() {
		return width;
	}

	public final void setWidth(long width) {
		this.width = width;
	}

	public final BigDecimal getAmount() {
		return amount;
	}

	public final void setAmount(BigDecimal amount) {
		this.amount = amount;
	}

	public final BigDecimal getTax() {
		return tax;
	}

	public final void setTax(BigDecimal tax) {
		this.tax = tax;
	}

	public final String getLabel() {
		return label;
	}

	public final void setLabel(String label) {
		this.label = label;
	}

	public final long getHeight() {
		return height;
	}

	public final void setHeight(long height) {
		this.height = height;
	}

	public final MessageHeader getHeader() {
		return header;
	}

	public final void setHeader(MessageHeader header) {
		this.header = header;
	}

	public final MessageFooter getFooter() {
		return footer;
	}

	public final void setFooter(MessageFooter footer) {
		this.footer = footer;
	}

	/**
	 * Returns a fixed literal equal to the simple class name, so renaming the class does not
	 * change the name this message reports.
	 */
	@Override
	public final String _getMessageName() {
		return "BarCodeData";
	}
}
