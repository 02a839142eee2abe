/*
 * Supplies a billing panel's table with service records taken from a report request, in one of two
 * modes chosen by the request type: batch allocation when the type is BATCH_SERVICE_DATA_IPD,
 * service allocation otherwise. A message reaches onMessage, which hands it to loadRows. That
 * method stores the request, rebuilds the popup menu and title for the mode, filters the records
 * by the panel's toggle, sorts them by check-in date and pushes them to the panel. getValueAt and
 * getCellColor then read the stored rows for display, while the popup actions and the flag methods
 * turn the current selection into requests sent through AppContext.
 */
package com.garlebex.hotel;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AmountUtils;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.BillingLauncher;
import com.as.client.asui.common.BillingPanel;
import com.as.client.asui.common.DateUtil;
import com.as.client.asui.common.ActionRegistry;
import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.common.SessionStore;
import com.as.client.asui.common.NameLookup;
import com.as.common.BillingRecord;
import com.as.common.Message;
import com.as.common.messages.CheckListItem;
import com.as.common.messages.ColorLegendEntry;
import com.as.common.messages.ReportRequest;
import com.as.interfaces.FlagActionHandler;
import com.as.interfaces.UiFiles.ReportDataSource;
import com.as.interfaces.UiFiles.ReportTableModel;
import com.as.interfaces.cellRenderer.AmountCellRenderer;
import com.as.interfaces.utilities.ColorPalette;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.JMenuItem;

/**
 * Manages the data and display of the service allocation table.
 */
public final class ServiceAllocationTable implements ReportTableModel, FlagActionHandler, com.as.interfaces.CellColorProvider {

	/**
	 * Resolves room ids to rooms for the Room and Service columns in getValueAt.
	 */
	private final HotelMessageHandler lookup;
	private final BillingPanel view;
	/**
	 * Created on the first load and then cleared and refilled in place, so the panel keeps
	 * receiving the same Vector instance.
	 */
	private Vector<BillingRecord> rows;
	private String reportTitle;
	/**
	 * Last request passed to loadRows. It is null until the first message, which keeps refreshMenu
	 * in service mode and makes onFilterChanged and refreshTable do nothing.
	 */
	private ReportRequest request;
	private final AmountUtils sorter;
	/**
	 * Looked up again on every refreshMenu, because the popup menu is rebuilt each time; it may be
	 * null if the registry has no item with that label.
	 */
	private JMenuItem allocateMenuItem;

	/**
	 * EventListener for right click Menu Items.
	 */
	private final ActionListener actionHandler = e -> {
        // A null command is ignored, and other commands are trimmed before matching, so
        // surrounding spaces in menu labels don't matter.
        if (e.getActionCommand() == null) {
            return;
        }
        switch (e.getActionCommand().trim()) {
            // Prints the slip for the record in the first selected row; the request carries only
            // that record id, the type and the module.
            case "Print Slip": {
                final ServiceAllocationTable me = ServiceAllocationTable.this;
                final ReportRequest req = new ReportRequest();
                req.setType("PrintFaclt");
                req.setPrintRequest(true);
                req.setRecordId(((BillingRecord) me.view.getTablePanel().getSelectedRows().get(0)).getRecordId());
                req.setModuleName("HOTEL");
                AppContext.getInstance().send(req);
                break;
            }
            // Builds the same request as Print Slip with a different type, still keyed on the
            // first selected row's record id.
            case "Print All Slip": {
                final ServiceAllocationTable me = ServiceAllocationTable.this;
                final ReportRequest req = new ReportRequest();
                req.setType("PrintAllFaclt");
                req.setPrintRequest(true);
                req.setRecordId(((BillingRecord) me.view.getTablePanel().getSelectedRows().get(0)).getRecordId());
                req.setModuleName("HOTEL");
                AppContext.getInstance().send(req);
                break;
            }
            // The selected record goes into the session store before requestBatches is called, so
            // the entry is already present while that call runs.
            case "Allocate Batch": {
                final BillingRecord rec = (BillingRecord) ServiceAllocationTable.this.view.getTablePanel().getSelectedRows().get(0);
                SessionStore.getInstance().put("AllocateBatch_KOT", rec);
                BillingLauncher.getInstance().requestBatches(rec.getServiceDate(), rec.getServiceId(), "PurInfo_Sale", 0L, 0L, "Allocate_Item_Batch", -1L);
                break;
            }
        }
    };

	/**
	 * constructor to initialise sorter and listeners.
	 *
	 * @param lookup   the hotel message handler
	 * @param view     the view to get in synch with
	 */
	public ServiceAllocationTable(final HotelMessageHandler lookup, final BillingPanel view) {
		// Registers this object as both data source and cell color provider, then calls
		// refreshMenu with no request yet. The table therefore starts titled Service Allocation
		// Report, with the allocate item hidden.
		this.lookup = lookup;
		this.view = view;
		this.sorter = AppContext.getInstance().getSorter();
		this.view.getTablePanel().setDataSource((ReportDataSource)this);
		this.view.getTablePanel().setCellColorProvider(this);
		this.view.getFilterToggle().setVisible(true);
		this.refreshMenu();
	}

	/**
	 * method to refreshTheMenu depending upon the
	 * Data being displayed in the table
	 */
	private void refreshMenu() {
		// Clearing first stops repeated loads from stacking duplicate items, because menu group
		// 167 is added again on every call.
		view.getTablePanel().getPopupMenu().removeAll();
        ActionRegistry.getInstance().addMenuItems(167, view.getTablePanel().getPopupMenu(), actionHandler);
		allocateMenuItem= (JMenuItem) ActionRegistry.getInstance().findMenuItem("Allocate Batch",view.getTablePanel().getPopupMenu());

		// In batch mode the code shows Allocate Batch, registers the flag handler and relabels the
		// toggle to drop allocated rows. Any other type, including a null request, gets the
		// service title and a toggle that drops billed rows.
		if(request!=null && "BATCH_SERVICE_DATA_IPD".equals(request.getType())) {
			reportTitle="Batch Allocation Report";
			if(allocateMenuItem!=null) {
				allocateMenuItem.setVisible(true);
			}
			view.getTablePanel().setFlagHandler((FlagActionHandler)this);
			view.getFilterToggle().setText("Remove Allocated.");
		}else {
			reportTitle="Service Allocation Report";
			if(allocateMenuItem!=null) {
				allocateMenuItem.setVisible(false);
			}
			view.getFilterToggle().setText("Remove Billed.");
		}
	}

	public final void onTabChanged(final int selectedIndex) {
	}

    /**
     * Refilters the stored request's records locally; no new request is sent.
     */
    public final void onFilterChanged(final Boolean filterOn) {
		if (request != null) {
		    loadRows(request);
		}
	}

	public final void clearSelection() {
	}

	public final javax.swing.ComboBoxModel getFilterModel() {
		//doesnt supports filter
		return null;
	}

	/**
	 * method to load Data in the panel
	 *
	 * @param req  the request containing the data
	 */
	private void loadRows(final ReportRequest req) {
		// Storing the request before calling refreshMenu lets the menu and title follow the new
		// request's type.
		this.request=req;
		if (rows == null) {
			rows = new Vector<>();
		}
		rows.clear();
		refreshMenu();

        // The double cast through a raw Vector lets the records be iterated as BillingRecord; an
        // element of any other type throws ClassCastException here.
        for (final BillingRecord r : (Vector<BillingRecord>) (Vector) req.getRecords()) {
            // Example: with the toggle selected, a batch-mode record with batch id 7 is skipped
            // and one with batch id 0 is kept. In service mode a billed record is skipped. With
            // the toggle cleared, every record is kept.
            if ("BATCH_SERVICE_DATA_IPD".equals(req.getType())) {
                if (view.getFilterToggle().isSelected()
                        && r.getBatchId() != 0) {
                    continue;
                }
            } else if (view.getFilterToggle().isSelected() && r.isBilled()) {
                continue;
            }
            rows.add(r);
        }
		// Sorting happens after filtering, so the serial numbers in column 0 follow check-in date
		// order.
		sorter.sort(rows,BillingRecord::getCheckInDate);
		view.getTablePanel().setRows(rows);

	}

	/*
	 * Invoked when rows is updated
	 */
	public final void onMessage(final Message message) {
		// Any message other than a ReportRequest fails this cast with a ClassCastException.
		loadRows((ReportRequest) message);
	}

	/*
	 * Do we show the sum of numeric values
	 */
	public final boolean showTotalForColumn(final int col) {
		// Totals are requested for S.No, Amount and V/No.; every other column returns false.
		switch(col){
		case 0:return true;
		case 7:return true;
		case 9:return true;
		default:return false;
		}
	}

	/*
	 * get column names for table
	 */
	public final String[] getColumnNames() {
		String[] columnNames = { "S.No", "Room", "CheckIn Date", "Service Date", "Service",
				"Rate", "Quantity", "Amount", "Status", "V/No.", "Reg No.(UID)",
				"Name (No. Of Persons)", "Telephonic","Doctor","Department","Appointment Dt."};
		return columnNames;
	}

	/*
	 * get rows ( the raw Vector )
	 */
	public final Vector getRows() {
		return rows;
	}

	/*
	 * all cell non-editable
	 */
	public final boolean isCellEditable(final int row, final int col) {
		return false;
	}

	/**
	 * Returns the count of visible columns
	 *
	 * @return the column cout
	 */
	public final int getVisibleColumnCount() {
		// 16 covers every entry of getColumnNames. 12 stops after Name (No. Of Persons), leaving
		// out Telephonic, Doctor, Department and Appointment Dt.
		if (AppContext.getInstance().getCurrentUser().isClinicEnabled()) {
			return 16;
		} else {
			return 12;
		}
	}

	/*
	 * get column class corresponding to column names.
	 */
	public final Class getcolumnClass(final int column) {
		// Indexes match getColumnNames; a column outside 0 to 15 throws
		// ArrayIndexOutOfBoundsException.
		Class[] types = new Class[] { AmountCellRenderer.class, String.class, java.util.Date.class,
				java.util.Date.class, java.lang.String.class, java.math.BigDecimal.class,
				java.math.BigDecimal.class, java.math.BigDecimal.class, java.lang.String.class, Long.class,
				java.lang.String.class,String.class,java.lang.Boolean.class,String.class
				, String.class,java.util.Date.class };
		return types[column];
	}

	/*
	 * get Value at row column requested
	 */
	public final Object getValueAt(final int row, final int col) {
		// An out-of-range row yields an empty string rather than an exception.
		if (row < 0 || row >= rows.size()) {
			return "";
		}
		BillingRecord rec = (BillingRecord) rows.elementAt(row);
		switch (col) {
		case 0:
			// One-based serial number: row 0 shows 1.
			return row + 1;
		case 1:
			return lookup.getRoomById(rec.getRoomId()).getRoomNo();
		case 2:
			return rec.getCheckInDate();
		case 3:
			return rec.getServiceDate();
		case 4:
			return (lookup.getRoomById(rec.getServiceId())).getName();
		case 5:
				BigDecimal rate = rec.getRate();
				// Rate, Quantity and Amount all pass through the default AdcNumberFormatter
				// instead of being returned as BigDecimal.
				return AdcNumberFormatter.getDefault().setAmount(rate);

		case 6:
			BigDecimal amount = rec.getQuantity();
			return AdcNumberFormatter.getDefault().setAmount(amount);
		case 7:
			return AdcNumberFormatter.getDefault().setAmount(rec.getAmount());
		case 8:
			if (rec.isBilled()) {
				return "Billed";
			} else {
				return "UnBilled";
			}
		case 9:
			// A voucher number of zero or less is shown blank. For example, 152 shows 152 and 0
			// shows nothing.
			if (rec.getVoucherNo() > 0) {
				return rec.getVoucherNo();
			} else {
				return "";
			}
		case 10:
			return NameLookup.getInstance().getRegistrationNo(rec.getPersonId(), null);
		case 11:
			return NameLookup.getInstance().getNameWithPax(rec.getPersonId(), null);
		case 12:
			return rec.isDuplicateRequest();
		case 13:
			return NameLookup.getInstance().getDoctorName(rec.getHo_id(), null);
		case 14:
			return NameLookup.getInstance().getDepartmentName(rec.getHo_id(), null);
		case 15:
			return rec.getAppointmentDate();
			
		}
		// Reached for any column past 15.
		return null;
	}

	/**
	 * methods to perform action on mouse click
	 *
	 * @param e
	 */
	public final void tableMouseClickedAction(final java.awt.event.MouseEvent e) {
		if (view.getTablePanel().getSelectedRow() < 0) {
			return;
		}
	}

	/*
	 * Method to set table attributes
	 */
	public final void setTableAttributes() {
		// Date renderers go on CheckIn Date and Service Date. Column 6 gets a
		// ColoredAmountRenderer that is fed by this object's getCellColor.
		view.getTablePanel().setRenderer(2,new com.as.interfaces.cellRenderer.DateCellRenderer());
		view.getTablePanel().setRenderer(3,new com.as.interfaces.cellRenderer.DateCellRenderer());
		view.getTablePanel().setRenderer(6,new com.as.interfaces.cellRenderer.ColoredAmountRenderer(this));
	}

	/*
	 * Method to refresh table
	 *
	 */
	public final void refreshTable() {
		// Without a previously loaded request there is nothing to request again.
		if (request == null) {
			return;
		}
		ReportRequest req = new ReportRequest();
		req.setPersonId(request.getPersonId());
		req.setType(request.getSubType());
		req.setRecordId(request.getRecordId());
		req.setResponse_id(request.getResponse_id());
		req.setModuleName(request.getModuleName());
		// This later setType replaces the sub type set above, so the sent request carries the
		// stored request's type.
		req.setType(request.getType());
		AppContext.getInstance().send(req);
	}

	/**
	 * the report title
	 */
	public final String getReportTitle() {
		return this.reportTitle;
	}

	/*
	 * set value at location
	 */
	public final void setValueAt(final Object value, final int row, final int col) {
	}

	/*
	 * provide the parent name (i.e. class name)
	 */
	public final String getParentName() {
		return this.getClass().getName();
	}

	/*
	 * perform add button action
	 */
	public final void getAddBtnAction() {
	}
	

	/*
	 * Applies the selected flag to the selected rows
	 */
	public final void performAction(final CheckListItem selectedFlag) {
        // This local variable shadows the request field, so flag updates leave the stored report
        // request untouched.
        final com.as.common.messages.FlagUpdateRequest request;
		if (view.getTablePanel().getSelectedRow() < 0) {
			MessageDialogs.showWarning(AppContext.getInstance().getMainFrame(), "Please select a row first.");
			return;
		}
		// A null flag returns silently, but only after the selection check has passed.
		if (selectedFlag == null) {
			return;
		}
		// get the selected rec ids
		Vector receipts = new Vector();
		Vector allRows = view.getTablePanel().getSelectedRows();
        for (final Object obj : allRows) {
            final BillingRecord rec = (BillingRecord) obj;
            receipts.add(rec.getRecordId());
        }
		// Sent with entity type 26 and module FIN, together with the chosen flag's id and value.
		request = new com.as.common.messages.FlagUpdateRequest();
		request.setFlag_id(selectedFlag.getFlagId());
		request.setEntityType(26);
		request.setIds(receipts);
		request.setFlagValue(selectedFlag.getFlagValue());
		request.setModuleName("FIN");
		AppContext.getInstance().send(request);
	}
	/**
	 * Removes the flag from the selected rows
	 */
	public final void removeFlag() {
		// Uses the same selection check and id gathering as performAction.
		if (view.getTablePanel().getSelectedRow() < 0) {
			MessageDialogs.showWarning(AppContext.getInstance().getMainFrame(), "Please select a row first.");
			return;
		}
		// get the selected rec ids
		Vector receipts = new Vector();
		Vector allRows = view.getTablePanel().getSelectedRows();
        for (final Object obj : allRows) {
            final BillingRecord rec = (BillingRecord) obj;
            receipts.add(rec.getRecordId());
        }
        final com.as.common.messages.FlagUpdateRequest message;
		message = new com.as.common.messages.FlagUpdateRequest();
		message.setEntityType(26);
		message.setIds(receipts);
		message.setModuleName("FIN");
		// The deletion flag, with no flag id or value set, marks this request as a removal for the
		// selected records.
		message.setDeletionRequest(true);
		AppContext.getInstance().send(message);
	}

	public final Color getCellColor(final int x, final int y) {
		// get the table model index for column
		BillingRecord rec = (BillingRecord) view.getTablePanel().getViewRows().elementAt(x);
		int col = view.getTablePanel().getTable().convertColumnIndexToModel(y);
		switch (col) {
			// Only Quantity (model column 6) can be highlighted, and only for records with a
			// positive batch id; every other cell is white.
			case 6:
				if (rec.getBatchId() > 0) {
					DateUtil.getPalette();
					ColorPalette.getInstance();
					return ColorPalette.getHighlightColor();
				}
				break;
				
		}
		return Color.white;
	}

	public final java.util.Vector getToolTipForColor() {
		Vector v = new Vector();
		DateUtil.getPalette();
		DateUtil.getPalette();
		ColorPalette.getInstance();
		// Adds one legend entry for column 6, using the same highlight color that getCellColor
		// returns for batch-allocated records.
		v.add(new ColorLegendEntry(6, DateUtil.toColorCode(ColorPalette.getHighlightColor()),
				"Batch Allocated"));
		return v;
	}
}
