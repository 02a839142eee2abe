/*
 * Serves one report row per WorkerLotDetail in the vector, each field name answered by a getter of
 * the current row; unknown names give null.
 */
package com.as.productionprint;

import com.as.client.asui.common.MasterData;
import com.as.common.messages.WorkerLotDetail;

import java.util.Iterator;
import java.util.Vector;

import net.sf.jasperreports.engine.JRDataSource;
import net.sf.jasperreports.engine.JRField;

/**
 * Feeds a worker's work on lots to the worker-wise lot detail.
 */
final class WorkerWiseDataSource implements JRDataSource {

    private final Iterator lots;
    private WorkerLotDetail lot;

    WorkerWiseDataSource(WorkerWisePrinter printer, Vector lots) {
        this.lots = lots.iterator();
    }

    @Override
    public boolean next() {
        // The cast fails for an element of another type, and a null element ends the rows early.
        lot = lots.hasNext() ? (WorkerLotDetail) lots.next() : null;
        return lot != null;
    }

    @Override
    public Object getFieldValue(JRField field) {
        switch (field.getName()) {
            case "worker":
                return lot.getWorkerName();
            case "item":
                // The row carries only the item id, so the name is looked up in MasterData at each
                // fetch.
                return MasterData.getItemName(lot.getItemId(), "");
            case "lot":
                return lot.getLotName();
            case "process":
                return lot.getProcess();
            case "qty":
                return lot.getQty();
            case "rate":
                return lot.getRate();
            case "amount":
                return lot.getAmount();
            default:
                return null;
        }
    }
}
