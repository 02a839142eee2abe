/*
 * Mouse listener that holds the given AppointmentForm and does nothing when the mouse is clicked.
 */
package com.dorvino;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class EmptyMouseListener extends MouseAdapter
{
    private AppointmentForm owner;

    EmptyMouseListener(AppointmentForm reportlistener)
    {
        owner = reportlistener;
    }

    public final void mouseClicked(MouseEvent mouseevent)
    {
    }
}
