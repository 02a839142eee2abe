package com.as.client.asui.common;

import com.as.common.messages.ReportRequest;

import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;
import java.awt.BorderLayout;
import javax.swing.JLabel;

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
    private static final String[] MEMBERS = {"getDepartment", "getPeriod", "getHo_id", "getCount"};
    private Vector list;
    public ReportViewer(Vector list) {
        this.list = list;
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }
    /** The layout of the report; the one layout of this viewer takes any mode. */
    public void setMode(int mode) {
    }
    /** Shows the counted rows under the title; the group and series names head the first columns. */
    public void show(String title, String groupName, String seriesName, boolean totals, boolean modal) {
        rows.setColumnIdentifiers(new String[] {groupName, seriesName, "Rooms", "Count"});
        for (Object row : list) {
            Object[] cells = new Object[MEMBERS.length];
            for (int i = 0; i < MEMBERS.length; i++) {
                try {
                    cells[i] = ServiceLocator.call(row, MEMBERS[i]);
                } catch (IllegalStateException e) {
                    cells[i] = "";
                }
            }
            rows.addRow(cells);
        }
        setTitle(title);
        getContentPane().add(new JLabel(title), BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(new JTable(rows)), BorderLayout.CENTER);
        setSize(600, 400);
        setLocationRelativeTo(null);
        setVisible(true);
    }
}
