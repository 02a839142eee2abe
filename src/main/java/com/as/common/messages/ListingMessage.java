package com.as.common.messages;

/**
 * A data message matched to its request by its listing key.
 */
public class ListingMessage extends DataMessage {
    private static final long serialVersionUID = 1L;

    private String listingKey;

    public final String getListingKey() {
        return listingKey;
    }
}
