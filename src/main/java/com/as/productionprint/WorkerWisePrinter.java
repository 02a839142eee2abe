/*
 * Prints a worker-wise lot report for a WorkerLotMessage as soon as the printer is constructed.
 * The constructor copies the request's lots, department, title and report type into fields, sorts
 * the lots and calls printReport. printReport picks a template by report type, fills it with
 * company and request parameters and shows it in a viewer. An empty lot list prints nothing and
 * shows no message.
 */
package com.as.productionprint;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.MasterData;
import com.as.client.asui.common.DisplayFormatter;
import com.as.common.messages.WorkerLotDetail;
import com.as.common.messages.WorkerLotMessage;
import com.as.report.ReportLoader;
import com.as.report.ReportViewer;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;
import java.util.function.Function;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;

public final class WorkerWisePrinter {

    private AppContext app;
    DisplayFormatter formatter;
    private String title;
    private String reportType;
    private WorkerLotMessage request;
    private Vector lots;
    private long deptId;

    /**
     * All work happens here, so the request must carry a non-empty lot vector for anything to
     * print.
     */
    public WorkerWisePrinter(WorkerLotMessage request) {
        app = AppContext.getInstance();
        formatter = app.getFormatter();
        this.request = request;
        reportType = request.getReportType();
        deptId = request.getDepartmentId();
        this.title = request.getOldName();
        this.lots = request.getLots();
        if (!lots.isEmpty()) {
            // Two sort keys are passed: the item name, looked up with an empty fallback, and then
            // the worker name.
            formatter.sort(lots, new Function[]{(Function<WorkerLotDetail, Object>) obj -> {
                MasterData.getInstance();
                return MasterData.getItemName(obj.getItemId(), "");
            }, (Function<WorkerLotDetail, Object>) WorkerLotDetail::getWorkerName});
            printReport(lots);
        }
    }

    private void printReport(Vector lots) {
        try {
            WorkerWiseDataSource source = new WorkerWiseDataSource(
                    WorkerWisePrinter.this, lots);
            InputStream stream;
            JasperReport report;
            // Both DWPW_ALL variants use the style detail template; any other type, or null, uses
            // the worker-wise lot template.
            if (reportType != null && (reportType.equals("DWPW_ALL")
                    || reportType.equals("DWPW_ALL_NOT_GENERATED"))) {
                stream = getClass().getResourceAsStream(
                        "/com/as/productionprint/objects/Type_Style_Detail.rep");
                ReportLoader rptReader = new ReportLoader();
                report = rptReader.load(stream);
            } else {
                stream = getClass().getResourceAsStream(
                        "/com/as/productionprint/objects/WorkerWiseLotDetail.rep");
                ReportLoader rptReader = new ReportLoader();
                report = rptReader.load(stream);
            }
            Map map = new HashMap();
            map.put("compname", app.getCompany().getName());
            map.put("CompAddress", app.getCompany().getAddress());
            map.put("title", title);
            map.put("Seprator", app.getSettings().getSeparator());
            // The department name is shown only for a positive department id; otherwise the
            // parameter is blank.
            map.put("Dept", deptId > 0 ? app.getDepartment(deptId).getName() : "");
            // Print time comes from the request's date, not the current clock.
            map.put("printTime", formatter.formatDateTime(app.getSettings().getDateTimeFormat(), request.getDate(), 0));
            JasperPrint print = JasperFillManager.fillReport(report, map, source);
            ReportViewer viewer = new ReportViewer(print);
            viewer.setTitle("Worker Wise Detail");
            viewer.setVisible(true);
        } catch (Exception ex) {
            // Any failure while loading, filling or showing the report prints the stack trace and
            // shows the exception message in a dialog.
            ex.printStackTrace();
            Dialogs.showMessage(null, ex.getMessage());
        }
    }
}
