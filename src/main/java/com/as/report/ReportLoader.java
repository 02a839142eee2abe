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

    /**
     * Compiles the template and closes its stream (the prints hand over a fresh resource stream).
     */
    public JasperReport load(InputStream template) throws JRException {
        try (template) {
            return JasperCompileManager.compileReport(template);
        } catch (IOException e) {
            throw new JRException(e);
        }
    }

    /**
     * Compiles the template at a class-path resource path ("/com/as/report/objects/x.rep").
     */
    public JasperReport load(String path) throws JRException {
        return load(ReportLoader.class.getResourceAsStream(path));
    }
}
