package com.as.interfaces.UiFiles;

import com.as.common.Message;

import java.awt.event.MouseEvent;
import java.util.Vector;

/**
 * A report model as the report table shows it: its columns, rows and cells, what a click, the Add
 * and the Refresh buttons do, and the message that fills it. Every report-model name of the
 * modules extends this one, so the table and the report window take any of them alike.
 *
 * @param <M> the message type the model's report window hands it
 */
public interface TableDataProvider<M extends Message> {

    /** True when the table's total row sums this column (counts its rows if it is not numeric). */
    boolean showTotalForColumn(int col);

    String[] getColumnNames();

    /** The rows the table shows until the model hands it others with setRows. */
    Vector getRows();

    boolean isCellEditable(int row, int col);

    /** The number of columns shown: the first ones of getColumnNames. */
    int getVisibleColumnCount();

    Class getcolumnClass(int col);

    Object getValueAt(int row, int col);

    void setValueAt(Object value, int row, int col);

    void tableMouseClickedAction(MouseEvent evt);

    /** Called once the table has built its columns: column widths, renderers, popup items. */
    void setTableAttributes();

    /** The Refresh button, and a toggle of the container's filter box. */
    void refreshTable();

    String getReportTitle();

    String getParentName();

    /** The Add button. */
    void getAddBtnAction();

    /**
     * A message for this report, forwarded by its report window (setResponse). A model that never
     * sits in a report window has none.
     */
    default void onMessage(M message) {
    }
}
