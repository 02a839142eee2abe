/*
 * Supplies the rows, columns and cell values of a body part table and reacts to clicks on it.
 * setFilter decides where the rows come from: approvers and the New_BodyPart view leave the table
 * to be filled by onMessage from a server reply, while any other filter loads every body part from
 * ClinicCache. Both paths go through showBodyParts, which orders the list by name and hands it to
 * the table as rows. Popup commands are handled by a BodyPartActionListener that reads this
 * report's panel and controller.
 */
package com.dorvino;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ClinicTablePanel;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.ActionRegistry;
import com.as.client.asui.common.ClinicCache;
import com.as.client.asui.common.DisplayFormatter;
import com.as.client.asui.common.WindowPlacement;
import com.as.common.ClinicMessage;
import com.as.common.messages.BodyPartItem;
import com.as.common.messages.MasterEntry;
import com.as.common.messages.MedFitCertificateList;
import com.as.interfaces.UiFiles.ClinicTableModel;
import com.as.interfaces.cellRenderer.SerialNoCell;

import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Iterator;
import java.util.Vector;
import java.util.function.Function;

import javax.swing.ComboBoxModel;

public final class BodyPartReport implements ClinicTableModel<ClinicMessage>{

	ClinicController parent; 
	ClinicTablePanel reportPanel =null; 
	private Vector rows;
	private String reportTitle;
	private DisplayFormatter formatter = null;
	private String filter = null;
	/**
	 * Created once per report, and registered with the popup menu only for users with approval
	 * rights.
	 */
	private ActionListener menuListener = new BodyPartActionListener(this);

	public BodyPartReport(ClinicController controller, ClinicTablePanel reporttablepapnel) {
		parent = controller;
		formatter = AppContext.getInstance().getFormatter();
		this.reportPanel = reporttablepapnel;
		this.reportPanel.getReportTable().register((ClinicTableModel) this);
		reportTitle = "Body Part Report";
	}

	public void printReport(int index) {
		
	}
	public void setFilter(String s)
	{
		this.filter = s;
		// approvers and the new-body-part view get the editable table instead of the cached list
		if(BodyPartCache.getInstance().hasApprovalRights() || filter.equalsIgnoreCase("New_BodyPart")) {
			// This branch returns before loading any rows, so the table shows only what onMessage
			// later receives.
			reportPanel.getReportTable().setAddButtonVisible(false);
			if(BodyPartCache.getInstance().hasApprovalRights())
				ActionRegistry.getInstance().register(490, reportPanel.getReportTable().getPopupTarget(), menuListener);
			return;
		}
		Vector bodyParts = new Vector();
		Iterator<BodyPartItem> bps=ClinicCache.getInstance().getBodyParts().values().iterator();
		while(bps.hasNext())
		{
			bodyParts.add(bps.next());
		}
		showBodyParts((Vector<BodyPartItem>) bodyParts);
	}

	public void onFlagChanged(Boolean newFlag) {
		
	}

	public void onActivated() {
		
	}

	public ComboBoxModel createReportModel() {
		return null;
	}

	private void showBodyParts(Vector<BodyPartItem> bodyParts) {
		// Rows are ordered by body part name before they reach the table.
		formatter.sortBy(bodyParts, new Function[] {(Function<BodyPartItem, Object>) BodyPartItem::getName});
		rows = WindowPlacement.copyOf(bodyParts);
		reportPanel.getReportTable().setRows(rows);
	}

	/**
	 * Only a MedFitCertificateList with non-null records replaces the rows, but every message, of
	 * any type, resets the heading to the report title.
	 */
	public void onMessage(ClinicMessage ci) {
		if( ci instanceof MedFitCertificateList) {
			MedFitCertificateList mfcl = (MedFitCertificateList) ci;
			if(mfcl.getRecords() != null)
				showBodyParts(mfcl.getRecords());
		}
		reportPanel.setHeading(reportTitle);

		
	}

	/**
	 * Only the serial number column, index 0, asks for a total.
	 */
	public boolean showTotalForColumn(int rownum) {
		if(rownum == 0)
		return true;
		else
		return false;
	}

	public String[] getColumnNames() {
		String[] columns={"S/No.","Body Part","Body Group","desc","#"};
		return columns;
	}

	public Vector getRows() {
		return rows;
	}

	public boolean isCellEditable(int row, int col) {
		return false;
	}

	/**
	 * The fifth column, the item number shown as "#", appears only in the New_BodyPart view;
	 * otherwise the first four columns are shown.
	 */
	public int getVisibleColumnCount() {
		if(filter != null && filter.equalsIgnoreCase("New_BodyPart"))
		return 5;
		else
		return 4;
	}

	public Class getcolumnClass(int col) {
		 Class[] classes = new Class[] {
			SerialNoCell.class, String.class, String.class, String.class,  String.class
		};
		return classes[col];
	}

	/**
	 * Column 0 gives a one-based serial, so row 0 shows 1. Column 2 resolves the group name
	 * through BodyPartCache only for a positive group id and shows an empty string otherwise.
	 */
	public Object getValueAt(int row, int col) {
		BodyPartItem row1 = (BodyPartItem)rows.elementAt(row);
        switch(col)
        {
        case 0:
            return Integer.valueOf(row + 1);

        case 1:
            return row1.getName();
        case 2:
            if (row1.getGroupId() > 0)
            return BodyPartCache.getInstance().getGroup(row1.getGroupId()).getName();
            else return "";

        case 3:
            return row1.getDescription();

        case 4:
            return row1.getNumber();

        }
		return null;

	}

	public void tableMouseClickedAction(MouseEvent evt) {
        // A single left click on the group column puts that group's description into the table's
        // tooltip. The view index is converted to a model index so the check still holds when
        // columns are moved. Any exception, such as one from an empty selection, is ignored.
        if(evt.getClickCount() == 1 && (evt.getButton() == MouseEvent.BUTTON1)){
        	try {
        		int i = reportPanel.getReportTable().getJTable().getSelectedColumn();
        		if(i >0 && reportPanel.getReportTable().getJTable().convertColumnIndexToModel(i) == 2){
        			MasterEntry tm = BodyPartCache.getInstance().getGroup((long) ((BodyPartItem)reportPanel.getReportTable().getSelectedItems().elementAt(0)).getGroupId());
        			reportPanel.getReportTable().getJTable().setToolTipText(tm.getDescription());
        		}
        	} catch (Exception e) {

        	}
        	return;
        }
        // A double left click shows the selected body part's old name in a message.
        if((evt.getClickCount() == 2) && (evt.getButton() == MouseEvent.BUTTON1)){
            BodyPartItem obj=((BodyPartItem)reportPanel.getReportTable().getSelectedItems().elementAt(0));
           if(obj!=null){
                Dialogs.showMessage(reportPanel, obj.getOldName());
            }
            return;
        }

	}

	public void setTableAttributes() {
		
	}

	public void refreshTable() {
		// Matched ignoring case here. For New_BodyPart it asks the server again and closes
		// the dialog; any other filter reloads from the cache.
		if(filter != null && filter.equalsIgnoreCase("New_BodyPart")) {
			// In this view the table is filled by a MedFitCertificateList passed to onMessage.
			MedFitCertificateList request = new MedFitCertificateList();
			request.setFiltered(true);
			request.setCommand("NEW_BODYPART_REP");
			parent.sendRequest(request);
			reportPanel.getDialog().dispose();
			return;
		}

		Vector bodyParts = new Vector();
		Iterator<BodyPartItem> bps=ClinicCache.getInstance().getBodyParts().values().iterator();
		while(bps.hasNext())
		{
			bodyParts.add(bps.next());
		}
		showBodyParts((Vector<BodyPartItem>) bodyParts);
	}

	public String getReportTitle() {
		return reportTitle;
	}

	public void setValueAt(Object value, int r, int c) {
		
	}

	public String getParentName() {
		return getClass().getName();
	}

	/**
	 * Adding a body part is left to BodyPartHelper.addBodyPart.
	 */
	public void getAddBtnAction() {
		BodyPartHelper.addBodyPart();
	}

    
}
