package com.as.common.messages;

import java.io.Serializable;

/** A wing of the institute and its classes, ids ending with ';' ("4;7;12;"). */
public class WingDetails implements Serializable {
    private static final long serialVersionUID = 1L;

    private String name;
    private String classIds;

    public final String getName() { return name; }
    public final String getClassIds() { return classIds; }
}
