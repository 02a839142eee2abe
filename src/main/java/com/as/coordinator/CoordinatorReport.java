/*
 * Turns any server reply into a table by reflection. onMessage keeps the reply as the request,
 * copies its rows, and reads the bean properties of the first row to make the columns. The table
 * then pulls names and values through the ReportDataProvider methods: column 0 is a serial number,
 * and each other column calls one property's getter. refreshTable resends the kept request, and
 * the reply that comes back through onMessage rebuilds both the rows and the columns.
 */
package com.as.coordinator;

import com.as.client.asui.common.ReportContainer;
import com.as.common.BaseMessage;
import com.as.common.Message;
import com.as.common.messages.ContactReportMessage;
import com.as.interfaces.UiFiles.ReportDataProvider;
import com.as.interfaces.cellRenderer.SerialNoCell;

import java.awt.event.MouseEvent;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/**
 * The coordinator's reports of server records (companies, users, connections, balances and the
 * others CordMessageHandler names): one row per record of the reply (its records, else its
 * data; none for a report opened without a reply), one column per property the records have
 * beyond the message fields. Refresh sends the request again.
 */
public final class CoordinatorReport implements ReportDataProvider<BaseMessage> {

    private final CordMessageHandler hub;
    private final ReportContainer view;
    private final String title;
    private final Vector rows = new Vector();
    private final List<PropertyDescriptor> columns = new ArrayList<>();
    private BaseMessage request;

    public CoordinatorReport(CordMessageHandler hub, ReportContainer view) {
        this.hub = hub;
        this.view = view;
        // The title is the panel's name when the panel has one, and the dialog's title otherwise.
        this.title = view.getPanel().getName() != null ? view.getPanel().getName() : view.getDialog().getTitle();
        // Registering before any reply has arrived means the table may ask for columns while none
        // are known; in that case it sees only the serial column.
        view.getTable().setDataProvider(this);
    }

    @Override
    public void onMessage(BaseMessage message) {
        request = message;
        // A contact report whose records are not null uses those records. Any other message, or a
        // contact report with null records, uses its data. A null message gives no rows.
        Vector records = message == null ? new Vector()
                : message instanceof ContactReportMessage && ((ContactReportMessage) message).getRecords() != null
                ? ((ContactReportMessage) message).getRecords() : message.getData();
        rows.clear();
        rows.addAll(records);
        columns.clear();
        // Columns come only from the class of the first row, so every row is expected to share
        // that class. An empty reply leaves just the serial column.
        if (!rows.isEmpty()) {
            Class type = rows.get(0).getClass();
            try {
                // For a Message subclass, Message is the stop class, so only the subclass's own
                // properties become columns. For any other record, only Object's getClass is left
                // out. For example, a record with getName and getPhone gives the columns name and
                // phone after Sr. No.
                for (PropertyDescriptor p : Introspector.getBeanInfo(type, Message.class.isAssignableFrom(type) ? Message.class : Object.class)
                        .getPropertyDescriptors()) {
                    // Write-only properties are skipped, because getValueAt reads every column
                    // through its read method.
                    if (p.getReadMethod() != null) {
                        columns.add(p);
                    }
                }
            } catch (IntrospectionException e) {
                // If introspection fails, the stored rows have already been replaced and the
                // columns cleared, but the table has not yet been given the new rows.
                throw new IllegalStateException(e);
            }
        }
        view.getTable().setRows(rows);
    }

    @Override
    public String[] getColumnNames() {
        // Index 0 is the serial column, so property i sits at name i + 1; two properties give an
        // array of three names.
        String[] names = new String[columns.size() + 1];
        names[0] = "Sr. No.";
        for (int i = 0; i < columns.size(); i++) {
            names[i + 1] = columns.get(i).getDisplayName();
        }
        return names;
    }

    @Override
    public int getVisibleColumnCount() {
        return columns.size() + 1;
    }

    @Override
    public Class getcolumnClass(int col) {
        return col == 0 ? SerialNoCell.class : Object.class;
    }

    @Override
    public Object getValueAt(int row, int col) {
        try {
            // Column 0 shows row + 1, so the first row is numbered 1. Every other column calls the
            // getter of property col - 1 on the row. A getter that throws, or a row of a different
            // class, gives an empty cell.
            return col == 0 ? row + 1 : columns.get(col - 1).getReadMethod().invoke(rows.get(row));
        } catch (ReflectiveOperationException | IllegalArgumentException e) {
            return "";
        }
    }

    @Override
    public boolean showTotalForColumn(int col) {
        // Only the serial column is flagged for a total.
        return col == 0;
    }

    @Override
    public Vector getRows() {
        return rows;
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    @Override
    public void setValueAt(Object value, int row, int col) {
    }

    @Override
    public void tableMouseClickedAction(MouseEvent evt) {
    }

    @Override
    public void setTableAttributes() {
        view.getTable().setColumnWidth(0, 45, 60);
    }

    @Override
    public void refreshTable() {
        if (request != null) {
            // The kept reply goes back out as the request, with its data swapped for an empty
            // vector so the old rows are not sent back. Before the first reply arrives, refresh
            // does nothing.
            request.setData(new Vector());
            hub.sendToServer(request);
        }
    }

    @Override
    public String getReportTitle() {
        return title;
    }

    @Override
    public String getParentName() {
        return getClass().getName();
    }

    @Override
    public void getAddBtnAction() {
    }
}
