/*
 * Maps the Graph API's JSON list of a WhatsApp business account's phone numbers into serializable
 * objects. Jackson fills data with PhoneNumber entries and skips JSON properties it does not know.
 */
package com.as.common.whatsAppMessages;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * The Graph API reply listing the phone numbers of a WhatsApp business account.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PhoneNumbersResponse implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Null when the reply has no data property.
     */
    private List<PhoneNumber> data;

    public final List<PhoneNumber> getData() {
        return data;
    }

    public final void setData(List<PhoneNumber> data) {
        this.data = data;
    }

    /**
     * A phone number: its id, display number and verified name.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class PhoneNumber implements java.io.Serializable {
        private static final long serialVersionUID = 1L;
        /**
         * The field names match the JSON keys; Jackson binds them through the matching getters and
         * setters, so getDisplay_phone_number maps to display_phone_number.
         */
        private String id;
        private String display_phone_number;
        /**
         * Null when the reply leaves the name out.
         */
        private String verified_name;

        public final String getId() {
            return id;
        }

        public final void setId(String id) {
            this.id = id;
        }

        public final String getDisplay_phone_number() {
            return display_phone_number;
        }

        public final void setDisplay_phone_number(String display_phone_number) {
            this.display_phone_number = display_phone_number;
        }

        public final String getVerified_name() {
            return verified_name;
        }

        public final void setVerified_name(String verified_name) {
            this.verified_name = verified_name;
        }
    }
}
