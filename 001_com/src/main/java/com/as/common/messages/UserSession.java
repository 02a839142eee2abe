package com.as.common.messages;

/**
 * The logged-in session the server sends with the login reply: the user, the company and their
 * settings, the user's display settings (text for zero, number format pattern, amount display
 * mode 0 Dr/Cr, 1 plain, 2 brackets) and the address its mail is sent from.
 */
public class UserSession extends BaseMessage {
    private static final long serialVersionUID = 1L;
    private UserAccount user;
    private String userType;
    private String userRole;
    private boolean fullAccess;
    private CompanyProfile company;
    private AppSettings settings;
    private MessagingConfig messagingConfig;
    private AppConfig config;
    private String zeroText;
    private String numberFormat;
    private int amountDisplayMode;
    private String senderAddress;

    public final UserAccount getUser() {
        return user;
    }

    public final String getUserType() {
        return userType;
    }

    public final String getUserRole() {
        return userRole;
    }

    public final boolean hasFullAccess() {
        return fullAccess;
    }

    public final CompanyProfile getCompany() {
        return company;
    }

    public final AppSettings getSettings() {
        return settings;
    }

    public final AppConfig getConfig() {
        return config;
    }

    /**
     * The company's WhatsApp Business account: its access token and phone number id.
     */
    public final MessagingConfig getMessagingConfig() {
        return messagingConfig;
    }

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
