package com.as.interfaces;

/**
 * A cancel dialog's owner: it sends the cancel request on Submit and hears when the dialog closes.
 */
public interface CancelViewListener {

    void submit();

    void clearInstance();
}
