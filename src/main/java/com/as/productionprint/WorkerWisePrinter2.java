/*
 * Sorts WorkerSummary rows, fills the matching worker or department template, and shows the
 * report, all inside the constructor. The type code drives two switches, one for sorting and one
 * for the template. The template gets the company name, the title and the separator setting as
 * parameters. Any failure is reported in an error dialog rather than thrown, so construction
 * always returns.
 */
package com.as.productionprint;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.common.NameLookup;
import com.as.common.WorkerSummary;
import com.as.report.ReportFrame;
import com.as.report.ReportLoader;

import java.util.HashMap;
import java.util.Vector;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;

public final class WorkerWisePrinter2 {
    AppContext app = AppContext.getInstance();

    /**
     * Read only in the constructor, by both switches.
     */
    private int reportType;

    /**
     * title heads the report. A reportType of 1 sorts by worker name, and 2 sorts by
     * department name.
     */
    public WorkerWisePrinter2(Vector rows, String title, int reportType) {
        this.reportType = reportType;
        // data refers to the caller's vector, not a copy.
        final Vector data = rows;
        try {
            // For a reportType other than 1 or 2, neither switch assigns anything, so the rows
            // keep their order and jasperReport is still null when fillReport is called.
            switch (this.reportType) {
                case 1:
                    app.getUtils().sortBy(data, WorkerSummary::getWorkerName);
                    break;
                case 2:
                    app.getUtils().sortBy(data, (WorkerSummary n) -> {
                        // The department name is the sort key; NameLookup.init() runs on each key
                        // evaluation before the lookup.
                        NameLookup.init();
                        return NameLookup.getDepartmentName(n.getDepartmentId(), "");
                    });
                    break;
            }
            WorkerWisePrintDataSource ds = new WorkerWisePrintDataSource(this, data);
            JasperReport jasperReport = null;

            switch (this.reportType) {
                case 1:
                    jasperReport = new ReportLoader().load(getClass().getResourceAsStream("/com/as/productionprint/objects/WorkerWisePrint.rep"));
                    break;
                case 2:
                    // Department grouping loads DepaartmentWisePrint.rep, spelled as the resource
                    // path gives it.
                    jasperReport = new ReportLoader().load(getClass().getResourceAsStream("/com/as/productionprint/objects/DepaartmentWisePrint.rep"));
                    break;
            }

            HashMap hm = new HashMap();
            hm.put("compname", app.getCompany().getName());
            hm.put("title", title);
            // Same parameter keys as WorkerWiseDetailReport uses for company name, title and
            // separator.
            hm.put("Seprator", app.getSettings().getSeparator());

            JasperPrint jp = JasperFillManager.fillReport(jasperReport, hm, ds);
            ReportFrame jrv = new ReportFrame(jp);
            jrv.setTitle("Worker Wise Detail");
            jrv.setVisible(true);
        } catch (Exception e) {
            e.printStackTrace();
            MessageDialogs.showError(null, e.getMessage());
        }
    }
}
