/*
 * Passes every action event unchanged to onPrintAction on the HotelRightClickOptionDialog it was
 * built with.
 */
package com.garlebex.hotel;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class PrintPanelActionListener implements ActionListener {

    private HotelRightClickOptionDialog panel;

    PrintPanelActionListener(HotelRightClickOptionDialog panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        this.panel.onPrintAction(e);
    }
}
