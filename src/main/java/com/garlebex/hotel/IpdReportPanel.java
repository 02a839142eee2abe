/*
 * Supplies the data, cell colours and popup actions for an IPD report table held in a
 * BillingPanel. The constructor installs the object as the table's model and colour provider and
 * adds popup menu items. onMessage then fills the shared rows vector from each ClinicRequest, and
 * getValueAt and getCellColor read that vector; replies that arrive as ReportDetail messages are
 * reported in dialogs. Editing the token column sends a GEN_TOKEN ReportDetail, and refreshTable
 * resends the last ClinicRequest, so it relies on onMessage having stored one. Menu commands open
 * the room allocation dialog, prepare a refusal request or send sticker prints for the selected
 * rows.
 */
package com.garlebex.hotel;

import com.as.client.asui.common.AmountUtils;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.BillingPanel;
import com.as.client.asui.common.ClientCache;
import com.as.client.asui.common.DateUtil;
import com.as.client.asui.common.ActionRegistry;
import com.as.client.asui.common.Localizer;
import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.common.ServiceLocator;
import com.as.client.asui.common.SessionData;
import com.as.common.Message;
import com.as.common.messages.ClinicRequest;
import com.as.common.messages.ColorLegendEntry;
import com.as.common.messages.DoctorInfo;
import com.as.common.messages.PatientInfo;
import com.as.common.messages.ReportDetail;
import com.as.interfaces.utilities.ColorPalette;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JMenuItem;

public final class IpdReportPanel implements com.as.interfaces.UiFiles.ReportTableProvider, com.as.interfaces.CellColorProvider {

	private HotelMessageHandler context;
	private BillingPanel table = null;
	private String reportTitle;
	/**
	 * Report rows as ReportDetail objects. The vector is created on the first ClinicRequest and
	 * afterwards cleared and refilled in place, so it stays null until then.
	 */
	private Vector rows;
	/**
	 * The last ClinicRequest received, kept so refreshTable can send it again.
	 */
	private ClinicRequest currentMessage;
	private final AmountUtils formatter;

	public IpdReportPanel(HotelMessageHandler context, BillingPanel table) {
		this.context = context;
		formatter = AppContext.getInstance().getAmountUtils();
		this.table = table;
		// The casts register this object as both the table model and the cell colour provider, so
		// the table calls back getValueAt and getCellColor.
		this.table.getTable().setTableModel((com.as.interfaces.UiFiles.TableDataProvider) this);
		this.table.getTable().setColorProvider((com.as.interfaces.CellColorProvider) this);
		reportTitle = "IPD Report";
		
		// menuListener is assigned by a field initializer, which runs before this constructor
		// body, so the listener is already set when it is passed here.
		ActionRegistry.getInstance().addMenuItems(686,
				table.getTable().getPopupMenu(), menuListener);
	}


	/**
	 * Dispatches popup commands by their trimmed text, compared case-insensitively. Events from
	 * anything other than a JMenuItem, or with no command, are ignored.
	 */
	private final ActionListener menuListener = event -> {
		if(event.getSource() instanceof JMenuItem && event.getActionCommand() != null){
	
			if(event.getActionCommand().trim().equalsIgnoreCase("Allocate Room") ){
				if(table.getTable().getSelectedRow() < 0){
					MessageDialogs.showMessage(AppContext.getInstance().getMainFrame(),"Please select at least One row");
					return;
				}
				// Only the first selected row is used. Allocation goes ahead only when the row has
				// no room yet (room allocation id 0) and its status is exactly "Y"; any other row
				// gets an error.
				ReportDetail detail = (ReportDetail) table.getTable().getSelectedRows().elementAt(0);
				if(detail.getRoomAllocationId() != 0 || ! detail.getStatus().equals("Y")){
					MessageDialogs.showError(null, "Room allocation restricted to this Patient");
					return;
				}
				
				// The dialog comes from the handler's helper. It is bound to the patient and
				// report id, given the IPD_CHECK_IN booking type and centred before it is shown.
				RoomAllocationDialog dialog = this.context.getHelper().getRoomAllocationDialog(true);
				dialog.showPerson(detail.getPatientId(), detail.getId());

				dialog.setBookingType("IPD_CHECK_IN");
				dialog.setLocation(DateUtil.getCenterLocation(dialog.getSize()));
				dialog.setVisible(true);

			}else if (event.getActionCommand().trim().equalsIgnoreCase("Refuse IPD")) {
				// The refusal covers all selected rows at once. If any one of them already has a
				// room, an error is shown and no ids are passed on.
				Vector selectedRows = table.getTable().getSelectedRows();
				Vector ids = new Vector<>();
				
				for (int i = 0; i < selectedRows.size(); i++) {
					ReportDetail detail = (ReportDetail) selectedRows.elementAt(i);
					
					if(detail.getRoomAllocationId() != 0){
						MessageDialogs.showError(null, "Room allocated to this Patient.");
						return;
					}
					
					ids.add(detail.getId());
				}
				
				// The collected report ids go to the shared RequestBuilder under the CANCEL_REASON
				// action.
				RequestBuilder builder = RequestBuilder.getInstance();
				builder.setAction("CANCEL_REASON");
				builder.setItems(ids);				
				
			} else if (event.getActionCommand().trim().equalsIgnoreCase("Patient Sticker")){
				printStickers();
			}
		}
		
};

	public void onRowChanged(int row) {
	}

	public void onFlagChanged(Boolean flag) {
	}

	public void onRefresh() {
	}

	public ComboBoxModel getComboBoxModel() {
		return null;
	}

	/**
	 * A ClinicRequest replaces the table's rows with its report list. A ReportDetail is treated as
	 * a reply to an earlier send and reported in a dialog. The report title is reset after any
	 * message.
	 */
	public void onMessage(Message message) {

			
		if(message instanceof ClinicRequest){
		
			ClinicRequest request = (ClinicRequest) message;
			currentMessage = request;
			// The existing vector is cleared rather than replaced, so anyone holding the vector
			// from getRows sees the new contents.
			if(rows != null)
				rows.clear();
			else
				rows = new Vector();
			
			rows.addAll(request.getReportList());
			table.getTable().setRows(rows);
		}else if(message instanceof ReportDetail){
			ReportDetail rp = (ReportDetail) message;
			
			String msg = "Amount ";
			// The prefix becomes "Token " for replies to a GEN_TOKEN request and "Amount "
			// otherwise. For example, a GEN_TOKEN reply with response id 1106 shows "Duplicate
			// Token  Entry." followed by its fail message.
			if(rp.getRequestType() != null && rp.getRequestType().equals("GEN_TOKEN")){
				msg = "Token ";
			}
			
			// Dialogs appear only where isOriginalClient() is true; on other clients the reply
			// changes nothing but the title.
			if(message.isOriginalClient()){
			
				switch (rp.getResponse_id()) {
				case 1104:
					MessageDialogs.showSuccess(table,msg+" entered successfully.");
					break;
					
				case 1106:
					msg = "Duplicate "+msg+" Entry. \n"; 
					msg = msg + ((rp.getFailMessage() != null) ? rp.getFailMessage() : "");
					MessageDialogs.showError(table,msg);
					break;
					
				case 1121:
					msg = "Appointment Updation Registration Failed \n"; 
					msg=msg+((rp.getFailMessage() != null) ? rp.getFailMessage() : "");
					MessageDialogs.showError(table,msg);
					break;
					
				case 1122:
					MessageDialogs.showSuccess(table,"Appointment Given Successfully");
					break;
					
				// Any response id other than the four above is reported as a failed entry, with
				// the fail message appended when present.
				default:
					msg += " entry failed. \n";
					msg = msg + ((rp.getFailMessage() != null) ? rp.getFailMessage() : "");
					MessageDialogs.showError(table,msg);
					
					break;
				}
			}
		}
		table.setReportTitle(reportTitle);
	}

	/**
	 * Only column 0, the serial number, gets a total.
	 */
	public boolean showTotalForColumn(int col) {
		if(col == 0){
			return true;
		}else{
			return false;
		}
	}

	public String[] getColumnNames() {
		String[] columns = new String[] {"S/No.","Doctor","Reg No.(UID)","P. Name","Mobile No",
				"E-mail", "Appt Time", "Appt Date", "Ref By", "Amount",
				"Height", "Temp", "BP Sys.", "BP Dias.", "Weight", 
				"FIR", "Pulse Rate", "Oxygen", "HeartBeat",
				"Clinic Name", Localizer.getInstance().getLabel("Type"), "Token Time",
				"Gender", "By TelePhone", "Cancel Reason","Token No."};
		return columns;
	}

	public Vector getRows() {
		return rows;
	}

	/**
	 * Case 1 falls through to case 25, so the doctor and token columns are editable; setValueAt
	 * acts only on column 25.
	 */
	public boolean isCellEditable(int rowIndex, int colIndex) {
		boolean flag = false;
		
		switch (colIndex) {
			case 1:
			
			case 25:
				flag =true;
				break;

			default:
				break;
		}
		return flag;
	}

	public int getVisibleColumnCount() {
		// 26, the same as the number of column names and of entries in the class array.
		return 26;
	}

	public Class getcolumnClass(int colIndex) {
		Class[] x = new Class[] { com.as.interfaces.cellRenderer.AmountCellRenderer.class, String.class,String.class, String.class,
							String.class, String.class,Long.class, Date.class, String.class, BigDecimal.class, 
							BigDecimal.class, BigDecimal.class, Long.class, Long.class, BigDecimal.class, 
							String.class, Long.class,Long.class, BigDecimal.class, String.class,
							String.class, Timestamp.class, String.class, Boolean.class, String.class,
							Long.class};
		// colIndex is a model index from 0 to 25. Column 0 maps to a renderer class rather than a
		// value type.
		return x[colIndex];
	}

	public Object getValueAt(int rowIndex, int colIndex) {
		ReportDetail report = (ReportDetail) rows.elementAt(rowIndex);
		switch (colIndex) {
		case 0:
			// Column 0 is the 1-based position, so row 0 shows 1.
			return rowIndex + 1;
		case 1:
			long docId = report.getDoctorId();
			// A doctor id of 0 or less shows a single space and skips the cache lookup.
			if(docId > 0)
				return ((DoctorInfo) ClientCache.getInstance().getDoctors().get(Long.valueOf(docId))).getName();
			else
				return " ";
		case 2:
			// Columns 2 to 5 come from the registered patient when the patient id is positive and
			// otherwise from the guest fields. An unregistered guest therefore shows the guest
			// name as its registration number.
			if (report.getPatientId() > 0){
				PatientInfo pdata = (PatientInfo) ServiceLocator
						.getInstance().getPatients().getById(Long.valueOf(report.getPatientId()));
				return pdata.getRegNo();				
			}else
				return report.getGuestName();
			
		case 3:
			if (report.getPatientId() > 0){
				PatientInfo pdata = (PatientInfo) ServiceLocator
						.getInstance().getPatients().getById(Long.valueOf(report.getPatientId()));
				return pdata.getName();				
			}else
				return report.getGuestName();
			
		case 4:
			if (report.getPatientId() > 0){
				PatientInfo pdata = (PatientInfo) ServiceLocator
						.getInstance().getPatients().getById(Long.valueOf(report.getPatientId()));
				return pdata.getMobileNo();
			}else
				return report.getMobileNo();
			
		case 5:
			if (report.getPatientId() > 0){
				PatientInfo pdata = (PatientInfo) ServiceLocator
						.getInstance().getPatients().getById(Long.valueOf(report.getPatientId()));
				return pdata.getEmail();
			}else
				return report.getEmail();
			
		case 6:
			return AmountUtils.formatTime(Long.valueOf(report.getAppointmentTime()));
		
		case 7:
			return report.getAppointmentDate();
		case 8:
			return report.getReferredBy();
		case 9:
			return this.formatter.format(2,report.getAmount());
			
		case 10:
			BigDecimal height = report.getHeight();
			adcnumberformatter.AdcNumberFormatter tFormat = adcnumberformatter.AdcNumberFormatter.getDefault();				
			return tFormat.setAmount(height);
		case 11:
			return this.formatter.format(2,report.getTemperature());
		
		case 12:
			// Vital signs that are zero or negative return null and leave the cell blank; the same
			// holds for columns 13, 16 and 17.
			if(report.getBpSystolic() > 0)
				return report.getBpSystolic();
			else
				return null;
		case 13:
			if(report.getBpDiastolic() > 0)
				return report.getBpDiastolic();
			else
				return null;
		case 14:
			return this.formatter.format(0,report.getWeight());
			
			
		case 15:
			return report.getRequestType();
			
		case 16:
			if(report.getPulseRate() > 0)
				return report.getPulseRate();
			else
				return null;
		case 17:
			if(report.getOxygen() > 0)
				return report.getOxygen();
			else
				return null;
		case 18:
			return this.formatter.format(2, report.getHeartBeat());
		
		case 19:
			// Unlike column 1, the clinic name is looked up with no check on the doctor id.
			long col = report.getDoctorId();
			return ((DoctorInfo) ClientCache.getInstance().getDoctors().get(Long.valueOf(col))).getClinicName();
			
		case 20:	
			SessionData.getInstance();
			String label = SessionData.getTypeName((int) report.getTypeId());
			return label;
			
		case 21:
			return report.getTokenTime();
			

		case 22:
			long patientId = report.getPatientId();
			// "M" is shown only when a patient is found and its gender is "M"; a missing patient
			// or any other value shows "F".
			String strGender = "F";
			PatientInfo patient = (PatientInfo) ServiceLocator.getInstance().getPatients().getById(Long.valueOf(patientId));
			if(patient != null) {
				 if(patient.getGender().equals("M")) {
					strGender = "M";
				} else {
					strGender = "F";
				}
			 
			}
				
			return strGender;
			
		case 23:
			return report.getByTelephone();
		case 24:
			return report.getMsg_key();
			
		case 25:
			return report.getTokenNo();
			
		default:
			return null;
		}
	}

	public void tableMouseClickedAction(MouseEvent event) {

	}

	public void setTableAttributes() {

		table.getTable().setCellRenderer(7, new com.as.interfaces.cellRenderer.DateCellRenderer());
		table.getTable().setCellRenderer(1, new com.as.interfaces.cellRenderer.ColoredAmountRenderer(this));
		table.getTable().setCellRenderer(2, new com.as.interfaces.cellRenderer.ColoredAmountRenderer(this));		
				
	}

	public void refreshTable() {
		// Resends the last ClinicRequest stored by onMessage, with module CLINIC. The field is
		// null until the first ClinicRequest arrives.
		currentMessage.setModuleName("CLINIC");
		AppContext.getInstance().sendMessage(currentMessage);

	}

	public String getReportTitle() {
		return reportTitle;
	}

	public void setValueAt(Object value, int row, int col) {
		// Only the token column (25) is handled. The value is parsed as an int, with null giving
		// 0, and applied to the first selected row rather than to the row argument.
		if(col == 25){
			
			int token = 0;
			if(value != null){
				token = formatter.parseInt(String.valueOf(value));
			}
			
			ReportDetail rp = (ReportDetail) table.getTable().getSelectedRows().elementAt(0);
			long delId = rp.getId();
			
			// Tokens are refused for guests with no patient id.
			if(rp.getPatientId() > 0){
			
				// A token already used by a different entry on the same appointment date stops the
				// edit. For example, if entry 5 on a date has token 3, setting token 3 on entry 7
				// for that date shows an error and sends nothing.
				for(ReportDetail report:(Vector<ReportDetail>)rows){
					if(report.getTokenNo() == token && report.getAppointmentDate().equals(rp.getAppointmentDate())
							&& report.getId() != rp.getId()){
						
						String msg = "Duplicate failed. \n";
						msg = msg + ((rp.getFailMessage() != null) ? rp.getFailMessage() : "");
						MessageDialogs.showError(table,msg);
						return;
					}
				}
				
				boolean hasDelId = (rp.getBillId() > 0 || rp.getReceiptId() > 0) ? true : false;
				
				// a token is only sent while the entry has no bill or receipt
				if(!hasDelId) {
					// The entry is changed in place and sent as a GEN_TOKEN request to the HOTEL
					// module; onMessage later reports the reply.
					rp.setTokenNo(token);
					rp.setRequestType("GEN_TOKEN");
					rp.setModuleName("HOTEL");
					
					AppContext.getInstance().sendMessage(rp);
				}
			}else{
				MessageDialogs.showMessage(table,"Please Register Guest as Patient before allocating Token.");
			}
		}
		
	}

	public String getParentName() {
		return this.getClass().getName();
	}

	public void getAddBtnAction() {

	}

	public Color getCellColor(int row, int col) {
		// The column is converted from view to model index and the row is taken from the visible
		// rows, so colours stay correct when columns are moved.
		col = table.getTable().getJTable().convertColumnIndexToModel(col);
		ReportDetail dt = (ReportDetail) table.getTable().getVisibleRows().elementAt(row);
		
		// Only column 2 is coloured. A cancelled entry (status "C") with a message key is yellow,
		// which wins over the room-allocated colour; all other cells are white.
		switch (col) {
		case 7:
			break;
		case 2:
			
			if (dt.getStatus().equals("C")) {
				if(dt.getMsg_key() != null) {
					DateUtil.getInstance();
					ColorPalette.getInstance();
					return Color.YELLOW;					
				}
			}
			
			if(dt.getRoomAllocationId() > 0){	
				DateUtil.getInstance();
				ColorPalette.getInstance();
				return ColorPalette.getRoomAllocatedColor();
			}
			
			break;
		}
		return Color.white;
	}

	public Vector getToolTipForColor() {
		Vector<ColorLegendEntry> toolTip = new Vector<ColorLegendEntry>();
		
		DateUtil.getInstance();
		DateUtil.getInstance();
		ColorPalette.getInstance();
		// The two legend entries match the two colours that getCellColor uses for column 2.
		toolTip.add(new ColorLegendEntry(2, DateUtil.getColorCode(Color.YELLOW), "IPD Cancel"));
		
		DateUtil.getInstance();
		DateUtil.getInstance();
		ColorPalette.getInstance();		
		toolTip.add(new ColorLegendEntry(2, DateUtil.getColorCode(ColorPalette.getRoomAllocatedColor()), "Room Allocated"));
		
		return toolTip;
	}
	
	/**
	 * Every selected row is sent for sticker printing with module CLINIC and a row count of 1.
	 */
	private void printStickers() {
		// The selected ReportDetail objects are themselves changed and sent, so the PRINT_STICKER
		// request type stays on the table's rows afterwards.
		Vector<ReportDetail> selectedRows = table.getTable().getSelectedRows();
		
		if(selectedRows.size() > 0 ) {
			for (int i = 0; i < selectedRows.size(); i++) {
				ReportDetail row = selectedRows.elementAt(i);
				row.setModuleName("CLINIC");
				row.setRequestType("PRINT_STICKER");
				row.setRows(1);
				AppContext.getInstance().send(row);
			}
			
		}else{
			MessageDialogs.showMessage(table,"Please select atleast one row");
		}
	}

}
