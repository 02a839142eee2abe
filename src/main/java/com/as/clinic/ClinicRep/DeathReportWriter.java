/*
 * Turns each death record into one printed row, taking the patient's name and id from the cached
 * registration it points to, and shows them through ClinicPrint with a printed-on period line.
 */
package com.as.clinic.ClinicRep;

import com.as.client.asui.common.ClinicCache;
import com.as.client.asui.common.DisplayFormatter;
import com.as.common.messages.PatientRecord;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Prints death records: patient (from the registration), date and time of death, reason and
 * remarks, with the time it was printed.
 */
public final class DeathReportWriter {

    public void write(Vector records, String printedOn) {
        List<Map<String, ?>> lines = new ArrayList<>();
        // Every element must be a PatientRecord or the cast throws.
        for (Object row : records) {
            PatientRecord death = (PatientRecord) row;
            PatientRecord registration = (PatientRecord) ClinicCache.getInstance().getRegistrations().get(death.getRegistrationId());
            // An unknown registration prints an empty patient; null remarks print empty because
            // Map.of rejects nulls.
            lines.add(Map.of("patient", registration == null ? "" : registration.getName() + " (" + registration.getUid() + ")",
                    "date", DisplayFormatter.formatDate(death.getDate()) + " " + DisplayFormatter.formatTime(death.getTime()),
                    "reason", String.valueOf(death.getReason()), "remarks", death.getRemarks() == null ? "" : death.getRemarks()));
        }
        ClinicPrint.show("DeathReport.rep", Map.of("title", "Death Report", "period", "Printed on " + printedOn), lines, "Death Report");
    }
}
