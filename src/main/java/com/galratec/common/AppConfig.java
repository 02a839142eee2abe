package com.galratec.common;

/**
 * Local configuration of the accounts deck.
 */
public class AppConfig implements java.io.Serializable {
    private static final long serialVersionUID = 1L;
}
