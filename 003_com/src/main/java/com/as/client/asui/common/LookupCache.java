package com.as.client.asui.common;

import java.util.Hashtable;

/**
 * Labels of the clinic's coded values kept on the client: for a lookup key (144 to 146, the
 * pulse diagnoses) the label of each code, and the temperaments by id.
 */
public final class LookupCache {

    private static LookupCache instance;

    private final Hashtable<Long, Hashtable<Long, String>> labels = new Hashtable<>();
    private final Hashtable<Long, String> temperaments = new Hashtable<>();

    public static LookupCache getInstance() {
        if (instance == null) {
            instance = new LookupCache();
        }
        return instance;
    }

    private Hashtable<Long, String> getLabels(long key) {
        return labels.computeIfAbsent(key, k -> new Hashtable<>());
    }

    /** The code's label, "" when it is not known. */
    public String getLabel(long key, long code) {
        return getLabels(key).getOrDefault(code, "");
    }

    public String getTemperament(long id) {
        return temperaments.getOrDefault(id, "");
    }
}
