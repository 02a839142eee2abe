/*
 * A JasperReports data source over a vector: next steps an iterator, and getFieldValue maps the
 * report's field names onto the current row's getters, choosing them by the row's type. JobCardRow
 * rows take the party label from the ProductionPrinter given to the first constructor; the
 * JobCardPrint constructor stores no printer.
 */
package com.as.productionprint;

import com.as.common.JobCardRow;
import com.as.common.LotLine;

import java.util.Iterator;
import java.util.Vector;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRField;

/**
 * Feeds a job card report: job card rows of a lot's processes (ProductionPrinter), or lot lines of
 * a process (JobCardPrint). Other field names give null.
 */
final class JobCardDataSource implements JRDataSource {

    private final ProductionPrinter printer;
    private final Iterator rows;
    /**
     * The current row; null before the first next and after the end.
     */
    private Object row;

    JobCardDataSource(ProductionPrinter printer, Vector rows) {
        this.printer = printer;
        this.rows = rows.iterator();
    }

    JobCardDataSource(JobCardPrint print, Vector lines) {
        this.printer = null;
        this.rows = lines.iterator();
    }

    @Override
    public boolean next() {
        // A null element ends the data just as running out of rows does.
        row = rows.hasNext() ? rows.next() : null;
        return row != null;
    }

    @Override
    public Object getFieldValue(JRField field) {
        // JobCardRow rows are tested first; any other row is treated as a LotLine.
        if (row instanceof JobCardRow) {
            JobCardRow r = (JobCardRow) row;
            switch (field.getName()) {
                case "process":
                    return r.getProcessName();
                case "party":
                    // The label comes from the printer given to the first constructor.
                    return printer.getRowLabel(r);
                case "qty":
                    return r.getDisplayQty();
                case "rate":
                    return r.getDisplayRate();
                case "amount":
                    return r.getDisplayAmount();
                case "remarks":
                    // The remarks field shows the row's fail message.
                    return r.getFailMessage();
                default:
                    return null;
            }
        }
        LotLine line = (LotLine) row;
        switch (field.getName()) {
            case "lot":
                return line.getLotName();
            case "operation":
                return line.getOperationName();
            case "planned":
                return line.getPlannedQty();
            case "qty":
                return line.getQty();
            case "balance":
                return line.getBalanceQty();
            case "rate":
                return line.getRate();
            default:
                return null;
        }
    }
}
