/*
 * Builds identical sticker rows from one patient and appointment and either previews them through
 * ClinicPrint.show or fills Sticker.rep and hands the print to a viewer built for direct printing;
 * the constructor only stores its four arguments for print.
 */
package com.as.clinic.ClinicRep;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DisplayFormatter;
import com.as.common.messages.Appointment;
import com.as.common.messages.PatientInfo;
import com.as.common.utils.DateUtils;
import com.as.report.ReportViewer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The stickers of an appointment (as many as its rows): patient, registration no., age and sex,
 * doctor (the appointment's oldName), department and date. Shown in a viewer, or printed straight
 * to the printer when preview is off.
 */
public final class StickerReport {

    private final AppContext context;
    private final PatientInfo patient;
    private final Appointment appointment;
    /**
     * True routes print to the titled preview window; false skips it.
     */
    private final boolean preview;

    public StickerReport(AppContext context, PatientInfo patient, Appointment appointment, boolean preview) {
        this.context = context;
        this.patient = patient;
        this.appointment = appointment;
        this.preview = preview;
    }

    public void print() {
        List<Map<String, ?>> stickers = new ArrayList<>();
        // At least one sticker: rows of 0 or less still give one, while rows of 3 give three equal
        // maps.
        for (int i = 0; i < Math.max(1, appointment.getRows()); i++) {
            // A null patient leaves name, registration number and age/sex empty, since Map.of
            // accepts no nulls.
            stickers.add(Map.of("patient", patient == null ? "" : patient.getName(),
                    "regNo", patient == null || patient.getRegNo() == null ? "" : patient.getRegNo(),
                    "ageSex", patient == null ? "" : DateUtils.getInstance().describeDifference(null, patient.getDateOfBirth()) + " / " + patient.getGender(),
                    "doctor", String.valueOf(appointment.getOldName()),
                    "department", String.valueOf(appointment.getDepartment()),
                    "date", DisplayFormatter.formatDate(appointment.getDate())));
        }
        if (preview) {
            ClinicPrint.show("Sticker.rep", Map.of(), stickers, "Sticker");
            return;
        }
        try {
            // The direct path fills here itself and reports errors on the stored context's main
            // frame, not through ClinicPrint.show.
            new ReportViewer(ClinicPrint.fill("Sticker.rep", Map.of(), stickers), true);
        } catch (Exception e) {
            com.as.client.asui.common.Dialogs.showMessage(context.getMainFrame(), "Error While Printing\n" + e.getMessage());
        }
    }
}
