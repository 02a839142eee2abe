package com.as.common.messages;

import java.io.Serializable;

/** One entry of a table's colour legend: the column, the colour ("#rrggbb") and its meaning. */
public class ToolTipEntry implements Serializable {
    private static final long serialVersionUID = 1L;

    private final int column;
    private final String color;
    private final String text;

    public ToolTipEntry(int column, String color, String text) {
        this.column = column;
        this.color = color;
        this.text = text;
    }

    public final String getColor() { return color; }
    public final String getText() { return text; }
}
