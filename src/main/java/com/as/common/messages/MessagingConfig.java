package com.as.common.messages;

/**
 * WhatsApp Business account of the company: access token, phone number id and business account id; extra entries (BUSS_TOKEN) in the extra map.
 */
public class MessagingConfig extends BaseMessage {
    private static final long serialVersionUID = 1L;
    private String accessToken;
    private String phoneNumberId;
    private String businessAccountId;
    private String senderId;
    private String templateId;

    public final String getAccessToken() {
        return accessToken;
    }

    public final void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public final String getPhoneNumberId() {
        return phoneNumberId;
    }

    public final void setPhoneNumberId(String phoneNumberId) {
        this.phoneNumberId = phoneNumberId;
    }

    public final String getBusinessAccountId() {
        return businessAccountId;
    }

    public final void setBusinessAccountId(String businessAccountId) {
        this.businessAccountId = businessAccountId;
    }

    /** The SMS sender id. */
    public final String getSenderId() {
        return senderId;
    }

    public final String getTemplateId() {
        return templateId;
    }
}
