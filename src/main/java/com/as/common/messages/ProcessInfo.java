/*
 * Carries a process's id, name, lot count and Vector of lots through final getters. lotCount is a
 * separate int rather than the Vector's size, so the two can differ.
 */
package com.as.common.messages;

import java.util.Vector;

/** A process and its lots. */
public class ProcessInfo extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long id;
    private String processName;
    private Vector lots;
    private int lotCount;

    public final long getId() { return id; }
    public final String getProcessName() { return processName; }
    public final Vector getLots() { return lots; }
    public final int getLotCount() { return lotCount; }
}
