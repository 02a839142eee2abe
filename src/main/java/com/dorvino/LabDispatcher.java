package com.dorvino;

import com.as.client.asui.common.WindowPlacement;
import com.as.common.messages.Appointment;

/**
 * Sends an appointment to the service desk of its category ("LAB" for lab tests): a copy goes
 * with action PROVIDE_SERVICE and the category as its department.
 */
final class LabDispatcher {

    private static LabDispatcher instance;
    private String category = "LAB";

    static LabDispatcher getInstance() {
        if (instance == null) {
            instance = new LabDispatcher();
        }
        return instance;
    }

    void dispatch(Appointment appointment) {
        Appointment request = WindowPlacement.copyOf(appointment);
        request.setDepartment(category);
        request.setAction("PROVIDE_SERVICE");
        ClinicController.getInstance().sendRequest(request);
    }

    void setCategory(String category) {
        this.category = category;
    }
}
