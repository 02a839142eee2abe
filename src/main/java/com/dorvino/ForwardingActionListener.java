/*
 * Adapts DeathReportHandler.print to ActionListener, so any Swing source this listener is added to
 * hands its action events to that handler.
 */
package com.dorvino;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Passes every action event unchanged to its DeathReportHandler owner.
 */
final class ForwardingActionListener
    implements ActionListener
{

    private DeathReportHandler owner;

    ForwardingActionListener(DeathReportHandler deathreporthandler)
    {
        owner = deathreporthandler;
    }

    public final void actionPerformed(ActionEvent actionevent)
    {
        owner.print(actionevent);
    }
}
