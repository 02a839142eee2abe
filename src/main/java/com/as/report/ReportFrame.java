package com.as.report;

import net.sf.jasperreports.engine.JasperPrint;

/**
 * The report window (ReportViewer) under the production prints' name.
 */
public class ReportFrame extends ReportViewer {

    public ReportFrame(JasperPrint print) {
        super(print);
    }

    public ReportFrame(boolean printRight, boolean exportRight, JasperPrint print) {
        super(printRight, exportRight, print);
    }
}
