package com.as.common.messages;

/**
 * The user's login, sent once the session is accepted; the server sends it back as the reply,
 * with a fail message when the login is refused.
 */
public class LoginMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private final String userName;
    private final String password;
    private final String companyCode;
    private final long sequence;
    private final String clientId;
    private UserSession session;

    public LoginMessage(String userName, String password, String companyCode, long sequence, String clientId) {
        this.userName = userName;
        this.password = password;
        this.companyCode = companyCode;
        this.sequence = sequence;
        this.clientId = clientId;
    }

    public final String getUserName() {
        return userName;
    }

    public final UserSession getSession() {
        return session;
    }
}
