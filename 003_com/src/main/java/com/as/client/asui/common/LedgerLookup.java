package com.as.client.asui.common;

import com.as.common.admin.AdminRecord;
import com.as.common.messages.AttachCompanyRequest;
import com.as.common.messages.LedgerRecord;

import java.util.Vector;

/**
 * Turns records into the entries of a selection list: accounts and users as they come, companies
 * as entries named by their id.
 */
public final class LedgerLookup {

    private static LedgerLookup instance;
    private final Vector<LedgerRecord> ledgers = new Vector<>();

    public static LedgerLookup getInstance() {
        if (instance == null) {
            instance = new LedgerLookup();
        }
        return instance;
    }

    /** The entries of a list of records; none for null. */
    public Vector toItems(Vector records) {
        return records == null ? new Vector() : new Vector(records);
    }

    /** One entry per company row, its text the company id. */
    public Vector<AttachCompanyRequest> toCompanyItems(Vector companies) {
        Vector<AttachCompanyRequest> items = new Vector<>();
        for (Object row : companies == null ? new Vector() : companies) {
            AdminRecord company = (AdminRecord) row;
            AttachCompanyRequest item = new AttachCompanyRequest(company.getCompanyName(), null, company.getCompanyId(), null, true);
            item.setIdText(String.valueOf(company.getCompanyId()));
            items.add(item);
        }
        return items;
    }

    /** The ledger accounts of a company, as the session keeps them. */
    public Vector<LedgerRecord> getLedgers(long companyId) {
        return ledgers;
    }
}
