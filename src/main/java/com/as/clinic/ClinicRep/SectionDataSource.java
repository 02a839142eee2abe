/*
 * Serves a vector of SectionEntry rows to the report engine one at a time. next moves an iterator
 * forward and stores the current row, and getFieldValue reads the section, key or value of that
 * row.
 */
package com.as.clinic.ClinicRep;

import java.util.Iterator;
import java.util.Vector;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRField;

public final class SectionDataSource implements JRDataSource {

    private SectionEntry currentRow;

    private Iterator<SectionEntry> rowIterator;

    public SectionDataSource(MedFitnessPrinter printer, Vector dataList) {

        rowIterator = dataList.listIterator();
    }

    /**
     * Reads from the row stored by the last next call. Names other than section, key and value
     * give null.
     */
    public final Object getFieldValue(JRField jRField) {
        String fldname = jRField.getName();

        switch (fldname) {
            case "section":   return currentRow.getSection();
            case "key":       return currentRow.getKey();
            case "value":     return currentRow.getValue();
            default:          return null;
        }
    }

    /**
     * Returns false once the rows are used up, and currentRow then keeps the last row.
     */
    public final boolean next() {

        if (this.rowIterator.hasNext()) {
            this.currentRow =  this.rowIterator.next();
            return true;
        }

        return false;
    }
}
