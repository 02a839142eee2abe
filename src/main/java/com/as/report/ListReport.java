package com.as.report;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;

/**
 * A print of up to four text columns under a title (listReport.jrxml): the hotel's bills, slips
 * and lists.
 */
public final class ListReport {

    private final String title;
    private final String[] headers;
    private final List<Map<String, ?>> rows = new ArrayList<>();

    public ListReport(String title, String... headers) {
        this.title = title;
        this.headers = headers;
    }

    /** Adds a row of up to four cells; a null cell prints empty. */
    public ListReport add(Object... cells) {
        Map<String, Object> row = new HashMap<>();
        for (int i = 0; i < cells.length; i++) {
            row.put("c" + (i + 1), cells[i] == null ? null : cells[i].toString());
        }
        rows.add(row);
        return this;
    }

    public JasperPrint fill() throws JRException {
        Map<String, Object> params = new HashMap<>();
        params.put("TITLE", title);
        for (int i = 0; i < headers.length; i++) {
            params.put("H" + (i + 1), headers[i]);
        }
        return JasperFillManager.fillReport(new ReportLoader().load("/com/as/report/listReport.jrxml"), params,
                new JRMapCollectionDataSource(rows));
    }

    /** Shows the print in the report viewer, or sends it straight to the printer. */
    public void show(boolean direct) throws JRException {
        JasperPrint print = fill();
        if (direct) {
            new ReportViewer(print, true).dispose();
        } else {
            new ReportViewer(print).setVisible(true);
        }
    }
}
