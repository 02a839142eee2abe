package com.as.client.asui.common;

import com.as.common.messages.ReportRequest;

import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * A window showing a report's rows (each a Vector of cells) as a table; it is found again by its
 * report name.
 */
public class ReportViewer extends JFrame {

    private final DefaultTableModel rows = new DefaultTableModel();

    public ReportViewer() {
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        getContentPane().add(new JScrollPane(new JTable(rows)));
        setSize(900, 500);
    }

    public void setReportName(String name) {
        setName(name);
    }

    public void setRequest(ReportRequest request) {
        Vector<Vector> data = request.getRows() == null ? new Vector<>() : request.getRows();
        rows.setColumnCount(data.isEmpty() ? 0 : data.get(0).size());
        rows.setRowCount(0);
        data.forEach(rows::addRow);
    }
}
