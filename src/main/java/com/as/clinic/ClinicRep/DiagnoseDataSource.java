package com.as.clinic.ClinicRep;

import com.as.common.messages.DiagnoseItem;

import java.util.Vector;

import net.sf.jasperreports.engine.data.JRBeanCollectionDataSource;

/**
 * Feeds a diagnose's printed DiagnoseItem rows in list order; the template's fields are their
 * properties (oldName is the row's kind: Symptoms, TestSuggest or Treatment).
 */
final class DiagnoseDataSource extends JRBeanCollectionDataSource {

    DiagnoseDataSource(DiagnosePrinter printer, Vector<DiagnoseItem> rows) {
        super(rows);
    }
}
