package com.as.client.asui.common;

/**
 * The signature a module handler is asked for a screen by.
 */
public interface UiSignature {
}
