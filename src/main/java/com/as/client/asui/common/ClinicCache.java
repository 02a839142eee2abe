package com.as.client.asui.common;

import com.as.common.Department;
import com.as.common.messages.BodyPartItem;
import com.as.common.messages.PatientInfo;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Clinic data kept on the client: IPD file types and departments, grouped file records and
 * parameters, doctors and their settings, patients and registrations, body parts and the master
 * lists (symptoms, problems, medicines, body groups), each by id.
 */
public final class ClinicCache {

    private static ClinicCache instance;

    private Vector fileTypes;
    private Hashtable<Long, String> fileTypeNames;
    private Hashtable groupedRecords;
    private Hashtable doctorSettings;
    private final Hashtable<Long, Department> departments = new Hashtable<>();
    private final Vector parameters = new Vector();
    private final Hashtable<Long, Department> doctors = new Hashtable<>();
    private final Hashtable<Long, PatientInfo> patients = new Hashtable<>();
    private final Hashtable registrations = new Hashtable();
    private final Hashtable<Long, BodyPartItem> bodyParts = new Hashtable<>();
    private final Hashtable<String, Hashtable> masters = new Hashtable<>();

    public static ClinicCache getInstance() {
        if (instance == null) {
            instance = new ClinicCache();
        }
        return instance;
    }

    public Vector getFileTypes() {
        return fileTypes == null ? fileTypes = new Vector() : fileTypes;
    }

    /** File type id to its name. */
    public Hashtable<Long, String> getFileTypeNames() {
        return fileTypeNames == null ? fileTypeNames = new Hashtable<>() : fileTypeNames;
    }

    /** File type id to the records of that type, grouped by their display key. */
    public Hashtable getGroupedRecords() {
        return groupedRecords == null ? groupedRecords = new Hashtable() : groupedRecords;
    }

    /** Doctor id to the doctor's settings. */
    public Hashtable getDoctorSettings() {
        return doctorSettings == null ? doctorSettings = new Hashtable() : doctorSettings;
    }

    /** IPD file department id to department. */
    public Hashtable<Long, Department> getDepartmentsById() {
        return departments;
    }

    public Vector getVisibleDepartments() {
        return new Vector(departments.values());
    }

    /** The parameters of the IPD file departments (AttributeDefinition). */
    public Vector getParameters() {
        return parameters;
    }

    /** Doctor id to the doctor (a Department). */
    public Hashtable<Long, Department> getDoctors() {
        return doctors;
    }

    /** The doctor's name, or the given default when the id is not known. */
    public String getDoctorName(long doctorId, String defaultName) {
        Department doctor = doctors.get(doctorId);
        return doctor == null ? defaultName : doctor.getName();
    }

    /** Patient id to patient. */
    public Hashtable<Long, PatientInfo> getPatients() {
        return patients;
    }

    public PatientInfo getPatient(long patientId) {
        return patients.get(patientId);
    }

    /** Registration id to the patient's registration (PatientRecord). */
    public Hashtable getRegistrations() {
        return registrations;
    }

    /** Body part id to body part. */
    public Hashtable<Long, BodyPartItem> getBodyParts() {
        return bodyParts;
    }

    /** The body parts' names. */
    public Vector<String> getBodyPartList() {
        Vector<String> names = new Vector<>();
        bodyParts.values().forEach(part -> names.add(part.getName()));
        return names;
    }

    /** Body part name to body part. */
    public Hashtable<String, BodyPartItem> getBodyPartsByName() {
        Hashtable<String, BodyPartItem> byName = new Hashtable<>();
        bodyParts.values().forEach(part -> byName.put(part.getName(), part));
        return byName;
    }

    /** Id to entry of the master list of that kind ("Symptoms", "Problems", "Medicines", "Body Groups"). */
    public Hashtable getMasters(String kind) {
        return masters.computeIfAbsent(kind, k -> new Hashtable());
    }

    public Hashtable getSymptoms() {
        return getMasters("Symptoms");
    }

    public Hashtable getProblems() {
        return getMasters("Problems");
    }

    public Hashtable getMedicines() {
        return getMasters("Medicines");
    }

    /** A doctor's sitting day, 1 Monday to 7 Sunday. */
    public String formatDay(int day) {
        return day >= 1 && day <= 7 ? java.time.DayOfWeek.of(day).getDisplayName(java.time.format.TextStyle.SHORT, java.util.Locale.ENGLISH) : "";
    }

    /** A doctor's sitting week of the month, 1 to 5 (0 every week). */
    public String formatPeriod(int period) {
        return period <= 0 ? "Every week" : "Week " + period;
    }
}
