/*
 * Builds a prescription and diagnosis report from a Diagnose and shows it in a report viewer.
 * Symptom rows, a test-suggestion row and treatment item rows become the report's data source.
 * Clinic header, patient, doctor settings, vitals, pulse-diagnosis labels, follow-up date and
 * clinic timings become report parameters. The reportType field chooses the template and whether
 * symptom and test rows are added. It comes from the print request or, in printDiagnose, from the
 * doctor's print type, which can run buildPrint twice and merge the pages. The constructors differ
 * in how they seed diagnose: one stamps the current date and time, and another overlays fields
 * from a Diagnose kept in the session store.
 */
package com.as.clinic.ClinicRep;

import adcnumberformatter.AdcNumberFormatter;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ClinicCache;
import com.as.client.asui.common.DateUtil;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.LookupCache;
import com.as.client.asui.common.SessionStore;
import com.as.common.messages.Diagnose;
import com.as.common.messages.DiagnoseItem;
import com.as.common.messages.DoctorSetting;
import com.as.common.messages.MasterEntry;
import com.as.common.messages.PatientInfo;
import com.as.common.messages.PrintRequest;
import com.as.common.messages.Treatment;
import com.as.common.messages.Diagnose.Vitals;
import com.as.common.messages.clinic.ClinicTiming;
import com.as.common.utils.DateUtils;
import com.as.common.utils.StringUtils;
import com.as.report.ReportLoader;
import com.as.report.ReportViewer;

import java.io.File;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Vector;

import net.sf.jasperreports.engine.JRPrintPage;
import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;

public final class DiagnosePrinter {
    
    private AppContext appManager;
    /**
     * Template selector: "Patient_Print", "Patient_t" and "Patient_PrintWith_MTime" pick patient
     * layouts. Any other value, including null or "", picks the general layout, and only
     * "Patient_t" adds symptom and test rows.
     */
    private String reportType; 
    private DateUtil dateUtil; 
    private Diagnose diagnose;
    
    /**
     * Sets only the shared context and date helper; diagnose and reportType stay null.
     */
    public DiagnosePrinter() {
        appManager = AppContext.getInstance();
        dateUtil = appManager.getDateUtil();
    }
    
    /**
     * Mutates the caller's Diagnose: its date becomes today's database date and oldName holds the
     * current time formatted "h:mm a", e.g. "3:05 PM". That value is later printed as issue_time.
     */
    public DiagnosePrinter(Diagnose diagonsePrint) {
        
        appManager = AppContext.getInstance();
        dateUtil = appManager.getDateUtil();
        this.diagnose = diagonsePrint;
        this.diagnose.setDate(DateUtil.toDbDate(new java.util.Date()));    
        this.diagnose.setOldName(new SimpleDateFormat("h:mm a").format(new java.util.Date()));
    }
    
    /**
     * The request's oldName becomes reportType, its first item is the Diagnose, and its date is
     * applied. When the session list "Diagnose_Detail_Print" exists, its first entry overrides
     * patient, vitals, suggestions, dates, lab, doctor and the issue time, which is converted to
     * am/pm form.
     */
    public DiagnosePrinter(PrintRequest request) {
        
        reportType = request.getOldName();
        Vector vec = SessionStore.getInstance().getList("Diagnose_Detail_Print");
        
        appManager = AppContext.getInstance();
        dateUtil = appManager.getDateUtil();
        this.diagnose = (Diagnose) request.getItems().elementAt(0);
        // Replaced by the session copy's date at the overlay below when a session entry is
        // present.
        this.diagnose.setDate(request.getDate());
        
        if (vec != null) {
            Diagnose tempData = (Diagnose) vec.elementAt(0);
            if (tempData != null) {
                diagnose.setPatientId(tempData.getPatientId());
                diagnose.setVitals(tempData.getVitals());
                diagnose.setSuggestion(tempData.getSuggestion());
                diagnose.setAppointmentDate(tempData.getAppointmentDate());
                diagnose.setDate(tempData.getDate());
                diagnose.setOldName(DateUtils.toAmPm(tempData.getOldName()));
                diagnose.setLabReferred(tempData.getLabReferred());
                diagnose.setTestSuggestion(tempData.getTestSuggestion());
                diagnose.setDoctorId(tempData.getDoctorId());
            }
        }
    }
    
    /**
     * Returns null when the doctor's settings are missing or when any step throws, after reporting
     * the problem in a dialog. Rows go into the data source in this order: symptoms, then the test
     * suggestion, then treatment items.
     */
    public final JasperPrint buildPrint() {
        // The first treatment supplies only the "medication" parameter; the loop below still walks
        // every treatment.
        Treatment group = (Treatment) diagnose.getTreatments().get(0);
        JasperPrint jasperPrint = null;
        Vector<DiagnoseItem> vec = new Vector<>();
        //Doctor settings
        DoctorSetting setting = (DoctorSetting) ClinicCache.getInstance().getDoctorSettings().get(diagnose.getDoctorId());
        
        // Without settings there is nothing for the header, timings or print type, so the method
        // stops here. printDiagnose relies on this null result.
        if (setting == null) {
            Dialogs.showMessage(appManager.getMainFrame(),  "Error in fetching Doctor Settings " );
            return null;
        }
        
        try {
            
            //Symptoms List
            if (reportType != null && reportType.equals("Patient_t")) {
                // Only the "Patient_t" layout gets symptom rows. Each symptom becomes a new row in
                // the "Symptoms" section, with the symptom name as title and the master
                // description as detail.
                for (int i = 0 ; i < diagnose.getSymptoms().size(); i++) {
                    
                    DiagnoseItem symptom =  (DiagnoseItem) diagnose.getSymptoms().elementAt(i);
                    DiagnoseItem dlsymp = new DiagnoseItem();
                    
                    dlsymp.setOldName("Symptoms");
                    dlsymp.setTitle(symptom.getName());
                    // A symptom typed as free text (master id 0) has no master entry: it prints its own text only.
                    MasterEntry master = (MasterEntry) ClinicCache.getInstance().getSymptoms().get(Long.valueOf(symptom.getMasterId()));
                    dlsymp.setDetail(master == null ? null : master.getDescription());
                    vec.add(dlsymp);
                }
            }
            
            // Added after the symptom rows and only for "Patient_t", even when the suggestion text
            // is empty.
            if (reportType != null && reportType.equals("Patient_t")) {
                DiagnoseItem test = new DiagnoseItem();
                test.setOldName("TestSuggest");
                test.setDetail(diagnose.getTestSuggestion());
                vec.add(test);
            }
            
            // Each treatment's items are changed in place and added as rows. A treatment with no
            // items therefore contributes nothing, and its medication, dosage and duration repeat
            // on every item row.
            for(int i = 0 ; i < diagnose.getTreatments().size(); i++) {
                
                Treatment treatment = (Treatment) diagnose.getTreatments().elementAt(i);
                
                for (int j = 0 ; j < treatment.getItems().size(); j++) {
                    DiagnoseItem item = (DiagnoseItem) treatment.getItems().elementAt(j);
                    
                    item.setOldName("Treatment");
                    item.setGroupName(treatment.getName());
                    item.setTitle(treatment.getMedication());
                    item.setDetail(treatment.getDosage());
                    item.setDuration(treatment.getDuration());
                    // With instructions, the detail becomes dosage, a newline, then the
                    // instructions. For example, "1-0-1" and "after food" give "1-0-1\nafter
                    // food".
                    if (StringUtils.hasText(treatment.getInstructions())) item.setDetail(StringUtils.toSafeString(treatment.getDosage()) + "\n" + treatment.getInstructions());
                    vec.add(item);
                }
            }
            
            DiagnoseDataSource diagnoseDataSource = new DiagnoseDataSource(this , vec);
            JasperReport report = null;
            
            // Three patient layouts are matched by name; every other reportType, including the ""
            // set for a second copy, falls through to Diagnose_Detail.rep.
            if (this.reportType != null && (this.reportType.equals("Patient_Print") || this.reportType.equals("Patient_PrintWith_MTime") || this.reportType.equals("Patient_t"))){
                
                if (this.reportType.equals("Patient_Print")) {
                report = new ReportLoader().load(getClass().getResourceAsStream("/com/as/clinic/ClinicRep/objects/Diagnose_Detail_Patient.rep"));
                } else if (this.reportType.equals("Patient_t")){
                    report = new ReportLoader().load(getClass().getResourceAsStream("/com/as/clinic/ClinicRep/objects/Diagnose_Detail_Patient(2).rep"));
                } else if (this.reportType.equals("Patient_PrintWith_MTime")){
                    report = new ReportLoader().load(getClass().getResourceAsStream("/com/as/clinic/ClinicRep/objects/Diag_Det_Patient_mTime.rep"));
                }
            } else {
                report = new ReportLoader().load(getClass().getResourceAsStream("/com/as/clinic/ClinicRep/objects/Diagnose_Detail.rep"));
            }
            
            HashMap<String, Object> hashData = new HashMap<>();
            
            //Clinic details
            if ( appManager.getLogoPath() != null && !appManager.getLogoPath().equals("N.A.")) {
                // A usable logo path replaces the clinic name and address; "N.A." counts as no
                // logo.
                hashData.put("logo", appManager.getLogoPath());   
            }
            else {
                hashData.put("clinic_name", appManager.getCompany().getName());
                String regno = (appManager.getCompany().getCin() != null && appManager.getCompany().getCin().isEmpty() == false)? "CIN: "+appManager.getCompany().getCin()+"\n" : "";                         
                hashData.put("compaddress", regno+appManager.getCompanyAddress());   
  
            }
            
            hashData.put("medication", group.getMedication());
            // True when the separator setting is not hidden.
            hashData.put("Seprator", appManager.getSettings().isSeparatorHidden() == false? true:false);
            
            //Patient Details 
            hashData.put("Patient", getPatient().getName() + " "+ (getPatient().getMobile() != null ? getPatient().getMobile() : ""));
            
            // Age counts calendar years only, via getYear on both dates. Someone born in December
            // 1990 prints 34 in January 2024. A patient not in the cache prints no age.
            String age ="";
            PatientInfo univProfile = (PatientInfo) ClinicCache.getInstance().getPatients().get(diagnose.getPatientId());
            if ( univProfile !=null) {
                Date dob = univProfile.getDateOfBirth();
                java.sql.Date currentDate = DateUtil.toSqlDate(new java.util.Date());

                age = currentDate.getYear()-dob.getYear()+"";
            } 
                
            // Age and gender are joined with no separator, e.g. "34" and "M" give "34M".
            hashData.put("Age",  age + getPatient().getGender());       
            hashData.put("Patient_reg_no", getPatient().getRegNo());
            // The qualification follows the name in braces when present, e.g. "A { MBBS }".
            hashData.put("Doctor",  setting.getName() + (setting.getQualification()!=null? " { "+setting.getQualification()+" }":""));
            
            hashData.put("clinic_contact",  setting.getContact());
            hashData.put("doctor",  setting.getName());
            hashData.put("doctr_qul",  setting.getQualification());
            Vitals vitals = diagnose.getVitals();
            // Prints as "<from> to <to>" with the two blood-pressure readings, or "" without
            // vitals.
            hashData.put("bp", vitals != null ? vitals.getBpFrom()+" to "+vitals.getBpTo() : "");
            hashData.put("Temp", vitals != null ? vitals.getTemperature() : null);
            hashData.put("Pulse", vitals != null ? vitals.getPulse() : null);
            hashData.put("Weight", vitals != null ? vitals.getWeight() : null);
            
            BigDecimal height = vitals != null ? vitals.getHeight() : null;
            hashData.put("Height", AdcNumberFormatter.getDefault().setAmount(height));
            hashData.put("sugar", vitals != null ? vitals.getSugar() : null);
            hashData.put("suggesstion", diagnose.getSuggestion());
            hashData.put("Testsuggest", diagnose.getTestSuggestion());
            // The temperament id is turned into text and parsed back to a long for the lookup.
            hashData.put("temprament", vitals != null ? LookupCache.getInstance().getTemperament(dateUtil.parseLong(""+ vitals.getTemperamentId())) : null);
            
            BigDecimal collectFees = vitals != null ? vitals.getFees() : null;
            
            hashData.put("collectFees", AdcNumberFormatter.getDefault().setAmount(collectFees));
            hashData.put("clinic_time", DateUtil.formatTime(Long.valueOf(setting.getStartTime())) + " to " +DateUtil.formatTime(Long.valueOf(setting.getEndTime())) );
            hashData.put("Lab_reffred", diagnose.getLabReferred());
            
            // Each positive pulse reading adds its label from the lookup table. The second and
            // third are prefixed with "<br>" even when the first is absent, so only the second set
            // gives "<html><br>label</html>".
            String result = "<html>";
            if(vitals != null && vitals.getPulseDiagnosis1()> 0 ){
                
                result = result.concat( appManager.getLookupTable(5027).getLabel(144L,  dateUtil.parseLong(""+( vitals.getPulseDiagnosis1()))) .toString()); 
            }

            if(vitals != null && vitals.getPulseDiagnosis2()> 0 ){

                result = result.concat( "<br>"+appManager.getLookupTable(5027).getLabel(145L,  dateUtil.parseLong(""+( vitals.getPulseDiagnosis2()))) .toString()); 
            }
            if(vitals != null && vitals.getPulseDiagnosis3()> 0 ){

                result = result.concat( "<br>"+appManager.getLookupTable(5027).getLabel(146L,  dateUtil.parseLong(""+( vitals.getPulseDiagnosis3()))) .toString()); 
            }
            hashData.put("Pulse_Diagnosis", result+"</html>");
            
            hashData.put("date", diagnose.getDate());
            hashData.put("DrSpecialisation", setting.getSpecialisation());
            
            // The company's specialisation wins when it has text; otherwise the doctor's is used,
            // both wrapped in html.
            if (appManager.getCompany().getSpecialisation() != null && appManager.getCompany().getSpecialisation().isEmpty() == false) 
            hashData.put("Specialisation", "<html>"+appManager.getCompany().getSpecialisation()+"</html>");
            else
            hashData.put("Specialisation", "<html>"+setting.getSpecialisation()+"</html>");
                
            // A day difference of 0 leaves app_date null. Otherwise it reads "After N Days ( date
            // )", e.g. 7 gives "After 7 Days ( " plus the formatted appointment date and " )".
            long days = DateUtils.differenceIn(new Date(), diagnose.getAppointmentDate(), "D");
            hashData.put("app_date", days !=0 ? "After "+days+" Days ( "+dateUtil.formatDate(diagnose.getAppointmentDate())+" )" :null);
            hashData.put("issue_time", diagnose.getOldName());
            hashData.put("Timing", buildTimingHtml());
            // A token is printed only for a positive row count.
            hashData.put("Token", diagnose.getRows() > 0 ?diagnose.getRows() : null );
            hashData.put("barcode", appManager.getCompany().getBarcodePrefix()+" "+diagnose.getId());
            // The image path is the settings image folder plus the patient's file name. A missing
            // file shows a dialog, but the report is still filled without the image.
            if(getPatient().getImage1() != null) {
                String type_img = AppContext.getInstance().getSettings().getImagePath()+File.separator+getPatient().getImage1();
                File f = new File (type_img);
                if (f.exists()) {
                    hashData.put("type_img", type_img);
                } else {
                    
                   Dialogs.showMessage(appManager.getMainFrame(),  "Image not found "+type_img); 
                }
            }
            
            jasperPrint = JasperFillManager.fillReport(report, hashData, diagnoseDataSource);
            
        } catch (Exception exception) {
            // Errors from filling, loading or lookups are printed and shown, and the method then
            // returns the still-null print.
            exception.printStackTrace();
            Dialogs.showMessage(appManager.getMainFrame(),  exception.getMessage());
        }
        return jasperPrint;
    }
    
    /**
     * Only called from buildPrint after the settings null check, so setting is present here. Each
     * timing renders as "<b>label</b> (day to day) :<br> <b>period to period</b> : start to end",
     * with "<br>" between timings but not after the last. A null timings list gives "".
     */
    private String buildTimingHtml(){
        StringBuilder sg = new StringBuilder();
        DoctorSetting setting = (DoctorSetting) ClinicCache.getInstance().getDoctorSettings().get(diagnose.getDoctorId());
        ArrayList<ClinicTiming> timing_arr = setting.getTimings();
        
        if(timing_arr != null) {
            sg.append("<html>");
            ClinicTiming timing;
            for (int i = 0; i < timing_arr.size(); i++) {
                timing = timing_arr.get(i);
                sg.append("<b>").append(timing.getLabel()).append("</b> (");
                sg.append(ClinicCache.getInstance().formatDay(timing.getFromDay()));
                sg.append(" to ").append(ClinicCache.getInstance().formatDay(timing.getToDay())).append(") :<br> ");

                sg.append("<b>").append(ClinicCache.getInstance().formatPeriod(timing.getFromPeriod()));
                sg.append(" to ").append(ClinicCache.getInstance().formatPeriod(timing.getToPeriod())).append("</b> : ");
                sg.append(DateUtil.formatTime(Long.valueOf(timing.getStartTime()))).append(" to ").append(DateUtil.formatTime(Long.valueOf(timing.getEndTime())));
                
                if ((timing_arr.size()-1) != i )
                sg.append("<br>");
            }
            sg.append("</td></tr>");
            sg.append("</html>");
        }
        return sg.toString();
    }
    
    /**
     * Shows the given print, which may be null when every build failed.
     */
    public final void showPrint(JasperPrint jP) {
        ReportViewer report = new ReportViewer(appManager.getViewerParent("V"), appManager.getViewerSize("V"), jP);
        report.setTitle("Print Diagnose List");
        report.setVisible(true);
    }

    /**
     * A patient missing from the cache yields a new empty PatientInfo, so the report code always
     * gets an object rather than null.
     */
    private PatientInfo getPatient() {
        Object bean = ClinicCache.getInstance().getPatients().get(diagnose.getPatientId());
        return ((PatientInfo) bean)!=null ?(PatientInfo) bean : new PatientInfo();
    }
    
    /**
     * The doctor's print type decides how many passes run and which layout the first pass uses.
     * The merged result is then shown.
     */
    public final void printDiagnose() {
        JasperPrint first = null, jasperPrint = null;
        DoctorSetting setting = (DoctorSetting) ClinicCache.getInstance().getDoctorSettings().get(diagnose.getDoctorId());
        
        if (setting == null) {
            Dialogs.showMessage(appManager.getMainFrame(), "Error in fetching Doctor Settings ");
            return;
        }

        // print types 220 and 222 add a second, general copy
        int len = setting.getPrintType() != 220 && setting.getPrintType() != 222 ? 1 :2;
        
        // One pass normally; two for print types 220 and 222.
        for (int i = 0; i< len; i++) {
            if (i == 0) {
                // 220 or 219 map to "Patient_Print", 238 to "Patient_t", and any other type to
                // "Patient_PrintWith_MTime". For example, 222 gives the mTime layout followed by a
                // general copy.
                reportType = setting.getPrintType()== 220 || setting.getPrintType() == 219 ? "Patient_Print" : setting.getPrintType() == 238 ? "Patient_t" : "Patient_PrintWith_MTime";
            } else {
                // The empty type selects the general layout and skips symptom and test rows.
                reportType = "";
            }
            
            jasperPrint = buildPrint();
            
            // If the first pass returned null, first is still null on the second pass, so the
            // second print alone is shown.
            if (first == null) {
                first = jasperPrint;
            } else {
                if (jasperPrint != null) {
                    // Each page is appended, so the second pass's pages follow the first pass's
                    // pages, in order. For example, base pages P1, P2 followed by pages A, B
                    // end up as P1, P2, A, B.
                    for (JRPrintPage page : (List<JRPrintPage>) jasperPrint.getPages()) {
                        first.addPage(page);
                    }
                }
            }
        }
        
        showPrint(first);
    }
    
    
}
