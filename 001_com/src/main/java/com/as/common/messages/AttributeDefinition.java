package com.as.common.messages;

/**
 * A parameter of an IPD file type (department) and, in a patient's file, a value of it: code is
 * the parameter's code (in a value, its file type), rows the code of the parameter a value is for.
 */
public class AttributeDefinition extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long typeId;
    private long code;
    private long rows;
    private String name;
    private String value;

    public final long getTypeId() { return typeId; }
    public final void setTypeId(long typeId) { this.typeId = typeId; }
    public final long getCode() { return code; }
    public final void setCode(long code) { this.code = code; }
    public final long getRows() { return rows; }
    public final void setRows(long rows) { this.rows = rows; }
    public final String getName() { return name; }
    public final void setName(String name) { this.name = name; }
    public final String getValue() { return value; }
    public final void setValue(String value) { this.value = value; }
}
