/*
 * Carries a lot's id, name, piece count and Vector of processes, all read through final getters.
 * ProcessInfo pairs the other way, holding a process with its lots.
 */
package com.as.common.messages;

import java.util.Vector;

/** A lot and its processes. */
public class LotInfo extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private long id;
    private String name;
    /**
     * Raw Vector, so its element type is not checked at compile time and callers must cast each
     * entry they read.
     */
    private Vector processes;
    private int pieceCount;

    public final long getId() { return id; }
    public final String getName() { return name; }
    public final Vector getProcesses() { return processes; }
    public final int getPieceCount() { return pieceCount; }
}
