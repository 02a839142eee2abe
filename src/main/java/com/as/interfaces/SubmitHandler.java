package com.as.interfaces;

/**
 * A list editor's owner: it sends the list on Submit and hears when the editor closes.
 */
public interface SubmitHandler {

    void submit();

    void resetInstance();
}
