/*
 * Collects one diagnose and either sends it as SAVE_DIAGNOSE or prints it. The patient and doctor
 * are found in ClinicCache by registration number and doctor name. The affected body parts come
 * back from a BodyPartEffectDialog through onSubmit(). build() turns the fields into a Diagnose,
 * and it is the only path for both Save and Print.
 */
package com.dorvino;

import com.as.clinic.ClinicRep.DiagnosePrinter;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ClinicCache;
import com.as.client.asui.common.Dialogs;
import com.as.common.Department;
import com.as.common.messages.Diagnose;
import com.as.common.messages.DiagnoseItem;
import com.as.common.messages.MasterEntry;
import com.as.common.messages.PatientInfo;
import com.as.common.messages.Treatment;
import com.as.interfaces.BodyPartCallback;

import java.util.Vector;

/**
 * The diagnose form: patient and doctor, symptoms (comma separated), a treatment, the vitals,
 * suggestions and the next appointment; the body parts affected come from the body part effect
 * dialog. Save sends the diagnose, Print prints it as the doctor's print type says.
 */
public final class DiagnoseForm extends FormDialog implements BodyPartCallback {

    /**
     * Starts empty and is replaced whenever the body part dialog submits. Each build() sends
     * whatever it holds at that moment.
     */
    private Vector bodyParts = new Vector();

    private DiagnoseForm() {
        // The buttons are given to FormDialog in this order: Body Parts, Save, Print, Cancel.
        super("Diagnose", new String[] {"Patient Reg No", "Doctor", "Symptoms", "Medication", "Dosage", "Duration",
            "Instructions", "BP From", "BP To", "Temperature", "Pulse", "Weight", "Height", "Sugar", "Fees",
            "Suggestion", "Test Suggestion", "Lab Referred", "Next Appointment"}, "Body Parts", "Save", "Print", "Cancel");
    }

    public static void open() {
        new DiagnoseForm().setVisible(true);
    }

    @Override
    public void onSubmit(Vector rows, String kind) {
        // The rows replace any earlier selection. The kind argument is not used.
        bodyParts = rows;
    }

    @Override
    void onAction(String command) {
        if ("Body Parts".equals(command)) {
            // The form passes itself as the dialog's callback and stays open while the dialog is
            // in use.
            new BodyPartEffectDialog(this);
            return;
        }
        // Save and Print both build the diagnose. Print returns without sending it, so the form
        // stays open. Save sends it and then closes the form.
        if (!"Cancel".equals(command)) {
            Diagnose diagnose = build();
            if (diagnose == null) {
                Dialogs.showWarning(this, "Please give a registered patient, a doctor and the medication.");
                return;
            }
            if ("Print".equals(command)) {
                new DiagnosePrinter(diagnose).printDiagnose();
                return;
            }
            diagnose.setAction("SAVE_DIAGNOSE");
            ClinicController.getInstance().sendRequest(diagnose);
        }
        dispose();
    }

    private Diagnose build() {
        PatientInfo patient = ClinicCache.getInstance().getPatients().values().stream()
                .filter(p -> text("Patient Reg No").equals(p.getRegNo())).findFirst().orElse(null);
        Department doctor = ClinicCache.getInstance().getDoctors().values().stream()
                .filter(d -> text("Doctor").equalsIgnoreCase(d.getName())).findFirst().orElse(null);
        // A null result is the signal for the warning in onAction(). The registration number must
        // match exactly, while the doctor name and symptoms are matched ignoring case.
        if (patient == null || doctor == null || text("Medication").isEmpty()) {
            return null;
        }
        Diagnose diagnose = new Diagnose();
        diagnose.setPatientId(patient.getId());
        diagnose.setDoctorId(doctor.getId());
        // The diagnose date is the application's working date. The next appointment date is read
        // from the form.
        diagnose.setDate(AppContext.getInstance().getWorkingDate());
        diagnose.setAppointmentDate(date("Next Appointment"));
        Vector symptoms = new Vector();
        // Symptoms are split on commas, trimmed, and blank entries skipped. For example, "Fever,
        // ,cough" gives two items, "Fever" and "cough". Each item takes the id of a symptom master
        // entry with the same name when one exists.
        for (String name : text("Symptoms").split(",")) {
            if (!name.trim().isEmpty()) {
                DiagnoseItem symptom = new DiagnoseItem();
                symptom.setName(name.trim());
                ClinicCache.getInstance().getSymptoms().values().stream().filter(s -> name.trim().equalsIgnoreCase(((MasterEntry) s).getName()))
                        .findFirst().ifPresent(s -> symptom.setMasterId(((MasterEntry) s).getId()));
                symptoms.add(symptom);
            }
        }
        diagnose.setSymptoms(symptoms);
        Treatment treatment = new Treatment();
        treatment.setName("Treatment");
        treatment.setMedication(text("Medication"));
        treatment.setDosage(text("Dosage"));
        treatment.setDuration(text("Duration"));
        treatment.setInstructions(text("Instructions"));
        // The diagnose always carries one treatment, and that treatment holds one empty
        // DiagnoseItem.
        treatment.setItems(new Vector(java.util.List.of(new DiagnoseItem())));
        diagnose.setTreatments(new Vector(java.util.List.of(treatment)));
        // BP From and BP To are read as numbers and Height and Fees as amounts. The other vitals
        // are kept as the text typed.
        Diagnose.Vitals vitals = new Diagnose.Vitals();
        vitals.setBpFrom(number("BP From"));
        vitals.setBpTo(number("BP To"));
        vitals.setTemperature(text("Temperature"));
        vitals.setPulse(text("Pulse"));
        vitals.setWeight(text("Weight"));
        vitals.setHeight(amount("Height"));
        vitals.setSugar(text("Sugar"));
        vitals.setFees(amount("Fees"));
        diagnose.setVitals(vitals);
        diagnose.setSuggestion(text("Suggestion"));
        diagnose.setTestSuggestion(text("Test Suggestion"));
        diagnose.setLabReferred(text("Lab Referred"));
        diagnose.setBodyParts(bodyParts);
        return diagnose;
    }
}
