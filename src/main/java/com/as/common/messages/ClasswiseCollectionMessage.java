package com.as.common.messages;

import java.util.Vector;

/** The classwise collection report: a ClassCollection row per class. */
public class ClasswiseCollectionMessage extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private Vector collections;

    public final Vector getCollections() { return collections; }
}
