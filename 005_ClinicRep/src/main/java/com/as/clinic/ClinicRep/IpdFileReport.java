package com.as.clinic.ClinicRep;

import com.as.client.asui.common.VarMaster;
import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DisplayFormatter;
import com.as.client.asui.common.MasterCache;
import com.as.client.asui.common.MessageDialogs;
import com.as.client.asui.common.SessionStore;
import com.as.common.Department;
import com.as.common.messages.ParameterItem;
import com.as.common.messages.IpdFileRequest;
import com.as.common.messages.DepartmentEntry;
import com.as.interfaces.EventDispatcher;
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

/**
 * Prints an IPD file or discharge summary from a request's department entries plus any lab tests
 * kept in the session.
 */
public final class IpdFileReport 
{
	private AppContext appContext;
	private DisplayFormatter sorter;
	private Vector<ParameterItem> patientItems=null;
	Hashtable<Long, Integer> departmentCodes;
	private Vector<DepartmentEntry> labTests;
	
	public IpdFileReport()
	{
		// Maps department id to department type for visible departments only. IpdDataSource reads
		// this map for every entry outside department 30.
		Vector visibleDept = MasterCache.getInstance().getVisibleDepartments();
		departmentCodes =  new Hashtable<Long, Integer>();
		for(int i=0;i<visibleDept.size();i++)
		{
			Department dept = (Department)visibleDept.elementAt(i);
			departmentCodes.put(dept.getId(),dept.getDeptType());
			
		}
		
		this.appContext = AppContext.getInstance();
		this.sorter = appContext.getUtils();
	}
	
	public final void printIpdFile(IpdFileRequest smsrs) 
	{
		
		labTests = SessionStore.getInstance().getList("labtests");
		
		Vector tests = smsrs.getEntries();
		
		if(labTests != null)
		{
			for(int i=0;i<labTests.size();i++)
			{
				// Lab tests are appended to the request's entry list, so they are sorted and
				// printed with the other entries.
				tests.add((DepartmentEntry)labTests.elementAt(i));
			}
		}
		
		patientItems = smsrs.getParameterItems();
		
			// Sorts by department sort order, then department name, then date. Unknown departments
			// get MAX_VALUE and an empty name, so they sort last.
			sorter.sortBy(tests, 
					new Function[] {(Function<DepartmentEntry, Object>) (pItem) -> {
						Department obj=null;
						if((obj=(Department)MasterCache.getInstance().getDepartmentsById().get((long) pItem.getDepartmentId()))!=null)
							return obj.getSortOrder();
					return Integer.MAX_VALUE;
				},
				(Function<DepartmentEntry, Object>) (pItem) -> {
					Department obj=null;
					if((obj=(Department)MasterCache.getInstance().getDepartmentsById().get((long) pItem.getDepartmentId()))!=null)
						return obj.getName();
				return "";},
				(Function<DepartmentEntry, Object>) (pItem) ->pItem.getDate()});
		
		IpdDataSource lsvDts = new IpdDataSource(this,tests,patientItems);
		Vector<JasperPrint> exams=new Vector<>();
		JasperPrint print;
			try 
			{
	               JasperReport report = new ReportLoader().load(this.getClass().getResourceAsStream("/com/as/clinic/ClinicRep/objects/ipdFilePrint.rep"));
	               for(JRGroup group:report.getGroups())
	            	{
	            		// Each group starts on a new page unless the request asks for continuous
	            		// output.
	            		group.setStartNewPage(!smsrs.isContinuous());
	            	}
	                HashMap<String, Object> parameters = new HashMap<>();
	                if(appContext.getLogo() != null && !appContext.getLogo().equals("N.A."))
	    	        {
	                    parameters.put("logo", appContext.getLogo());
	    	        }
	                else
		            {
	                	String code ="";
		            	VarMaster varMst = VarMaster.getInstance();
			            parameters.put("clinic_name",varMst.getClinicName(null,0));
			            code=(appContext.getSession().getCompany().getCin()!=null && !appContext.getSession().getCompany().getCin().isEmpty())?"CIN: "+appContext.getSession().getCompany().getCin()+"\n":"";
			            parameters.put("compaddress", code+appContext.getCompanyAddress());
		            }
	               
	               
		            parameters.put("title",smsrs.isDischargeSummary()?smsrs.getExtra().getOrDefault("SUMM_TYPE", "Discharge Summary"): "IPD FILE");
		            String descdata="";
		            // Only the first PT_DISCHARGE_DATA element is used. A non-blank value must
		            // contain "<break>"; without it, the [1] index throws and the catch shows the
		            // error.
		            descdata = SessionStore.getInstance().getList("PT_DISCHARGE_DATA")!=null?SessionStore.getInstance().getList("PT_DISCHARGE_DATA").get(0).toString():"";
		            
		            if(!descdata.trim().isEmpty())
		            {
		            	parameters.put("leftdesc",descdata.split("<break>")[0]);
		            	parameters.put("rightdesc",descdata.split("<break>")[1]);
		            }
		            print = JasperFillManager.fillReport(report, parameters, lsvDts);
		             ReportViewer asrv = new ReportViewer(print);
		             asrv.setTitle("Print IPD File");
		 			 asrv.setVisible(true);
		 			 
		 			 // Queued on the Swing event thread, so listeners run after the viewer has
		 			 // been shown.
		 			 SwingUtilities.invokeLater(()->EventDispatcher.fire("printIpdFileData"));

				
			} catch (Exception e) 
			{
				e.printStackTrace();
				MessageDialogs.showError(appContext.getMainFrame(),e.getMessage());
			}
	}
}
