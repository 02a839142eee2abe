package com.as.interfaces;

/**
 * A table frame's owner: Submit, Add/Modify and Delete of an entry, and the frame's closing and reset.
 */
public interface TableController {

    void submit();

    void saveEntry();

    void deleteEntry();

    void onClose();

    void onReset();
}
