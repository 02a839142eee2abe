package com.dorvino;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ClinicCache;
import com.as.common.Department;
import com.as.common.messages.Appointment;
import com.as.common.messages.MasterEntry;
import com.as.common.messages.PatientInfo;

/**
 * The clinic's look-ups over the data kept on the client: doctors, patients, body groups, the
 * body-part mode and the user's right to approve body parts.
 */
final class BodyPartCache {

    private static BodyPartCache instance;

    static BodyPartCache getInstance() {
        if (instance == null) {
            instance = new BodyPartCache();
        }
        return instance;
    }

    /** True when the clinic keeps body parts, medicines and diseases. */
    static boolean isEnabled() {
        return AppContext.getInstance().getSettings().isBodyPartMode();
    }

    /** Opens the new-patient form filled with the guest's name and mobile. */
    static void registerPatient(Appointment appointment) {
        PatientDialog dialog = new PatientDialog();
        dialog.set("Name", appointment.getMobileText());
        dialog.set("Mobile", appointment.getMobile());
        dialog.setVisible(true);
    }

    static Department findDoctor(long doctorId) {
        return ClinicCache.getInstance().getDoctors().get(doctorId);
    }

    static String getDoctorName(long doctorId) {
        return ClinicCache.getInstance().getDoctorName(doctorId, "");
    }

    static String getPatientName(long patientId) {
        PatientInfo patient = ClinicCache.getInstance().getPatient(patientId);
        return patient == null ? "" : patient.getName();
    }

    /** The branch of the company the user works in: its main branch, 0 (the client keeps no branches). */
    static long getDefaultBranch() {
        return 0L;
    }

    static boolean isMale(long patientId) {
        PatientInfo patient = ClinicCache.getInstance().getPatient(patientId);
        return patient != null && "M".equals(patient.getGender());
    }

    /** Administrators approve new body parts. */
    boolean hasApprovalRights() {
        return "A".equals(AppContext.getInstance().getUserRole());
    }

    MasterEntry getGroup(long groupId) {
        return (MasterEntry) ClinicCache.getInstance().getMasters("Body Groups").get(groupId);
    }
}
