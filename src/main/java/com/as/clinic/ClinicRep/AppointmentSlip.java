/*
 * Builds a single row from the stored appointment, with patient and doctor looked up in the shared
 * clinic cache, and passes it to ClinicPrint.show to fill AppointmentSlip.rep and open the viewer.
 */
package com.as.clinic.ClinicRep;

import com.as.client.asui.common.ClinicCache;
import com.as.client.asui.common.DisplayFormatter;
import com.as.common.messages.Appointment;
import com.as.common.messages.PatientInfo;

import java.util.List;
import java.util.Map;

/**
 * The slip of an appointment: patient, doctor, date and slot, token and amount.
 */
public final class AppointmentSlip {

    private final Appointment appointment;

    public AppointmentSlip(Appointment appointment) {
        this.appointment = appointment;
    }

    public void print() {
        // When no patient is found, the name falls back to the appointment's mobile text and the
        // registration number to empty.
        PatientInfo patient = ClinicCache.getInstance().getPatient(appointment.getPatientId());
        // Map.of rejects null values, hence the fallbacks; a token of zero or less prints blank.
        ClinicPrint.show("AppointmentSlip.rep", Map.of("title", "APPOINTMENT SLIP"), List.of(Map.of(
                "patient", patient == null ? String.valueOf(appointment.getMobileText()) : patient.getName(),
                "regNo", patient == null || patient.getRegNo() == null ? "" : patient.getRegNo(),
                "doctor", ClinicCache.getInstance().getDoctorName(appointment.getDoctorId(), ""),
                "date", DisplayFormatter.formatDate(appointment.getDate()) + "  " + DisplayFormatter.formatTime(appointment.getSlotTime()),
                "token", appointment.getTokenNo() > 0 ? String.valueOf(appointment.getTokenNo()) : "",
                "amount", DisplayFormatter.formatAmount(appointment.getAmount()))), "Appointment Slip");
    }
}
