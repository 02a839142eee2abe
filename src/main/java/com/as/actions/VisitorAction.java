package com.as.actions;

/**
 * The hotel's "New Visitor" toolbar action (the tree node of the same name).
 */
public final class VisitorAction extends NodeAction {

    private static final long serialVersionUID = 1L;

    public VisitorAction() {
        super(5006, 161, "New Visitor");
    }
}
