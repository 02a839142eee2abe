/*
 * Holds a pick-list entry's id, name, description and value text, plus a code, a value to check
 * and lookup fields that setters fill. The constructors chain: the five-argument one calls the
 * three-argument one, which sets name, value text and id and copies the id into the code, and then
 * it adds the description. toString returns just the name, which may be null.
 */
package com.as.common.messages;

import java.util.Date;

/**
 * A named entry of a pick list: a payment mode or item with its charge or rate as value text, an
 * employee with its kind ("U" user, "E" employee) as value text; sent with a value to check.
 */
public class AttributeDefinition extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
    private String description;
    private String valueText;
    private String value;

    public AttributeDefinition() {
    }

    /**
     * Copying the id into code makes an entry built here key on its own id until setCode changes
     * it.
     */
    public AttributeDefinition(String name, String valueText, long id) {
        this.name = name;
        this.valueText = valueText;
        this.id = id;
        this.code = id;
    }

    public AttributeDefinition(String name, String description, long id, String valueText, boolean selected) {
        this(name, valueText, id);
        this.description = description;
    }

    public final long getId() { return id; }
    /** The code callers key on: a fixed entry's id (payment items 5, 8, 9, 16), a session category's own code. */
    public final int getCode() { return (int) code; }
    public final String getName() { return name; }
    public final String getDescription() { return description; }
    public final String getValueText() { return valueText; }
    public final String getValue() { return value; }
    public final void setValue(String value) { this.value = value; }

    @Override
    public String toString() {
        return name;
    }
    /**
     * Numeric has no setter here, so it reads false on an object built by these constructors.
     */
    private boolean numeric;
    public final boolean isNumeric() {
        return numeric;
    }
    private long typeId;
    /**
     * The three-argument constructor copies the id here, so until setCode runs the code equals the
     * id. getCode narrows the value to int, so a code of 2147483648 comes back as -2147483648.
     */
    private long code;
    private long rows;
    public final long getTypeId() { return typeId; }
    public final void setTypeId(long typeId) { this.typeId = typeId; }
    public final void setCode(long code) { this.code = code; }
    public final long getRows() { return rows; }
    public final void setRows(long rows) { this.rows = rows; }
    public final void setName(String name) { this.name = name; }
    private long categoryId;
    private Date fy_from_date;
    private long ho_id;
    private long itemId;
    private long sis_id;
    /**
     * Strict, like the category, item and id fields around it, is only stored and read back;
     * nothing here acts on it.
     */
    private boolean strict;
    public final long getCategoryId() { return categoryId; }
    public final void setCategoryId(long categoryId) { this.categoryId = categoryId; }
    public final Date getFy_from_date() { return fy_from_date; }
    public final void setFy_from_date(Date fy_from_date) { this.fy_from_date = fy_from_date; }
    public final long getHo_id() { return ho_id; }
    public final void setHo_id(long ho_id) { this.ho_id = ho_id; }
    public final void setId(long id) { this.id = id; }
    public final long getItemId() { return itemId; }
    public final void setItemId(long itemId) { this.itemId = itemId; }
    public final long getSis_id() { return sis_id; }
    public final void setSis_id(long sis_id) { this.sis_id = sis_id; }
    public final boolean isStrict() { return strict; }
    public final void setStrict(boolean strict) { this.strict = strict; }
}
