/*
 * Carries a vpa string and a flow string read from a payment gateway JSON message; unrecognised
 * properties are ignored while reading.
 */
package com.app.common.paymentGatewayMessages;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public final class VpaFlow {
	private String vpa;
	private String flow;

	public final String getVpa() {
		return vpa;
	}

	public final void setVpa(String vpa) {
		this.vpa = vpa;
	}

	public final String getFlow() {
		return flow;
	}

	public final void setFlow(String flow) {
		this.flow = flow;
	}
}
