/*
 * Supplies the rows, columns and popup actions of a room list table. The constructor registers the
 * object as the table model, then loadRooms builds the rows from the handler's room list and
 * rewrites each room's status flag to show guest names. loadRooms runs again on refreshTable and
 * on every incoming message. Popup commands send deletion or check-list unassign requests, or hand
 * the selection to the shared RoomActionDialog; a double click or the add button opens the room
 * master dialog.
 */
package com.garlebex.hotel;

import com.as.client.asui.common.AmountUtils;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.BillingPanel;
import com.as.client.asui.common.DateUtil;
import com.as.client.asui.common.ActionRegistry;
import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.common.NameLookup;
import com.as.client.asui.common.ServiceLocator;
import com.as.common.Message;
import com.as.common.messages.RoomInfo;
import com.as.common.messages.RoomRequest;
import com.as.common.messages.RoomStatus;

import java.awt.Component;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JMenuItem;

public final class RoomListPanel implements com.as.interfaces.UiFiles.ReportTableProvider {

	private BillingPanel table;
	private final HotelMessageHandler context;
	private final String reportTitle;
	/**
	 * Sorted rooms from the last loadRooms call; the double-click handler indexes this vector by
	 * the selected row.
	 */
	private Vector<RoomInfo> rows;
	private AmountUtils formatter;

	public RoomListPanel(HotelMessageHandler context, BillingPanel table) {
		this.table = table;
		this.context = context;
		formatter = AppContext.getInstance().getAmountUtils();
		this.reportTitle = "Room List";
		table.getTable().setTableModel(this);

		loadRooms();

		ActionRegistry.getInstance().addMenuItems(157,
				table.getTable().getPopupMenu(), menuListener);
	}

	private void loadRooms() {
		Vector<RoomInfo> receivedRooms = context.getRoomList();
		Vector<RoomInfo> finalRooms = DateUtil.sortedCopy(receivedRooms);

		finalRooms.forEach(roomInfo -> {
			String flag = "";
			
			long roomId = roomInfo.getRoomId();
			
			if(ServiceLocator.getInstance().getRoomStatusMap().get(roomId) != null) {
				flag = ((RoomStatus) ServiceLocator.getInstance().getRoomStatusMap().get(roomId)).getFlag();				
			}
			
			// replace the booking ids in the flag with the guest names
			StringBuilder str = new StringBuilder();
			// The flag is read as booking entries in braces, separated by ";", each starting with
			// a booking id before ":". For example, "{12:In;}" yields the part "12:In"; the id 12
			// is parsed and the part becomes the guest name of booking 12 followed by ":In; ".
			// Rooms with no status keep an empty message.
			String[] arrFlag = flag.trim().replaceAll("\\{", "").replaceAll("\\}", "").split(";");
			for(String f: arrFlag) {
				if(!f.trim().isEmpty()) {
					String[] bookArr = f.split(":");
					long id = formatter.parseLong(bookArr[0].trim()).longValue();
					// Every occurrence of the id's digits in the part is replaced; when no booking
					// has that id, the digits are replaced with nothing.
					f = f.replace(String.valueOf(id), context.getBookingById(id) != null ? context.getBookingById(id).getGuestName() : "");
					
					if(!f.isEmpty()) {
						str.append(f);
						str.append("; ");						
					}
				}
				
			}
			
			roomInfo.setFlagMessage(str.toString());
		});
				
		// The field and the table get the vector only after every flag message is set.
		rows = finalRooms;
		table.getTable().setRows(rows);
	}

	private final ActionListener menuListener = event -> {
		if (event.getSource() instanceof JMenuItem && event.getActionCommand() != null) {
			
			switch (event.getActionCommand().trim()) {
			case "Delete":
				if (table.getTable().getSelectedRow() < 0) {
					MessageDialogs.showMessage(AppContext.getInstance().getMainFrame(),
							"Please select a row.");
					return;
				}

				Vector saleVouchers = new Vector();
				String msg = "Do you want to Delete the selected Rooms.";
				// A return value of 0 from the confirmation is taken as consent; any other answer
				// sends nothing.
				int option = MessageDialogs.showConfirm((Component) table, (Object) msg, "Account");

				// This local rows holds only the selection and hides the rows field inside this
				// case.
				Vector<RoomInfo> rows = table.getTable().getSelectedRows();
				if (option == 0) {
					for (int i = 0; i < rows.size(); i++) {
						RoomInfo roomInfo = (RoomInfo) rows.elementAt(i);
						RoomRequest request = new RoomRequest();
						request.setRoomId(roomInfo.getRoomId());
						request.setCompanyId(39L);
						request.setCode(roomInfo.getCode());
						request.setRoomName(roomInfo.getRoomName());

						saleVouchers.add(request);
					}
					if (saleVouchers.size() > 0) {

						// All per-room requests travel as items of one deletion request.
						RoomRequest request = new RoomRequest();
						request.setCompanyId(39L);
						request.setDeletionRequest(true);

						request.setRequestType("salevoucher");
						request.setItems(saleVouchers);
						AppContext.getInstance().sendMessage(request);

					}
				}

				break;

			case "Assign Check List":
				if (table.getTable().getSelectedRow() < 0) {
					MessageDialogs.showMessage(AppContext.getInstance().getMainFrame(),
							"Please select a row.");
					return;
				}
				
				Vector<RoomInfo> rooms = table.getTable().getSelectedRows();
				// The selected rooms and the ASSIGN_CHECK_LIST action are handed to the shared
				// dialog instance.
				RoomActionDialog dialog = RoomActionDialog.getInstance();
				dialog.setItems(rooms);
				dialog.setAction("ASSIGN_CHECK_LIST");
				
				break;
				
			case "Unassign Check List":
				if (table.getTable().getSelectedRow() < 0) {
					MessageDialogs.showMessage(AppContext.getInstance().getMainFrame(),
							"Please select a row.");
					return;
				}
				
				Vector<RoomInfo> selectedRooms = table.getTable().getSelectedRows();
				
				Vector ids = new Vector();
				selectedRooms.forEach(room -> {
					
					// The room's details, where the assign reply puts the check list.
					com.as.common.messages.RoomDetail roomInfo = ServiceLocator.getInstance().getRoomDetails().get(room.getRoomId());
					  
					// Only rooms whose details have checkListId > 0 are sent.
					if(roomInfo != null && roomInfo.getCheckListId() > 0) {
						ids.add(room.getRoomId());
					}
					   
				});
				
				// When none of the selected rooms has a check list, only a message is shown and no
				// request is sent.
				if(ids.isEmpty()) {
					MessageDialogs.showMessage(AppContext.getInstance().getMainFrame(),
							"No checklist found.");
					return;
				}

				// The request carries room ids, not RoomInfo objects.
				RoomRequest request = new RoomRequest();
				request.setRequestType("UNASSIGN_CHECK_LIST");
				request.setModuleName("HOTEL");
				request.setItems(ids);
				AppContext.getInstance().sendMessage(request);
				
				break;
				

			default:
				break;
			}
		}
	};

	public void onRowChanged(int selectedRow) {

	}

	public void onFlagChanged(Boolean isShowAll) {

	}

	public void onRefresh() {

	}

	public ComboBoxModel getComboBoxModel() {
		return null;
	}

	@Override
	public void onMessage(Message message) {
		// Any message, whatever its type, rebuilds the rows.
		loadRooms();
	}

	@Override
	public boolean showTotalForColumn(int columnIndex) {
		if (columnIndex == 0) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "Sr no.", "Floor", "Room Name", "Capacity",
				"Strict", "Tarrif", "Amount", "Check List", "Expenses" };
	}

	@Override
	public Vector getRows() {
		return rows;
	}

	@Override
	public boolean isCellEditable(int rowIndex, int columnIndex) {
		boolean b = false;

		return b;
	}

	@Override
	public int getVisibleColumnCount() {
		return 9;
	}

	@Override
	public Class getcolumnClass(int col) {
		Class[] x = new Class[] { com.as.interfaces.cellRenderer.AmountCellRenderer.class,
				String.class, String.class, Long.class, Boolean.class,
				String.class, BigDecimal.class, String.class, String.class,
				String.class };
		return x[col];
	}

	@Override
	public Object getValueAt(int rowIndex, int colIndex) {
		// Rows are read from the table's own row list here, while the double-click handler uses
		// the rows field.
		RoomInfo rInfo = ((RoomInfo) table.getTable().getTableRows().elementAt(rowIndex));
		switch (colIndex) {
		case 0:
			return rowIndex + 1;
		case 1:
			// The floor name is found by passing the floor id to getCheckListById.
			return context.getCheckListById(rInfo.getFloorId()).getName();
		case 2:
			return rInfo.getRoomName();
		case 3:
			return rInfo.getCapacity();
		case 4:
			return rInfo.getRoomSettings().isStrict();
		case 5:
			String tarrif = "";
			// Only the first tariff is shown: column 5 shows its resolved name and column 6 its
			// formatted amount. Rooms without tariffs show empty text.
			if (rInfo.getTariffs() != null && rInfo.getTariffs().size() > 0) {
				NameLookup.getInstance();
				tarrif = NameLookup.resolveName(
						((com.as.common.RoomTariff) rInfo.getTariffs().elementAt(0))
								.getTariffId(), "");
			}
			return tarrif;
		case 6:
			String amt = "";
			if (rInfo.getTariffs() != null && rInfo.getTariffs().size() > 0) {

				adcnumberformatter.AdcNumberFormatter tFormat = adcnumberformatter.AdcNumberFormatter
						.getDefault();
				BigDecimal theAmt = ((com.as.common.RoomTariff) rInfo.getTariffs().elementAt(0)).getAmount();
				return tFormat.setAmount(theAmt);
			}
			return amt;

		case 7:
			return ServiceLocator.getInstance().getCheckListNames(rInfo.getRoomId());

		case 8:
			return rInfo.getFlagMessage();
		}
		return "";
	}

	@Override
	public void tableMouseClickedAction(MouseEvent e) {
		if (table.getTable().getSelectedRow() < 0) {
			return;
		}
		// Single clicks do nothing; a double click on a selected row opens that room in the master
		// dialog.
		if (e.getClickCount() == 2) {
			DialogFactory helper = context.getHelper();
			RoomMasterDialog dialog = helper.getRoomMasterDialog(true);
			// The hotel's own room: the row is a copy whose flag message shows the guests.
			dialog.loadRoom(context.getRoomById(rows.elementAt(table.getTable().getSelectedRow()).getId()));
			dialog.setLocation(DateUtil.getCenterLocation(dialog.getSize()));
			dialog.setVisible(true);
		}
	}

	@Override
	public void setTableAttributes() {
		table.getTable().setColumnWidth(0, 50, 50);
	}

	@Override
	public void refreshTable() {
		loadRooms();
	}

	@Override
	public String getReportTitle() {
		return reportTitle;
	}

	@Override
	public void setValueAt(Object value, int row, int col) {

	}

	@Override
	public String getParentName() {
		return this.getClass().getName();
	}

	@Override
	public void getAddBtnAction() {
		// Opens the same master dialog as a double click, but without loading a room.
		DialogFactory helper = context.getHelper();
		RoomMasterDialog dialog = helper.getRoomMasterDialog(true);
		dialog.setLocation(DateUtil.getCenterLocation(dialog.getSize()));
		dialog.setVisible(true);
	}

}
