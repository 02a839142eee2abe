/*
 * Checks that a report window, once given a report type and then a reply, builds that type's
 * report through the module factory registered in the application context, and that the report
 * fills its table from the reply. The window must also be findable by its report type afterwards.
 * A one-column provider keeps the rows. The test builds the window and the reply on the event
 * thread, then reads the table of the report the factory built.
 */
package com.as.client.asui.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.as.common.messages.DataMessage;
import com.as.interfaces.UiFiles.ReportDataProvider;

import java.awt.event.MouseEvent;
import java.util.List;
import java.util.Vector;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class AsuiReportPanelTopComponentTest {

    /**
     * In its constructor it makes itself the data provider of the view's table panel, so the panel
     * asks it for column names, row counts and cell values. onMessage replaces the whole row
     * vector with the reply's data and passes that same vector back to the panel.
     */
    private static final class NamesReport implements ReportDataProvider<DataMessage> {
        private final ReportView view;
        private final Vector rows = new Vector();

        NamesReport(ReportView view) {
            this.view = view;
            view.getTablePanel().setDataProvider(this);
        }

        @Override
        public void onMessage(DataMessage reply) {
            // Clearing first means a later reply replaces the earlier rows instead of adding to
            // them.
            rows.clear();
            rows.addAll(reply.getData());
            view.getTablePanel().setRows(rows);
        }

        public boolean showTotalForColumn(int col) {
            return false;
        }

        public String[] getColumnNames() {
            return new String[] {"Name"};
        }

        public Vector getRows() {
            return rows;
        }

        public boolean isCellEditable(int row, int col) {
            return false;
        }

        public int getVisibleColumnCount() {
            return 1;
        }

        public Class getcolumnClass(int col) {
            return String.class;
        }

        /**
         * The column index is ignored because the report has exactly one column: row r shows the
         * r-th element of the reply's data.
         */
        public Object getValueAt(int row, int col) {
            return rows.get(row);
        }

        public void setValueAt(Object value, int row, int col) {
        }

        public void tableMouseClickedAction(MouseEvent evt) {
        }

        public void setTableAttributes() {
        }

        public void refreshTable() {
        }

        public String getReportTitle() {
            return "Names";
        }

        public String getParentName() {
            return getClass().getName();
        }

        public void getAddBtnAction() {
        }
    }

    @Test
    void responseGoesToTheModuleReportAndItsRowsShowInTheTable() throws Exception {
        NamesReport[] built = new NamesReport[1];
        // The factory answers only the key "Names Report" and returns null for every other key.
        // The one-element array carries the built report out of the lambda, because a captured
        // local must be effectively final.
        AppContext.getInstance().addModule(9, "TEST", null, null,
                (key, container) -> key.equals("Names Report") ? built[0] = new NamesReport(container) : null);
        AsuiReportPanelTopComponent[] window = new AsuiReportPanelTopComponent[1];
        // Swing components are created on the event thread. invokeAndWait also holds the
        // assertions back until setResponse has finished.
        SwingUtilities.invokeAndWait(() -> {
            window[0] = new AsuiReportPanelTopComponent();
            window[0].setReportType("Names Report");
            DataMessage reply = new DataMessage();
            reply.setData(new Vector<>(List.of("Ann", "Bob")));
            window[0].setResponse(reply);
        });

        // The window registers itself under its report type, so a lookup by that type returns this
        // exact instance.
        assertSame(window[0], AppContext.getInstance().findReportComponent("Names Report"));
        JTable table = built[0].view.getTable().getJTable();
        assertEquals(2, table.getRowCount());
        assertEquals("Name", table.getColumnName(0));
        // Row 1 is the second element of the reply's vector, read through the provider's
        // getValueAt.
        assertEquals("Bob", table.getValueAt(1, 0));
    }
}
