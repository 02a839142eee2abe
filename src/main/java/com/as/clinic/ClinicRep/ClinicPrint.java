/*
 * Fills a template bundled in objects/ under this class's package with caller values, a clinic
 * heading and a list of rows; show also opens the print in a viewer and turns any exception into a
 * dialog.
 */
package com.as.clinic.ClinicRep;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.Dialogs;
import com.as.report.ReportLoader;
import com.as.report.ReportViewer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.data.JRMapCollectionDataSource;

/**
 * Fills a clinic template of objects/ with the clinic's heading (the logo, else its name and
 * address), the given values and rows, and shows the print in a viewer.
 */
final class ClinicPrint {

    private ClinicPrint() {
    }

    static JasperPrint fill(String template, Map<String, Object> values, List<? extends Map<String, ?>> rows) throws Exception {
        AppContext context = AppContext.getInstance();
        // Copied into a mutable map because callers pass Map.of values, which reject put.
        Map<String, Object> parameters = new HashMap<>(values);
        // The logo is used unless its path is null or "N.A."; only then are the clinic name and
        // address set.
        if (context.getLogoPath() != null && !"N.A.".equals(context.getLogoPath())) {
            parameters.put("logo", context.getLogoPath());
        } else {
            parameters.put("clinic_name", context.getCompany().getName());
            parameters.put("compaddress", context.getCompanyAddress());
        }
        // Each row map becomes one record, its keys the field names; the raw cast fits the
        // wildcard list to this constructor.
        return JasperFillManager.fillReport(new ReportLoader().load(ClinicPrint.class.getResourceAsStream("objects/" + template)),
                parameters, new JRMapCollectionDataSource((List) rows));
    }

    static void show(String template, Map<String, Object> values, List<? extends Map<String, ?>> rows, String title) {
        try {
            ReportViewer viewer = new ReportViewer(AppContext.getInstance().getViewerParent("V"),
                    AppContext.getInstance().getViewerSize("V"), fill(template, values, rows));
            viewer.setTitle(title);
            viewer.setVisible(true);
        } catch (Exception e) {
            // Any exception from loading, filling or building the viewer ends here as a message on
            // the main frame.
            Dialogs.showMessage(AppContext.getInstance().getMainFrame(), "Error While Printing\n" + e.getMessage());
        }
    }
}
