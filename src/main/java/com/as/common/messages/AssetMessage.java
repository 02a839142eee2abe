/*
 * Carries one asset type id, which can only be read; unset, it reads 0.
 */
package com.as.common.messages;

public class AssetMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long assetTypeId;

    public final long getAssetTypeId() { return assetTypeId; }
}
