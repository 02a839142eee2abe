/*
 * Counts rows per doctor and date in a TreeMap keyed by name, tab, formatted date, then prints one
 * line per key in the key's string order.
 */
package com.as.clinic.ClinicRep;

import com.as.client.asui.common.ClinicCache;
import com.as.client.asui.common.DisplayFormatter;
import com.as.common.messages.ReportRow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

/**
 * The summary count of appointments: how many each doctor had on each date.
 */
public final class SummaryReport {

    public void show(Vector rows, String title) {
        Map<String, Integer> counts = new TreeMap<>();
        for (Object row : rows) {
            ReportRow appointment = (ReportRow) row;
            counts.merge(ClinicCache.getInstance().getDoctorName(appointment.getDoctorId(), "") + "\t"
                    + DisplayFormatter.formatDate(appointment.getDate()), 1, Integer::sum);
        }
        List<Map<String, ?>> lines = new ArrayList<>();
        // Splitting at the tab undoes the key; with limit 2 all text after the first tab is the
        // date. Two rows for a doctor on one date give count 2.
        counts.forEach((key, count) -> lines.add(Map.of("doctor", key.split("\t")[0], "date", key.split("\t", 2)[1], "count", count)));
        ClinicPrint.show("SummaryReport.rep", Map.of("title", title), lines, "Summary Count");
    }
}
