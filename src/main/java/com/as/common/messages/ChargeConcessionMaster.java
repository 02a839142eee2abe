/*
 * Holds one charge or concession master row: a ranked, coded entry with a numeric range, a count,
 * a rate and a maximum rate, plus active and enabled flags. It renders itself as a pipe-separated
 * log line.
 */
package com.as.common.messages;

import java.math.BigDecimal;

public class ChargeConcessionMaster extends BaseMessage {
	private String description;
	private String code;
	private String category;
	/**
	 * fromRange and toRange are stored exactly as given; no setter checks that the start lies
	 * below the end.
	 */
	private long fromRange;
	private long toRange;
	private long count;
	private long rank;
	private BigDecimal rate;
	private BigDecimal maxRate;
	private boolean active;
	private boolean enabled;

	public final boolean getEnabled() {
		return enabled;
	}

	public final void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * getActive, getDescription, getRate, getMaxRate and getRank are not final, so a subclass may
	 * override them, but toString reads the fields directly and ignores any such override.
	 */
	public boolean getActive() {
		return active;
	}

	public final void setActive(boolean active) {
		this.active = active;
	}

	public final String getCategory() {
		return category;
	}

	public final void setCategory(String category) {
		this.category = category;
	}

	public String getDescription() {
		return description;
	}

	public final void setDescription(String description) {
		this.description = description;
	}

	public final long getFromRange() {
		return fromRange;
	}

	public final void setFromRange(long fromRange) {
		this.fromRange = fromRange;
	}

	public final long getToRange() {
		return toRange;
	}

	public final void setToRange(long toRange) {
		this.toRange = toRange;
	}

	public final long getCount() {
		return count;
	}

	public final void setCount(long count) {
		this.count = count;
	}

	public BigDecimal getRate() {
		return rate;
	}

	public final void setRate(BigDecimal rate) {
		this.rate = rate;
	}

	public BigDecimal getMaxRate() {
		return maxRate;
	}

	public final void setMaxRate(BigDecimal maxRate) {
		this.maxRate = maxRate;
	}

	public final String getCode() {
		return code;
	}

	public final void setCode(String code) {
		this.code = code;
	}

	public long getRank() {
		return rank;
	}

	public final void setRank(long rank) {
		this.rank = rank;
	}

	/**
	 * Builds the line from the fields in a fixed order. For example, rank 2, description Late fee,
	 * range 0 to 100, count 1, rate 1.50, code LF, category C and active true give
	 * No.<number>|Charge_Concession Master|2|Late fee|0|100|1|1.50|LF|C|true|<response id>. A null
	 * field prints as null.
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("No.").append(msgNumber);
		sb.append("|Charge_Concession Master");
		sb.append("|").append(rank);
		sb.append("|").append(description);
		sb.append("|").append(fromRange);
		sb.append("|").append(toRange);
		sb.append("|").append(count);
		sb.append("|").append(rate);
		sb.append("|").append(code);
		sb.append("|").append(category);
		sb.append("|").append(active);
		sb.append("|").append(getResponse_id());
		return sb.toString();
	}

	@Override
	public String _getMessageName() {
		return "Charge_Concession Master";
	}

}
