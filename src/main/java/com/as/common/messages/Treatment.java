/*
 * Holds a treatment's name and its medication, dosage, duration and instructions as free text,
 * plus a raw Vector of items; each setter stores its value unchecked.
 */
package com.as.common.messages;

import java.util.Vector;

/** A treatment of a diagnose: medication, dosage, duration and instructions, with its items. */
public class Treatment extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private String name;
    private String medication;
    /**
     * Dosage and duration are free-form strings, not numbers, so no arithmetic or unit check is
     * made on them.
     */
    private String dosage;
    private String duration;
    private String instructions;
    /**
     * Raw Vector kept by reference: setItems stores the caller's Vector, so changes to it show
     * here.
     */
    private Vector items;

    public final String getName() { return name; }
    public final void setName(String name) { this.name = name; }
    public final String getMedication() { return medication; }
    public final void setMedication(String medication) { this.medication = medication; }
    public final String getDosage() { return dosage; }
    public final void setDosage(String dosage) { this.dosage = dosage; }
    public final String getDuration() { return duration; }
    public final void setDuration(String duration) { this.duration = duration; }
    public final String getInstructions() { return instructions; }
    public final void setInstructions(String instructions) { this.instructions = instructions; }
    public final Vector getItems() { return items; }
    public final void setItems(Vector items) { this.items = items; }
}
