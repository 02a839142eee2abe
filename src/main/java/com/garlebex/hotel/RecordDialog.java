/*
 * Shows a form of patient name, age, date and details for one kind of record, named by the string
 * given at construction. Callers fill it through the setters, or through setVisitor for a saved
 * record, before showing it. Save checks the details, then copies the patient id, booking id, date
 * and details into a fresh PatientInfo and sends it through AppContext; whether a record was
 * loaded decides if it adds or modifies.
 */
package com.garlebex.hotel;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DatePickerField;
import com.as.client.asui.common.MessageDialogs;
import com.as.common.messages.PatientInfo;
import com.as.common.messages.PatientRecord;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * A record of a patient's stay (a birth or a death): the patient, a date and details; Save sends
 * it as the patient with the record's key (ADD_, or MODIFY_ with the loaded record's id).
 */
class RecordDialog extends JDialog {

    private static final long serialVersionUID = 1L;

    /**
     * Suffix of the message key: a record "X" gives ADD_X for a new entry and MODIFY_X for a
     * loaded one.
     */
    private final String record;
    private final JLabel patientLabel = new JLabel();
    private final JTextField ageField = new JTextField(4);
    final DatePickerField dateField = new DatePickerField();
    final JTextField detailsField = new JTextField(24);
    /**
     * Null until setVisitor runs; while it is null, save sends id 0 under the ADD_ key.
     */
    private PatientInfo loaded;
    private long patientId;
    private long bookingId;

    RecordDialog(String record, String title, String details) {
        super(AppContext.getInstance().getMainFrame());
        this.record = record;
        setTitle(title);
        // Zero rows with two columns lays out label and field pairs, adding rows as needed.
        JPanel form = new JPanel(new GridLayout(0, 2, 4, 4));
        form.setBorder(AppContext.getInstance().createBorder(title));
        form.add(new JLabel("Patient"));
        form.add(patientLabel);
        form.add(new JLabel("Age"));
        form.add(ageField);
        form.add(new JLabel("Date"));
        form.add(dateField);
        form.add(new JLabel(details));
        form.add(detailsField);
        JButton save = new JButton("Save");
        save.addActionListener(e -> save());
        JButton close = new JButton("Close");
        close.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(save);
        buttons.add(close);
        getContentPane().add(form, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
    }

    public final void setPatientName(String name) {
        patientLabel.setText(name);
    }

    public final void setAge(String age) {
        ageField.setText(age);
    }

    /**
     * The Long parameter is unboxed, so passing null throws a NullPointerException; setBookingId
     * does the same.
     */
    public final void setPatientId(Long patientId) {
        this.patientId = patientId;
    }

    public final void setBookingId(Long bookingId) {
        this.bookingId = bookingId;
    }

    /** A saved record to modify. */
    public final void setVisitor(PatientInfo info) {
        loaded = info;
        patientId = info.getPatientNo();
        patientLabel.setText(info.getName());
        // A PatientRecord shows its reason; any other PatientInfo shows its reference.
        detailsField.setText(info instanceof PatientRecord ? ((PatientRecord) info).getReason() : info.getReference());
        // Only a PatientRecord carries a date, so for other kinds the date field keeps whatever it
        // held.
        if (info instanceof PatientRecord) {
            dateField.setDate(((PatientRecord) info).getDate());
        }
    }

    private void save() {
        // Trimming rejects details made only of spaces; the warning leaves the dialog open and
        // nothing is sent.
        if (detailsField.getText().trim().isEmpty()) {
            MessageDialogs.showWarning(this, "Please enter the details.");
            return;
        }
        PatientInfo info = new PatientInfo();
        // A loaded record keeps its own id so the modify targets it.
        info.setId(loaded == null ? 0 : loaded.getId());
        info.setPatientNo(patientId);
        info.setBookingId(bookingId);
        info.setVisitingDate(dateField.getDate());
        info.setReference(detailsField.getText().trim());
        info.setMsg_key((loaded == null ? "ADD_" : "MODIFY_") + record);
        info.setModuleName("HOTEL");
        AppContext.getInstance().send(info);
        dispose();
    }
}
