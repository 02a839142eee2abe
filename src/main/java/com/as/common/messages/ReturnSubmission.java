package com.as.common.messages;

/**
 * A GST return ready to submit: JSON payload, return period and action.
 */
public class ReturnSubmission extends BaseMessage {
    private static final long serialVersionUID = 1L;
    private String payload;
    private String period;

    public final String getPayload() {
        return payload;
    }

    public final void setPayload(String payload) {
        this.payload = payload;
    }

    public final String getPeriod() {
        return period;
    }

    public final void setPeriod(String period) {
        this.period = period;
    }
}
