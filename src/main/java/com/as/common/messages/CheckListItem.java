/*
 * Serves as one general-purpose row reused by several lists; each use fills only the fields it
 * needs and leaves the rest at zero, false or null. Ids such as categoryId, definitionId, groupId
 * and attributeId link the row to other records by number. Getters and setters copy no values: the
 * text fields and the BigDecimal amount are held as given.
 */
package com.as.common.messages;

import java.math.BigDecimal;

/** A row of a check list, a table attribute list or a count report; also sent in requests. */
public class CheckListItem extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
    private String value;
    private String code;
    /**
     * False on a new row; only setStrict changes it.
     */
    private boolean strict;
    /**
     * BigDecimal keeps exact decimal amounts. It is null until setAmount is called, so callers
     * adding amounts must check for null first.
     */
    private BigDecimal amount;
    private String remarks;
    private String status;
    private long checkedBy;
    private long billId;
    private long categoryId;
    private long definitionId;
    private long itemId;
    private String itemName;
    private String itemValue;
    private String listName;
    private String description;
    private long sis_id;
    /**
     * count is a String, not a number, so a caller summing counts must parse it and handle null or
     * non-numeric text.
     */
    private String count;
    private String type;
    private String label;
    private long groupId;
    private String groupName;
    /**
     * reference is a plain long id, zero until setReference is called.
     */
    private long reference;
    private long attributeId;
    private String fieldType;
    private String defaultValue;
    private String period;
    private String department;
    private long ho_id;
    /**
     * flagId and flagValue have getters only, so on an instance built here they stay zero and
     * null.
     */
    private long flagId;
    private String flagValue;

    /**
     * Leaves every field at its default, for callers that fill the row through setters.
     */
    public CheckListItem() {
    }

    /**
     * Builds a row for a rename. The new name and the id go into this class's fields, while
     * oldName is handed to the inherited setOldName rather than to a field of this class.
     */
    public CheckListItem(String name, String oldName, long id) {
        this.name = name;
        setOldName(oldName);
        this.id = id;
    }

    public final long getId() { return id; }
    public final void setId(long id) { this.id = id; }
    public final String getName() { return name; }
    public final void setName(String name) { this.name = name; }
    public final String getValue() { return value; }
    public final void setValue(String value) { this.value = value; }
    public final String getCode() { return code; }
    public final void setCode(String code) { this.code = code; }
    public final boolean isStrict() { return strict; }
    public final void setStrict(boolean strict) { this.strict = strict; }
    public final BigDecimal getAmount() { return amount; }
    public final void setAmount(BigDecimal amount) { this.amount = amount; }
    public final String getRemarks() { return remarks; }
    public final void setRemarks(String remarks) { this.remarks = remarks; }
    public final String getStatus() { return status; }
    public final void setStatus(String status) { this.status = status; }
    public final long getCheckedBy() { return checkedBy; }
    public final long getBillId() { return billId; }
    public final long getCategoryId() { return categoryId; }
    public final void setCategoryId(long categoryId) { this.categoryId = categoryId; }
    public final long getDefinitionId() { return definitionId; }
    public final void setDefinitionId(long definitionId) { this.definitionId = definitionId; }
    public final void setItemId(long itemId) { this.itemId = itemId; }
    public final String getItemName() { return itemName; }
    public final void setItemName(String itemName) { this.itemName = itemName; }
    public final String getItemValue() { return itemValue; }
    public final void setItemValue(String itemValue) { this.itemValue = itemValue; }
    public final String getListName() { return listName; }
    public final void setListName(String listName) { this.listName = listName; }
    public final String getDescription() { return description; }
    public final void setDescription(String description) { this.description = description; }
    public final long getSis_id() { return sis_id; }
    public final void setSis_id(long sis_id) { this.sis_id = sis_id; }
    public final String getCount() { return count; }
    public final void setCount(String count) { this.count = count; }
    public final String getType() { return type; }
    public final void setType(String type) { this.type = type; }
    public final void setLabel(String label) { this.label = label; }
    public final long getGroupId() { return groupId; }
    public final void setGroupId(long groupId) { this.groupId = groupId; }
    public final String getGroupName() { return groupName; }
    public final void setGroupName(String groupName) { this.groupName = groupName; }
    public final long getReference() { return reference; }
    public final void setAttributeId(long attributeId) { this.attributeId = attributeId; }
    public final String getFieldType() { return fieldType; }
    public final String getDefaultValue() { return defaultValue; }
    public final void setPeriod(String period) { this.period = period; }
    public final void setDepartment(String department) { this.department = department; }
    public final void setHo_id(long ho_id) { this.ho_id = ho_id; }
    public final long getFlagId() { return flagId; }
    public final String getFlagValue() { return flagValue; }

    // ---- hotel (019) ----
    public final void setCheckedBy(long checkedBy) { this.checkedBy = checkedBy; }
    /**
     * Reads the id that setItemId stores; it is zero until that setter runs.
     */
    public final long getItemId() { return itemId; }
    public final void setDefaultValue(String defaultValue) { this.defaultValue = defaultValue; }
    public final void setFieldType(String fieldType) { this.fieldType = fieldType; }
    public final void setReference(long reference) { this.reference = reference; }
    public final String getDepartment() { return department; }
    public final String getPeriod() { return period; }
    public final long getHo_id() { return ho_id; }
    // ---- end hotel ----
}
