/*
 * One list dialog for choosing an entry. setItems loads the entries, setAction records what the
 * choice is for and shows the dialog, and a Select click or a double click runs choose. Only the
 * SELECT_PHONE_NO action uses the choice, passing it to the WhatsApp users form; with any action,
 * a choice closes the dialog.
 */
package com.as.coordinator;

import com.as.client.asui.common.AppContext;
import com.as.common.messages.AttachCompanyRequest;

import java.awt.BorderLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JScrollPane;

/**
 * Lists entries to choose one from; a chosen phone number (SELECT_PHONE_NO) fills the WhatsApp
 * user form.
 */
public final class SelectionDialog extends JDialog {

    private static final long serialVersionUID = 1L;
    private static SelectionDialog instance;
    private final JList<Object> list = new JList<>();
    private String action;

    private SelectionDialog() {
        super(AppContext.getInstance().getMainFrame(), "Select");
        JButton select = new JButton("Select");
        select.addActionListener(e -> choose());
        list.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                // Only a double click chooses; a single click just selects the row.
                if (e.getClickCount() == 2) {
                    choose();
                }
            }
        });
        getContentPane().add(new JScrollPane(list), BorderLayout.CENTER);
        getContentPane().add(select, BorderLayout.SOUTH);
        setSize(360, 260);
        setLocationRelativeTo(getOwner());
    }

    public static SelectionDialog getInstance() {
        if (instance == null) {
            instance = new SelectionDialog();
        }
        return instance;
    }

    public void setItems(Vector items) {
        // Replaces all entries. Call this before setAction, because setAction shows the dialog.
        list.setListData(items);
    }

    /** What choosing does; the dialog shows. */
    public void setAction(String action) {
        this.action = action;
        setTitle(action);
        setVisible(true);
    }

    private void choose() {
        Object chosen = list.getSelectedValue();
        // For this action the chosen entry must be an AttachCompanyRequest, or the cast fails.
        if (chosen != null && "SELECT_PHONE_NO".equals(action)) {
            WhatsAppUsersDialog.getInstance().fillForm((AttachCompanyRequest) chosen);
        }
        // With nothing selected, the dialog stays open so the user can still pick an entry.
        if (chosen != null) {
            setVisible(false);
        }
    }
}
