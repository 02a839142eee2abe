/*
 * Builds a daily occupancy report for one date and shows it in a viewer window. printDailyRegister
 * tags each record with a section heading and a row code: 0 for admitted on the date, 1 for
 * occupancy carried over from before, and 2 for discharged on the date. It adds a placeholder
 * record for any section that got no records and sorts everything by row code. It then fills
 * DailyRegisterPrint.rep through DailyRegisterDataSource and opens a ReportViewer. setDate must be
 * called first, because every comparison uses the stored date.
 */
package com.as.clinic.ClinicRep;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.DisplayFormatter;
import com.as.client.asui.common.MessageDialogs;
import com.as.common.messages.OccupancyRecord;
import com.as.report.ReportLoader;
import com.as.report.ReportViewer;

import java.util.Date;
import java.util.HashMap;
import java.util.Vector;
import java.util.function.Function;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;

public final class DailyOccupancyReport 
{
	private AppContext appContext;
	DisplayFormatter sorter;
	/**
	 * Report date set by setDate; while it is still null, the first compareTo throws, and the
	 * catch block shows that as an error dialog.
	 */
	private Date date;
	
	public DailyOccupancyReport()
	{
			this.appContext = AppContext.getInstance();
			this.sorter = AppContext.getInstance().getUtils();
	}
	
	// Print DailyRegister
	public final void printDailyRegister(Vector records) 
	{
			try
			{
				
				Vector reportData = new Vector();
				OccupancyRecord record;
				// Each flag records whether its section got at least one real record, so that
				// placeholders are only added for sections that are still empty.
				boolean isAlreadyDisCharged =false;
				boolean isAlreadyOccupancyItem =false;
				 boolean isAlreadyAddmitItem=false;
					for (int nI = 0; nI < records.size(); ++nI)
		            {
					 record = (OccupancyRecord) records.elementAt(nI);
		            
					 // A record admitted before the date goes to row 2 if it was discharged on
					 // exactly the date, and to row 1 otherwise; compareTo equal to zero needs
					 // identical millisecond values.
					 if(record.getAdmitDate().compareTo(date)<0)
		                {
		                    if(record.isDischarged()&&record.getDischargeDate().compareTo(date)==0)
		                    {
		                    	record.setFlagMessage("List of Patient Discharged today ");
		                    	record.setRows(2);
		                    	isAlreadyDisCharged =true;
		                    }
		                    else
		                    {
		                    	record.setFlagMessage("Bed Occupancy On Previous Day ");
		                    	record.setRows(1);
		                    	isAlreadyOccupancyItem =true;
		                    }
		                    reportData.add(record);
		                }
		                else
		                {
		                	
		                    // Records admitted after the date are dropped; an admission and
		                    // discharge on the same date counts under discharged rather than
		                    // admitted.
		                    if (record.getAdmitDate().compareTo(date) == 0)
		                    {
		                        if(record.isDischarged()&&record.getDischargeDate().compareTo(date)==0)
		                        {
		                        	record.setFlagMessage("List of Patient Discharged today ");
		                        	record.setRows(2);
		                        	isAlreadyDisCharged =true;
		                        }
		                        else
		                        {
		                        	record.setFlagMessage("List of Patient Admited today ");
		                        	record.setRows(0);
		                        	isAlreadyAddmitItem=true;
		                        }
		                        
		                        reportData.add(record);
		                    }
		                }
		            }
					
					// every section gets a placeholder row so it appears even when empty
					if(!isAlreadyDisCharged || !isAlreadyAddmitItem || !isAlreadyOccupancyItem)
					{
						// Placeholder records carry only a heading and a row code, so the report
						// prints the section heading with no patient data.
						if(!isAlreadyDisCharged)
						{
							record= new OccupancyRecord();
							record.setFlagMessage("List of Patient Discharged today ");
							record.setRows(2);
							reportData.add(record);
						}
						
						if(!isAlreadyOccupancyItem)
						{
							record= new OccupancyRecord();
							record.setFlagMessage("Bed Occupancy On Previous Day");
							record.setRows(1);
							reportData.add(record);
						}
						if(!isAlreadyAddmitItem)
						{
							record= new OccupancyRecord();
							record.setFlagMessage("List of Patient Admited today");
							record.setRows(0);
							reportData.add(record);
						}
					}
					
					// The row code is sorted as a string, which matches numeric order because the
					// codes are single digits: admitted 0, previous day 1, discharged 2.
					sorter.sortBy(reportData, 
							new Function[] {
									(Function<OccupancyRecord, String>) (item)-> String.valueOf(item.getRows())
								});			
					
					DailyRegisterDataSource lsvDts = new DailyRegisterDataSource(this, reportData);
					JasperReport report = new ReportLoader().load(this.getClass().getResourceAsStream("/com/as/clinic/ClinicRep/objects/DailyRegisterPrint.rep"));
					HashMap<String, Object> parameters = new HashMap<>();
					// A logo path of "N.A." counts as no logo; in that case the clinic name and
					// address are passed as text instead.
					if(appContext.getLogoPath() != null && !appContext.getLogoPath().equals("N.A."))
    		        {
						parameters.put("logo", appContext.getLogoPath());
    		        }
					else
					{
						String code="";
					AppContext varMst = AppContext.getInstance();
					parameters.put("clinic_name",varMst.getCompany().getName());

			        // When a CIN is set, it is placed on its own line before the address, for
			        // example "CIN: X\n" followed by the address.
			        code=(appContext.getSession().getCompany().getCin()!=null && !appContext.getSession().getCompany().getCin().isEmpty())?"CIN: "+appContext.getSession().getCompany().getCin()+"\n":"";
			            parameters.put("compaddress", code+appContext.getCompanyAddress());
					}
		            // The separator parameter is true when the separator setting is not hidden.
		            parameters.put("Seprator", !appContext.getSettings().isSeparatorHidden());
		            // The date is turned into text with the stored object's toString; a
		            // java.sql.Date gives yyyy-mm-dd, so the title reads like "Daily Occupancy
		            // Report For Date 2020-01-31".
		            parameters.put("title", "Daily Occupancy Report For Date "+date);
		            
		            JasperPrint print = JasperFillManager.fillReport(report, parameters, lsvDts);
		            ReportViewer viewer = new ReportViewer(appContext.getViewerWidth("V"),appContext.getViewerHeight("V"),print);
		            viewer.setTitle("Daily Register Report");
					viewer.setVisible(true);
			        
			
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				MessageDialogs.showError(null,e.getMessage());
			}
	}
		/**
		 * Stores the date that printDailyRegister compares against.
		 */
		public void setDate(java.sql.Date from_date2) 
		{
			this.date = from_date2;	
		}
}
