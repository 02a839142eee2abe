/*
 * Edits one medical fitness certificate in a single window: eleven labelled text fields, filled
 * from a message by setData and read back by save. The first six fields hold patient, doctor,
 * number, date, purpose and mark, and the last five map to keys of the message's extra map through
 * EXTRA. certificateId, set by setData, decides whether save asks for a modification or a new
 * certificate; after sending, the form is reset to an empty message.
 */
package com.as.client.asui.commonUI;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ClinicCache;
import com.as.client.asui.common.DisplayFormatter;
import com.as.client.asui.common.MessageDialogs;
import com.as.common.messages.MedFitCertificateMessage;
import com.as.common.messages.PatientInfo;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.text.ParseException;
import java.text.SimpleDateFormat;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import org.openide.windows.TopComponent;

/**
 * The medical fitness certificate form: patient (registration no.), doctor (name), number, date
 * (dd-MM-yyyy), purpose, identification mark and the examination texts. Save sends a new
 * certificate, or one that replaces the certificate being modified (refId).
 */
public final class MedFitCertificateTopComponent extends TopComponent {

    private static final long serialVersionUID = 1L;
    /**
     * The one shared window, created on the first findInstance call.
     */
    private static MedFitCertificateTopComponent instance;
    private static final String[] LABELS = {"Patient Reg No", "Doctor", "Certificate No", "Date", "Purpose",
        "Identification Mark", "General Physical Exam", "Systemic Exam", "Lab Tests", "Opinion", "Declaration"};
    /**
     * Keys for the last five labels, in order; LABELS.length minus the six fixed fields must equal
     * this length, or setData and save index out of range.
     */
    private static final String[] EXTRA = {"GEN_PHY", "SYS_EXAM", "LAB_TEST", "OPINION", "DECL"};

    private final JTextField[] fields = new JTextField[LABELS.length];
    /**
     * Id of the certificate shown; a nonzero value makes the next save a modify request that
     * refers to it.
     */
    private long certificateId;

    private MedFitCertificateTopComponent() {
        setName("Medical Fitness Certificate");
        initComponents();
    }

    public static synchronized MedFitCertificateTopComponent findInstance() {
        if (instance == null) {
            instance = new MedFitCertificateTopComponent();
        }
        return instance;
    }

    private void initComponents() {
        setLayout(new BorderLayout());
        // Two columns, label then field, with as many rows as there are labels.
        JPanel form = new JPanel(new GridLayout(0, 2, 6, 4));
        for (int i = 0; i < LABELS.length; i++) {
            fields[i] = new JTextField(24);
            form.add(new JLabel(LABELS[i]));
            form.add(fields[i]);
        }
        JButton save = new JButton("Save");
        JButton clear = new JButton("New");
        save.addActionListener(evt -> save());
        // New shows an empty message, which clears every field and takes that message's id as
        // certificateId.
        clear.addActionListener(evt -> setData(new MedFitCertificateMessage()));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(clear);
        buttons.add(save);
        add(form, BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
    }

    /** Shows the certificate to modify (or, with id 0, to save as a new one). */
    public void setData(MedFitCertificateMessage certificate) {
        certificateId = certificate.getId();
        PatientInfo patient = ClinicCache.getInstance().getPatient(certificate.getPatientId());
        // The six fixed values in field order; an unknown patient shows an empty registration
        // number and an unknown doctor the empty default.
        Object[] values = {patient == null ? "" : patient.getRegNo(), ClinicCache.getInstance().getDoctorName(certificate.getDoctorId(), ""),
            certificate.getCertificateNo(), certificate.getDate() == null ? "" : new SimpleDateFormat("dd-MM-yyyy").format(certificate.getDate()),
            certificate.getPurpose(), certificate.getIdentificationMark()};
        for (int i = 0; i < LABELS.length; i++) {
            // Past the six fixed values the index maps into EXTRA: field 6 reads the extra key
            // GEN_PHY and field 10 reads DECL; a missing key shows as empty text.
            Object value = i < values.length ? values[i] : certificate.getExtra().get(EXTRA[i - values.length]);
            fields[i].setText(value == null ? "" : value.toString());
        }
    }

    private void save() {
        MedFitCertificateMessage certificate = new MedFitCertificateMessage();
        // The patient is matched by exact, case-sensitive registration number after the typed text
        // is trimmed; with several matches the first in the map's iteration order wins.
        PatientInfo patient = ClinicCache.getInstance().getPatients().values().stream()
                .filter(p -> fields[0].getText().trim().equals(p.getRegNo())).findFirst().orElse(null);
        java.sql.Date date;
        try {
            SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
            // Strict parsing rejects a day or month out of range instead of rolling it into the
            // next month; text that does not parse leaves date null.
            format.setLenient(false);
            date = DisplayFormatter.toSqlDate(format.parse(fields[3].getText().trim()));
        } catch (ParseException e) {
            date = null;
        }
        // Patient and date are required; the doctor is not.
        if (patient == null || date == null) {
            MessageDialogs.showWarning(this, "Please give a registered patient and the date (dd-MM-yyyy).");
            return;
        }
        certificate.setPatientId(patient.getId());
        // The doctor is matched by name ignoring case; with no match the doctor id stays unset.
        ClinicCache.getInstance().getDoctors().values().stream().filter(d -> fields[1].getText().trim().equalsIgnoreCase(d.getName()))
                .findFirst().ifPresent(d -> certificate.setDoctorId(d.getId()));
        certificate.setCertificateNo(fields[2].getText().trim());
        certificate.setDate(date);
        certificate.setPurpose(fields[4].getText().trim());
        certificate.setIdentificationMark(fields[5].getText().trim());
        for (int i = 0; i < EXTRA.length; i++) {
            certificate.getExtra().put(EXTRA[i], fields[6 + i].getText().trim());
        }
        // A certificate shown with id 42 goes out as a modify request with refId 42; with id 0 it
        // is a new request and refId is 0.
        certificate.setModifyRequest(certificateId != 0);
        certificate.setRefId(certificateId);
        certificate.setMsg_key("MED_FIT");
        certificate.setModuleName("CLINIC");
        AppContext.getInstance().sendRequest(certificate);
        // Clearing after the send also replaces certificateId with the empty message's id.
        setData(new MedFitCertificateMessage());
    }

    /**
     * The NetBeans window system keeps no state of this window between sessions.
     */
    @Override
    public int getPersistenceType() {
        return PERSISTENCE_NEVER;
    }
}
