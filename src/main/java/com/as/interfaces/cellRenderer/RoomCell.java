package com.as.interfaces.cellRenderer;

/**
 * A room of the dashboard: its text and its status code (1158 when occupied).
 */
public class RoomCell {

    private final String text;
    private final long status;

    public RoomCell(String text, long status) {
        this.text = text;
        this.status = status;
    }

    public final long getStatus() {
        return status;
    }

    @Override
    public String toString() {
        return text;
    }
}
