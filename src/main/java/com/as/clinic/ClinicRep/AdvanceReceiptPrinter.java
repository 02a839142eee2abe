/*
 * Builds one advance-payment receipt per item in a print request and shows them all as a single
 * document in one viewer. For each payment it looks up the patient in the clinic cache and fills a
 * parameter map with the clinic header, patient details and payment details. It then fills the
 * receipt template and appends the pages to the first filled print. Any exception raised while
 * building or showing the receipts is reported in a message dialog.
 */
package com.as.clinic.ClinicRep;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ClinicCache;
import com.as.client.asui.common.DateUtil;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.NameLookup;
import com.as.common.AdvancePayment;
import com.as.common.messages.PatientInfo;
import com.as.common.messages.PrintRequest;
import com.as.common.utils.DateUtils;
import com.as.common.utils.StringUtils;
import com.as.report.ReportLoader;
import com.as.report.ReportViewer;

import java.util.HashMap;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;

public final class AdvanceReceiptPrinter {
    
    private AppContext appManager;
    private PrintRequest request;
    private DateUtil dateUtil;
    
    /**
     * Keeps the request for printAdvanceReceipts and takes the context and date helper from the
     * AppContext singleton.
     */
    public AdvanceReceiptPrinter(PrintRequest request) {
        
        appManager = AppContext.getInstance();
        dateUtil = appManager.getDateUtil();
        this.request = request;
    }
    
    /**
     * Each receipt's pages are appended to the first filled print, so the viewer shows the
     * receipts in item order. With no items, jasperPrint stays null and that null is what the
     * viewer receives.
     */
    public final void printAdvanceReceipts() {
        
        try {
            JasperPrint jasperPrint  = null;
            
            for (int i = 0; i < request.getItems().size(); i++) {
                
                // Items are cast to AdvancePayment, so an item of another type throws
                // ClassCastException, which is caught below and shown in a dialog.
                AdvancePayment advance = (AdvancePayment) request.getItems().elementAt(i);
                Object bean = ClinicCache.getInstance().getPatients().get(advance.getPatientId());
                // A payment whose patient is not in the cache leaves univProfile null, so the
                // getRegNo call below throws and the whole batch ends in the error dialog.
                PatientInfo univProfile = (PatientInfo) bean;
                
                HashMap<String, Object> hashData = new HashMap<>();
                
                //Clinic details
                if (appManager.getLogoPath() != null && !"N.A.".equals(appManager.getLogoPath())) {
                    // A usable logo path replaces the clinic name and address text; "N.A." counts
                    // as no logo.
                    hashData.put("logo", appManager.getLogoPath());
                } else {
                    hashData.put("compname", appManager.getCompany().getName());
                    // The CIN line is added only when the CIN is non-empty. For example, CIN "X"
                    // gives "CIN: X\n" followed by the address.
                    String regno = (appManager.getCompany().getCin() != null && appManager.getCompany().getCin().isEmpty() == false)? "CIN: "+appManager.getCompany().getCin()+"\n" : "";                         
                    hashData.put("compaddress", regno+appManager.getCompanyAddress());   
                }
                
                hashData.put("UID", univProfile.getRegNo());
                // Receipt number and receipt date are joined with " / ", e.g. receipt 12 gives "12
                // / " followed by the date's toString text.
                hashData.put("recieptno", advance.getReceiptNo()+" / "+advance.getReceiptDate().toString());
                hashData.put("name", univProfile.getName());
                hashData.put("IPNo", "IP- "+advance.getRows());
                hashData.put("agegen", DateUtils.getInstance().describeDifference(null, univProfile.getDateOfBirth()) + " / " + univProfile.getGender());
                // The mother's name takes precedence. When it has text, the label is "Mother Name"
                // and it is printed. Otherwise the label is "Father Name" with the father's name,
                // or "" when that is null.
                hashData.put("fatherOrMother", StringUtils.hasText((univProfile.getMotherName()))? "Mother Name":"Father Name");
                hashData.put("Guardian", StringUtils.hasText(univProfile.getMotherName()) ? univProfile.getMotherName():StringUtils.nullToEmpty(univProfile.getFatherName()));
                hashData.put("Department", NameLookup.getDepartmentName(advance.getConsultantId(), ""));
                hashData.put("Consultant", ClinicCache.getInstance().getDoctorName(advance.getConsultantId(), ""));
                hashData.put("paymentAcc", NameLookup.getInstance().getName(advance.getAccountId(),  null));
                hashData.put("MobileNo", univProfile.getMobile());
                hashData.put("address", AppContext.formatAddress(univProfile.getLocality(), univProfile.getCity(), univProfile.getState(), null));
                hashData.put("amtinwords", dateUtil.amountInWords(advance.getAmount(), false, null));
                hashData.put("advancepay", advance.getAmount());
                // The same amount fills both the advance and the received field.
                hashData.put("payreceived", advance.getAmount());
                hashData.put("vName", "ADVANCE RECEIPT");
                
                // The template is loaded again from the classpath on every pass of the loop.
                JasperReport jasperReport = new ReportLoader().load(getClass().getResourceAsStream("/com/as/clinic/ClinicRep/objects/IPD_Advance_Receipt.rep"));
                JasperPrint jasperPrint2 = JasperFillManager.fillReport(jasperReport, hashData);
                
                if (jasperPrint == null) {
                    jasperPrint = jasperPrint2;
                }
                else {
                    jasperPrint.getPages().addAll(jasperPrint2.getPages());
                }
            }
            
            String msg = "Advance Receipt";
            ReportViewer printView = new ReportViewer(appManager.getViewerParent("V"), appManager.getViewerSize("V"), jasperPrint);
            printView.setTitle(StringUtils.nullToEmpty(msg));
            printView.setVisible(true);
        } catch (Exception exception) {

            // The message text of any exception from the loop or the viewer is shown over the main
            // frame.
            Dialogs.showMessage(appManager.getMainFrame(), exception.getMessage());
        }
    }
}
