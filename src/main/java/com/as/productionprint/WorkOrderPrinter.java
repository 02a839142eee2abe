/*
 * Fills a one-page work-order report and shows it. createPrint wraps the single WorkOrder in a
 * vector for WorkOrderDataSource, loads the WorkOrderPrint.rep template from the classpath, and
 * passes company header parameters. showReport then opens the result in a ReportFrame. createPrint
 * returns null when filling throws JRException.
 */
package com.as.productionprint;

import com.as.client.asui.common.AppContext;
import com.as.common.messages.WorkOrder;
import com.as.report.ReportFrame;
import com.as.report.ReportLoader;

import java.util.HashMap;
import java.util.Vector;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;

public final class WorkOrderPrinter {
    /**
     * Singleton context supplying settings, logo, company details and the print and export rights.
     */
    final AppContext app = AppContext.getInstance();

    public final JasperPrint createPrint(WorkOrder object) {
        JasperPrint jasperPrint = null;

        try {
            WorkOrderDataSource ds;
            Vector workOrderList = new Vector();
            // A one-element vector makes the data source yield exactly one row.
            workOrderList.add(object);
            ds = new WorkOrderDataSource(this, workOrderList);
            JasperReport jasperReport = new ReportLoader().load(this.getClass().getResourceAsStream("/com/as/productionprint/objects/WorkOrderPrint.rep"));
            HashMap parameterMap = new HashMap();
            // Only one header style is filled: the logo alone, or the company name and address, so
            // the template must cope with the parameters that stay unset.
            if (this.app.getSettings().isPrintLogo()) {
                parameterMap.put("complogo", this.app.getLogo());
            } else {
                parameterMap.put("compname", this.app.getCompanyName());
                parameterMap.put("compaddress", this.app.getCompanyAddress());
            }

            jasperPrint = JasperFillManager.fillReport(jasperReport, parameterMap, ds);
        } catch (JRException error) {
            // On JRException jasperPrint stays null, and the caller receives that null.
            System.out.println("    ");
        }

        return jasperPrint;
    }

    public final void showReport(JasperPrint object) {

        // Print and export rights are queried with the code "V" and passed to the viewer along
        // with the print.
        ReportFrame viewer = new ReportFrame(this.app.getPrintRights("V"), this.app.getExportRights("V"), object);
        viewer.setTitle("Print Work Order Report : www.billing-suite.example");
        viewer.setVisible(true);
    }
}
