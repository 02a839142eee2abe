/*
 * Prints an IPD file or discharge summary for one request. The constructor maps each visible
 * department's id to its type, and IpdDataSource reads that map while it formats rows.
 * printIpdFile adds the session's lab tests to the request records and sorts them by department
 * sort order, then department name, then date. It then fills ipdFilePrint.rep through
 * IpdDataSource and opens a ReportViewer. The loading dialog "printIpdFileData" is closed on the
 * Swing event thread whether filling succeeds or fails.
 */
package com.as.clinic.ClinicRep;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ClinicCache;
import com.as.client.asui.common.DisplayFormatter;
import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.common.SessionStore;
import com.as.common.Department;
import com.as.common.messages.AttributeDefinition;
import com.as.common.messages.ClinicRequest;
import com.as.common.messages.IpdFile;
import com.as.interfaces.LoadingDialog;
import com.as.report.ReportLoader;
import com.as.report.ReportViewer;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Vector;
import java.util.function.Function;

import javax.swing.SwingUtilities;

import net.sf.jasperreports.engine.JRGroup;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;

public final class IpdFileReport 
{
	private AppContext appContext;
	private DisplayFormatter sorter;
	private Vector<AttributeDefinition> patientItems=null;
	/**
	 * Department id to department type; it is package-visible because IpdDataSource reads it and
	 * treats type 1 as a parameter listing and type 0 as a description.
	 */
	Hashtable<Long, Integer> departmentCodes;
	private Vector<IpdFile> labTests;
	
	public IpdFileReport()
	{
		Vector visibleDept = ClinicCache.getInstance().getVisibleDepartments();
		departmentCodes =  new Hashtable<Long, Integer>();
		for(int i=0;i<visibleDept.size();i++)
		{
			Department dept = (Department)visibleDept.elementAt(i);
			departmentCodes.put(dept.getId(),dept.getDeptType());
			
		}
		
		this.appContext = AppContext.getInstance();
		this.sorter = appContext.getUtils();
	}
	
	public final void printIpdFile(ClinicRequest smsrs) 
	{
		
		// Lab tests kept in the session under "labtests" are added to the vector returned by
		// getRecords; if there are none, only the request's records are printed.
		labTests = SessionStore.getInstance().getList("labtests");
		
		Vector tests = smsrs.getRecords();
		
		if(labTests != null)
		{
			for(int i=0;i<labTests.size();i++)
			{
				tests.add((IpdFile)labTests.elementAt(i));
			}
		}
		
		patientItems = smsrs.getServices();
		
			// Rows whose item id has no cached department sort after all others, through
			// Integer.MAX_VALUE and an empty name; ties are ordered by department name, then by
			// date.
			sorter.sortBy(tests, 
					new Function[] {(Function<IpdFile, Object>) (pItem) -> {
						Department obj=null;
						if((obj=(Department)ClinicCache.getInstance().getDepartmentsById().get((long) pItem.getItemId()))!=null)
							return obj.getSortOrder();
					return Integer.MAX_VALUE;
				},
				(Function<IpdFile, Object>) (pItem) -> {
					Department obj=null;
					if((obj=(Department)ClinicCache.getInstance().getDepartmentsById().get((long) pItem.getItemId()))!=null)
						return obj.getName();
				return "";},
				(Function<IpdFile, Object>) (pItem) ->pItem.getDate()});
		
		IpdDataSource lsvDts = new IpdDataSource(this,tests,patientItems);
		Vector<JasperPrint> exams=new Vector<>();
		JasperPrint print;
			try 
			{
	               JasperReport report = new ReportLoader().load(this.getClass().getResourceAsStream("/com/as/clinic/ClinicRep/objects/ipdFilePrint.rep"));
	               // Unless the request is continuous, every report group starts on a new page.
	               for(JRGroup group:report.getGroups())
	            	{
	            		group.setStartNewPage(!smsrs.isContinuous());
	            	}
	                HashMap<String, Object> parameters = new HashMap<>();
	                if(appContext.getLogoPath() != null && !appContext.getLogoPath().equals("N.A."))
	    	        {
	                    parameters.put("logo", appContext.getLogoPath());
	    	        }
	                else
		            {
	                	String code ="";
		            	AppContext varMst = AppContext.getInstance();
			            parameters.put("clinic_name",varMst.getCompany().getName());
			            code=(appContext.getSession().getCompany().getCin()!=null && !appContext.getSession().getCompany().getCin().isEmpty())?"CIN: "+appContext.getSession().getCompany().getCin()+"\n":"";
			            parameters.put("compaddress", code+appContext.getCompanyAddress());
		            }
	               
	               
		            // In summary mode the title comes from the SUMM_TYPE extra, falling back to
		            // "Discharge Summary"; otherwise it is "IPD FILE".
		            parameters.put("title",smsrs.isSummaryMode()?smsrs.getExtra().getOrDefault("SUMM_TYPE", "Discharge Summary"): "IPD FILE");
		            String descdata="";
		            // A non-blank PT_DISCHARGE_DATA text is split at "<break>"; without a second part,
		            // the right description is left empty.
		            descdata = SessionStore.getInstance().get("PT_DISCHARGE_DATA")!=null?SessionStore.getInstance().get("PT_DISCHARGE_DATA").toString():"";
		            
		            // Blank or absent text sets neither description parameter; for example,
		            // "A<break>B" gives left "A" and right "B".
		            if(!descdata.trim().isEmpty())
		            {
		            	String[] descParts = descdata.split("<break>");
		            	parameters.put("leftdesc",descParts.length>0?descParts[0]:"");
		            	parameters.put("rightdesc",descParts.length>1?descParts[1]:"");
		            }
		            print = JasperFillManager.fillReport(report, parameters, lsvDts);
		             ReportViewer asrv = new ReportViewer(print);
		             asrv.setTitle("Print IPD File");
		 			 asrv.setVisible(true);
		 			 
		 			 // The loading dialog is closed only after the viewer has been made visible.
		 			 SwingUtilities.invokeLater(()->LoadingDialog.close("printIpdFileData"));

				
			} catch (Exception e) 
			{
				e.printStackTrace();
				// On failure the loading dialog is also closed, and the exception message is shown
				// over the main frame.
				SwingUtilities.invokeLater(()->LoadingDialog.close("printIpdFileData"));
				MessageDialogs.showError(appContext.getMainFrame(),e.getMessage());
			}
	}
}
