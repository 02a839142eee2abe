package com.as.common.messages;

/** Asks for the batches of an item, type and style in a store; the reply carries them as its data. */
public class BatchRequest extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long itemId;
    private long typeId;
    private long styleId;
    private long storeId;
    private String formName;

    public final void setItemId(long itemId) { this.itemId = itemId; }
    public final void setTypeId(long typeId) { this.typeId = typeId; }
    public final void setStyleId(long styleId) { this.styleId = styleId; }
    public final void setStoreId(long storeId) { this.storeId = storeId; }
    public final String getFormName() { return formName; }
    public final void setFormName(String formName) { this.formName = formName; }
}
