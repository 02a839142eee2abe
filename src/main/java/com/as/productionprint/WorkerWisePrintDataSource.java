/*
 * Serves one report row per WorkerSummary: worker name, quantity and amount come straight off the
 * row, while the department name is looked up from its id. Unknown field names give null.
 */
package com.as.productionprint;

import com.as.client.asui.common.NameLookup;
import com.as.common.WorkerSummary;

import java.util.Iterator;
import java.util.Vector;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRField;

/**
 * Feeds the worker summaries to the worker-wise and department-wise prints.
 */
final class WorkerWisePrintDataSource implements JRDataSource {

    private final Iterator rows;
    private WorkerSummary row;

    WorkerWisePrintDataSource(WorkerWisePrinter2 printer, Vector rows) {
        this.rows = rows.iterator();
    }

    @Override
    public boolean next() {
        // A null element stops the rows as the end of the vector does; an element of another type
        // fails the cast.
        row = rows.hasNext() ? (WorkerSummary) rows.next() : null;
        return row != null;
    }

    @Override
    public Object getFieldValue(JRField field) {
        switch (field.getName()) {
            case "worker":
                return row.getWorkerName();
            case "department":
                // Looked up again for every row.
                return NameLookup.getDepartmentName(row.getDepartmentId(), "");
            case "qty":
                return row.getQty();
            case "amount":
                return row.getAmount();
            default:
                return null;
        }
    }
}
