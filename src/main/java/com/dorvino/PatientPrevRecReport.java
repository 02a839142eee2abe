/*
 * Lists one patient's stored files and lets the user open, add or delete them. onMessage fills the
 * rows from a MedFitCertificateList and records the patient id, plus a title built from the first
 * file's patient. refreshTable reuses that id to ask for the list again, and getAddBtnAction
 * reuses it to attach an uploaded file. A double click on a file name opens the file from the
 * default directory, and a popup registered under 707 deletes the selected files.
 */
package com.dorvino;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ClinicTablePanel;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.ActionRegistry;
import com.as.client.asui.common.ClinicCache;
import com.as.client.asui.common.WindowPlacement;
import com.as.common.ClinicMessage;
import com.as.common.PatientFile;
import com.as.common.messages.MedFitCertificateList;
import com.as.common.messages.RecordRequest;
import com.as.interfaces.UiFiles.ClinicTableModel;
import com.as.interfaces.UiFiles.FileChooserHelper;
import com.as.interfaces.UiFiles.ImageDisplayDialog;
import com.as.interfaces.cellRenderer.SerialNoCell;

import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Date;
import java.util.Vector;

import javax.swing.ComboBoxModel;
import javax.swing.JDialog;
import javax.swing.JMenuItem;

public final class PatientPrevRecReport
    implements ClinicTableModel<ClinicMessage>
{
    private Vector rows;
    /**
     * Taken from this report's panel when it is constructed.
     */
    private JDialog dialog;
    private ClinicTablePanel reportPanel;
    private ClinicController parent;
    private MedFitCertificateList response;
    private String reportTitle;
    private long patientId;
    /**
     * Only the trimmed Delete command is handled, ignoring case. A confirm result of 0 collects
     * the ids of every selected file; any other answer leaves the list empty, so no
     * DELETE_PATIENT_PREV_REC request is sent.
     */
    private final ActionListener menuListener = event -> {
    	if (event.getSource() instanceof JMenuItem) {
			if (event.getActionCommand() != null  && event.getActionCommand().trim().equalsIgnoreCase("Delete")) {
				Vector selected = this.reportPanel.getReportTable().getSelectedItems();
				Vector ids=new Vector<>();
				int n=Dialogs.confirm(this.reportPanel,"Do you want to Delete the selected rows.","Delete");
				if (n == 0) {
					for(int i=0;i<selected.size();i++) {
						ids.add(((PatientFile)selected.elementAt(i)).getId());
					}
	            }
				if(ids!=null && ids.size()>0) {
					RecordRequest d=new RecordRequest();
					d.setIds(ids);
					d.setCommand("DELETE_PATIENT_PREV_REC");
					d.setModuleName("CLINIC");
					this.parent.sendRequest(d);
				}
			}
		}
            };

    /**
     * The panel is registered, centred, set up and given a visible add button before the popup
     * listener is attached.
     */
    public PatientPrevRecReport(ClinicController controller, ClinicTablePanel reportpanel)
    {
        parent = controller;
        AppContext.getInstance().getFormatter();
        reportPanel = reportpanel;
        dialog=reportPanel.getDialog();
        reportPanel.getReportTable().register(this);
        reportPanel.setLocation(WindowPlacement.centered(reportPanel.getSize()));
        reportPanel.getReportTable().setup();
        reportPanel.getReportTable().setAddButtonVisible(true);
        ActionRegistry.getInstance().register(707, reportPanel.getReportTable().getPopupTarget(), menuListener);
    }

    public void printReport(int i){}
	public void onFlagChanged(Boolean newFlag) {	}
	public void onActivated() {}
    public ComboBoxModel createReportModel()
    {
        return null;
    }

    public void onMessage(ClinicMessage message)
    {
        if(message instanceof MedFitCertificateList)
        {
            MedFitCertificateList response = (MedFitCertificateList)message;
            this.response = response;
            // Each reply builds a fresh rows vector rather than clearing the old one. Messages of
            // other types are ignored and leave the heading untouched.
            rows = new Vector();
            Vector report=WindowPlacement.copyOf(response.getRecords());
            // The title is taken from the first file's patient, so an empty list keeps the
            // previous title and the patient the request named.
            patientId = response.getPatientId();
            if(!report.isEmpty()){
                PatientFile rec=(PatientFile) report.elementAt(0);
                patientId=rec.getPatientId();
                // The title is the patient's name, a spaced dash, then the registration number,
                // both looked up in ClinicCache by the first file's patient id.
                reportTitle = ClinicCache.getInstance().getPatient(rec.getPatientId()).getName() + " - " + ClinicCache.getInstance().getPatient(rec.getPatientId()).getRegNo();
                reportPanel.setBorder(ClinicController.createBorder(reportTitle));
            }
            for(int index=0;index<report.size();index++)
            	rows.add(report.elementAt(index));
            reportPanel.getReportTable().setRows(rows);
        }
    }

    public boolean showTotalForColumn(int columnIndex)
    {
        if(columnIndex == 0)
            return true;
        return false;
    }

    public String[] getColumnNames()
    {
    	String[] s = new String[3];
		s[0] = "S. No";
		s[1] = "Report Name";
		s[2] = "Added Date";
		return s;
    }


    public Vector getRows()
    {
        return rows;
    }

	@Override public boolean isCellEditable(int rowIndex, int columnIndex) { return false;}
	@Override public int getVisibleColumnCount() { return 3;}
    public Class getcolumnClass(int columnIndex)
    {
        Class aclass[] = {
           SerialNoCell.class, String.class, java.util.Date.class
        };
        return aclass[columnIndex];
    }

	@Override public Object getValueAt(int rowIndex, int columnIndex) {
		// Rows outside the current range yield null.
		if(rowIndex < 0 || rowIndex >= rows.size())
            return null;
        PatientFile record = (PatientFile)rows.elementAt(rowIndex);
        switch(columnIndex)
        {
        case 0: 
            return Integer.valueOf(rowIndex + 1);

        case 1: 
            return record.getFileName();

        case 2: 
            return record.getAddedDate();
        }
		return null;
	}

	@Override public void tableMouseClickedAction(MouseEvent evt) {
		// The column comes from the click point and is converted to a model index, so only a
		// double left click on the Report Name column opens a file, wherever that column has been
		// moved.
		int i = reportPanel.getReportTable().getJTable().columnAtPoint(evt.getPoint());
        int modelIndex = reportPanel.getReportTable().getJTable().convertColumnIndexToModel(i);
        if ((evt.getButton() == MouseEvent.BUTTON1) && evt.getClickCount() == 2 ){
        	if(modelIndex==1){
               PatientFile rec=((PatientFile)reportPanel.getReportTable().getSelectedItems().elementAt(0));
               // The path is the default directory from the settings joined to the stored file
               // name with the platform separator; on Unix, a file named scan.pdf under /data
               // becomes /data/scan.pdf.
               String sfile=AppContext.getInstance().getSettings().getDefaultDirectory()+ File.separator+rec.getFileName();
               Path path = Paths.get(sfile);
               if (Files.exists(path)) {
                File file=new File(sfile);
                    try{
						// Extension checks are case-sensitive. PDFs open in the desktop handler,
						// png/jpg/jpeg open in the image display dialog, and anything else opens only if the
						// desktop is supported.
						if (sfile != null && sfile.endsWith(".pdf")) {
							java.awt.Desktop.getDesktop().open(file);
						} else if (sfile != null && sfile.endsWith(".png")
								|| sfile.endsWith(".jpg") || sfile.endsWith(".jpeg")) {
							ImageDisplayDialog.getInstance().loadImage(sfile);
						} else if (sfile!=null) {
							if (java.awt.Desktop.isDesktopSupported())
								java.awt.Desktop.getDesktop().open(file);			
						}
					} catch (IOException e) {
						// An IOException from opening the file is reported as an unsupported
						// format.
						Dialogs.showError(reportPanel, "File Format Not Supported"); 
					}
               }else{
                   // When the file is absent from the default directory, only a warning is shown.
                   Dialogs.showWarning(reportPanel, "This path does not exist");
               }
        	}
        }
	}

	@Override public void setTableAttributes() {}

	/**
	 * A new request is sent only after a first reply has arrived. In every case the dialog is
	 * disposed and rows is set to null until the next onMessage.
	 */
	@Override public void refreshTable() {
		if(response!=null){
			MedFitCertificateList object=new MedFitCertificateList();
			// The patient id comes from the first row, or from the response when it has no rows.
			object.setPatientId(patientId);
			object.setCommand("GET_PATIENT_PREV_REC");
			object.setModuleName("CLINIC");
			parent.sendRequest(object);
		}
		// If the dialog was already cleared, the resulting exception falls back to
		// disposing the panel's own dialog.
		try{
			dialog.dispose();
			dialog=null;
		}catch(Exception e){
			reportPanel.getDialog().dispose();
		}
		rows=null;
	}

	@Override public String getReportTitle() { return reportTitle;}
	@Override public void setValueAt(Object aValue, int rowIndex, int columnIndex) {}
	@Override public String getParentName() {return getClass().getName();}
	
	@Override public void getAddBtnAction() {
		Vector<Long> patientIds=new Vector<>();
		// The upload is tied to the patient of the first row, or of the response when it has no rows.
		patientIds.add(patientId);
		// Nothing is sent when the chooser gives no file.
		File file= FileChooserHelper.getInstance().chooseAnyFile();
		if(file!=null){
			RecordRequest message=new RecordRequest();
			message.setFileType(1333L);
			WindowPlacement.getInstance();
			// The chosen file is stored first. A null result from storeFile stops the upload;
			// otherwise that result is sent as the old name.
			String extention=WindowPlacement.storeFile(file.getAbsolutePath(),true);
			if(extention==null){return;}
			message.setOldName(extention);
			// The current time becomes the added date, and the patient id is sent both as the
			// single entry of the id list and as the patient id.
			message.setAddedDate(WindowPlacement.toTimestamp(new Date()));
			message.setIds(patientIds);
			message.setPatientId(patientId);
			message.setCommand("PATIENT_FILE");
			message.setModuleName("CLINIC");
			parent.sendRequest(message);
		}
		
	}
}
