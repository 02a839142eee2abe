package com.as.common.whatsAppMessages;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The Graph API reply describing an access token: the app and the system user it belongs to.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BusinessInfoResponse implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
    private TokenData data;

    public final TokenData getData() {
        return data;
    }

    public final void setData(TokenData data) {
        this.data = data;
    }

    /**
     * The app id and user id of the token.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class TokenData implements java.io.Serializable {
        private static final long serialVersionUID = 1L;
        private String app_id;
        private String user_id;

        public final String getApp_id() {
            return app_id;
        }

        public final void setApp_id(String app_id) {
            this.app_id = app_id;
        }

        public final String getUser_id() {
            return user_id;
        }

        public final void setUser_id(String user_id) {
            this.user_id = user_id;
        }
    }
}
