/*
 * Lists asset purchase invoices in a 25-column read-only report table and turns its popup commands
 * into server requests. Data arrives through onMessage: each ClinicRequest goes to setAllData,
 * which stores the date range, id list and sale flag, rebuilds the title and border, and passes
 * the records to updateRows, which copies them into rows and hands them to the table. refreshTable
 * sends the stored range, sale flag and id list back, so until the first reply those fields are
 * unset and rows is null. The popup commands read the first selected invoice and send a request;
 * none of them changes rows directly.
 */
package com.daltavo.asset;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.ActionRegistry;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DisplayFormatter;
import com.as.client.asui.common.GstReportMapper;
import com.as.client.asui.common.InvoiceValidator;
import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.common.ReportView;
import com.as.client.asui.common.ReportViewer;
import com.as.common.ServerMessage;
import com.as.common.messages.InvoiceRequest;
import com.as.common.messages.PurchaseInvoice;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.ClinicRequest;
import com.as.common.utils.DateUtils;
import com.as.common.utils.FeatureFlags;
import com.as.interfaces.TaxNames;
import com.as.interfaces.UiFiles.ITableKeys;
import com.as.interfaces.cellRenderer.DateCellRenderer;
import com.as.interfaces.cellRenderer.SerialNoCell;

import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Date;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JMenuItem;

public final class AssetPurchaseTable implements ITableKeys<ServerMessage> {

	/**
	 * Id list from the last ClinicRequest reply, sent back unchanged by refreshTable.
	 */
	private java.util.Vector<Long> invoiceIds;
	private Date fromDate;
	private Date toDate;
	private Vector rows = null;
	private ReportView tablePanel = null;
	private String reportTitle;
	private AssetMainWindow moduleContext = null;
	private DisplayFormatter formatter = null;
	/**
	 * Sale flag from the last reply; it chooses the fail message when an e-invoice is generated
	 * and is sent back on refresh.
	 */
	private boolean isSale = false;;
	/**
	 * Its visibility is set once, in the constructor, from FeatureFlags.isEnabled(27).
	 */
	private JMenuItem eInvoiceMenuItem;
	private final ActionListener actionHandler = event -> {
		if (event.getActionCommand() != null) {
			// Commands are matched ignoring case; an unmatched command falls through with no
			// effect.
			if (event.getActionCommand().equalsIgnoreCase("Modify")) {
				if (tablePanel.getTable().getSelectedRow() >= 0) {
					Vector rows = new Vector();
					PurchaseInvoice assetPurchase = (PurchaseInvoice) tablePanel.getTable().getSelectedRecords().elementAt(0);
					// If InvoiceValidator.canProcess rejects the invoice, nothing is sent and no
					// message is shown.
					if (InvoiceValidator.canProcess(assetPurchase)) {
						InvoiceRequest request = new InvoiceRequest();
						// The request carries the invoice's creation date as a SQL date, type "G"
						// and the invoice id, with the modify flag set.
						request.setDate(DateUtils.toSqlDate(assetPurchase.getCreatedOn()));
						request.setType("G");
						request.setInvoiceId(assetPurchase.getId());
						request.setModifyRequest(true);
						AppContext.getInstance().send(request);
					}
				} else {
					MessageDialogs.showInfo(AppContext.getInstance().getMainFrame(), "Please select at least One row");
				}
			} else if (event.getActionCommand().equalsIgnoreCase("Add Asset Details")) {
				if (tablePanel.getTable().getSelectedRow() >= 0) {
					PurchaseInvoice assetPurchase = (PurchaseInvoice) tablePanel.getTable().getSelectedRecords().elementAt(0);
					// The dialog gets the invoice before GET_ASST_DETAILS_PUR is sent with the
					// invoice id as doc id and its account id as ref id.
					AssetDialog asstdDialog = moduleContext.getDialogs().getAssetDialog(true);
					asstdDialog.setInvoice(assetPurchase);
					ClinicRequest details = new ClinicRequest();
					details.setDocId(assetPurchase.getId());
					details.setRefId(assetPurchase.getAccountId());
					details.setModuleName("ASTM");
					details.setMessageKey("GET_ASST_DETAILS_PUR");
					AppContext.getInstance().send(details);
				} else {
					MessageDialogs.showInfo(AppContext.getInstance().getMainFrame(), "Please select at least One row");
				}
			}

			else if (event.getActionCommand().equalsIgnoreCase("Print")) {
				if (tablePanel.getTable().getSelectedRow() >= 0) {
					PurchaseInvoice assetPurchase = (PurchaseInvoice) tablePanel.getTable().getSelectedRecords().elementAt(0);
					// Print builds the same request shape as Modify but sets the print flag and
					// skips the canProcess check.
					InvoiceRequest request = new InvoiceRequest();
					request.setDate(DateUtils.toSqlDate(assetPurchase.getCreatedOn()));
					request.setType("G");
					request.setInvoiceId(assetPurchase.getId());
					request.setPrintRequest(true);
					AppContext.getInstance().send(request);
				} else {
					MessageDialogs.showInfo(AppContext.getInstance().getMainFrame(), "Please select at least One row");
				}
			} else if (event.getActionCommand().equalsIgnoreCase("Generate EInvoice")) {
				if (tablePanel.getTable().getSelectedRow() >= 0) {
					PurchaseInvoice asstPur = (PurchaseInvoice) tablePanel.getTable().getSelectedRecords().elementAt(0);
					if (InvoiceValidator.canProcess(asstPur)) {
						InvoiceRequest request = new InvoiceRequest();
						request.setDate(DateUtils.toSqlDate(asstPur.getCreatedOn()));
						request.setType("G");
						request.setInvoiceId(asstPur.getId());
						// Generate sets neither the modify nor the print flag; the fail message
						// key depends on whether the last reply was a sale.
						if (isSale)
							request.setFailMessage("EINVOICE_SER_SALE");
						else
							request.setFailMessage("EINVOICE_SER_INV");
						AppContext.getInstance().send(request);
					}
				} else {
					MessageDialogs.showInfo(AppContext.getInstance().getMainFrame(), "Please select at least One row");
				}
			}

			else if (event.getActionCommand().equalsIgnoreCase("Cancel EInvoice")) {
				// Cancel and print share handleEInvoice and differ only in the print flag.
				handleEInvoice(false);
			} else if (event.getActionCommand().equalsIgnoreCase("Print EInvoice")) {
				handleEInvoice(true);
			}
		}
	};

	public AssetPurchaseTable(AssetMainWindow moduleContext, ReportView tablePanel) {
		super();
		this.moduleContext = moduleContext;
		this.tablePanel = tablePanel;
		this.formatter = AppContext.getInstance().getFormatter();

		this.tablePanel.getTable().setTableKeys(this);
		this.tablePanel.getTable().setAutoResize(false);
		// The popup menu must be registered before findMenuItem can locate the "Generate EInvoice"
		// item in it.
		ActionRegistry.getInstance().register(713, this.tablePanel.getTable().getPopupMenu(), actionHandler);
		eInvoiceMenuItem = (JMenuItem) ActionRegistry.getInstance().findMenuItem("Generate EInvoice", this.tablePanel.getTable().getPopupMenu());
		if (eInvoiceMenuItem != null) {
			if (FeatureFlags.isEnabled(27)) {
				eInvoiceMenuItem.setVisible(true);
			} else {
				eInvoiceMenuItem.setVisible(false);
			}
		}

	}

	/**
	 * rows is replaced first, so a null input leaves rows empty without calling setRecords.
	 * Vector.clone is a shallow copy: later changes to the message's vector do not reach rows, but
	 * the invoice objects are shared. A failure while scanning, such as an element that is not a
	 * PurchaseInvoice, is printed and leaves rows empty without calling setRecords.
	 */
	private void updateRows(Vector newrows) {
		rows = new Vector();
		ArrayList arrayList = new ArrayList();
		if (newrows != null) {
			try {
				for (int i = 0; i < newrows.size(); i++) {
					PurchaseInvoice asPuchase = (PurchaseInvoice) newrows.elementAt(i);
					if (asPuchase.getDestination() != null)
						if (!arrayList.contains(asPuchase.getDestination()))
							arrayList.add(asPuchase.getDestination());
				}
				rows = (Vector) newrows.clone();
				arrayList.add("All");
				this.tablePanel.getTable().setRecords(rows);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	@Override
	public boolean showTotalForColumn(int column) {
		// Totals are shown for the serial number, number of cases, both tax amounts, amount and
		// after-tax columns.
		switch (column) {

		case 13:
		case 0:
		case 14:
		case 15:
		case 16:
		case 21:
			return true;
		default:
			return false;
		}
	}

	@Override
	public String[] getColumnNames() {

		// The order must match the cases in getValueAt and the entries in getcolumnClass; tax
		// headers are read from TaxNames on each call.
		return new String[] { "#", "Created On", "Inv Date", "Invoice No.", "Account", "Provider", "C Days",
				"Delivery Mode", "G.R.No.", "Destination", "Terms", "Remarks", "Pay Terms", "No of Cases",
				TaxNames.getFirstTax() + " Amt", TaxNames.getSecondTax() + " Amt", "Amount", "HSN", TaxNames.getFirstTax(), TaxNames.getSecondTax(), TaxNames.getThirdTax(),
				"After " + TaxNames.getFirstTax(), "GST No", "E Invoice No.","Tran Remarks" };
	}

	/**
	 * @return the rows
	 */
	@Override
	public Vector getRows() {
		return rows;
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}

	@Override
	public int getVisibleColumnCount() {
		// Matches the 25 names returned by getColumnNames.
		return 25;
	}

	@Override
	public Class getcolumnClass(int column) {
		Class[] c = new Class[] { SerialNoCell.class, Date.class, Date.class, String.class,
				// Account
				String.class,
				// Provider
				String.class,
				// C Days
				Long.class,
				// Delivery mode
				String.class,
				// grNo
				String.class,
				// destination
				String.class,
				// terms
				String.class,
				// remarks
				String.class,
				// Payment Terms
				String.class,
				// no of cases
				Long.class,
				// first tax amt
				BigDecimal.class,
				// second tax amt
				BigDecimal.class,
				// amt
				BigDecimal.class,
				// hsn
				String.class,
				// first tax
				String.class,
				// second tax
				String.class,
				// third tax

				String.class,
				// amount after tax
				BigDecimal.class,
				// GST No
				String.class,
				// E invoice no
				String.class,
				// Tran remarks
				String.class };
		return c[column];
	}

	@Override
	public Object getValueAt(int row, int column) {
		// An out-of-range row gives an empty string instead of throwing.
		if (row < 0 || row >= rows.size())
			return "";
		Object value = "";
		PurchaseInvoice assetPur = (PurchaseInvoice) rows.elementAt(row);

		// An invoice with no account id above zero shows blank in every column, including the
		// serial number.
		if (assetPur.getAccountId() <= 0)
			return "";

		switch (column) {
		case 0:
			// Serial numbers are 1-based: row 0 shows 1.
			value = row + 1;
			break;
		case 1:
			value = assetPur.getCreatedOn();
			break;
		case 2:
			value = assetPur.getInvoiceDate();
			break;
		case 3:
			value = assetPur.getInvoiceNo();
			break;
		case 4:
			// Account and provider names come from moduleContext looked up by id.
			value = moduleContext.getAccount(assetPur.getAccountId()).getName();
			break;
		case 5:
			value = moduleContext.getAccount(assetPur.getProviderId()).getName();
			break;
		case 6:
			value = assetPur.getCreditDays();
			break;

		case 7:
			value = assetPur.getDeliveryMode();
			break;
		case 8:
			value = assetPur.getGrNo();
			break;
		case 9:
			value = assetPur.getDestination();
			break;
		case 10:
			value = assetPur.getTerms();
			break;
		case 11:
			value = assetPur.getRemarks();
			break;
		case 12:
			value = assetPur.getPayTerms();
			break;
		case 13:

			value = assetPur.getNoOfCases();
			break;

		case 14:
			// Tax amounts use the module's amount format, while columns 16 and 21 use the default
			// AdcNumberFormatter.
			value = formatter.formatAmount(moduleContext.getAmountFormat(), assetPur.getFirstTaxAmount());
			break;
		case 15:
			value = formatter.formatAmount(moduleContext.getAmountFormat(), assetPur.getSecondTaxAmount());
			break;
		case 16:
			BigDecimal a = assetPur.getAmount();
			value = AdcNumberFormatter.getDefault().setAmount(a);
			break;
		case 17:
			value = DisplayFormatter.getInstance().getHsnCode(assetPur.getHsnId());
			break;
		case 18:
			value = DisplayFormatter.getInstance().getTaxName(assetPur.getFirstTaxId());
			break;
		case 19:
			value = DisplayFormatter.getInstance().getTaxName(assetPur.getSecondTaxId());
			break;
		case 20:
			value = assetPur.getOldName();
			break;
		case 21:
			// Amount minus second tax amount, with null taken as zero: an amount of 1180 and a
			// second tax of 90 give 1090.
			BigDecimal b = DisplayFormatter.zeroIfNull(assetPur.getAmount()).subtract(DisplayFormatter.zeroIfNull(assetPur.getSecondTaxAmount()));
			value = AdcNumberFormatter.getDefault().setAmount(b);
			break;
		case 22:
			// Reads the provider's GST number; a null number shows as an empty string.
			if (moduleContext.getAccount(assetPur.getProviderId()).getTaxInfo().getGstNo() != null) {
				value = moduleContext.getAccount(assetPur.getProviderId()).getTaxInfo().getGstNo();
			} else {
				value = "";
			}
			break;
		case 23 :
			value = assetPur.getEInvoiceNo();
			break;
		case 24 :
			value = assetPur.getUserName();
			break;
		}
		return value;
	}

	@Override
	public void tableMouseClickedAction(MouseEvent e) {

	}

	@Override
	public void setTableAttributes() {
		// Fixes the serial column at 40 wide and gives both date columns a date renderer.
		tablePanel.getTable().setColumnWidth(0, 40, 40);
		tablePanel.getTable().setColumnRenderer(1, new DateCellRenderer());
		tablePanel.getTable().setColumnRenderer(2, new DateCellRenderer());
	}

	/**
	 * Asks again for the current date range, sale flag and id list. New rows are applied only when
	 * a ClinicRequest reply reaches onServerMessage, so the refresh below repaints the current
	 * rows.
	 */
	@Override
	public void refreshTable() {
		ClinicRequest details = new ClinicRequest();
		// Stored dates are converted with DisplayFormatter.toSqlDate before sending, together with
		// the "JIR_A" key.
		details.setFromDate(DisplayFormatter.toSqlDate(fromDate));
		details.setToDate(DisplayFormatter.toSqlDate(toDate));
		details.setSale(isSale);
		details.setItems(invoiceIds);
		details.setMessageKey("JIR_A");
		AppContext.getInstance().send(details);
		tablePanel.getTable().refresh();
	}

	@Override
	public String getReportTitle() {
		return reportTitle;
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {

	}

	public void reset() {

	}

	@Override
	public String getParentName() {
		return this.getClass().getName();
	}

	public void performAction(int actionType) {
		// 0 is the only handled action and builds the GST register report.
		if (actionType == 0) {// GST register report
			// Only the selected invoices are mapped, each by GstReportMapper.toRow; with nothing
			// selected the report request has no rows.
			Vector selectedItems = tablePanel.getTable().getSelectedRecords();
			Vector rows = new Vector();
			for (int i = 0; i < selectedItems.size(); i++) {
				PurchaseInvoice line = (PurchaseInvoice) selectedItems.elementAt(i);
				rows.add(GstReportMapper.toRow(line));
			}
			ReportRequest requestMessage = new ReportRequest();
			requestMessage.setTitle(reportTitle);
			requestMessage.setRows(rows);
			requestMessage.setMessageKey("GRR");
			// An open "GST Register Report" window is reused if found; otherwise a new viewer is
			// made. It is centred after being shown so its current size is used.
			ReportViewer reportInView = (ReportViewer)(Object) moduleContext.getWindows().findWindow("GST Register Report");
			if (reportInView == null)
				reportInView = new ReportViewer();
			reportInView.setReportName("GST Register Report");
			reportInView.setRequest(requestMessage);
			reportInView.setTitle(reportTitle);
			reportInView.setVisible(true);
			reportInView.setLocation(DisplayFormatter.centerLocation(reportInView.getSize()));
		}

	}

	public void onFlag(Boolean active) {
	}

	@Override
	public void getAddBtnAction() {
	}

	public ComboBoxModel getActionModel() {
		// The single entry names the same report that the actionType 0 branch of performAction
		// opens.
		return new DefaultComboBoxModel<>(new String[] { "GST Register Report" });
	}

		public void onMessage(ServerMessage serverMessage) {
		// Any ClinicRequest replaces dates, title, id list, rows and sale flag; other message
		// types are ignored.
		if (serverMessage instanceof ClinicRequest) {
			ClinicRequest details = (ClinicRequest) serverMessage;
			setAllData(details);
		}

	}

	/**
	 * The title is built from the new dates before rows are updated. isSale is set only after
	 * updateRows, so it reflects the reply that supplied the rows.
	 */
	private void setAllData(ClinicRequest details) {
		this.fromDate = details.getFromDate();
		this.toDate = details.getToDate();
		reportTitle = "Assets Purchase list from " + formatter.formatDate(fromDate) + " to "
				+ formatter.formatDate(toDate);
		this.tablePanel.setBorder(AssetMainWindow.createTitledBorder(reportTitle));

		this.invoiceIds = details.getIdList();
		updateRows(details.getRecords());
		isSale = details.isSale();

	}

	// Cancel or print the E-Invoice of the selected row
	private void handleEInvoice(boolean isPrint) {
		// Both paths need a selected row and a non-empty e-invoice number on the first selected
		// invoice, or they stop after a message. The GET_SERVICE_IRN request carries the whole
		// invoice in its items, the invoice id as ref id and the print flag that tells print from
		// cancel.
		if (tablePanel.getTable().getSelectedRow() < 0) {
			MessageDialogs.showInfo(AppContext.getInstance().getMainFrame(), "Please select at least One row");
			return;
		}
		PurchaseInvoice asstPur = (PurchaseInvoice) tablePanel.getTable().getSelectedRecords().elementAt(0);
		if (asstPur.getEInvoiceNo() == null || asstPur.getEInvoiceNo().isEmpty()) {
			MessageDialogs.showWarning(AppContext.getInstance().getMainFrame(), "E-Invoice Not Generated for this invoice ");
			return;
		}
		Vector irns = new Vector();
		irns.add(asstPur);
		ClinicRequest details = new ClinicRequest();
		details.setMessageKey("GET_SERVICE_IRN");
		details.setPrintRequest(isPrint);
		details.setItems(irns);
		details.setRefId(asstPur.getId());
		AppContext.getInstance().send(details);
	}
}
