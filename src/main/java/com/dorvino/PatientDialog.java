/*
 * Edits one patient in the FormDialog grid: show fills the form from the cached patient with the
 * given registration no. Save checks the name and the date of birth, copies every field back into
 * that object, and sends it as an add or a modify request. Cancel, like a finished Save, closes
 * the dialog.
 */
package com.dorvino;

import com.as.client.asui.common.ClinicCache;
import com.as.client.asui.common.Dialogs;
import com.as.common.messages.PatientInfo;

/**
 * The patient form: a new patient, or the patient of a registration no. to modify. Save sends
 * the patient; the reply, with its id, is kept on the client.
 */
public final class PatientDialog extends FormDialog {

    private PatientInfo patient = new PatientInfo();

    PatientDialog() {
        super("Patient", new String[] {"Name", "Reg No", "Mobile", "E-mail", "Gender (M/F)", "Date of Birth",
            "Father Name", "Mother Name", "Address", "City"}, "Save", "Cancel");
    }

    /** Opens the patient of the registration no., or a new patient for null. */
    public static void show(String regNo) {
        PatientDialog dialog = new PatientDialog();
        // A null regNo matches nothing, which leaves a blank form and a new PatientInfo; if
        // several patients share the number, the first one the stream meets is used.
        ClinicCache.getInstance().getPatients().values().stream().filter(p -> regNo != null && regNo.equals(p.getRegNo()))
                .findFirst().ifPresent(p -> {
                    // Save later writes into this object p itself, not into a new PatientInfo.
                    dialog.patient = p;
                    dialog.set("Name", p.getName());
                    dialog.set("Reg No", p.getRegNo());
                    dialog.set("Mobile", p.getMobile());
                    dialog.set("E-mail", p.getEmail());
                    dialog.set("Gender (M/F)", p.getGender());
                    dialog.set("Date of Birth", p.getDateOfBirth());
                    dialog.set("Father Name", p.getFatherName());
                    dialog.set("Mother Name", p.getMotherName());
                    dialog.set("Address", p.getAddress());
                    dialog.set("City", p.getCity());
                });
        dialog.setVisible(true);
    }

    @Override
    void onAction(String command) {
        if ("Save".equals(command)) {
            if (text("Name").isEmpty()) {
                Dialogs.showWarning(this, "Please give the patient's name.");
                return;
            }
            // An empty date of birth is allowed and stored as null; only text that fails to parse
            // is refused.
            if (!text("Date of Birth").isEmpty() && date("Date of Birth") == null) {
                Dialogs.showWarning(this, "Please give the date of birth in a valid format.");
                return;
            }
            patient.setName(text("Name"));
            patient.setRegNo(text("Reg No"));
            patient.setMobile(text("Mobile"));
            patient.setEmail(text("E-mail"));
            // The value is only upper-cased, so any text is accepted, not just M or F.
            patient.setGender(text("Gender (M/F)").toUpperCase());
            patient.setDateOfBirth(date("Date of Birth"));
            patient.setFatherName(text("Father Name"));
            patient.setMotherName(text("Mother Name"));
            patient.setAddress(text("Address"));
            patient.setCity(text("City"));
            // An id of 0 is taken as a new patient, and any other id as an existing one.
            patient.setAction(patient.getId() == 0 ? "ADD_PATIENT" : "MODIFY_PATIENT");
            ClinicController.getInstance().sendRequest(patient);
        }
        dispose();
    }
}
