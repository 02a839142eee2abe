package com.as.interfaces;

/**
 * A report parameter dialog's owner: it builds the request on Submit and hears when the dialog closes.
 */
public interface ReportViewListener {

    void submit();

    void onClose();

    void onOpen();

    void clearInstance();
}
