/*
 * Shows one shared dialog with a single choice list and an OK button, for the action passed to
 * show. Callers set the data, items and record id first. show fills the list with the names of the
 * data entries for ATTACH_IPD, or with the session reasons otherwise. OK sends an IpdTokenMessage
 * attaching the chosen entry to the record, or a ClinicRequest carrying the items and the chosen
 * reason, then disposes the dialog.
 */
package com.garlebex.hotel;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ComboSelector;
import com.as.client.asui.common.ServiceLocator;
import com.as.client.asui.common.SessionData;
import com.as.common.messages.ClinicRequest;
import com.as.common.messages.IpdTokenMessage;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 * Picks one entry for a request: the IPD record to attach to a room (ATTACH_IPD) or the reason to
 * refuse the selected IPD entries (CANCEL_REASON).
 */
final class RequestBuilder extends JDialog {

    private static final long serialVersionUID = 1L;
    private static RequestBuilder instance;

    private final ComboSelector choice = new ComboSelector();
    private String action;
    /**
     * Entries of any type; their getName and getId are read through ServiceLocator.call, and
     * getName must return a String for the cast in show.
     */
    private Vector data;
    private Vector items;
    /**
     * Kept across uses of the shared dialog until it is set again.
     */
    private long recordId;

    private RequestBuilder() {
        super(AppContext.getInstance().getMainFrame());
        JButton ok = new JButton("OK");
        ok.addActionListener(e -> send());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        choice.setPreferredSize(new java.awt.Dimension(260, 26));
        getContentPane().add(choice, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    static RequestBuilder getInstance() {
        if (instance == null) {
            instance = new RequestBuilder();
        }
        return instance;
    }

    void setData(Vector data) {
        this.data = data;
    }

    void setRecordId(long recordId) {
        this.recordId = recordId;
    }

    void setItems(Vector items) {
        this.items = items;
    }

    /** CANCEL_REASON lists the reasons; shows the dialog once the action is set. */
    void setAction(String action) {
        show(action);
    }

    /** Lists the entries of the action and shows the dialog. */
    void show(String action) {
        this.action = action;
        setTitle(action);
        if (action.equals("ATTACH_IPD")) {
            ArrayList<String> names = new ArrayList<>();
            // The for-each throws a NullPointerException if setData was not called before an
            // ATTACH_IPD show.
            for (Object o : data) {
                names.add((String) ServiceLocator.call(o, "getName"));
            }
            choice.setItems(names);
        } else {
            choice.setItems(SessionData.getReasons(false));
        }
        setLocationRelativeTo(getOwner());
        setVisible(true);
    }

    private void send() {
        if (action.equals("ATTACH_IPD")) {
            IpdTokenMessage attach = new IpdTokenMessage();
            // Entries are matched by name without breaking, so with duplicate names the last match
            // sets the target; with no match, setTargetId is not called.
            for (Object o : data) {
                if (choice.getSelectedText().equals(ServiceLocator.call(o, "getName"))) {
                    attach.setTargetId(((Number) ServiceLocator.call(o, "getId")).longValue());
                }
            }
            attach.setRecordId(recordId);
            attach.setAction(action);
            attach.setModuleName("HOTEL");
            AppContext.getInstance().send(attach);
        } else {
            ClinicRequest refuse = new ClinicRequest();
            refuse.setIdList(items);
            refuse.setReason(choice.getSelectedText());
            refuse.setAction(action);
            // Refusals go to the clinic module, unlike the hotel attach above.
            refuse.setModuleName("CLINIC");
            AppContext.getInstance().send(refuse);
        }
        // dispose releases the window, but show can display the same instance again.
        dispose();
    }
}
