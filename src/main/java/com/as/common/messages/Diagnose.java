/*
 * Holds one diagnose as ids, two dates, a nested Vitals object, three free-text suggestion fields,
 * three raw Vectors and a row count. Getters return the stored references, so Dates, Vectors and
 * Vitals are shared with callers rather than copied. The id and rows can be read but not set here,
 * and bodyParts can be set but not read.
 */
package com.as.common.messages;

import java.math.BigDecimal;
import java.util.Date;
import java.util.Vector;

/**
 * A doctor's diagnose of a patient: symptoms (DiagnoseItem), treatments (Treatment), the body parts
 * affected (BodyPartEffect), the vitals taken, suggestions, the next appointment's date and the
 * token (rows).
 */
public class Diagnose extends BaseMessage {
    /**
     * Pinned to 1 so the stream id isn't computed from the class shape; changing it breaks reading
     * diagnoses serialized before.
     */
    private static final long serialVersionUID = 1L;

    /**
     * id has no setter here, so it reads 0 unless it was filled by other means.
     */
    private long id;
    private long patientId;
    private long doctorId;
    /**
     * Both dates are mutable java.util.Date references stored as given; changing the caller's Date
     * afterwards changes the diagnose too.
     */
    private Date date;
    private Date appointmentDate;
    /**
     * Null until setVitals is called, so readers must check it before reading pulse or blood
     * pressure.
     */
    private Vitals vitals;
    private String suggestion;
    private String testSuggestion;
    private String labReferred;
    /**
     * Raw Vectors don't enforce element types: anything can be added and readers must cast.
     */
    private Vector symptoms;
    private Vector treatments;
    private Vector bodyParts;
    /**
     * rows has no setter here and reads 0 unless filled by other means.
     */
    private int rows;

    public final long getId() { return id; }
    public final long getPatientId() { return patientId; }
    public final void setPatientId(long patientId) { this.patientId = patientId; }
    public final long getDoctorId() { return doctorId; }
    public final void setDoctorId(long doctorId) { this.doctorId = doctorId; }
    public final Date getDate() { return date; }
    public final void setDate(Date date) { this.date = date; }
    public final Date getAppointmentDate() { return appointmentDate; }
    public final void setAppointmentDate(Date appointmentDate) { this.appointmentDate = appointmentDate; }
    public final Vitals getVitals() { return vitals; }
    public final void setVitals(Vitals vitals) { this.vitals = vitals; }
    public final String getSuggestion() { return suggestion; }
    public final void setSuggestion(String suggestion) { this.suggestion = suggestion; }
    public final String getTestSuggestion() { return testSuggestion; }
    public final void setTestSuggestion(String testSuggestion) { this.testSuggestion = testSuggestion; }
    public final String getLabReferred() { return labReferred; }
    public final void setLabReferred(String labReferred) { this.labReferred = labReferred; }
    public final Vector getSymptoms() { return symptoms; }
    public final void setSymptoms(Vector symptoms) { this.symptoms = symptoms; }
    public final Vector getTreatments() { return treatments; }
    public final void setTreatments(Vector treatments) { this.treatments = treatments; }
    public final void setBodyParts(Vector bodyParts) { this.bodyParts = bodyParts; }
    public final int getRows() { return rows; }

    /** The vitals taken with a diagnose; pulse diagnoses are codes of lookup keys 144 to 146. */
    public static class Vitals implements java.io.Serializable {
        /**
         * Vitals implements Serializable itself because a non-transient field of a
         * non-serializable type would make serializing a diagnose that holds vitals throw.
         */
        private static final long serialVersionUID = 1L;

        /**
         * Blood pressure is two separate longs with no check between them; an unset pair reads 0
         * and 0.
         */
        private long bpFrom;
        private long bpTo;
        /**
         * Temperature, pulse, weight and sugar are free text, while height and fees are
         * BigDecimal, so only those two support arithmetic without parsing.
         */
        private String temperature;
        private String pulse;
        private String weight;
        private BigDecimal height;
        private String sugar;
        /**
         * temperamentId and the three pulse diagnosis codes have getters but no setters here; each
         * reads 0 unless filled by other means.
         */
        private long temperamentId;
        private BigDecimal fees;
        private long pulseDiagnosis1;
        private long pulseDiagnosis2;
        private long pulseDiagnosis3;

        public final long getBpFrom() { return bpFrom; }
        public final void setBpFrom(long bpFrom) { this.bpFrom = bpFrom; }
        public final long getBpTo() { return bpTo; }
        public final void setBpTo(long bpTo) { this.bpTo = bpTo; }
        public final String getTemperature() { return temperature; }
        public final void setTemperature(String temperature) { this.temperature = temperature; }
        public final String getPulse() { return pulse; }
        public final void setPulse(String pulse) { this.pulse = pulse; }
        public final String getWeight() { return weight; }
        public final void setWeight(String weight) { this.weight = weight; }
        public final BigDecimal getHeight() { return height; }
        public final void setHeight(BigDecimal height) { this.height = height; }
        public final String getSugar() { return sugar; }
        public final void setSugar(String sugar) { this.sugar = sugar; }
        public final long getTemperamentId() { return temperamentId; }
        public final BigDecimal getFees() { return fees; }
        public final void setFees(BigDecimal fees) { this.fees = fees; }
        public final long getPulseDiagnosis1() { return pulseDiagnosis1; }
        public final long getPulseDiagnosis2() { return pulseDiagnosis2; }
        public final long getPulseDiagnosis3() { return pulseDiagnosis3; }
    }
}
