package com.as.client.asui.common;

import com.as.common.Department;
import com.as.common.messages.AttributeDefinition;
import com.as.common.messages.Employee;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Vector;

/** The company's module categories (with their rates) and departments, and their employees. */
public final class CategoryHelper {

    private static CategoryHelper instance;

    public static CategoryHelper getInstance() {
        if (instance == null) {
            instance = new CategoryHelper();
        }
        return instance;
    }

    /** The company's module categories (the session's). */
    public Vector<AttributeDefinition> getCategories() {
        return DataCache.fromSession(com.as.common.messages.UserSession::getCategories);
    }

    /** The departments (the session's). */
    public Vector<Department> getDepartments() {
        return DataCache.fromSession(com.as.common.messages.UserSession::getDepartments);
    }

    /** The department names, sorted when asked. */
    public ArrayList<String> loadList(boolean sorted) {
        ArrayList<String> names = new ArrayList<>();
        getDepartments().forEach(dept -> names.add(dept.getName()));
        if (sorted) {
            names.sort(String.CASE_INSENSITIVE_ORDER);
        }
        return names;
    }

    /** The employees of a department (0: of every department), sorted by name when asked. */
    public Vector<Employee> getEmployees(long departmentId, boolean sorted) {
        Vector<Employee> list = new Vector<>();
        for (Object value : AppCache.getInstance().getEmployeeCache().values()) {
            Employee emp = (Employee) value;
            if (departmentId == 0 || emp.getDepartmentId() == departmentId) {
                list.add(emp);
            }
        }
        if (sorted) {
            list.sort(Comparator.comparing(Employee::getName, String.CASE_INSENSITIVE_ORDER));
        }
        return list;
    }
    /** The cycle code of a cycle name: its first letter after "Every ", F for Forever. */
    public String getCycleCode(String name) {
        return name.startsWith("Every ") ? name.substring(6, 7) : name.substring(0, 1);
    }
}
