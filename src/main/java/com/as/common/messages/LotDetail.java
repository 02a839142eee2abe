package com.as.common.messages;

import java.io.Serializable;

/** The account detail of a lot. */
public class LotDetail implements Serializable {
    private static final long serialVersionUID = 1L;

    private long lotId;

    public final long getLotId() { return lotId; }
}
