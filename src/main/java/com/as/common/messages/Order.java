package com.as.common.messages;

/** An item group: its parent group, whether it is a leaf ("Y") and the taxes of its items. */
public class Order extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
    private long parentId;
    private String leafFlag;
    private long taxId;
    private long purchaseTaxId;

    public final long getId() { return id; }
    public final String getName() { return name; }
    public final long getParentId() { return parentId; }
    public final String getLeafFlag() { return leafFlag; }
    public final long getTaxId() { return taxId; }
    public final long getPurchaseTaxId() { return purchaseTaxId; }
}
