/*
 * Describes a patient as a BaseMessage: admission date and number, an attribute definition, code,
 * name, and the patient, unit and ward ids. Every value can be set except the ward id, which has
 * only a getter, so it keeps the value the object arrived with, else 0.
 */
package com.as.common;

import com.as.common.messages.AttributeDefinition;

import java.util.Date;

/** A patient of a stay: code, admission and unit. */
public class Patient extends com.as.common.messages.BaseMessage {
    private static final long serialVersionUID = 1L;

    /**
     * java.util.Date is mutable and the getter returns this same instance, so changing the
     * returned date changes this record's admission date too.
     */
    private Date admissionDate;
    private String admissionNo;
    private AttributeDefinition attribute;
    private String code;
    private String name;
    private long patientId;
    private long unitId;
    private long wardId;

    public final Date getAdmissionDate() { return admissionDate; }
    public final void setAdmissionDate(Date admissionDate) { this.admissionDate = admissionDate; }
    public final String getAdmissionNo() { return admissionNo; }
    public final void setAdmissionNo(String admissionNo) { this.admissionNo = admissionNo; }
    public final AttributeDefinition getAttribute() { return attribute; }
    public final void setAttribute(AttributeDefinition attribute) { this.attribute = attribute; }
    public final String getCode() { return code; }
    public final void setCode(String code) { this.code = code; }
    public final String getName() { return name; }
    public final void setName(String name) { this.name = name; }
    public final long getPatientId() { return patientId; }
    public final void setPatientId(long patientId) { this.patientId = patientId; }
    public final long getUnitId() { return unitId; }
    public final void setUnitId(long unitId) { this.unitId = unitId; }
    public final long getWardId() { return wardId; }
}
