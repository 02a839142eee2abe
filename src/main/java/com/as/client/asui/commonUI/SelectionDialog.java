/*
 * One form serves two modes: a selector, a reason field and an option box. With a handler, OK and
 * any close are passed to the handler, which reads the fields through the getters. Without a
 * handler, the shared getInstance dialog is used: setType fills the selector with the names for a
 * type and hides the reason and option, setRows stores the rows and shows the dialog, and OK
 * writes the chosen person's id into every row. setType must come before OK, because confirm looks
 * the person up by the stored type. Closing a handler-less dialog clears the shared instance, so
 * the next getInstance builds a fresh one.
 */
package com.as.client.asui.commonUI;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComboSelector;
import com.as.client.asui.common.ServiceLocator;
import com.as.common.messages.CheckListItem;
import com.as.interfaces.SelectionDialogHandler;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.Vector;

import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * A choice from a list, with a reason and an option, for its handler's action; without a
 * handler (getInstance) it picks the person who checked the given check-list rows.
 */
public class SelectionDialog extends JDialog {

    private static final long serialVersionUID = 1L;
    /**
     * Used only in handler-less mode; dialogs built with a handler never store themselves here.
     */
    private static SelectionDialog instance;

    private final SelectionDialogHandler handler;
    private final JPanel mainPanel = FormRows.panel();
    private final JLabel fieldLabel = new JLabel();
    private final JLabel reasonLabel = new JLabel("Reason");
    private final ComboSelector selector = new ComboSelector();
    private final JTextField reasonField = new JTextField(20);
    private final JCheckBox optionCheckBox = new JCheckBox();
    /**
     * Raw Vector; confirm casts each element to CheckListItem, so any other element type throws
     * ClassCastException.
     */
    private Vector rows;
    private String type;

    public SelectionDialog(SelectionDialogHandler handler) {
        super(AppContext.getInstance().getMainFrame());
        this.handler = handler;
        // Disposing on close makes windowClosed fire for the title-bar close as well as for
        // closeDialog.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        FormRows.row(mainPanel, 0, fieldLabel, selector);
        FormRows.row(mainPanel, 1, reasonLabel, reasonField);
        FormRows.row(mainPanel, 2, optionCheckBox);
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(FormRows.button("OK", e -> confirm()));
        buttons.add(FormRows.button("Close", e -> closeDialog()));
        getContentPane().add(mainPanel, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                if (handler != null) {
                    handler.close();
                    handler.resetInstance();
                } else {
                    // Without this reset, getInstance would keep returning the disposed dialog.
                    instance = null;
                }
            }
        });
        pack();
    }

    /** The shared dialog without a handler. */
    public static SelectionDialog getInstance() {
        if (instance == null) {
            instance = new SelectionDialog(null);
        }
        return instance;
    }

    /** Lists the people of the type (its list in the hotel data): HOTEL_CHECK_LIST_BOY. */
    public void setType(String type) {
        // Kept so that confirm can look the chosen name up in the same list.
        this.type = type;
        setTitle(type);
        fieldLabel.setText("Checked By");
        reasonLabel.setVisible(false);
        reasonField.setVisible(false);
        optionCheckBox.setVisible(false);
        selector.setItems(ServiceLocator.getInstance().names(type));
        // Packs again because the hidden rows change the preferred size.
        pack();
    }

    /** The rows the choice is for; shows the dialog. */
    public void setRows(Vector rows) {
        this.rows = rows;
        // Centres the dialog over the main frame each time it is shown.
        setLocationRelativeTo(getOwner());
        setVisible(true);
    }

    private void confirm() {
        // In handler mode confirm only delegates and does not close; closing is left to the
        // handler.
        if (handler != null) {
            handler.confirm();
            return;
        }
        // If the selected text matches no person, or setRows was never called, no row changes, but
        // the dialog still closes.
        Object person = ServiceLocator.getInstance().byName(type).get(selector.getSelectedText());
        if (person != null && rows != null) {
            // The id is read by calling getId by name, and the returned Number is narrowed to
            // long.
            long id = ((Number) ServiceLocator.call(person, "getId")).longValue();
            for (Object row : rows) {
                ((CheckListItem) row).setCheckedBy(id);
            }
        }
        closeDialog();
    }

    public JLabel getFieldLabel() {
        return fieldLabel;
    }

    public JLabel getReasonLabel() {
        return reasonLabel;
    }

    public JTextField getReasonField() {
        return reasonField;
    }

    public JCheckBox getOptionCheckBox() {
        return optionCheckBox;
    }

    public ComboSelector getSelector() {
        return selector;
    }

    public void setHeading(String heading) {
        mainPanel.setBorder(AppContext.getInstance().createBorder(heading));
    }

    /** Names the list's column (the batch chooser lists batches). */
    public void setColumns(String first, String second, String third) {
        fieldLabel.setText(first);
        // second and third act only as flags: null hides the row and non-null shows it, while the
        // labels keep their fixed text.
        reasonLabel.setVisible(second != null);
        reasonField.setVisible(second != null);
        optionCheckBox.setVisible(third != null);
    }

    public void closeDialog() {
        dispose();
    }
}
