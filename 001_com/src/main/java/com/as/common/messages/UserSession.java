package com.as.common.messages;

/**
 * The user's session: its data and the user's display settings (text for zero, number format pattern, amount display mode 0 Dr/Cr, 1 plain, 2 brackets) and the address its mail is sent from.
 */
public class UserSession extends BaseMessage {
    private static final long serialVersionUID = 1L;
    private String zeroText;
    private String numberFormat;
    private int amountDisplayMode;
    private String senderAddress;

    public final String getZeroText() {
        return zeroText;
    }

    public final String getNumberFormat() {
        return numberFormat;
    }

    public final int getAmountDisplayMode() {
        return amountDisplayMode;
    }

    public final String getSenderAddress() {
        return senderAddress;
    }

    public final void setSenderAddress(String senderAddress) {
        this.senderAddress = senderAddress;
    }

    public final boolean isSenderConfigured() {
        return senderAddress != null && !senderAddress.isEmpty();
    }
}
