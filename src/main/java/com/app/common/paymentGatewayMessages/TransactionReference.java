/*
 * Holds three identifiers of one transaction, read from a payment gateway JSON message. Unknown
 * JSON properties are skipped instead of failing the read.
 */
package com.app.common.paymentGatewayMessages;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class TransactionReference {
	private String rrn;
	private String upi_transaction_id;
	private String bank_transaction_id;

	public final String getRrn() {
		return rrn;
	}

	public final void setRrn(String rrn) {
		this.rrn = rrn;
	}

	public final String getUpi_transaction_id() {
		return upi_transaction_id;
	}

	/**
	 * Jackson takes the property name from the getter and lowercases its leading capital, so the
	 * JSON key is upi_transaction_id, which matches the field; bank_transaction_id works the same
	 * way.
	 */
	public final void setUpi_transaction_id(String upi_transaction_id) {
		this.upi_transaction_id = upi_transaction_id;
	}

	public final String getBank_transaction_id() {
		return bank_transaction_id;
	}

	public final void setBank_transaction_id(String bank_transaction_id) {
		this.bank_transaction_id = bank_transaction_id;
	}
}
