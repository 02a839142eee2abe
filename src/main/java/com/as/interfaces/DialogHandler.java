package com.as.interfaces;

/**
 * The owner of an entry dialog: what its Save button, its list selection and its closing do.
 * Owners save under one of two names (save, submit) and let go of the dialog under one of two
 * (reset, releaseInstance); the other defaults to it.
 */
public interface DialogHandler {

    default void save() {
        submit();
    }

    default void submit() {
    }

    default void prefillFromSelection() {
    }

    default void reset() {
        releaseInstance();
    }

    default void releaseInstance() {
    }
}
