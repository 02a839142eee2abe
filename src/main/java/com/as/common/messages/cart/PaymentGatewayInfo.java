/*
 * Holds a company's payment gateway: its id, name and code, which can only be read here, and an
 * active flag that can also be set.
 */
package com.as.common.messages.cart;

/**
 * A payment gateway of a company.
 */
public class PaymentGatewayInfo extends com.as.common.messages.BaseMessage {
    private static final long serialVersionUID = 1L;
    private long id;
    private String name;
    private String code;
    /**
     * False until setActive is called.
     */
    private boolean active;

    public final long getId() {
        return id;
    }

    public final String getName() {
        return name;
    }

    public final String getCode() {
        return code;
    }

    public final boolean isActive() {
        return active;
    }

    public final void setActive(boolean active) {
        this.active = active;
    }
}
