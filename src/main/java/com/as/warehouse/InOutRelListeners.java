/*
 * Small adapters that attach InOutRelPanel's handler methods to its components. Each
 * ActionListener, FocusAdapter or MouseAdapter keeps the panel it was made for and forwards its
 * event, unchanged, to one panel method. The key actions reuse the button handlers, so a key
 * binding and a button click run the same panel code.
 */
package com.as.warehouse;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/*
 * The listeners and key actions of InOutRelPanel's fields, buttons and tables: each hands its
 * event to the panel's method of the same name.
 */

final class AddInputListener implements ActionListener {
    /**
     * The panel whose input-add handler runs on each action; the field is final, so a listener
     * stays bound to the panel it was made for.
     */
    private final InOutRelPanel panel;

    AddInputListener(InOutRelPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        panel.addInputButtonActionPerformed(evt);
    }
}

final class DeleteInputListener implements ActionListener {
    /**
     * Bound to the input delete handler, which DeleteInputKeyAction also reaches.
     */
    private final InOutRelPanel panel;

    DeleteInputListener(InOutRelPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        panel.deleteInputButtonActionPerformed(evt);
    }
}

final class InputItemListener implements ActionListener {
    private final InOutRelPanel panel;

    InputItemListener(InOutRelPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // Runs on each action event of the input item component and passes the event on as is.
        panel.inputItemFieldActionPerformed(evt);
    }
}

final class InputTypeListener implements ActionListener {
    private final InOutRelPanel panel;

    InputTypeListener(InOutRelPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // The input and output sides each have their own item, type and style handlers; the output
        // ones are reached through OutputItemListener, OutputTypeListener and OutputStyleListener.
        panel.inputTypeFieldActionPerformed(evt);
    }
}

final class InputStyleListener implements ActionListener {
    private final InOutRelPanel panel;

    InputStyleListener(InOutRelPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // The style handler is separate from the type handler, so each field's event reaches only
        // its own method.
        panel.inputStyleFieldActionPerformed(evt);
    }
}

final class BatchListener implements ActionListener {
    private final InOutRelPanel panel;

    BatchListener(InOutRelPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // The batch and shelf fields have one listener each, with no output counterpart.
        panel.batchFieldActionPerformed(evt);
    }
}

final class ShelfListener implements ActionListener {
    private final InOutRelPanel panel;

    ShelfListener(InOutRelPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        panel.shelfFieldActionPerformed(evt);
    }
}

final class AddOutputListener implements ActionListener {
    private final InOutRelPanel panel;

    AddOutputListener(InOutRelPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // Reached both by this button listener and by AddOutputKeyAction.
        panel.addOutputButtonActionPerformed(evt);
    }
}

final class DeleteOutputListener implements ActionListener {
    private final InOutRelPanel panel;

    DeleteOutputListener(InOutRelPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // DeleteOutputKeyAction calls this same handler.
        panel.deleteOutputButtonActionPerformed(evt);
    }
}

final class SubmitListener implements ActionListener {
    private final InOutRelPanel panel;

    SubmitListener(InOutRelPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // SubmitKeyAction forwards to this same method, so submitting by key behaves like the
        // button.
        panel.submitButtonActionPerformed(evt);
    }
}

final class CancelListener implements ActionListener {
    private final InOutRelPanel panel;

    CancelListener(InOutRelPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // CancelKeyAction forwards here too.
        panel.cancelButtonActionPerformed(evt);
    }
}

final class OutputItemListener implements ActionListener {
    private final InOutRelPanel panel;

    OutputItemListener(InOutRelPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // The output side's match of InputItemListener.
        panel.outputItemFieldActionPerformed(evt);
    }
}

final class OutputTypeListener implements ActionListener {
    private final InOutRelPanel panel;

    OutputTypeListener(InOutRelPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        panel.outputTypeFieldActionPerformed(evt);
    }
}

final class OutputStyleListener implements ActionListener {
    private final InOutRelPanel panel;

    OutputStyleListener(InOutRelPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        panel.outputStyleFieldActionPerformed(evt);
    }
}

final class SubmitKeyAction implements ActionListener {
    private final InOutRelPanel panel;

    SubmitKeyAction(InOutRelPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // Goes to the submit button's handler rather than to a separate key handler.
        panel.submitButtonActionPerformed(evt);
    }
}

final class CancelKeyAction implements ActionListener {
    private final InOutRelPanel panel;

    CancelKeyAction(InOutRelPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // Same target as CancelListener.
        panel.cancelButtonActionPerformed(evt);
    }
}

final class AddInputKeyAction implements ActionListener {
    private final InOutRelPanel panel;

    AddInputKeyAction(InOutRelPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // Same target as AddInputListener.
        panel.addInputButtonActionPerformed(evt);
    }
}

final class DeleteInputKeyAction implements ActionListener {
    private final InOutRelPanel panel;

    DeleteInputKeyAction(InOutRelPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // Same target as DeleteInputListener.
        panel.deleteInputButtonActionPerformed(evt);
    }
}

final class DeleteOutputKeyAction implements ActionListener {
    private final InOutRelPanel panel;

    DeleteOutputKeyAction(InOutRelPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // Same target as DeleteOutputListener.
        panel.deleteOutputButtonActionPerformed(evt);
    }
}

final class AddOutputKeyAction implements ActionListener {
    private final InOutRelPanel panel;

    AddOutputKeyAction(InOutRelPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
        // Same target as AddOutputListener.
        panel.addOutputButtonActionPerformed(evt);
    }
}

/** The expense button: the expense is asked for when an output with a job rate is added. */
final class AddExpenseListener implements ActionListener {

    AddExpenseListener(InOutRelPanel panel) {
    }

    @Override
    public void actionPerformed(ActionEvent evt) {
    }
}

final class InputQuantityFocusListener extends FocusAdapter {
    private final InOutRelPanel panel;

    InputQuantityFocusListener(InOutRelPanel panel) {
        this.panel = panel;
    }

    @Override
    public void focusGained(FocusEvent evt) {
        // Both gaining and losing focus are forwarded for the input quantity field.
        panel.inputQuantityFieldFocusGained(evt);
    }

    @Override
    public void focusLost(FocusEvent evt) {
        panel.inputQuantityFieldFocusLost(evt);
    }
}

final class JobRateFocusListener extends FocusAdapter {
    private final InOutRelPanel panel;

    JobRateFocusListener(InOutRelPanel panel) {
        this.panel = panel;
    }

    @Override
    public void focusGained(FocusEvent evt) {
        // The job rate field likewise forwards both focus changes.
        panel.jobRateFieldFocusGained(evt);
    }

    @Override
    public void focusLost(FocusEvent evt) {
        panel.jobRateFieldFocusLost(evt);
    }
}

final class OutputQuantityFocusListener extends FocusAdapter {
    private final InOutRelPanel panel;

    OutputQuantityFocusListener(InOutRelPanel panel) {
        this.panel = panel;
    }

    /**
     * Only focus loss is forwarded for the output quantity field; on focus gain, FocusAdapter's
     * default does nothing.
     */
    @Override
    public void focusLost(FocusEvent evt) {
        panel.outputQuantityFieldFocusLost(evt);
    }
}

final class InputTableMouseListener extends MouseAdapter {
    private final InOutRelPanel panel;

    InputTableMouseListener(InOutRelPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mouseClicked(MouseEvent evt) {
        // Every click is forwarded, single or double, and the panel handler decides what a click
        // does.
        panel.inputTableMouseClicked(evt);
    }
}

final class OutputTableMouseListener extends MouseAdapter {
    private final InOutRelPanel panel;

    OutputTableMouseListener(InOutRelPanel panel) {
        this.panel = panel;
    }

    @Override
    public void mouseClicked(MouseEvent evt) {
        // Same forwarding, for the output table.
        panel.outputTableMouseClicked(evt);
    }
}
