package com.as.client.asui.common;

import java.util.Hashtable;

/** Names of accounts, workers and departments by id. */
public final class NameLookup {

    private static NameLookup instance;

    private final Hashtable<Long, String> names = new Hashtable<>();
    private final Hashtable<Long, String> workerNames = new Hashtable<>();
    private final Hashtable<Long, String> departmentNames = new Hashtable<>();
    private final Hashtable<Long, String> codes = new Hashtable<>();

    public static NameLookup getInstance() {
        if (instance == null) {
            instance = new NameLookup();
        }
        return instance;
    }

    /** Makes sure the lookup exists before a static lookup. */
    public static void init() {
        getInstance();
    }

    /** The account's name (else the session's account of the id), or the given default when the id is not known. */
    public String getName(long accountId, String defaultName) {
        return names.getOrDefault(accountId, AppContext.getAccountName(accountId, defaultName));
    }

    /** The account's code, or the given default when the id is not known. */
    public String getCode(long accountId, String defaultCode) {
        return codes.getOrDefault(accountId, defaultCode);
    }

    public static String getWorkerName(long workerId, String defaultName) {
        return getInstance().workerNames.getOrDefault(workerId, defaultName);
    }

    public static String getDepartmentName(long departmentId, String defaultName) {
        return getInstance().departmentNames.getOrDefault(departmentId, defaultName);
    }
}
