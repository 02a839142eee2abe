package com.as.interfaces;

/**
 * Told of the entry picked in a selector, by its position in the selector's list. An abstract
 * class rather than an interface, so a lambda given to a selector stays an ActionListener.
 */
public abstract class ValueSelectionListener {

    public abstract void selected(long itemId);
}
