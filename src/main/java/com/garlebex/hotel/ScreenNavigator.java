/*
 * Keeps one visitor form dialog and uses it for both new and existing visitors. open always
 * empties the form through reload, then for MODIFY looks the visitor up through ServiceLocator and
 * fills the fields from it; the visitor field it leaves set is what save later edits. save checks
 * the name, writes the fields into that visitor or a new PatientInfo, and marks whether it is a
 * modification. It then sends the visitor under CHECK_IN and hides the dialog.
 */
package com.garlebex.hotel;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.common.ServiceLocator;
import com.as.common.messages.PatientInfo;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.WindowConstants;

/**
 * The visitor screen: a new visitor, or the one of an id to modify; Save sends the visitor as a
 * CHECK_IN, whose reply opens the room allocation dialog for them.
 */
public final class ScreenNavigator extends JDialog {

    private static final long serialVersionUID = 1L;
    private static ScreenNavigator instance;

    private final JTextField nameField = new JTextField(20);
    private final JTextField mobileField = new JTextField(12);
    private final JTextField addressField = new JTextField(20);
    private final JTextField cityField = new JTextField(12);
    private final JComboBox<String> genderBox = new JComboBox<>(new String[] {"Male", "Female"});
    private final JTextField paxField = new JTextField("1", 4);
    private PatientInfo visitor;

    private ScreenNavigator() {
        super(AppContext.getInstance().getMainFrame());
        // Closing the window hides it, so the shared instance and its fields survive until the
        // next reload.
        setDefaultCloseOperation(WindowConstants.HIDE_ON_CLOSE);
        JPanel form = new JPanel(new GridLayout(0, 2, 4, 4));
        form.setBorder(AppContext.getInstance().createBorder("Visitor"));
        // Each row pairs a label with its field, and the order here is the order of the grid rows.
        for (Object[] row : new Object[][] {{"Name", nameField}, {"Mobile", mobileField}, {"Address", addressField},
            {"City", cityField}, {"Gender", genderBox}, {"Persons", paxField}}) {
            form.add(new JLabel((String) row[0]));
            form.add((java.awt.Component) row[1]);
        }
        JButton save = new JButton("Save");
        save.addActionListener(e -> save());
        JButton close = new JButton("Close");
        // Close only hides the dialog; nothing is sent.
        close.addActionListener(e -> setVisible(false));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(save);
        buttons.add(close);
        getContentPane().add(form, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(getOwner());
    }

    public static ScreenNavigator getInstance() {
        if (instance == null) {
            instance = new ScreenNavigator();
        }
        return instance;
    }

    /** "MODIFY" with a visitor id loads that visitor; any other screen starts a new one. */
    public void open(String screen, Object visitorId) {
        // Resetting first keeps a visitor from a previous opening out of a new one.
        reload();
        if ("MODIFY".equals(screen)) {
            // The id is parsed from its string form, so an Integer 42 becomes 42L; a non-numeric
            // id throws NumberFormatException and a null id a NullPointerException.
            visitor = ServiceLocator.getInstance().getVisitor(Long.valueOf(visitorId.toString()));
            // If no visitor is found, the form stays empty and save creates a new one.
            if (visitor != null) {
                nameField.setText(visitor.getName());
                mobileField.setText(visitor.getMobile());
                addressField.setText(visitor.getAddress());
                cityField.setText(visitor.getCity());
                genderBox.setSelectedItem(visitor.getGender());
                paxField.setText(String.valueOf(visitor.getPax()));
            }
        }
        setTitle(visitor == null ? "New Visitor" : "Modify Visitor");
        setVisible(true);
    }

    public void navigate(String screen, Object visitorId) {
        open(screen, visitorId);
    }

    /** Empties the form for the next visitor. */
    public void reload() {
        visitor = null;
        // Gender is not reset and keeps its last selection.
        for (JTextField field : new JTextField[] {nameField, mobileField, addressField, cityField}) {
            field.setText("");
        }
        paxField.setText("1");
    }

    private void save() {
        if (nameField.getText().trim().isEmpty()) {
            MessageDialogs.showWarning(this, "Please enter the visitor's name.");
            return;
        }
        // A loaded visitor is edited in place rather than copied.
        PatientInfo info = visitor == null ? new PatientInfo() : visitor;
        info.setName(nameField.getText().trim());
        info.setMobile(mobileField.getText().trim());
        // An existing contact is reused so its other fields are kept; the mobile is written both
        // to the visitor and to its contact.
        com.as.common.messages.Contact contact = info.getContact() == null ? new com.as.common.messages.Contact() : info.getContact();
        contact.setMobileNo(mobileField.getText().trim());
        info.setContact(contact);
        info.setAddress(addressField.getText().trim());
        info.setCity(cityField.getText().trim());
        info.setGender((String) genderBox.getSelectedItem());
        info.setPax(AppContext.getInstance().getAmountUtils().toInt(paxField.getText()));
        // True only when open loaded a visitor, which tells a new visitor from a modified one
        // under the same CHECK_IN key.
        info.setModifyRequest(visitor != null);
        info.setMsg_key("CHECK_IN");
        info.setModuleName("HOTEL");
        AppContext.getInstance().send(info);
        setVisible(false);
    }
}
