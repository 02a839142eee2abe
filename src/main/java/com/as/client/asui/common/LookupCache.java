package com.as.client.asui.common;

import com.as.common.messages.LookupEntry;
import com.as.common.messages.UserSession;

import java.util.Hashtable;
import java.util.Vector;

/**
 * Labels of the clinic's coded values, from the login session: for a lookup key (144 to 146, the
 * pulse diagnoses) the label of each code, and the temperaments by id.
 */
public final class LookupCache {

    private static LookupCache instance;

    public static LookupCache getInstance() {
        if (instance == null) {
            instance = new LookupCache();
        }
        return instance;
    }

    private static String name(Hashtable entries, long id) {
        LookupEntry entry = (LookupEntry) entries.get(id);
        return entry == null ? "" : entry.getName();
    }

    /** The code's label, "" when it is not known. */
    public String getLabel(long key, long code) {
        return name(DataCache.index(session -> session.getLookups() == null ? null : (Vector) session.getLookups().get(key),
                e -> ((LookupEntry) e).getId()), code);
    }

    public String getTemperament(long id) {
        return name(DataCache.index(UserSession::getTemperaments, e -> ((LookupEntry) e).getId()), id);
    }
}
