/*
 * Shows a read-only table of demo company orders, with 23 columns filled from the CompanyRecord
 * list carried by a ContactReportMessage. The constructor registers this object as the table
 * panel's data provider and refreshable, hides the Add button, and registers a DemoReportListener
 * built around this report for the panel's button panel. onMessage keeps the last
 * ContactReportMessage and replaces rows with a copy of its data, which getValueAt and
 * getCellColor then read; refreshTable resends that kept message. The static methods act on the
 * current table selection: one stores the first selected record in the session store and asks the
 * server for unregistered users, one sends all selected records for deletion, and one opens a
 * registration dialog filled with the first record.
 */
package com.as.coordinator;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.SessionStore;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.LookupUtil;
import com.as.client.asui.common.ActionRegistry;
import com.as.client.asui.common.RegistrationDialog;
import com.as.client.asui.common.ReportView;
import com.as.client.asui.common.UiHelper;
import com.as.client.asui.common.UserUtils;
import com.as.common.BaseMessage;
import com.as.common.TaxDetail;
import com.as.common.messages.CompanyRecord;
import com.as.common.messages.ContactReportMessage;
import com.as.common.messages.LegendItem;
import com.as.interfaces.Refreshable;
import com.as.interfaces.UiFiles.ReportDataProvider;
import com.as.interfaces.UiFiles.TableDataProvider;
import com.as.interfaces.cellRenderer.AttachedCellRenderer;
import com.as.interfaces.cellRenderer.SerialNoCell;
import com.as.interfaces.utilities.ColorPalette;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Vector;

import javax.swing.ComboBoxModel;

/**
 * Each instance is tied to one ReportView. Its state is the current rows and the last
 * ContactReportMessage received.
 */
public final class DemoCompanyReport implements ReportDataProvider<BaseMessage>, Refreshable {

    CordMessageHandler dispatcher;

    ReportView reportView;
    private String reportTitle;

    /**
     * Null until the first onMessage call, so getRows returns null before any message arrives.
     */
    private Vector rows;
    /**
     * Changed only by a ContactReportMessage. Any other message type leaves the earlier one in
     * place.
     */
    private ContactReportMessage lastMessage = null;
    private UserUtils dateFormatter;
    private ActionListener demoReportListener = new DemoReportListener(this);

    public DemoCompanyReport(CordMessageHandler dispatcher, ReportView reportView) {
        this.dispatcher = dispatcher;
        this.reportView = reportView;

        // This formatter turns each row's order date into the text shown in column 1.
        dateFormatter = AppContext.getInstance().getFormatter();
        reportView.getTablePanel().setTableDataProvider((TableDataProvider) this);
        reportView.getTablePanel().setRefreshable((Refreshable) this);

        reportTitle = "Demo Company Report";
        reportView.getAddButton().setVisible(false);

        // Registers the listener for the panel's buttons under id 589.
        ActionRegistry.getInstance().register(589, reportView.getTablePanel().getButtonPanel(), demoReportListener);
    }

    @Override
    public boolean isCellEditable(int row, int col) {
        return false;
    }

    @Override
    public Class getcolumnClass(int c) {
        Class[] longString;

        // 23 entries, matching getVisibleColumnCount and the 23 column names. Any c outside 0 to
        // 22 throws ArrayIndexOutOfBoundsException.
        longString = new Class[]{
            SerialNoCell.class, String.class, String.class, String.class, BigDecimal.class,
            BigDecimal.class, BigDecimal.class, String.class, BigDecimal.class, BigDecimal.class,
            String.class, String.class, String.class, String.class, String.class,
            String.class, String.class, String.class, String.class, String.class,
            Long.class, Long.class, String.class};

        return longString[c];
    }

    @Override
    public int getVisibleColumnCount() {
        // Must stay in step with the column name array and the column class array.
        return 23;
    }

    @Override
    public String getColumnNames()[] {
        String[] columnNames = {"S.No", "Date", "Order no.", "Package", "Monthly Cost", "Implement Cost",
            "Development Cost", "Tax", "Tax Amount", "Total Amount", "Module", "Payment Method", "Company Name",
            "Title", "Address", "State", "Country", "Phone", "Email", "Zip Code", "Attached Comp Id", "Attached User Id", "Operator Name"};
        return columnNames;
    }

    @Override
    public Object getValueAt(int row, int col) {

        // An out-of-range row gives "" instead of throwing.
        if (!(row >= 0 && row < rows.size())) {
            return "";
        }

        CompanyRecord company = (CompanyRecord) rows.elementAt(row);

        switch (col) {
            case 0:
                // The serial number is 1-based: row 0 shows 1.
                return row + 1;
            case 1:
                return dateFormatter.formatDate(company.getOrderDate());
            case 2:
                return company.getOrderNo();
            case 3:
                LookupUtil.getInstance();
                return LookupUtil.getPackageName((int) company.getPackageId());
            case 4:
                return UserUtils.toBigDecimal(company.getMonthlyCost());
            case 5:
                return UserUtils.toBigDecimal(company.getDetails().getImplementCost());
            case 6:
                return UserUtils.toBigDecimal(company.getDevelopmentCost());
            case 7:
                // Looks the tax name up in AppContext's tax map by id. An id of 0 or below shows
                // blank.
                if (company.getTaxId() > 0) {
                    return ((TaxDetail) AppContext.getInstance().getTaxes().get(company.getTaxId())).getName();
                } else {
                    return "";
                }
            case 8:
                return UserUtils.toBigDecimal(company.getTaxAmount());
            case 9:
                return UserUtils.toBigDecimal(company.getTotalAmount());
            case 10:
                LookupUtil.getInstance();
                // Maps the module type code to a label. For example, 3 gives "Individual", while 0
                // or 5 gives "".
                switch ((int) company.getModuleType()) {
                    case 4:
                        return "ITIL";
                    case 1:
                        return "Normal";

                    case 3:
                        return "Individual";

                    case 2:
                        return "Dismantling house";

                    default:
                        return "";
                }
            case 11:
                LookupUtil.getInstance();
                ArrayList payMethod;
                payMethod = new ArrayList();
                payMethod.add("Credit Card");
                payMethod.add("Cash");
                payMethod.add("Bank Transfer");
                payMethod.add("Cheque");

                // The payment method is 1-based: 1 is Credit Card and 4 is Cheque. A value outside
                // 1 to 4 shows blank.
                int payIndex = (int) company.getPaymentMethod() - 1;
                if (payIndex < 0 || payIndex >= payMethod.size()) {
                    return "";
                }
                return payMethod.get(payIndex);

            case 12:
                return company.getCompanyName();
            case 13:
                return company.getTitle();
            case 14:
                return company.getDetails().getAddress();
            case 15:
                // The state id is read from the record's details, but the country id further down
                // comes from the record itself.
                if (company.getDetails().getStateId() > 0) {
                    return AppContext.getInstance().getState(company.getDetails().getStateId()).getName();
                } else {
                    return "";
                }
            case 16:
                if (company.getCountryId() > 0) {
                    return AppContext.getInstance().getCountry(company.getCountryId()).getName();
                } else {
                    return "";
                }
            case 17:
                return company.getDetails().getPhone();
            case 18:
                return company.getEmail();
            case 19:
                return company.getDetails().getZipCode();
            case 20:
                return company.getAttachedCompanyId();
            case 21:
                return company.getAttachedUserId();
            case 22:
                return company.getOperatorName();
            default:
                break;
        }
        return "";
    }

    @Override
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
    }

    /**
     * Rows are rebuilt even when a different message type arrives, using the previously kept
     * ContactReportMessage. The panel is then handed the new vector.
     */
    @Override
    public void onMessage(BaseMessage msg) {

        if (msg instanceof ContactReportMessage) {
            lastMessage = (ContactReportMessage) msg;
        }

        if (rows == null) {
            rows = new Vector();
        }

        rows.clear();
        // The cleared vector is replaced, not refilled. rows now holds a copy of what getData
        // returns, or stays empty until a ContactReportMessage has been received.
        if (lastMessage != null) {
            rows = new Vector(lastMessage.getData());
        }

        // Each call passes a new Vector instance to the panel, so the panel does not keep seeing
        // the cleared one.
        reportView.getTablePanel().setRows(rows);

    }

    @Override
    public void tableMouseClickedAction(MouseEvent mouseEnvent) {

    }

    /**
     * row indexes the panel's displayed rows, not this object's rows. The column is converted from
     * view to model index, so the colour follows the Order no. column even if columns are moved.
     */
    @Override
    public Color getCellColor(int row, int column) {

        CompanyRecord company = null;
        int columnIndex;

        company = (CompanyRecord) reportView.getTablePanel().getDisplayedRows().elementAt(row);

        columnIndex = reportView.getTablePanel().getTable().convertColumnIndexToModel(column);

        switch (columnIndex) {
            case 2:
                // A positive attached id gives the positive colour and exactly 0 gives the
                // negative colour. A negative id matches neither, falls through to default and
                // ends white.
                if (company.getAttachedCompanyId() > 0) {
                    UiHelper.getInstance();
                    ColorPalette.getInstance();
                    return ColorPalette.getPositiveColor();
                } else if (company.getAttachedCompanyId() == 0) {
                    UiHelper.getInstance();
                    ColorPalette.getInstance();
                    return ColorPalette.getNegativeColor();
                }
            default:
                break;
        }

        return Color.white;

    }

    @Override
    public Vector getToolTipForColor() {
        // Pairs the two colours used by getCellColor with their meanings, passing each colour as
        // hex text from UiHelper.toHex.
        Vector vec = new Vector();
        UiHelper.getInstance();
        UiHelper.getInstance();
        ColorPalette.getInstance();
        LegendItem companyNotAttach = new LegendItem(2,
                UiHelper.toHex(ColorPalette.getNegativeColor()), "Company Not Attached");
        vec.add(companyNotAttach);
        UiHelper.getInstance();
        UiHelper.getInstance();
        ColorPalette.getInstance();
        LegendItem companyAttach = new LegendItem(2,
                UiHelper.toHex(ColorPalette.getPositiveColor()), "Company Attached");
        vec.add(companyAttach);
        return vec;
    }

    @Override
    public Vector getRows() {
        return rows;
    }

    @Override
    public void setTableAttributes() {

        // The serial number column gets 45 for both width arguments.
        reportView.getTablePanel().setColumnWidth(0, 45, 45);

        // Column 2 is the same column getCellColor colours. The renderer is given this report.
        reportView.getTablePanel().setColumnRenderer(2, new AttachedCellRenderer(this));

    }

    public void setAutoRefresh(Boolean state) {
    }

    @Override
    public void refreshTable() {
        // Resends the last ContactReportMessage received. No new message is built, and nothing
        // is sent until one has been received.
        if (lastMessage == null) {
            return;
        }
        dispatcher.sendToServer(lastMessage);
    }

    public ComboBoxModel getFilterModel() {
        return null;
    }

    @Override
    public void getAddBtnAction() {
    }

    @Override
    public String getReportTitle() {
        return reportTitle;
    }

    @Override
    public String getParentName() {
        return getClass().getName();
    }

    public void setRowIndex(int i) {
    }

    @Override
    public boolean showTotalForColumn(int columnIndex) {
        // Column 0 is the only column flagged for a total.
        if (columnIndex == 0) {
            return true;
        } else {
            return false;
        }
    }

    public void onDataChanged() {

    }

    // stores the first selected demo company and asks the server for unregistered users
    static void attachCompany(DemoCompanyReport report) {
        // When several rows are selected, only the first is used.
        if (report.reportView.getTablePanel().getSelectedRow() < 0) {
            Dialogs.showMessage(report.reportView, "Please Select a row first");
            return;
        }
        Vector selected = new Vector();
        selected.add((CompanyRecord) report.reportView.getTablePanel().getSelectedRows().elementAt(0));
        // The one-element vector is stored under "Demo_Comp_Data" before the request is sent. The
        // request itself carries no company data.
        SessionStore.getInstance().put("Demo_Comp_Data", selected);
        ContactReportMessage unregUserMsg;
        unregUserMsg = new ContactReportMessage();
        unregUserMsg.setModuleName("CORD");
        unregUserMsg.setAction("GET_UNREG_USER");
        report.dispatcher.sendToServer(unregUserMsg);
    }

    /**
     * Sends every selected record for deletion, with the current user name in oldName. No
     * confirmation is asked.
     */
    static void deleteDemoCompanies(DemoCompanyReport report) {
        if (report.reportView.getTablePanel().getSelectedRow() < 0) {
            Dialogs.showMessage(report.reportView, "Please Select a row first");
            return;
        }
        // Each selected record is copied into a new vector, so the message does not carry the
        // panel's own selection vector.
        Vector selectedRows = report.reportView.getTablePanel().getSelectedRows();
        Vector companies = new Vector();
        for (int i = 0; i < selectedRows.size(); i++) {
            companies.add((CompanyRecord) selectedRows.elementAt(i));
        }
        ContactReportMessage deleteMsg;
        deleteMsg = new ContactReportMessage();
        deleteMsg.setData(companies);
        deleteMsg.setModuleName("CORD");
        deleteMsg.setOldName(AppContext.getInstance().getUserName());
        deleteMsg.setAction("DELETE_DEMO_COMP");
        report.dispatcher.sendToServer(deleteMsg);
    }

    /**
     * Uses the same modal, centred setup as the menu's registration action, but fills the dialog
     * with the first selected record.
     */
    static void openRegistrationForm(DemoCompanyReport report) {
        if (report.reportView.getTablePanel().getSelectedRow() < 0) {
            Dialogs.showMessage(report.reportView, "Please Select a row first");
            return;
        }
        CompanyRecord company = (CompanyRecord) report.reportView.getTablePanel().getSelectedRows().elementAt(0);
        RegistrationDialog dialog;
        dialog = AppContext.getInstance().getDialogFactory().createRegistrationDialog(true);
        dialog.setCompanyRecord(company);
        dialog.setLocation(UiHelper.centerLocation(dialog.getSize()));
        dialog.setModal(true);
        dialog.setTitle("Registration Form : GarleBex.com");
        dialog.setVisible(true);
    }

}
