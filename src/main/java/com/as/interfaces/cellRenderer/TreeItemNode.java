/*
 * Tree node that accepts children and carries display data beside its user object. The display
 * text and tooltip are fixed at construction. The row index, kind, timestamp, expanded flag and
 * colour can be set afterwards. TreeTooltipRenderer reads the tooltip from these nodes.
 */
package com.as.interfaces.cellRenderer;

import java.awt.Color;

import javax.swing.tree.DefaultMutableTreeNode;

import com.as.common.utils.StringUtils;

public final class TreeItemNode extends DefaultMutableTreeNode {

    private long timestamp;

    private int rowIndex, kind;

    private boolean expanded;

    private String displayText, tooltip;

    private java.awt.Color color;

    /**
     * Passing true for allowsChildren lets the node accept children; with this constructor,
     * displayText and tooltip stay null.
     */
    public TreeItemNode(Object userObject) {
        super(userObject, true);
    }

    public TreeItemNode(Object userObject, int rowIndex, int kind, String tooltip) {
        this(userObject);
        // displayText is derived once from the user object through StringUtils.toSafeString. It is
        // not refreshed if the user object changes later.
        this.displayText = StringUtils.toSafeString(userObject);
        this.rowIndex = rowIndex;
        this.kind = kind;
        this.tooltip = tooltip;
    }

    public final long getTimestamp() {
        return timestamp;
    }

    public final void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public final boolean getExpanded() {
        return expanded;
    }

    public final void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public final int getRowIndex() {
        return rowIndex;
    }

    public final void setRowIndex(int rowIndex) {
        this.rowIndex = rowIndex;
    }

    public final int getKind() {
        return kind;
    }

    public final void setKind(int kind) {
        this.kind = kind;
    }

    public final java.awt.Color getColor() {
        return color;
    }

    public final void setColor(java.awt.Color color) {
        this.color = color;
    }

    public final String getDisplayText() {
        return displayText;
    }

    public final String getTooltip() {
        return tooltip;
    }
}
