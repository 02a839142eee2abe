package com.as.client.asui.common;

/** Resolves an employee picked from a list to the employee the server knows. */
public final class EmployeeLookup {

    private static EmployeeLookup instance;

    public static EmployeeLookup getInstance() {
        if (instance == null) {
            instance = new EmployeeLookup();
        }
        return instance;
    }

    /** The employee's id when it is in the employee cache, else 0. */
    public long lookupId(long employeeId) {
        return AppCache.getInstance().getEmployeeCache().containsKey(employeeId) ? employeeId : 0L;
    }
}
