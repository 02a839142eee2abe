package com.as.client.asui.common;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.WindowConstants;
import javax.swing.table.DefaultTableModel;

/**
 * A summary report of counted rows (a bed occupancy by department and month): each row's
 * department, period, rooms and count, under a title.
 */
public class ReportViewer extends JFrame {

    private static final long serialVersionUID = 1L;
    private static final String[] MEMBERS = {"getDepartment", "getPeriod", "getHo_id", "getCount"};

    private final Vector rows;

    public ReportViewer(Vector rows) {
        this.rows = rows;
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
    }

    /** The layout of the report; the one layout of this viewer takes any mode. */
    public void setMode(int mode) {
    }

    /** Shows the rows under the title; the group and series names head the first columns. */
    public void show(String title, String groupName, String seriesName, boolean totals, boolean modal) {
        DefaultTableModel model = new DefaultTableModel(new String[] {groupName, seriesName, "Rooms", "Count"}, 0);
        for (Object row : rows) {
            Object[] cells = new Object[MEMBERS.length];
            for (int i = 0; i < MEMBERS.length; i++) {
                try {
                    cells[i] = ServiceLocator.call(row, MEMBERS[i]);
                } catch (IllegalStateException e) {
                    cells[i] = "";
                }
            }
            model.addRow(cells);
        }
        setTitle(title);
        getContentPane().add(new JLabel(title), BorderLayout.NORTH);
        getContentPane().add(new JScrollPane(new JTable(model)), BorderLayout.CENTER);
        setSize(600, 400);
        setLocationRelativeTo(null);
        setVisible(true);
    }
}
