package com.as.interfaces;

/**
 * A view model that a dialog switches between states (modes) and asks to refresh.
 */
public interface StateChangeListener {

    void onStateChanged(String state);

    void refresh();
}
