package com.as.clinic.ClinicRep;

/**
 * One printed row of a medical fitness certificate: its section, label and value.
 */
public final class SectionEntry {

    private final String section;
    private final String key;
    private final String value;

    SectionEntry(MedFitnessPrinter printer, String section, String key, String value) {
        this.section = section;
        this.key = key;
        this.value = value;
    }

    public String getSection() { return section; }
    public String getKey() { return key; }
    public String getValue() { return value; }
}
