package com.as.client.asui.common;

import com.as.common.messages.AttributeDefinition;
import com.as.common.messages.Employee;

import java.util.Collection;
import java.util.Vector;

/** Builds the entries of the selection lists. */
public final class ListBuilder {

    private static ListBuilder instance;

    public static ListBuilder getInstance() {
        if (instance == null) {
            instance = new ListBuilder();
        }
        return instance;
    }

    /** The entries in the order given. */
    public Vector buildList(Collection entries) {
        return new Vector(entries);
    }

    /** Employees as entries of kind "E" (employee), keyed by their id. */
    public Vector<AttributeDefinition> buildEmployeeList(Collection<Employee> employees) {
        Vector<AttributeDefinition> list = new Vector<>();
        employees.forEach(emp -> list.add(new AttributeDefinition(emp.getName(), "E", emp.getId())));
        return list;
    }
}
