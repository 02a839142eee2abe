package com.garlebex.hotel;

import com.as.client.asui.common.BillingPanel;
import com.as.client.asui.common.ServiceLocator;
import com.as.common.Message;
import com.as.interfaces.UiFiles.Pagination;

import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * A plain hotel list report: a serial number and the name and details of each row. Its rows are
 * the hotel list of its key until a reply brings others.
 */
class HotelListTable implements Pagination<Message> {

    private final String title;
    private final String[] columns;
    private final Vector rows = new Vector();
    private final BillingPanel panel;
    private final String listKey;

    HotelListTable(BillingPanel panel, String title, String listKey, String... columns) {
        this.panel = panel;
        this.title = title;
        this.listKey = listKey;
        this.columns = columns;
        panel.getReportTable().setReportModel(this);
        refreshTable();
    }

    @Override
    public void onMessage(Message message) {
        if (message != null && message.getData() != null) {
            rows.clear();
            rows.addAll(message.getData());
            panel.getReportTable().setRows(rows);
        }
    }

    public boolean showTotalForColumn(int col) {
        return col == 0;
    }

    public String[] getColumnNames() {
        return columns;
    }

    public Vector getRows() {
        return rows;
    }

    public boolean isCellEditable(int row, int col) {
        return false;
    }

    public int getVisibleColumnCount() {
        return columns.length;
    }

    public Class getcolumnClass(int col) {
        return col == 0 ? Integer.class : String.class;
    }

    /** Column 1 is the row's name (or its member named like the column), the others the members named like their column. */
    public Object getValueAt(int row, int col) {
        if (row < 0 || row >= rows.size()) {
            return "";
        }
        if (col == 0) {
            return row + 1;
        }
        for (String member : col == 1 ? new String[] {"getName", "get" + columns[col].replace(" ", "")}
                : new String[] {"get" + columns[col].replace(" ", "")}) {
            try {
                return ServiceLocator.call(rows.get(row), member);
            } catch (IllegalStateException e) {
                // the next member
            }
        }
        return "";
    }

    public void setValueAt(Object value, int row, int col) {
    }

    public void tableMouseClickedAction(MouseEvent evt) {
    }

    public void setTableAttributes() {
        panel.getReportTable().setColumnWidth(0, 50, 60);
    }

    /** Reloads the hotel list of the key (a report without one keeps its rows). */
    public void refreshTable() {
        if (listKey != null) {
            rows.clear();
            rows.addAll(ServiceLocator.getInstance().list(listKey));
        }
        panel.getReportTable().setRows(rows);
    }

    public String getReportTitle() {
        return title;
    }

    public String getParentName() {
        return "";
    }

    public void getAddBtnAction() {
    }
}
