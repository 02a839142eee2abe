package com.as.interfaces;

/**
 * A status dialog's owner: it sends the status on Save and hears when the dialog closes.
 */
public interface StatusFormHandler {

    void save();

    void clearInstance();
}
