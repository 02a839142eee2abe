/*
 * Feeds a billing panel's table with visitors copied from ServiceLocator and offers popup and
 * click actions on the selected rows. The constructor registers this object as data source, adds
 * popup menu group 163 and loads the visitors. onMessage and refreshTable reload by copying the
 * locator's current visitors into the same Vector, without sending anything. Popup commands print,
 * edit, set discounts or qualifications, delete, or request visit history and pax details, mostly
 * by building requests from selected person ids and sending them through AppContext. Mouse clicks
 * set a tooltip, open the modify screen or show an image, depending on button, click count and
 * column.
 */
package com.garlebex.hotel;

import com.as.client.asui.common.AddressFormatter;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.BillingPanel;
import com.as.client.asui.common.ClientCache;
import com.as.client.asui.common.DateUtil;
import com.as.client.asui.common.ActionRegistry;
import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.common.NameLookup;
import com.as.client.asui.common.ServiceLocator;
import com.as.client.asui.common.VisitorTooltipProvider;
import com.as.client.asui.commonUI.DiscountDialog;
import com.as.common.Message;
import com.as.common.messages.ClinicRequest;
import com.as.common.messages.PatientInfo;
import com.as.common.messages.PersonDiscount;
import com.as.common.messages.Qualification;
import com.as.common.messages.ReportRequest;
import com.as.common.messages.RoomRequest;
import com.as.common.utils.StringUtils;
import com.as.interfaces.UiFiles.ImageDisplayDialog;
import com.as.interfaces.UiFiles.ReportTableModel;
import com.as.interfaces.cellRenderer.AmountCellRenderer;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.JMenuItem;

/**
 * Controls the display of the Visitor List.
 */
public final class VisitorListTable implements ReportTableModel {
	
	private final HotelMessageHandler lookup;
	private final BillingPanel view;
	/**
	 * Reused across loads: the Vector is cleared and refilled, then passed to the panel again.
	 */
	private Vector visitors;
	private String reportTitle;

	/**
	 * EventListener for right click Menu Items.
	 */
	private final ActionListener actionHandler = e -> {
        // Only events from menu items are handled, and commands are compared exactly, including
        // case, so the text must match the menu command character for character.
        if (e.getSource() instanceof JMenuItem) {
            if ((e.getActionCommand() != null) && e.getActionCommand().equals("Print")) {
                VisitorListTable me = VisitorListTable.this;
                Vector visitors = me.view.getTablePanel().getSelectedRows();

                // Prints every selected visitor in turn; an empty selection prints nothing.
                for (int i = 0; i < visitors.size(); i++) {
                    PatientInfo visitor = (PatientInfo) visitors.elementAt(i);
                    com.as.hotelprint.PersonalDetailPrinter printer = new com.as.hotelprint.PersonalDetailPrinter(visitor);
                    printer.print();
                }
            } else if ((e.getActionCommand() != null) && e.getActionCommand().equals("Edit Details")) {
                if (VisitorListTable.this.view.getTablePanel().getSelectedRow() < 0) {
                    MessageDialogs.showWarning(AppContext.getInstance().getMainFrame(), "Please Select a row First.");
                    return;
                }
                // Unlike the other commands, this one reads the panel's data at the selected row
                // index rather than from the selected rows list.
                PatientInfo pi = (PatientInfo) VisitorListTable.this.view.getTablePanel().getData().elementAt(VisitorListTable.this.view.getTablePanel().getSelectedRow());
                ScreenNavigator v = ScreenNavigator.getInstance();
                v.open("MODIFY", pi.getVisitorId());
            } else if ((e.getActionCommand() != null) && e.getActionCommand().equals("Specify Discount")) {
                VisitorListTable me = VisitorListTable.this;
                Vector rows = me.view.getTablePanel().getSelectedRows();
                Vector discList = new Vector();

                // Builds one PersonDiscount per selected row, carrying only the person id.
                for (int i = 0; i < rows.size(); i++) {
                    PatientInfo patient = (PatientInfo) rows.elementAt(i);
                    PersonDiscount pdisc = new PersonDiscount();
                    pdisc.setPersonId(patient.getPersonId());
                    discList.add(pdisc);
                }

                if (discList.size() <= 0) {
                    MessageDialogs.showMessage(me.view, "Please select a row");
                    return;
                }

                // The dialog is centered using its own size and opened for group discounts under
                // the HOTEL module.
                DiscountDialog d = new DiscountDialog();
                d.setLocation(DateUtil.centerLocation(d.getSize()));
                d.setDiscountType("PersonGroupDisc");

                if (discList.size() > 0) {
                    d.setEntries(discList, "HOTEL");
                }
                d.setVisible(true);
            } else if ((e.getActionCommand() != null) && e.getActionCommand().equals("Set Qualification")) {
                sendQualification();
            } else if ((e.getActionCommand() != null) && e.getActionCommand().equals("Delete")) {
                deleteVisitors();
            } else if ((e.getActionCommand() != null) && e.getActionCommand().equals("Visit Detail")) {
                VisitorListTable me = VisitorListTable.this;

                // Visit history is requested for the first selected visitor only.
                if (me.view.getTablePanel().getSelectedRow() >= 0) {
                    PatientInfo patient = (PatientInfo) me.view.getTablePanel().getSelectedRows().elementAt(0);
                    ClinicRequest request = new ClinicRequest();
                    request.setPersonId(patient.getPersonId());
                    request.setRequestType("GET_VISITOR_HISTORY");
                    request.setModuleName("HOTEL");
                    AppContext.getInstance().send(request);
                } else {
                    MessageDialogs.showWarning(AppContext.getInstance().getMainFrame(), "Please Select a row First.");
                }
            } else if ((e.getActionCommand() != null) && e.getActionCommand().equals("Vistor Pax Detail")) {
                VisitorListTable p = VisitorListTable.this;

                if (p.view.getTablePanel().getSelectedRow() < 0) {
                    MessageDialogs.showWarning(AppContext.getInstance().getMainFrame(), "Please Select a row First.");

                    return;
                }

                // Builds a pax detail report request for the first selected visitor, keyed by
                // person id.
                PatientInfo patient = (PatientInfo) p.view.getTablePanel().getSelectedRows().elementAt(0);
                ReportRequest printReq = new ReportRequest();
                printReq.setPersonId(patient.getPersonId());
                printReq.setType("VISITOR_DETAIL");
                printReq.setModuleName("HOTEL");
                AppContext.getInstance().send(printReq);
            }
        }
    };

	/**
	 * Create this instance
	 *
	 * @param lookup the lookup to find things
	 * @param view the view for this data
	 */
	public VisitorListTable(HotelMessageHandler lookup, BillingPanel view) {
		// The title is fixed, and popup menu group 163 is wired to actionHandler before the first
		// load fills the table.
		this.view = view;
		this.lookup = lookup;
		this.reportTitle = "Visitor List";
		view.getTablePanel().setDataSource(this);

		VisitorListTable vt = VisitorListTable.this;
        com.as.client.asui.common.ActionRegistry ev = com.as.client.asui.common.ActionRegistry.getInstance();
        Integer i_id = Integer.valueOf(163);
        ev.addMenuItems(i_id.intValue(), vt.view.getTablePanel().getPopupMenu(), vt.actionHandler);
		loadVisitors();
	}

	/**
	 * Opens the qualification dialog for the selected visitors
	 */
	private void sendQualification() {
		// Warns and stops if no row is selected.
		if (this.view.getTablePanel().getSelectedRow() < 0) {
			MessageDialogs.showMessage(AppContext.getInstance().getMainFrame(),
				"Please select a row first.");
			return;
		}
		Vector ids = new Vector();
		Vector rows = view.getTablePanel().getSelectedRows();

        // Person ids are boxed as Long for the dialog's selection.
        for (int r = 0; r < rows.size(); r++) {
            PatientInfo h = (PatientInfo) rows.elementAt(r);
            ids.add(Long.valueOf(h.getPersonId()));
        }

		HotelReportDialog d = HotelReportDialog.getInstance();
		// The dialog is shown for SET_QUALIFICATION before the selected ids are passed to it.
		d.show("SET_QUALIFICATION");
		d.setSelection(ids);
	}

	/**
	 * fetch the rows from the service locator
	 */
	private void loadVisitors() {
		// Clearing in place keeps the Vector instance that the panel already holds.
		if (visitors != null) {
			visitors.clear();
		} else {
			visitors = new Vector();
		}

		// A null or empty locator list leaves the table empty. Otherwise the elements are copied,
		// so later changes to the locator's collection appear only after the next reload.
		if ((ServiceLocator.getInstance().getVisitors() != null) && (ServiceLocator.getInstance().getVisitors().size() > 0)) {
			visitors.addAll(ServiceLocator.getInstance().getVisitors());
		}

		view.getTablePanel().setRows(visitors);
	}

	public final void onTabChanged(int selectedIndex) {
		// no use case implemented
	}

	public final void onFilterChanged(Boolean filterOn) {
		// no use case implemented
	}

	public final void clearSelection() {
		// no use case implemented
	}

	public final javax.swing.ComboBoxModel getFilterModel() {
		// no use case implemented
		return null;
	}

	/**
	 * The message's content is not read; any message triggers a full reload.
	 */
	public final void onMessage(Message message) {
		// something was changed at the back end.
		// refresh...
		loadVisitors();
	}

	public final boolean showTotalForColumn(int col) {
		// Only the S.No column is totalled.
		return (col == 0);
	}

	public final String[] getColumnNames() {
		String[] columnNames = {
			"S.No", 
			"I-1", 
			"I-2",
			"Visitor Id", 
			"Visitor Name", 
			"Father Name",
			"Address",
			"City",
			"Nationality",
			"Visiting Date", 
			"Sex",
			"Contact No.",
			"Mobile No.",
			"E-Mail",
			"D.O.B.",
			"Anvy",
			"Qualification",
			"C Address",
			"P Address", 
			};

		return columnNames;
	}

	public final Vector getRows() {
		return visitors;
	}

	public final boolean isCellEditable(int row, int col) {
		return false;
	}

	public final int getVisibleColumnCount() {
		// Matches the 19 entries of getColumnNames, so every column is visible.
		return 19;
	}

	public final Class getcolumnClass(int column) {
		// Indexes match getColumnNames, and D.O.B. and Anvy report Date. A column outside 0 to 18
		// throws ArrayIndexOutOfBoundsException.
		Class[] types = new Class[] {
			AmountCellRenderer.class, 
			String.class, 
			String.class,
			String.class,
			String.class, 
			String.class, 
			String.class,
			String.class,
			String.class, 
			java.util.Date.class, 
			String.class,
			String.class, 
			String.class, 
			String.class, 
			java.util.Date.class,
			java.util.Date.class,
			String.class, 
			String.class, 
			String.class, 
			};

		return types[column];
	}

	public final Object getValueAt(int row, int col) {
		// An out-of-range row returns an empty string instead of throwing.
		if ((row < 0) || (row >= visitors.size())) {
			return "";
		}

		PatientInfo patientInfo = (PatientInfo) visitors.elementAt(row);

		switch (col) {
			case 0:
				return row+1;

			case 1:
				// An image value equal to N.A. under StringUtils.equalsWithCase is shown blank
				// instead of the placeholder.
				return (StringUtils.equalsWithCase(patientInfo.getImage1(), "N.A.", false))
				? "" : patientInfo.getImage1();

			case 2:
				return (StringUtils.equalsWithCase(patientInfo.getImage2(), "N.A.", false))
				? "" : patientInfo.getImage2();

			case 3:
				return patientInfo.getVisitorId();

			case 4:
				return patientInfo.getName();

			case 5:
				return patientInfo.getFatherName();

			case 6:
				return patientInfo.getAddress();

			case 7:
				// Passes both the current address's city id and the visitor's own city value to
				// NameLookup.
				return NameLookup.getInstance().getCityName(patientInfo.getCurrentAddress().getCityId(), patientInfo.getCity());

			case 8:
				return patientInfo.getNationality();
				
			case 9:
				return patientInfo.getVisitingDate();
				
			case 10:
				return ClientCache.getInstance().getSexName(patientInfo.getSex());
				
			case 11:
				return patientInfo.getContactNo();
				
			case 12:
				return patientInfo.getMobileNo();
				
			case 13:
				return patientInfo.getEmail();
				
			case 14:
				return patientInfo.getDateOfBirth();
				
			case 15:
				return patientInfo.getAnniversary();
				
			case 16:
				// A positive qualification id is resolved through the locator's qualification list
				// using a Long key; zero or a negative id shows N.A.
				if (patientInfo.getQualificationId() > 0) {
					Qualification doc = (Qualification) ServiceLocator.getInstance()
						.getQualifications().find(Long.valueOf(patientInfo.getQualificationId()));

					return doc.getName();
				} else {
					return "N.A.";
				}
				
			case 17:
				 return AddressFormatter.getInstance()
                 .format(patientInfo.getCurrentAddress());
				 
			case 18:
				return AddressFormatter.getInstance()
				.format(patientInfo.getPermanentAddress());
		}

		// Unknown columns give an empty string.
		return "";
	}

	/**
	 * Table Listener
	 *
	 * @param e the event
	 */
	public final void tableMouseClickedAction(MouseEvent e) {
		// Branches are tried in order. A single left click only refreshes the tooltip for the
		// first selected visitor.
		if ((e.getClickCount() == 1) && (e.getButton() == 1)) {
			if (view.getTablePanel().getTable().getSelectedRow() >= 0) {
				PatientInfo pInfo = (PatientInfo) view.getTablePanel().getSelectedRows()
					.elementAt(0);
				view.getTablePanel().getTable()
					.setToolTipText(VisitorTooltipProvider.getInstance().getTooltip(
						Long.valueOf(pInfo.getPersonId())));
			}
		} else if ((e.getButton() != MouseEvent.BUTTON3)
			&& (view.getTablePanel().getTable().getSelectedColumn() > 0 )
			&& ((view.getTablePanel().getTable().convertColumnIndexToModel(view.getTablePanel().getTable()
				.getSelectedColumn())) > 2)) {
			// Reached for a non-right click that isn't a single left click, on a model column
			// after I-2. For example, a double left click on Visitor Name (model column 4) opens
			// that visitor for modification.
			PatientInfo pInfo = (PatientInfo) view.getTablePanel().getSelectedRows()
				.elementAt(0);
			
			ScreenNavigator v = ScreenNavigator.getInstance();
			v.open("MODIFY", pInfo.getVisitorId());
		} else if ((e.getButton() == MouseEvent.BUTTON3)&& (e.getClickCount() == 1)) {
			view.getTablePanel().getPopupMenu();
		}else if(view.getTablePanel().getTable().getSelectedColumn()>0 &&
				view.getTablePanel().getTable().convertColumnIndexToModel(view.getTablePanel().getTable().getSelectedColumn())==1 ){
				// Reached only when no earlier branch matched and the model column is 1. For
				// example, a double click on I-1 loads the first image; the next branch does the
				// same for I-2.
				PatientInfo pInfo = (PatientInfo) view.getTablePanel().getSelectedRows()
							.elementAt(0);
				ImageDisplayDialog.getInstance().loadImage(pInfo.getImage1());
		}else if(view.getTablePanel().getTable().getSelectedColumn()>0 &&
					view.getTablePanel().getTable().convertColumnIndexToModel(view.getTablePanel().getTable().getSelectedColumn())==2 ){
					PatientInfo pInfo = (PatientInfo) view.getTablePanel().getSelectedRows()
								.elementAt(0);
					ImageDisplayDialog.getInstance().loadImage(pInfo.getImage2());
				}
     }

	/*
	 * Set table attributes
	 */
	public final void setTableAttributes() {
		// Icon renderers go on the two image columns and a date renderer on Visiting Date.
		view.getTablePanel().setRenderer(1,
			new com.as.interfaces.cellRenderer.IconCellRenderer());
		view.getTablePanel().setRenderer(2,
				new com.as.interfaces.cellRenderer.IconCellRenderer());
		view.getTablePanel().setRenderer(9,
			new com.as.interfaces.cellRenderer.DateCellRenderer());
	}

	public final void refreshTable() {
		// Reloads from ServiceLocator; no request is sent.
		loadVisitors();
	}

	public final String getReportTitle() {
		return reportTitle;
	}

	public final void setValueAt(Object value, int row, int col) {
		// no implementation required
	}

	public final String getParentName() {
		return this.getClass().getName();
	}

	/**
	 * Deletes the selected Rows
	 */
	private void deleteVisitors() {
		// Uses the table's selected row count rather than the selected row index used elsewhere.
		int selRw = view.getTablePanel().getTable().getSelectedRowCount();

		if (selRw <= 0) {
			MessageDialogs.showMessage(view, "Please select Atleast one row");
			return;
		}

		int opt = 0;
		opt = MessageDialogs.showConfirm(view, "Do you want to Delete Visitor's Data.",
				"Confirm");

		// Deletion goes ahead only when showConfirm returns 0.
		if (opt == 0) {
			Vector pIds = new Vector();
			Vector rows = view.getTablePanel().getSelectedRows();

			for (int r = 0; r < rows.size(); r++) {
				PatientInfo h = (PatientInfo) view.getTablePanel().getSelectedRows()
					.elementAt(r);
				pIds.add(Long.valueOf(h.getPersonId()));
			}

			// All selected person ids go into one DELETE_PERSON request under the REST module.
			RoomRequest room = new RoomRequest();
			room.setIds(pIds);

			room.setType("DELETE_PERSON");
			room.setModuleName("REST");
			AppContext.getInstance().send(room);
		}
	}

	public final void getAddBtnAction() {
		// The add action opens the Visitor screen with an empty id.
		ScreenNavigator v = ScreenNavigator.getInstance();
		v.open("Visitor", "");
	}
}
