package com.as.clinic.ClinicRep;

import com.as.client.asui.common.AppManager;
import com.as.client.asui.common.CompanyInfo;
import com.as.client.asui.common.DateUtil;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.MasterCache;
import com.as.client.asui.common.MasterLookup;
import com.as.common.AdvancePayment;
import com.as.common.messages.PatientProfile;
import com.as.common.messages.PrintRequest;
import com.as.common.utils.DateTools;
import com.as.common.utils.StringTools;
import com.as.report.ReportLoader;
import com.as.report.ReportViewer;

import java.util.HashMap;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;

/**
 * Prints one advance receipt for each AdvancePayment in the request and shows all of them in one
 * viewer.
 */
public final class AdvanceReceiptPrinter {
    
    private AppManager appManager;
    private PrintRequest request;
    private DateUtil dateUtil;
    
    public AdvanceReceiptPrinter(PrintRequest request) {
        
        appManager = AppManager.getInstance();
        dateUtil = appManager.getDateUtil();
        this.request = request;
    }
    
    public final void printAdvanceReceipts() {
        
        try {
            JasperPrint jasperPrint  = null;
            
            for (int i = 0; i < request.getItems().size(); i++) {
                
                AdvancePayment advance = (AdvancePayment) request.getItems().elementAt(i);
                Object bean = MasterCache.getInstance().getPatients().find(advance.getPatientId());
                PatientProfile univProfile = (PatientProfile) bean;
                
                HashMap<String, Object> hashData = new HashMap<>();
                
                //Clinic details
                if (appManager.getCompany().getCompanyDetails().getCin() != null && appManager.getCompany().getCompanyDetails().getCin().isEmpty() == false) {
                    hashData.put("logo", appManager.getLogoPath());
                } else {
                    hashData.put("compname", CompanyInfo.getInstance().getCompanyName(null ,   0L));
                    String regno = (appManager.getCompany().getCompanyDetails().getCin() != null && appManager.getCompany().getCompanyDetails().getCin().isEmpty() == false)? "CIN: "+appManager.getCompany().getCompanyDetails().getCin()+"\n" : "";                         
                    hashData.put("compaddress", regno+appManager.getAddress());   
                }
                
                // Each payment's patient must exist in the master cache, because the profile is
                // read below without a null check.
                hashData.put("UID", MasterLookup.getInstance().getPatientUid(advance.getPatientId(),  null));
                hashData.put("recieptno", advance.getReceiptNo()+" / "+advance.getReceiptDate().toString());
                hashData.put("name", MasterLookup.getInstance().getPatientName(advance.getPatientId(),  null));
                hashData.put("IPNo", "IP- "+advance.getRows());
                hashData.put("agegen", DateTools.getInstance().getAge(univProfile.getDateOfBirth(),  null) + " / " + univProfile.getGender());
                // Label and guardian follow the same rule: the mother's name when it is non-empty,
                // otherwise the father's name.
                hashData.put("fatherOrMother", StringTools.isNotEmpty((univProfile.getMotherName()))? "Mother Name":"Father Name");
                hashData.put("Guardian", StringTools.isNotEmpty(univProfile.getMotherName()) ? univProfile.getMotherName():StringTools.toDisplayText(univProfile.getFatherName()));
                hashData.put("Department", MasterLookup.getInstance().getDepartmentName(advance.getConsultantId(), ""));
                hashData.put("Consultant", MasterLookup.getInstance().getConsultantName(advance.getConsultantId(), ""));
                hashData.put("paymentAcc", MasterLookup.getInstance().getAccountName(advance.getAccountId(),  null));
                hashData.put("MobileNo", univProfile.getMobile());
                hashData.put("address", AppManager.formatAddress(univProfile.getLocality(), univProfile.getCity(), univProfile.getState(), null));
                hashData.put("amtinwords", dateUtil.amountInWords(advance.getAmount(), false, null));
                // The same amount fills both the advance and the received fields.
                hashData.put("advancepay", advance.getAmount());
                hashData.put("payreceived", advance.getAmount());
                hashData.put("vName", "ADVANCE RECEIPT");
                
                JasperReport jasperReport = new ReportLoader().load(getClass().getResourceAsStream("/com/as/clinic/ClinicRep/objects/IPD_Advance_Receipt.rep"));
                // Filled with no data source, so every value on the receipt comes from the
                // parameters.
                JasperPrint jasperPrint2 = JasperFillManager.fillReport(jasperReport, hashData);
                
                // Later receipts' pages are appended after the first receipt's pages, in request
                // order.
                if (jasperPrint == null) {
                    jasperPrint = jasperPrint2;
                }
                else {
                    jasperPrint.getPages().addAll(jasperPrint2.getPages());
                }
            }
            
            String msg = "Advance Receipt";
            ReportViewer printView = new ReportViewer(appManager.getViewerParent("V"), appManager.getViewerSize("V"), jasperPrint);
            printView.setTitle(StringTools.toDisplayText(msg));
            printView.setVisible(true);
        } catch (Exception exception) {

            // Any failure stops the whole run, and only the exception message is shown.
            Dialogs.showMessage(appManager.getMainFrame(), exception.getMessage());
        }
    }
}
