package com.as.common.messages;

/**
 * An entry of a colour legend: the column, its colour code and what it means.
 */
public class LegendItem extends BaseMessage {
    private static final long serialVersionUID = 1L;
    private int column;
    private String color;
    private String text;

    public final int getColumn() {
        return column;
    }

    public final String getColor() {
        return color;
    }

    public final String getText() {
        return text;
    }

    public LegendItem(int column, String color, String text) {
        this.column = column;
        this.color = color;
        this.text = text;
    }
}
