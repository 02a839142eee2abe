/*
 * Holds either a body-part effect or a medicine entry for a problem. Only the body part id and the
 * effect can be set here; the problem, patient, medicine, dilution, composition, bottle size and
 * repeat fields can only be read.
 */
package com.as.common.messages;

import java.sql.Date;

/**
 * The effect noted on a body part, or a medicine given for a problem (dilution, composition,
 * bottle size, repeat interval).
 */
public class BodyPartEffect extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long bodyPartId;
    private String effect;
    private long problemId;
    private long patientId;
    private long medicineId;
    /**
     * Kept as java.sql.Date, so it carries a calendar date in the JDBC type.
     */
    private Date fy_from_date;
    private long dilutionIn;
    private String compositionName;
    private String problemDescription;
    private String bottleSize;
    /**
     * The repeat interval is an int with no unit given here; unset, it reads 0.
     */
    private int repeatEvery;

    public final long getBodyPartId() { return bodyPartId; }
    public final void setBodyPartId(long bodyPartId) { this.bodyPartId = bodyPartId; }
    public final String getEffect() { return effect; }
    public final void setEffect(String effect) { this.effect = effect; }
    public final long getProblemId() { return problemId; }
    public final long getPatientId() { return patientId; }
    public final long getMedicineId() { return medicineId; }
    public final Date getFy_from_date() { return fy_from_date; }
    public final long getDilutionIn() { return dilutionIn; }
    public final String getCompositionName() { return compositionName; }
    public final String getProblemDescription() { return problemDescription; }
    public final String getBottleSize() { return bottleSize; }
    public final int getRepeatEvery() { return repeatEvery; }
}
