package com.as.common.messages.clinic;

/**
 * An item of a clinic's master settings.
 */
public class ClinicItem extends com.as.common.messages.BaseMessage {
    private static final long serialVersionUID = 1L;
}
