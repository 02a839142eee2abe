/*
 * A single shared dialog: getInstance builds it, setMode and setContext prepare it, and the Save
 * button writes the six fields back through save. The fields stay empty until setContext runs, so
 * it has to be called before the dialog is shown. save changes the given context object in place,
 * or a new one when none was set. In mode "OTHER_INTEG" it passes the result on only if a payment
 * dialog is open. Every close disposes the dialog, and the window listener then clears the shared
 * instance.
 */
package com.garlebex.services;

import com.as.client.asui.common.AppFrame;
import com.as.common.FormContext;

import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Edits the billing address and contact of a purchase. In mode "OTHER_INTEG" the edited address
 * becomes the one the payment dialog shows and sends; without a context it starts from the
 * company's own.
 */
public class AddressDialog extends javax.swing.JDialog {

    /**
     * Cleared by the windowClosed listener, so a getInstance call after a close builds a new
     * dialog.
     */
    static AddressDialog instance;
    private String mode;
    private FormContext context;
    final JTextField streetField = new JTextField(24);
    final JTextField cityField = new JTextField();
    final JTextField zipField = new JTextField();
    final JTextField mobileField = new JTextField();
    final JTextField emailField = new JTextField();
    final JTextField gstField = new JTextField();
    final JButton saveButton = new JButton("Save");

    private AddressDialog() {
        super(AppFrame.getInstance().getFrame());
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        JPanel form = new JPanel(new GridLayout(0, 2, 4, 4));
        String[] labels = {"Address", "City", "Pin Code", "Mobile", "Email", "GST No."};
        JTextField[] fields = {streetField, cityField, zipField, mobileField, emailField, gstField};
        // labels and fields are paired by index, so each field gets one label-and-field row in the
        // two-column grid.
        for (int i = 0; i < fields.length; i++) {
            form.add(new JLabel(labels[i]));
            form.add(fields[i]);
        }
        JButton cancelButton = new JButton("Cancel");
        form.add(saveButton);
        form.add(cancelButton);
        saveButton.addActionListener(e -> save());
        cancelButton.addActionListener(e -> dispose());
        form.setBorder(AppFrame.createTitledBorder("Billing Address"));
        getContentPane().add(form);
        pack();
        addWindowListener(new java.awt.event.WindowAdapter() {
            @Override
            public void windowClosed(java.awt.event.WindowEvent evt) {
                instance = null;
            }
        });
    }

    public static AddressDialog getInstance() {
        if (instance == null) {
            instance = new AddressDialog();
        }
        return instance;
    }

    public final void setMode(String mode) {
        this.mode = mode;
    }

    public final void setContext(FormContext context) {
        this.context = context;
        if (context == null) {
            var company = AppFrame.getInstance().getCompany();
            streetField.setText(company.getAddress());
            cityField.setText(company.getCity());
            zipField.setText(company.getZip());
            mobileField.setText(company.getMobile());
            emailField.setText(company.getEmail());
            // A company without tax info shows an empty GST field.
            gstField.setText(company.getTaxInfo() == null ? "" : company.getTaxInfo().getGstNo());
        } else {
            streetField.setText(context.getStreet());
            cityField.setText(context.getCity());
            zipField.setText(context.getZip());
            mobileField.setText(context.getMobile());
            emailField.setText(context.getEmail());
            gstField.setText(context.getGstNo());
        }
    }

    final void save() {
        // With a context set, its object is changed in place, so the caller's context holds the
        // edits even when no payment dialog is open.
        FormContext edited = context == null ? new FormContext() : context;
        edited.setStreet(streetField.getText());
        // The street text goes into both the street and the address of the context.
        edited.setAddress(streetField.getText());
        edited.setCity(cityField.getText());
        edited.setZip(zipField.getText());
        edited.setMobile(mobileField.getText());
        edited.setEmail(emailField.getText());
        edited.setGstNo(gstField.getText());
        if ("OTHER_INTEG".equals(mode) && PaymentDialog.instance != null) {
            PaymentDialog.instance.showAddressFor(edited);
        }
        // dispose fires windowClosed, which clears the shared instance.
        dispose();
    }
}
