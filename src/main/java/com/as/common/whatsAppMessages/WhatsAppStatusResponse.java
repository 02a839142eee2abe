/*
 * Holds the single status string of a verification-status reply. The Jackson annotation lets a
 * reply that carries other properties still bind, because those properties are dropped instead of
 * causing a failure.
 */
package com.as.common.whatsAppMessages;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The Graph API reply giving a phone number's verification status.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class WhatsAppStatusResponse implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Under Jackson's bean naming, the accessor names give this property the name
     * code_verification_status, underscores included.
     */
    private String code_verification_status;

    public final String getCode_verification_status() {
        return code_verification_status;
    }

    public final void setCode_verification_status(String code_verification_status) {
        this.code_verification_status = code_verification_status;
    }
}
