package com.as.common.messages;

/** The asset details of a purchase: its asset records in the data vector. */
public class AssetDetailsResponse extends BaseMessage {
    private static final long serialVersionUID = 1L;
}
