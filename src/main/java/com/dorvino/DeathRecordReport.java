/*
 * Shows death records in a ten-column table, acting as its data model, action handler and cell
 * color provider. Rows arrive in onMessage from a MedFitCertificateList, and that reply object is
 * kept so refreshTable can send it back as a fresh GET_DEATH_REC request. A popup menu registered
 * under 706 lets the user modify the first selected record or delete all selected ones, and
 * printReport writes the selected records. Cell values combine each record with its registration,
 * looked up in ClinicCache.
 */
package com.dorvino;

import com.as.clinic.ClinicRep.DeathReportWriter;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ClinicTablePanel;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.ActionRegistry;
import com.as.client.asui.common.ClinicCache;
import com.as.client.asui.common.DisplayFormatter;
import com.as.common.ClinicMessage;
import com.as.common.messages.MasterEntry;
import com.as.common.messages.MedFitCertificateList;
import com.as.common.messages.PatientRecord;
import com.as.common.messages.RecordRequest;
import com.as.interfaces.CellColorProvider;
import com.as.interfaces.TableActionHandler;
import com.as.interfaces.UiFiles.ClinicTableModel;
import com.as.interfaces.UiFiles.TableDataModel;
import com.as.interfaces.cellRenderer.SerialNoCell;

import java.awt.Color;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JMenuItem;

public final class DeathRecordReport
     implements ClinicTableModel<ClinicMessage>, CellColorProvider, TableActionHandler
{

    private ClinicController parent;
    private final DisplayFormatter formatter;
    private Vector rows;
    private ClinicTablePanel reportPanel;
    private final String reportTitle;
    private MedFitCertificateList response;
    /**
     * Modify and Delete are checked as separate ifs on the trimmed command, ignoring case. Modify
     * requires a selected row, marks the first selected record as MODIFYDEATHREC and opens it.
     */
    private final ActionListener menuListener = event -> {
    	if (event.getSource() instanceof JMenuItem){
			if (event.getActionCommand() != null ) {
				if (event.getActionCommand().trim().equalsIgnoreCase("Modify")) {
					if (reportPanel.getReportTable().getSelectedRow() < 0) {
						Dialogs.showMessage(AppContext.getInstance().getMainFrame(), "Please select at least One row");
					} else {
						PatientRecord p= (PatientRecord) reportPanel.getReportTable().getSelectedItems().elementAt(0);
						p.setRequestType("MODIFYDEATHREC");
						p.setModuleName("HOTEL");
						AppContext.getInstance().openRecord(p);
					}
				}if (event.getActionCommand().trim().equalsIgnoreCase("Delete")) {
					Vector selected = reportPanel.getReportTable().getSelectedItems();
					Vector ids=new Vector<>();
					int n=Dialogs.confirm(reportPanel,"Do you want to Delete the selected rows.","Delete");
					// Only a confirm result of 0 collects ids; any other answer leaves the list
					// empty, so the size check below sends no request.
					if (n == 0) {
						for(int i=0;i<selected.size();i++) {
							ids.add(((PatientRecord)selected.elementAt(i)).getId());
						}
					}
					if(ids!=null && ids.size()>0) {
						RecordRequest d=new RecordRequest();
						d.setIds(ids);
						d.setCommand("DELETE_DEATH_RECORD");
						d.setModuleName("CLINIC");
						this.parent.sendRequest(d);
					}
				}
			}
		}
            };

    public DeathRecordReport(ClinicController controller, ClinicTablePanel reportpanel)
    {
        reportPanel = null;
        parent = controller;
        formatter = AppContext.getInstance().getFormatter();
        reportPanel = reportpanel;
        // The same object is registered in three roles so the table can ask it for data, actions
        // and cell colors.
        reportPanel.getReportTable().register((TableDataModel)this);
        reportPanel.getReportTable().register((TableActionHandler)this);
        reportPanel.getReportTable().register((CellColorProvider)this);
        reportTitle = "Death Report";
        ActionRegistry.getInstance().register(706, reportPanel.getReportTable().getPopupTarget(), menuListener);

    }
    public void printReport(int type)
    {
    	// Only type 0 prints; it writes the selected rows, not all rows, labelled with the current
    	// date as text.
    	switch (type) {
    	case 0:
    		(new DeathReportWriter()).write(reportPanel.getReportTable().getSelectedItems(),new Date().toString());
    		break;
    		}
    }
	public void onFlagChanged(Boolean newFlag) {	}
	public void onActivated() {}
    public ComboBoxModel createReportModel()
    {
        return new DefaultComboBoxModel(new String[] {
            "Death Report"
        });
    }

    public void onMessage(ClinicMessage message)
    {
        // The rows vector is reused when it exists and cleared before the new records are added,
        // so the table keeps the same vector reference.
        if(message instanceof MedFitCertificateList)
        {
            MedFitCertificateList response = (MedFitCertificateList)message;
            this.response = response;
            if(rows != null)
                rows.clear();
            else
                rows = new Vector();
            for(java.util.ListIterator itr = rows.listIterator(); itr.hasNext();)
                itr.next();

            rows.addAll(response.getRecords());
            reportPanel.getReportTable().setRows(rows);
        }
        reportPanel.setHeading(reportTitle);
    }

    public boolean showTotalForColumn(int columnIndex)
    {
        if(columnIndex == 0)
            return true;
        return false;
    }

    public String[] getColumnNames()
    {
    	String[] s = new String[10];
		s[0] = "S/No.";
		s[1] = "UID";
		s[2] = "Name";
		s[3] = "Age/Sex";
		s[4] = "Address";
		s[5] = "DOA";
		s[6] = "Death Date";
		s[7] = "Death Time";
		s[8] = "Death Reason";
		s[9] = "Remarks";
	return s;
}

    public Vector getRows()
    {
        return rows;
    }

	@Override public boolean isCellEditable(int rowIndex, int columnIndex) {	return false;}
	@Override public int getVisibleColumnCount() {return 10;}

    /**
     * The order matches getColumnNames, with the UID typed as Long and the admission and death
     * dates typed as Date.
     */
    public Class getcolumnClass(int columnIndex)
    {
        Class aclass[] = {
            SerialNoCell.class, Long.class, String.class, String.class, String.class, java.util.Date.class,
            java.util.Date.class, String.class, String.class, String.class
        };
        return aclass[columnIndex];
    }

	@Override public Object getValueAt(int rowIndex, int columnIndex) {
		// A row outside the rows vector yields an empty string rather than a cell value.
		if(rowIndex < 0 || rowIndex >= rows.size())
            return "";
        PatientRecord record = (PatientRecord)rows.elementAt(rowIndex);
        // Columns 1 to 4 come from the registration keyed by the record's registration id; the
        // other columns come from the death record itself.
        PatientRecord reg = (PatientRecord)ClinicCache.getInstance().getRegistrations().get(Long.valueOf(record.getRegistrationId()));
        switch(columnIndex)
        {
        case 0:
            return Integer.valueOf(rowIndex + 1);

        case 1:
            return Long.valueOf(reg.getUid());

        case 2:
            return reg.getName();

        case 3:
            // Age is only the gap between the years of the death record's date and the
            // registration's date, ignoring month and day; a gap of 34 years gives 34, then a
            // space and the sex.
            return Integer.valueOf(record.getDate().getYear() - reg.getDate().getYear()) + " " + reg.getSex();

        case 4:
        	// Missing address lines become empty strings and the two lines are joined by a space,
        	// so two missing lines give a single space.
        	String address=reg.getAddressLine1() == null ? "" : reg.getAddressLine1();
        			address=address+" "+(reg.getAddressLine2() == null ? "" : reg.getAddressLine2());
            return address;

        case 5:
            return record.getAdmissionDate();

        case 6:
            return record.getDate();

        case 7:
            // The stored time is boxed as a Long and formatted by the shared DisplayFormatter.
            return formatter.formatTime(Long.valueOf(record.getTime()));

        case 8:
            return record.getReason();

        case 9:
            return record.getRemarks();
        }
		return null;
	}

	@Override public void tableMouseClickedAction(MouseEvent evt) {}
	@Override public void setTableAttributes() {}

	@Override public void refreshTable() {
		// Nothing is sent until a first reply has arrived. The kept reply is reused as the
		// request: it is marked filtered only when it carries a filter, and its records are
		// cleared so the old rows are not sent back.
		if (response != null) {
			response.setCommand("GET_DEATH_REC");
			response.setFiltered(response.getFilter() != null);
			response.setModuleName("CLINIC");
			response.setRecords((Vector) null);
			parent.sendRequest(response);
		}
	}

	@Override public String getReportTitle() {return null;}
	@Override public void setValueAt(Object aValue, int rowIndex, int columnIndex) {}
	@Override public String getParentName() {return getClass().getName();}
	@Override public void getAddBtnAction() {}
	@Override public void performAction(MasterEntry transaction) {}
	@Override public void removeFlag() {}
	@Override public Color getCellColor(int rowIndex, int columnIndex) {return null;}
	@Override public Vector getToolTipForColor() {return null;}


}
