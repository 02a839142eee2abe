/*
 * Shows asset-attribute relations in a read-only four-column report table and handles its popup
 * menu commands. The constructor makes this object the table's key provider, loads rows from
 * DataCache and attaches actionHandler to the table's popup menu. onMessage (for any AssetRecord)
 * and refreshTable reload every row from the cache. While loading, each row is tagged with its
 * group's name under "ASSET_NAME", which column 1 and the add-attribute dialog both read. The
 * Delete command only sends a request; rows here change on the next reload.
 */
package com.daltavo.asset;

import com.as.client.asui.common.ActionRegistry;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DataCache;
import com.as.client.asui.common.ReportView;
import com.as.client.asui.common.ScreenLauncher;
import com.as.client.asui.commonUI.AttributePane;
import com.as.common.ServerMessage;
import com.as.common.messages.AssetItem;
import com.as.common.messages.AssetRecord;
import com.as.interfaces.UiFiles.ITableKeys;
import com.as.interfaces.cellRenderer.SerialNoCell;

import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Vector;

import javax.swing.ComboBoxModel;

/**
 * Table model for asset-attribute relations. Rows are always rebuilt from DataCache, never taken
 * from a server message.
 */
public final class AssetAttributeTable implements ITableKeys<ServerMessage> {
	private ReportView tablePanel;
	private final AssetMainWindow moduleContext;
	/**
	 * The same Vector instance is kept once created: reloadRows clears and refills it, and it is
	 * the object handed to setRecords and returned by getRows.
	 */
	private Vector<com.as.common.messages.AssetRecord> attributeRows;
	private String reportTitle;

	private final ActionListener actionHandler = e -> {
		// A command that StringUtils treats as empty is ignored.
		if (com.as.common.utils.StringUtils.isEmpty(e.getActionCommand()))
			return;
		switch (e.getActionCommand()) {
			case "Add Attribute" :
				// A selected row index below zero means nothing is selected, so the command stops
				// after a warning.
				if (tablePanel.getTable().getSelectedRow() < 0) {
					com.as.client.asui.common.MessageDialogs.showWarning(tablePanel, "Please Select atleast one row");
					return;
				}

				// Only the first selected record is used, even when several rows are selected.
				com.as.common.messages.AssetRecord relRowValue = (AssetRecord) tablePanel.getTable().getSelectedRecords()
						.elementAt(0);
				// The relation's group must still be in the cache; if it is not, the dialog is
				// never opened.
				com.as.common.AssetGroup grpValue = DataCache.getInstance().getAssetGroup(relRowValue.getGroupId());
				if(grpValue == null){
					com.as.client.asui.common.MessageDialogs.showWarning(null, "No Asset Group Found!");
					return;
				}
				
				// Collects the attribute ids already related to the same group. For example, if
				// the loaded rows for group 5 hold attributes 2 and 7, usedAttribs is [2, 7].
				Vector usedAttribs = com.as.common.utils.DataUtils.filterAndMap(attributeRows,
						a -> relRowValue.getGroupId() == a.getGroupId() ? true : false, AssetRecord::getAttributeId,
						Vector::new);
				System.out.println("usedAttributes = "+ usedAttribs);
				Vector availableAttributes = new Vector();
				Vector<com.as.common.messages.AssetItem> attribs = DataCache.getInstance().getAttributes();
				// Keeps every cached attribute whose id is not already used by that group, so with
				// [2, 7] used, attributes 2 and 7 are left out of the dialog.
				for(AssetItem item : attribs) {
					if(!usedAttribs.contains(item.getId())) {
						availableAttributes.add(item);
					}
				}
				
				if (availableAttributes.isEmpty()) {
					com.as.client.asui.common.MessageDialogs.showInfo(null, "No attribute found to add.");
				} else {
					AttributePane attributePane = AttributePane.getInstance();
					attributePane.setAttributes(availableAttributes);
					// The name is the ASSET_NAME tag set by reloadRows, or an empty string if the
					// group was missing when rows were loaded.
					attributePane.setAssetName(relRowValue.getLocalData().getOrDefault("ASSET_NAME", "").toString());
					attributePane.setRelation(relRowValue);
					attributePane.open("Add_Attribute");
				}
				break;
			case "Delete" :
				if (tablePanel.getTable().getSelectedRow() < 0) {
					com.as.client.asui.common.MessageDialogs.showWarning(tablePanel, "Please Select atleast one row");
					return;
				}

				com.as.common.messages.AssetRecord relObj = (AssetRecord) tablePanel.getTable().getSelectedRecords()
						.elementAt(0);

				// Only a result of 0 sends the delete request; any other answer does nothing.
				int secAns = com.as.client.asui.common.MessageDialogs.confirm(tablePanel,
						"Are you Sure want to delete ?", "Confirm");
				if (secAns == 0) {
					// A new record carrying just the relation id and the DELETE_ITEM_ATTRIB_REL
					// key is sent, not the selected row itself.
					com.as.common.messages.AssetRecord msgObj = new com.as.common.messages.AssetRecord();
					msgObj.setId(relObj.getId());
					msgObj.setMsg_key("DELETE_ITEM_ATTRIB_REL");
					AppContext.getInstance().send(msgObj);
				}
				break;

		}
	};

	public AssetAttributeTable(AssetMainWindow assetMainWindow, ReportView clientContext) {
		this.tablePanel = clientContext;
		this.moduleContext = assetMainWindow;
		AppContext.getInstance().getFormatter();
		this.reportTitle = AssetMainWindow.RELATIONS;
		tablePanel.getTable().setTableKeys(this);
		reloadRows();
		ActionRegistry.getInstance().register(714, tablePanel.getTable().getPopupMenu(), actionHandler);
	}

	/**
	 * Refills rows from DataCache.getAttributeRelations and tags each one with its group name; a
	 * row whose group is not cached gets no new tag, and column 1 then falls back to an empty
	 * string.
	 */
	private void reloadRows() {
		if (attributeRows == null)
			attributeRows = new Vector<com.as.common.messages.AssetRecord>();
		else
			attributeRows.clear();
		attributeRows.addAll(DataCache.getInstance().getAttributeRelations());
		com.as.common.AssetGroup grpValue;
		for(AssetRecord r : attributeRows){
			grpValue = DataCache.getInstance().getAssetGroup(r.getGroupId());
			if(grpValue != null)
				r.getLocalData().put("ASSET_NAME", grpValue.getName());			
		}
		// Passes the refilled vector to the table so it redraws from the current cache contents.
		tablePanel.getTable().setRecords(attributeRows);
	}

	// ITableKeys interface
	public void performAction(int actionType) {
	}

	public void onFlag(Boolean active) {
	}

	public void reset() {
	}

	public ComboBoxModel getActionModel() {
		return null;
	}

		public void onMessage(ServerMessage serverMessage) {
		if (serverMessage instanceof AssetRecord) {
			reloadRows();
		}
	}

	@Override
	public boolean showTotalForColumn(int column) {
		// Only the serial-number column gets a total.
		if (column == 0) {

			return true;
		}
		return false;
	}

	@Override
	public String[] getColumnNames() {
		return new String[] { "S.No", "Asset", "Attribute", "Default Value" };
	}

	/**
	 * @return the rows
	 */
	@Override
	public Vector getRows() {
		return attributeRows;
	}

	@Override
	public boolean isCellEditable(int row, int column) {
		return false;
	}

	@Override
	public int getVisibleColumnCount() {
		return 4;
	}

	@Override
	public Class getcolumnClass(int column) {
		Class[] c = new Class[] { SerialNoCell.class, String.class, String.class, String.class, String.class };
		return c[column];
	}

	@Override
	public Object getValueAt(int row, int column) {
		com.as.common.messages.AssetRecord relRwVl = attributeRows.elementAt(row);
		Object value = null;
		switch (column) {
			case 0 :
				// Serial numbers are 1-based: row 0 shows 1.
				value = row + 1;
				break;
			case 1 :
				value = relRwVl.getLocalData().getOrDefault("ASSET_NAME", "");
				break;
			case 2 :
				// An attribute id of 0 or below shows blank; otherwise the name is read from the
				// cached attribute map.
				if (relRwVl.getAttributeId() > 0) {
					value = ((AssetItem) DataCache.getInstance().getAttributeMap().get(relRwVl.getAttributeId())).getName();
				} else
					value = "";
				break;
			case 3 :
				value = relRwVl.getDefaultValue();
				break;
		}
		return value;
	}

	@Override
	public void tableMouseClickedAction(MouseEvent e) {
	}

	@Override
	public void setTableAttributes() {
		tablePanel.getTable().setColumnWidth(0, 45, 45);
	}

	@Override
	public void refreshTable() {
		reloadRows();
	}

	@Override
	public String getReportTitle() {
		return reportTitle;
	}

	@Override
	public void setValueAt(Object aValue, int rowIndex, int columnIndex) {
	}

	@Override
	public String getParentName() {
		return this.getClass().getName();
	}

	@Override
	public void getAddBtnAction() {
		// The add button opens the "Asset_Attribute" screen rather than acting on the table.
		ScreenLauncher.getInstance().open("Asset_Attribute");
	}

}
