package com.as.report;

import java.io.IOException;
import java.io.InputStream;

import net.sf.jasperreports.engine.JRException;
import net.sf.jasperreports.engine.JasperCompileManager;
import net.sf.jasperreports.engine.JasperReport;

/**
 * Compiles the JRXML report templates the prints load.
 */
public class ReportLoader {

    public JasperReport load(InputStream template) throws JRException {
        return JasperCompileManager.compileReport(template);
    }

    /**
     * Compiles the template at a class-path resource path ("/com/as/report/objects/x.rep").
     */
    public JasperReport load(String path) throws JRException {
        try (InputStream template = ReportLoader.class.getResourceAsStream(path)) {
            return load(template);
        } catch (IOException e) {
            throw new JRException(e);
        }
    }
}
