package com.as.common;

/**
 * The message root as the clinic part names it.
 */
public class ClinicMessage extends ModuleMessage {
    private static final long serialVersionUID = 1L;
}
