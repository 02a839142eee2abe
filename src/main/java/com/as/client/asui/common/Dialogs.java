package com.as.client.asui.common;

/**
 * The message boxes under the name 45 files call them by; every member is MessageDialogs'.
 */
public final class Dialogs extends MessageDialogs {

    private Dialogs() {
    }
}
