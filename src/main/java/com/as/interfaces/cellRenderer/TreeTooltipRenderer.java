/*
 * Tree cell renderer that takes a TreeItemNode's tooltip through StringUtils.toSafeString and
 * clears the tooltip for any other node.
 */
package com.as.interfaces.cellRenderer;

import java.awt.Component;

import com.as.common.utils.StringUtils;

import javax.swing.JTree;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * This class is used to render Tooltip on leafs of a tree
 */
public final class TreeTooltipRenderer extends DefaultTreeCellRenderer {

    public TreeTooltipRenderer() {
    }

    @Override
    public final Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        Component d = super.getTreeCellRendererComponent(tree, value, sel, expanded, leaf, row, hasFocus);
        if (value instanceof TreeItemNode) {
            setToolTipText(StringUtils.toSafeString(((TreeItemNode) value).getTooltip()));
        } else {
            // Clearing is needed because one renderer component serves every row, so an earlier
            // node's tooltip would otherwise remain.
            setToolTipText(null);
        }
        return d;
    }
}
