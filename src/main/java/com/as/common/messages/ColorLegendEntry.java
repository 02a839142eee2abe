package com.as.common.messages;

/** An entry of a report's colour legend: the column, the colour code and what it means. */
public class ColorLegendEntry extends BaseMessage {
    private static final long serialVersionUID = 1L;

    private int column;
    private String colorCode;
    private String label;

    public final int getColumn() { return column; }
    public final String getColorCode() { return colorCode; }
    public final String getLabel() { return label; }
    public final void setLabel(String label) { this.label = label; }
    public ColorLegendEntry(int column, String colorCode, String label) { this.column = column; this.colorCode = colorCode; this.label = label; }
}
