package com.as.clinic.ClinicRep;

import com.as.client.asui.common.ClinicCache;
import com.as.client.asui.common.DisplayFormatter;
import com.as.common.messages.Appointment;
import com.as.common.messages.PatientInfo;
import com.as.common.messages.ReportRow;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * The token register of appointments over a period: token, date, patient, doctor and amount;
 * with vitals it is the billing register (Central Billing Report), else the OPD register. A row
 * whose appointment has print flag 1 prints no vitals.
 */
public final class TokenReport {

    public void show(Vector rows, boolean printCheque, boolean printVitals, boolean printItems, String period,
            boolean grouped, Date toDate, Date fromDate) {
        List<Map<String, ?>> lines = new ArrayList<>();
        for (Object row : rows) {
            ReportRow token = (ReportRow) row;
            Appointment appointment = token.getAppointment();
            PatientInfo patient = ClinicCache.getInstance().getPatient(token.getPatientId());
            lines.add(Map.of("token", token.getSis_id(), "date", DisplayFormatter.formatDate(token.getDate()),
                    "patient", patient == null ? "" : patient.getName(),
                    "doctor", ClinicCache.getInstance().getDoctorName(token.getDoctorId(), ""),
                    "amount", String.valueOf(token.getFailMessage()),
                    "vitals", appointment == null || appointment.getPrintFlag() == 1L ? ""
                            : "BP " + appointment.getBpSystolic() + "/" + appointment.getBpDiastolic() + ", Temp " + appointment.getTemperature()
                            + ", Pulse " + appointment.getPulseRate()));
        }
        String title = printVitals ? "Central Billing Report" : "Central OPD Report";
        ClinicPrint.show("TokenReport.rep", Map.of("title", title, "period", period), lines, title);
    }
}
