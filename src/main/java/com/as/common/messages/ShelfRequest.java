package com.as.common.messages;

/** Asks for the shelves holding a batch of an item; the reply carries them as its data. */
public class ShelfRequest extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private String requestName;
    private long batchId;
    private long itemId;
    private long typeId;
    private long styleId;
    private String formName;

    public final void setRequestName(String requestName) { this.requestName = requestName; }
    public final void setBatchId(long batchId) { this.batchId = batchId; }
    public final void setItemId(long itemId) { this.itemId = itemId; }
    public final void setTypeId(long typeId) { this.typeId = typeId; }
    public final void setStyleId(long styleId) { this.styleId = styleId; }
    public final String getFormName() { return formName; }
    public final void setFormName(String formName) { this.formName = formName; }
}
