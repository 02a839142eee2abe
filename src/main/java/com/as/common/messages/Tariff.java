/*
 * Carries a boxed Long id, which unlike a primitive id can be null when unset.
 */
package com.as.common.messages;

public class Tariff extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private Long id;

    public final Long getId() { return id; }
    public final void setId(Long id) { this.id = id; }
}
