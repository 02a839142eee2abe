/*
 * Shows a two-column report of one PatientInfo: name, mobile, address, city and gender, one row
 * each, in that order.
 */
package com.as.hotelprint;

import com.as.common.messages.PatientInfo;
import com.as.report.ListReport;

import net.sf.jasperreports.engine.JRException;

/**
 * The personal details of a visitor (the visitor slip): name, contact and address.
 */
public class PersonalDetailPrinter {

    private final PatientInfo person;

    public PersonalDetailPrinter(PatientInfo person) {
        this.person = person;
    }

    ListReport report() {
        // The add calls are chained, so the rows appear in the order they are added.
        return new ListReport("Personal Detail", "Detail", "Value").add("Name", person.getName()).add("Mobile", person.getMobile())
                .add("Address", person.getAddress()).add("City", person.getCity()).add("Gender", person.getGender());
    }

    public void print() {
        try {
            report().show(false);
        } catch (JRException e) {
            // Rethrows the checked report error unchecked.
            throw new IllegalStateException("Personal detail print failed", e);
        }
    }
}
