/*
 * Moves the focus along a fixed list of components, wrapping from the last to the first and back.
 * The list is kept as passed in, so later changes to it change the order.
 */
package com.as.client.asui.common;

import java.awt.Component;
import java.awt.Container;
import java.awt.FocusTraversalPolicy;
import java.util.Vector;

/**
 * Moves the focus through the given components in their order, round and round.
 */
public final class OrderedFocusPolicy extends FocusTraversalPolicy {

    private final Vector<Component> order;

    public OrderedFocusPolicy(Vector order) {
        this.order = order;
    }

    @Override
    public Component getComponentAfter(Container root, Component component) {
        // With three components, after index 2 comes (2 + 1) % 3 = 0; a component not in the list
        // has index -1, so the first follows it.
        return order.get((order.indexOf(component) + 1) % order.size());
    }

    @Override
    public Component getComponentBefore(Container root, Component component) {
        // Before index 0 comes -1, which wraps to the last; a component not in the list gives -2
        // and also gets the last.
        int index = order.indexOf(component) - 1;
        return order.get(index < 0 ? order.size() - 1 : index);
    }

    @Override
    public Component getFirstComponent(Container root) {
        // An empty list makes this throw NoSuchElementException.
        return order.firstElement();
    }

    @Override
    public Component getLastComponent(Container root) {
        return order.lastElement();
    }

    @Override
    public Component getDefaultComponent(Container root) {
        return order.firstElement();
    }
}
