package com.as.common;

/**
 * The message root as the asset part names it.
 */
public class ServerMessage extends ClinicMessage {
    private static final long serialVersionUID = 1L;
}
