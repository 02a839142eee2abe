/*
 * Lets the user enter a new appointment or change an existing one, then sends it to the clinic
 * module as an add or modify request. One shared form instance is reused. open() fills the fields
 * from an appointment and keeps that appointment in a field. Save matches the typed patient
 * registration number and doctor name against the client cache and writes the field values back
 * onto the kept appointment. The six vitals fields are shown and saved only when the appointment's
 * getRows() is 1.
 */
package com.dorvino;

import com.as.client.asui.common.ClinicCache;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.WindowPlacement;
import com.as.common.Department;
import com.as.common.messages.Appointment;
import com.as.common.messages.PatientInfo;

/**
 * The appointment form: a new appointment (patient by registration no., doctor by name, date,
 * slot time, amount, referred by), or an appointment of the register to modify; when the row asks
 * for vitals (rows 1) their fields are offered too.
 */
public final class AppointmentForm extends FormDialog {

    /**
     * Created on the first getInstance() call and reused after that, so every open goes to the
     * same form and overwrites its fields.
     */
    private static AppointmentForm instance;
    /**
     * Used as labels by the constructor, open() and Save, so the three always name the same
     * fields.
     */
    private static final String[] VITALS = {"Height", "Temperature", "BP Sys.", "BP Dias.", "Pulse Rate", "Oxygen"};

    /**
     * Set by open() and edited in place by Save, so Save always acts on the appointment most
     * recently opened.
     */
    private Appointment appointment;

    private AppointmentForm() {
        super("Appointment", new String[] {"Patient Reg No", "Doctor", "Date", "Slot Time", "Amount", "Ref By",
            VITALS[0], VITALS[1], VITALS[2], VITALS[3], VITALS[4], VITALS[5]}, "Save", "Cancel");
    }

    public static AppointmentForm getInstance() {
        if (instance == null) {
            instance = new AppointmentForm();
        }
        return instance;
    }

    /** A new appointment. */
    public static void open() {
        getInstance().open(new Appointment());
    }

    public void open(Appointment appointment) {
        // Keeps what WindowPlacement.copyOf returns, not the argument itself. The field values
        // below are still read from the argument.
        this.appointment = WindowPlacement.copyOf(appointment);
        PatientInfo patient = ClinicCache.getInstance().getPatient(appointment.getPatientId());
        set("Patient Reg No", patient == null ? null : patient.getRegNo());
        set("Doctor", BodyPartCache.getDoctorName(appointment.getDoctorId()));
        set("Date", appointment.getDate());
        set("Slot Time", appointment.getSlotTime() > 0 ? appointment.getSlotTime() : null);
        set("Amount", appointment.getAmount());
        set("Ref By", appointment.getRefBy());
        set(VITALS[0], appointment.getHeight());
        set(VITALS[1], appointment.getTemperature());
        set(VITALS[2], appointment.getBpSystolic());
        set(VITALS[3], appointment.getBpDiastolic());
        set(VITALS[4], appointment.getPulseRate());
        set(VITALS[5], appointment.getOxygen());
        // Vitals fields are visible only for an appointment whose getRows() is 1. Save applies the
        // same test before it writes them back.
        for (String vital : VITALS) {
            showField(vital, appointment.getRows() == 1);
        }
        // pack() comes after the fields are shown or hidden, so the window fits the fields that
        // are actually visible.
        pack();
        setVisible(true);
    }

    @Override
    void onAction(String command) {
        if ("Save".equals(command)) {
            // The registration number must match exactly, while the doctor name below is matched
            // ignoring case. The first match wins.
            PatientInfo patient = ClinicCache.getInstance().getPatients().values().stream()
                    .filter(p -> text("Patient Reg No").equals(p.getRegNo())).findFirst().orElse(null);
            Department doctor = ClinicCache.getInstance().getDoctors().values().stream()
                    .filter(d -> text("Doctor").equalsIgnoreCase(d.getName())).findFirst().orElse(null);
            // The return skips dispose(), so the form stays open with what the user typed.
            if (patient == null || doctor == null || date("Date") == null) {
                Dialogs.showWarning(this, "Please give a registered patient, a doctor and the date (dd-MM-yyyy).");
                return;
            }
            appointment.setPatientId(patient.getId());
            appointment.setDoctorId(doctor.getId());
            appointment.setDate(date("Date"));
            appointment.setSlotTime(number("Slot Time"));
            appointment.setAmount(amount("Amount"));
            appointment.setRefBy(text("Ref By"));
            if (appointment.getRows() == 1) {
                appointment.setHeight(amount(VITALS[0]));
                appointment.setTemperature(number(VITALS[1]));
                appointment.setBpSystolic(number(VITALS[2]));
                appointment.setBpDiastolic(number(VITALS[3]));
                appointment.setPulseRate(number(VITALS[4]));
                appointment.setOxygen(amount(VITALS[5]));
            }
            // Only a new appointment, one with id 0, gets status code "Y". The same id test picks
            // ADD_APPOINTMENT or MODIFY_APPOINTMENT below.
            if (appointment.getAppointmentId() == 0) {
                appointment.setStatusCodeText("Y");
            }
            appointment.setAction(appointment.getAppointmentId() == 0 ? "ADD_APPOINTMENT" : "MODIFY_APPOINTMENT");
            ClinicController.getInstance().sendRequest(appointment);
        }
        // Runs for Cancel and after a successful Save.
        dispose();
    }
}
