/*
 * Supplies IPD file rows to the Jasper report that IpdFileReport fills. next steps through the
 * vector given to the constructor, and getFieldValue answers "date", "dept" and "diagnose" for the
 * current row, returning null for any other field. The diagnose text depends on the
 * departmentCodes map of the owning IpdFileReport and on ClinicCache lookups. The patientItems
 * argument is accepted but not stored.
 */
package com.as.clinic.ClinicRep;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ClinicCache;
import com.as.common.messages.AttributeDefinition;
import com.as.common.messages.IpdFile;
import com.as.common.utils.DateUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;
import java.util.stream.Collectors;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRField;

public final class IpdDataSource implements JRDataSource
{
	/**
	 * Only next sets currentRow, so the fill engine must call next before it asks for field
	 * values.
	 */
	private Iterator rowIterator;
	private IpdFile currentRow;
	private IpdFileReport dailyReport;
	
	public IpdDataSource(IpdFileReport report, Vector<IpdFile> tests, Vector<AttributeDefinition> patientItems) 
	{
		dailyReport = report;
		rowIterator = tests.listIterator();
	}

	@Override
	public Object getFieldValue(JRField field) 
	{
		switch(field.getName())
		{
		
		
		case "date":
			String str="";
			str=AppContext.getInstance().getUtils().formatDate(currentRow.getDate());
			// A positive time value is appended in brackets after the formatted date; zero or a
			// negative value leaves just the date.
			if(currentRow.getHoId()>0)
				str=str+" ["+DateUtils.formatTimeValue(currentRow.getHoId())+"]";
			return str;
			
		case "dept":
			// Item id 30 marks a lab test row; any other id is named through the file type cache,
			// which gives null for an unknown id.
			if(currentRow.getItemId()== 30)
				return "Lab Tests";
			else
				return ClinicCache.getInstance().getFileTypeNames().get((long)currentRow.getItemId());
			
		case "diagnose":
			String data="";
			 if(currentRow.getItemId()== 30)
				 data =(currentRow.getDescription());
			 else
			 switch((int)dailyReport.departmentCodes.get((long)(currentRow.getItemId())).intValue())
	          {
			          case 1:
					  	   // parameter values of this department entry, laid out two per line
					  	   StringBuilder issue = new StringBuilder("");
					       StringBuilder dnoseStr = new StringBuilder();
					       Hashtable deptItems = (Hashtable)ClinicCache.getInstance().getGroupedRecords().get((long)currentRow.getItemId());
					       // This key must match how the grouped records are keyed: the date, the
					       // formatted time and the department name, separated by spaces.
					       String dkey = currentRow.getDate() +" "+ DateUtils.formatTimeValue(currentRow.getHoId()) +" "+ClinicCache.getInstance().getFileTypeNames().get((long)currentRow.getItemId());
					       
					          Vector<AttributeDefinition> deptSrv = new Vector<AttributeDefinition>();
					          Vector<AttributeDefinition> vs;
							  // The cached parameters for this department type, sorted by name,
							  // set the order of the listed lines.
							  Collections.sort(vs=new Vector<>(((Vector<AttributeDefinition>)ClinicCache.getInstance().getParameters()).stream().filter(params -> {
								  	if(params.getTypeId()== currentRow.getItemId()) return true;
								  	return false;}	 
					            ).collect(Collectors.toList())),(s1, s2) -> s1.getName().compareTo(s2.getName()));
							  
							  ArrayList pitems =  new ArrayList();
							  for(int i=0;i<vs.size();i++)pitems.add(vs.elementAt(i));
							  
					       
					          if(deptItems!=null && deptItems.containsKey(dkey))
			    			  {
						             deptSrv = (Vector)deptItems.get(dkey);
						             if(deptSrv!=null && pitems!=null)
						             {
						            	 for(AttributeDefinition patient : (ArrayList<AttributeDefinition>)pitems)
						            	 {
						                   for(AttributeDefinition pdept : deptSrv)
						                   {
						                          // For each parameter, the first entry with this item
						                          // id, a rows value equal to the parameter code and a
						                          // non-null value gives one "name : value" line; that
						                          // value is also set on the parameter object.
						                          if(pdept.getCode()==currentRow.getItemId() && patient.getCode()==pdept.getRows() && pdept.getValue()!=null)
						                          {
						                                  issue.append(patient.getName() +" : "+pdept.getValue()+"\n");
						                                  patient.setValue(pdept.getValue());        
						                                  break;
						                          }
						                   }
						                }
	
										// Lines are paired two per output line, the first padded
										// to 40 characters and followed by a tab; for example, a,
										// b and c give "a…\tb" and then "c". An empty listing
										// yields a single blank line.
										String dnoseArr[] = issue.toString().split("\n");
										
									    for(int coDxR = 0; coDxR < dnoseArr.length; coDxR = coDxR+2)
									    {
									            StringBuilder fullLn = new StringBuilder();
									            
									            if(coDxR+1 < dnoseArr.length)
									            {
									            	fullLn.append(String.format("%-40s", dnoseArr[coDxR]));
									            	fullLn.append("\t");
										        	if(fullLn.length()<30)
										        	{
										        		fullLn.append("\t");
										        	}
										           
									            	fullLn.append(dnoseArr[coDxR+1]);
									            }
									            else
									            {
									            	fullLn.append(dnoseArr[coDxR]);
									            }
									    
									            dnoseStr.append(fullLn.toString()+"\n");
										}
						             }
				    		  }
			    		 System.out.println(dnoseStr.toString());
			    		 // As on the other branches, "&" is replaced with "and" in the returned
			    		 // text.
			    		 return dnoseStr.toString().replaceAll("&", "and");
			          
			          case 0:
				         data = currentRow.getDescription();
				         break;
			          default:
			         	   data= "";
	          }
			 
			 return data.replaceAll("&", "and");
				
			
		}
		return null;
	}


	@Override
	public boolean next()
	{
		if (rowIterator.hasNext()) 
		{
            // Advances to the next row and reports false once the vector is exhausted, which ends
            // the report detail.
            currentRow = (IpdFile) rowIterator.next();
	            return true;
	    }
		
		return false;
	}

}
