/*
 * Small Swing listeners for the favorite button panel. Each of the four action listeners holds its
 * panel and passes the button's event, unchanged, to one of its handlers: item forward, item
 * backward, header forward or header backward. The panel keeps all the paging logic.
 * DragTransferHandler and DragMotionListener together let the text of a button be dragged out as a
 * string.
 */
package com.as.interfaces.UiFiles;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.TransferHandler;

/**
 * The page buttons and the drag support of the favorite button panel.
 */
final class ItemForwardAction implements ActionListener {
    /**
     * The panel whose handler receives every event. It is fixed at construction.
     */
    private final FavoriteButtonSelectionPanel panel;

    ItemForwardAction(FavoriteButtonSelectionPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.itemForwardActionPerformed(e);
    }
}

final class ItemBackwardAction implements ActionListener {
    private final FavoriteButtonSelectionPanel panel;

    ItemBackwardAction(FavoriteButtonSelectionPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.itemBackwardActionPerformed(e);
    }
}

final class HeaderForwardAction implements ActionListener {
    private final FavoriteButtonSelectionPanel panel;

    HeaderForwardAction(FavoriteButtonSelectionPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.headerForwardActionPerformed(e);
    }
}

final class HeaderBackwardAction implements ActionListener {
    private final FavoriteButtonSelectionPanel panel;

    HeaderBackwardAction(FavoriteButtonSelectionPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        panel.headerBackwardActionPerformed(e);
    }
}

/**
 * Drags a button's text.
 */
final class DragTransferHandler extends TransferHandler {

    @Override
    public int getSourceActions(JComponent c) {
        // Only copying is offered, so a drop never asks the source button to give anything up.
        return COPY;
    }

    @Override
    protected Transferable createTransferable(JComponent c) {
        // The drag carries the button's text as plain string data, which any text drop target can
        // take. The cast assumes this handler is only installed on buttons.
        return new StringSelection(((AbstractButton) c).getText());
    }
}

/**
 * Starts the drag of an item button when the mouse is dragged on it.
 */
final class DragMotionListener extends MouseMotionAdapter {
    /**
     * Kept from construction. The drag start below reads everything it needs from the event
     * instead.
     */
    private final FavoriteButtonSelectionPanel panel;

    DragMotionListener(FavoriteButtonSelectionPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        // The dragged component comes from the event, so one listener can serve every button it is
        // added to.
        JComponent c = (JComponent) e.getSource();
        // The component must already have a transfer handler installed, such as
        // DragTransferHandler, before a drag on it can be exported.
        c.getTransferHandler().exportAsDrag(c, e, TransferHandler.COPY);
    }
}
