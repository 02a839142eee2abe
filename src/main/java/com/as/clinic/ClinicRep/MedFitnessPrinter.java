/*
 * Builds a medical fitness certificate as a list of section, label and value rows, fed to the
 * report through SectionDataSource, plus header parameters. Patient details are added when the
 * patient is in the cache. Four examination sections are parsed from key-value text in the
 * certificate's extra map, and doctor details are added when settings are found. The template is
 * then filled and shown in a viewer, and any exception is reported in a dialog.
 */
package com.as.clinic.ClinicRep;

import com.as.client.asui.common.AppContext;
import com.as.client.asui.common.ClinicCache;
import com.as.client.asui.common.DateUtil;
import com.as.client.asui.common.Dialogs;
import com.as.client.asui.common.NameLookup;
import com.as.common.messages.DoctorSetting;
import com.as.common.messages.MedFitCertificateMessage;
import com.as.common.messages.PatientInfo;
import com.as.common.utils.DateUtils;
import com.as.common.utils.StringUtils;
import com.as.report.ReportLoader;
import com.as.report.ReportViewer;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import net.sf.jasperreports.engine.JasperFillManager;
import net.sf.jasperreports.engine.JasperPrint;
import net.sf.jasperreports.engine.JasperReport;

public final class MedFitnessPrinter {

    /**
     * Both helpers are taken from the AppContext singleton when the printer is created.
     */
    private final AppContext appManager = AppContext.getInstance();
    private final DateUtil dateUtil  = appManager.getDateUtil();

    /**
     * A null certificate returns with nothing shown.
     */
    public final void printMedFitness(MedFitCertificateMessage medFit) {

        if (medFit == null) {
            return;
        }

        try {

            Vector<SectionEntry> vec = new Vector<>();

            // A patient missing from the cache leaves out the whole patient section, and the
            // certificate still prints.
            Object bean = ClinicCache.getInstance().getPatients().get(medFit.getPatientId());

            PatientInfo uni = (PatientInfo) bean;

            if (uni != null) {
                String patSec = "Patient Details";
                addField(vec, patSec, "Full Name", uni.getName());
                addField(vec, patSec, "Age", DateUtils.getInstance().describeDifference(new Date(), uni.getDateOfBirth()));

                // When a gender other than "M" is set and marital status is 2, the father-name
                // field is printed as the husband's name.
                if (StringUtils.hasText(uni.getGender()) && !"M".equals(uni.getGender()) && uni.getMaritalStatus() == 2) {
                    addField(vec, patSec, "Husband's Name", uni.getFatherName());
                }
                else if (StringUtils.hasText(uni.getFatherName())) {
                    addField(vec, patSec, "Father's Name", uni.getFatherName());
                }

                addField(vec, patSec, "Mother's Name", uni.getMotherName());
                // Any gender other than "M", including an empty one, prints as "Female".
                addField(vec, patSec, "Sex", "M".equals(uni.getGender()) ? "Male" : "Female");
                addField(vec, patSec, "UHID", uni.getRegNo());
                addField(vec, patSec, "Mobile No.", uni.getMobile());

                String address = uni.getAddress();
                String city    = uni.getCity();

                // With both address and city the row is "Address" with "addr, city", e.g. "12 Main
                // Rd, Pune". With only a city the row is labelled "City", and with neither no row
                // is added.
                if (StringUtils.hasText(address)) {

                    if (StringUtils.hasText(city)) {
                        address = address + ", " + city;
                    }

                    addField(vec, patSec, "Address", address);
                }
                else if (StringUtils.hasText(city)) {
                    addField(vec, patSec, "City", city);
                }

                addField(vec, patSec, "Aadhar No.:", uni.getAadharNo());
                addField(vec, patSec, "Identification Mark",medFit.getIdentificationMark());
            }

            // Each section's text comes from the extra map under its key, or "" when absent. The
            // parsed pairs are added in the iteration order of the map that parseKeyValuePairs
            // returns.
            addFieldMap(vec, "General Physical Examination",StringUtils.parseKeyValuePairs(medFit.getExtra().getOrDefault("GEN_PHY","").toString()));
            addFieldMap(vec, "Systemic Examination",StringUtils.parseKeyValuePairs(medFit.getExtra().getOrDefault("SYS_EXAM","").toString()));
            addFieldMap(vec, "Laboratory / Radiological Tests",StringUtils.parseKeyValuePairs(medFit.getExtra().getOrDefault("LAB_TEST","").toString()));
            addFieldMap(vec, "Opinion",StringUtils.parseKeyValuePairs(medFit.getExtra().getOrDefault("OPINION","").toString()));

            Object bean1 = ClinicCache.getInstance().getDoctorSettings().get(medFit.getDoctorId());
            
            DoctorSetting setting = (DoctorSetting) bean1;
            
            // Doctor details are added only when the doctor's settings are in the cache.
            if (setting != null) {
                
                String dr = "Doctor's Details";
                addField(vec, dr, "Name",             setting.getName());
                addField(vec, dr, "Qualification",    setting.getQualification());
                addField(vec, dr, "Reg. No",          setting.getRegNo());
                addField(vec, dr, "Department",       NameLookup.getDepartmentName(setting.getDepartmentId(), ""));
                addField(vec, dr, "Specialisation",   setting.getSpecialisation());
                addField(vec, dr, "Mobile",           setting.getContact());
            }

            JasperReport jreport = new ReportLoader()
                    .load(getClass().getResourceAsStream("/com/as/clinic/ClinicRep/objects/MedFitCertificate.rep"));

            HashMap<String, Object> param = new HashMap<>();

            if (appManager.getLogoPath() != null && !"N.A.".equals(appManager.getLogoPath())) {
                param.put("logo", appManager.getLogoPath());
            }
            else {
                param.put("clinic_name", appManager.getCompany().getName());
                // The CIN line is prefixed only when the CIN is not empty.
                String regno = StringUtils.isEmpty(appManager.getCompany().getCin())? "" : ("CIN: "+appManager.getCompany().getCin()+"\n");
                param.put("compaddress", regno+appManager.getCompanyAddress());
            }

            param.put("title",          "MEDICAL FITNESS CERTIFICATE");
            param.put("certificateNo",  formatLabel("Certificate No.: ",   medFit.getCertificateNo()));
            param.put("date",           formatLabel("Date: ",              dateUtil.formatDisplayDate(medFit.getDate())));
            param.put("purpose",        formatLabel("Purpose of Examination: ", medFit.getPurpose()));
            // The declaration is printed as stored, with "" when the key is absent.
            param.put("declaration",    medFit.getExtra().getOrDefault("DECL","").toString());

            JasperPrint prt = JasperFillManager.fillReport(jreport, param, new SectionDataSource(this, vec));

            // A null fill result shows a message and nothing is opened.
            if (prt == null) {
                Dialogs.showMessage(null, "No Print to Print.");
                return;
            }

            ReportViewer dialog = new ReportViewer(prt);
            dialog.setTitle("Medical Fitness Certificate");
            dialog.setVisible(true);
        }
        catch (Exception e) {
            // Any failure while building, loading or filling ends here with the exception message.
            Dialogs.showMessage(null, "Error While Printing\n" + e.getMessage());
        }
    }

    /**
     * Values failing hasTextValue add no row, so blank fields vanish from the certificate; kept
     * values are printed through toString.
     */
    private void addField(Vector<SectionEntry> vec, String section, String label, Object value) {

        if (StringUtils.hasTextValue(value)) {
            vec.add(new  SectionEntry(this, section, label, value.toString()));
        }
    }

    /**
     * Entries are added without any blank check, unlike addField; a null or empty map adds
     * nothing.
     */
    private void addFieldMap(Vector<SectionEntry> vec, String section, Map<String, String> data) {

        if (data == null || data.isEmpty()) {
            return;
        }

        for (Map.Entry<String, String> entry : data.entrySet()) {
            vec.add(new SectionEntry(this, section, entry.getKey(), entry.getValue()));
        }
    }

    /**
     * Wraps the label in html and bolds the value; a null value bolds "". For example,
     * ("Certificate No.: ", "C-7") gives "<html>Certificate No.: <b>C-7</b></html>".
     */
    private static String formatLabel(String label, String value) {
        return "<html>"+label + "<b>" + StringUtils.nullToEmpty(value) + "</b></html>";
    }
}
