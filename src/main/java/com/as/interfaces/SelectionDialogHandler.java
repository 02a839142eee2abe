package com.as.interfaces;

/**
 * A selection dialog's owner: it acts on the choice on OK and hears when the dialog closes.
 */
public interface SelectionDialogHandler {

    void confirm();

    void close();

    void resetInstance();
}
