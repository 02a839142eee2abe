package com.as.common.messages;

/**
 * A coordinator information request (validation, machine ids, SMS) and its reply.
 */
public class InfoResponse extends BaseMessage {
    private static final long serialVersionUID = 1L;
    private String name;
    private Long companyId;
    private String mobile;
    private String text;

    public final String getName() {
        return name;
    }

    public final void setCompanyId(Long companyId) {
        this.companyId = companyId;
    }

    public final void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public final void setText(String text) {
        this.text = text;
    }

    /**
     * The reply carries its request's key as its type: the type set, else the action, else the
     * command.
     */
    @Override
    public String getRequestType() {
        return super.getRequestType() != null ? super.getRequestType() : getAction() != null ? getAction() : getCommand();
    }
}
