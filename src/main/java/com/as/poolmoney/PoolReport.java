/*
 * The shared base of the pool money reports: a subclass passes its title, column names and the
 * classes of the columns after the serial one, and supplies value for those columns. onMessage
 * keeps the reply's data vector as rows and remembers the last PoolMoneyResponse, which
 * refreshTable sends again through the static request. The static helpers build requests, popup
 * items and the group and account names the subclasses show.
 */
package com.as.poolmoney;

import com.as.client.asui.common.DisplayFormatter;
import com.as.client.asui.common.NameLookup;
import com.as.client.asui.common.ReportPanel;
import com.as.common.BaseMessage;
import com.as.common.messages.PoolGroup;
import com.as.common.messages.PoolMoneyResponse;
import com.as.interfaces.UiFiles.ReportModel;
import com.as.interfaces.cellRenderer.SerialNoCell;

import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Date;
import java.util.Vector;

import javax.swing.JMenuItem;

/**
 * A pool money report window's model: a serial number column, then the columns of the rows the
 * reply carries (its data). Refresh asks again with the request that filled it.
 */
abstract class PoolReport implements ReportModel<BaseMessage> {

    protected final PoolMoneyController pool;
    protected final ReportPanel panel;
    /**
     * Raw vector of the reply's row objects; each subclass casts them to its own row type in
     * value.
     */
    protected Vector rows = new Vector();
    private final String title;
    private final String[] columns;
    private final Class[] classes;
    /**
     * The last PoolMoneyResponse shown, null until one arrives; refreshTable does nothing until
     * then.
     */
    private PoolMoneyResponse request;

    PoolReport(PoolMoneyController pool, ReportPanel panel, String title, String[] columns, Class... classes) {
        this.pool = pool;
        this.panel = panel;
        this.title = title;
        this.columns = columns;
        this.classes = classes;
        // Registering with the panel's table model makes this object the source of its columns and
        // values.
        panel.getTableModel().setReport(this);
    }

    /** The value of a column (from 1) of a row. */
    abstract Object value(Object row, int column);

    @Override
    public void onMessage(BaseMessage message) {
        if (message != null) {
            // A null message keeps the current rows and only pushes them to the table again;
            // missing data becomes an empty vector.
            rows = message.getData() == null ? new Vector() : message.getData();
        }
        if (message instanceof PoolMoneyResponse) {
            request = (PoolMoneyResponse) message;
        }
        panel.getTableModel().setRows(rows);
    }

    /** Asks the server for the report's rows. */
    static void request(PoolMoneyController pool, String action, long groupId, long meetingId, Date from, Date to) {
        PoolMoneyResponse request = new PoolMoneyResponse();
        request.setAction(action);
        request.setGroupId(groupId);
        request.setMeetingId(meetingId);
        request.setFromDate(DisplayFormatter.toSqlDate(from));
        request.setToDate(DisplayFormatter.toSqlDate(to));
        pool.sendMessage(request);
    }

    /** A popup item on the report's table that acts on the selected row. */
    void addPopupItem(String label, java.util.function.Consumer<Object> action) {
        JMenuItem item = new JMenuItem(label);
        item.addActionListener(e -> {
            // Only the first selected record is acted on, and nothing happens when none is
            // selected.
            Vector selected = panel.getTableModel().getSelectedRecords();
            if (!selected.isEmpty()) {
                action.accept(selected.get(0));
            }
        });
        panel.getTableModel().getPopupMenu().add(item);
    }

    static String groupName(PoolMoneyController pool, long groupId) {
        PoolGroup group = pool.getGroupsById().get(groupId);
        // A group id the controller has not loaded shows as an empty name.
        return group == null ? "" : group.getName();
    }

    static String accountName(long accountId) {
        return NameLookup.getInstance().getName(accountId, "");
    }

    @Override
    public String[] getColumnNames() {
        return columns;
    }

    @Override
    public Class getcolumnClass(int column) {
        // The classes array starts at column 1: in MeetingListReport, column 3 reads classes[2],
        // String, for Place.
        return column == 0 ? SerialNoCell.class : classes[column - 1];
    }

    @Override
    public Object getValueAt(int row, int column) {
        // Column 0 numbers rows from 1, so row index 4 shows 5; other columns go to the subclass's
        // value.
        return column == 0 ? row + 1 : value(rows.get(row), column);
    }

    @Override
    public boolean showTotalForColumn(int column) {
        // Totals are shown for the serial column and each BigDecimal column, such as Win Amt in
        // the meeting list.
        return column == 0 || classes[column - 1] == BigDecimal.class;
    }

    @Override
    public int getVisibleColumnCount() {
        return columns.length;
    }

    @Override
    public Vector getRows() {
        return rows;
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        return false;
    }

    @Override
    public void setValueAt(Object value, int row, int column) {
    }

    @Override
    public void tableMouseClickedAction(MouseEvent event) {
    }

    @Override
    public void setTableAttributes() {
    }

    @Override
    public void refreshTable() {
        if (request != null) {
            // Sends again the same action, group, meeting and period as the reply that filled the
            // report.
            request(pool, request.getAction(), request.getGroupId(), request.getMeetingId(), request.getFromDate(), request.getToDate());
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
