package com.as.client.asui.common;

import com.as.common.admin.AdminRecord;
import com.as.common.messages.AttachCompanyRequest;
import com.as.common.messages.LedgerRecord;

import java.util.Vector;

/**
 * Turns records into the entries of a selection list: users as they come, ledger accounts as
 * entries carrying their account id, companies as entries named by their id. It is also module
 * 5032's lookup: the session's ledger accounts.
 */
public final class LedgerLookup implements DataLookup {

    private static LedgerLookup instance;

    public static LedgerLookup getInstance() {
        if (instance == null) {
            instance = new LedgerLookup();
        }
        return instance;
    }

    /** The entries of a list of records; none for null. */
    public Vector toItems(Vector records) {
        Vector items = new Vector();
        for (Object record : records == null ? new Vector() : records) {
            if (record instanceof LedgerRecord) {
                AttachCompanyRequest item = new AttachCompanyRequest(record.toString(), null, AppContext.getInstance().getCompanyId(), null, true);
                item.setAccountId(((LedgerRecord) record).getId());
                record = item;
            }
            items.add(record);
        }
        return items;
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

    /** The ledger accounts of a company, as the session keeps them (its accounts). */
    public Vector<LedgerRecord> getLedgers(long companyId) {
        return DataCache.fromSession(com.as.common.messages.UserSession::getAccounts);
    }

    /** Module 5032's lookup (key "", index 676): the session's ledger accounts. */
    @Override
    public Object lookup(String key, int index) {
        return getLedgers(AppContext.getInstance().getCompanyId());
    }

    /** Module 5032 has no messages of its own. */
    @Override
    public boolean handleMessage(com.as.common.BaseMessage message) {
        return false;
    }
}
