package com.dorvino;

import com.as.client.asui.common.ClinicCache;
import com.as.client.asui.common.Dialogs;
import com.as.common.messages.DoctorSetting;

/**
 * The clinic's configuration of a doctor: name, qualification, registration no., specialisation,
 * contact, consulting hours (HHmm) and the print type of the doctor's diagnose. Save sends the
 * settings; the reply is kept on the client as the doctor and the doctor's settings.
 */
public final class ClinicSettingsForm extends FormDialog {

    private ClinicSettingsForm() {
        super("Clinic Configuration", new String[] {"Doctor", "Qualification", "Reg No", "Specialisation", "Contact",
            "Start Time", "End Time", "Print Type"}, "Save", "Cancel");
    }

    public static void open() {
        new ClinicSettingsForm().setVisible(true);
    }

    @Override
    void onAction(String command) {
        if ("Save".equals(command)) {
            if (text("Doctor").isEmpty() || number("End Time") < number("Start Time")) {
                Dialogs.showWarning(this, "Please give the doctor's name and hours, the start first.");
                return;
            }
            DoctorSetting setting = (DoctorSetting) ClinicCache.getInstance().getDoctorSettings().values().stream()
                    .filter(s -> text("Doctor").equalsIgnoreCase(((DoctorSetting) s).getName())).findFirst().orElse(new DoctorSetting());
            setting.setName(text("Doctor"));
            setting.setQualification(text("Qualification"));
            setting.setRegNo(text("Reg No"));
            setting.setSpecialisation(text("Specialisation"));
            setting.setContact(text("Contact"));
            setting.setStartTime(number("Start Time"));
            setting.setEndTime(number("End Time"));
            setting.setPrintType((int) number("Print Type"));
            setting.setAction("DOCTOR_SETTINGS");
            ClinicController.getInstance().sendRequest(setting);
        }
        dispose();
    }
}
