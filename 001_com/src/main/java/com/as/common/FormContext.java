package com.as.common;

/** The asset form an attribute dialog fills. */
public class FormContext extends com.as.common.messages.BaseMessage {
    private static final long serialVersionUID = 1L;

    private long assetTypeId;

    public final long getAssetTypeId() { return assetTypeId; }
}
