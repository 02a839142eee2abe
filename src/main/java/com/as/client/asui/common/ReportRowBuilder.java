/*
 * Builds one room-type (RM) report row from a billing record for a period ending at to: it copies
 * the patient, doctor, room and lab test, and looks up the room name by room id.
 */
package com.as.client.asui.common;

import com.as.common.BillingRecord;
import com.as.common.messages.ReportRow;

import java.util.Date;

/**
 * A row of the IPD summary print for a room record within a period.
 */
public final class ReportRowBuilder {

    private ReportRowBuilder() {
    }

    public static ReportRow build(BillingRecord record, Date from, Date to) {
        ReportRow row = new ReportRow();
        row.setPersonId(record.getPatientId());
        row.setOwnerId(record.getDoctorId());
        row.setCheckInDate(record.getCheckInDate());
        // An unbilled stay has no check-out yet, so the period end is used instead and the stay
        // runs to the end of the report.
        row.setCheckOutDate(record.isBilled() ? record.getCheckOutDate() : to);
        row.setFlag_id(record.getRoomId());
        row.setRoomName(NameLookup.getInstance().getRoomName(record.getRoomId(), null));
        row.setLabTest(record.getLabTest());
        row.setRowType("RM");
        return row;
    }
}
