package com.as.interfaces;

/**
 * Told when a module's cached data has changed.
 */
public interface UpdateCallback {

    void onUpdate();
}
