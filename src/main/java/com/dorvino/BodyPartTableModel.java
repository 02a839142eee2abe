package com.dorvino;

import com.as.common.Department;
import com.as.common.messages.Appointment;

/**
 * Redraws the appointment register after a reply to one of its appointments has been copied
 * into its rows.
 */
final class BodyPartTableModel implements Runnable {

    private final AppointmentRegisterController register;
    private final Appointment appointment;
    private final Department doctor;

    BodyPartTableModel(AppointmentRegisterController register, Appointment appointment, Department doctor) {
        this.register = register;
        this.appointment = appointment;
        this.doctor = doctor;
    }

    @Override
    public void run() {
        register.onFilterChanged(Boolean.FALSE);
    }
}
