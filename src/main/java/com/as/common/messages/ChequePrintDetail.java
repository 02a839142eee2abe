/*
 * Holds the layout settings for one cheque print job: an id, a name and a code, thirty-three int
 * size, position and styling values, one double ratio, and a Vector of entries. Every getter and
 * setter is final and only reads or writes its field, with no range checks. Zero or negative
 * values therefore pass through unchanged, and unset ints stay 0. toString gives a pipe-separated
 * summary of the first group of fields for logging, and _getMessageName supplies the fixed name.
 */
package com.as.common.messages;

import java.util.Vector;

public class ChequePrintDetail extends BaseMessage {
	private long printId;
	private String printName;
	private String printCode;
	private int copies;
	private int pages;
	private int startRow;
	private int endRow;
	private int width;
	private int lineCount;
	private int startCol;
	private int endCol;
	private int height;
	private int columns;
	private int rowCount;
	private int colCount;
	private int margin;
	private int fontSize;

	private int padding;
	private int gap;
	private int offsetX;
	private int lineWidth;
	private int top;
	private int bottom;
	private int offsetY;
	private int maxLines;
	private int left;
	private int right;
	private int spacing;
	
	/**
	 * paperType is a bare int code; nothing here checks or names its allowed values.
	 */
	private int paperType;
	
	private int align;
	private int valign;
	private int rotation;
	private int scale;
	private int fillMode;
	private int strokeWidth;
	private int dpi;
	/**
	 * ratio is the only floating-point setting and stays 0.0 until setRatio is called.
	 */
	private double ratio;

	/**
	 * entries is a raw Vector, so the compiler does not fix its element type and callers must cast
	 * what they read.
	 */
	private Vector entries;

	public final long getPrintId() {
		return printId;
	}

	public final void setPrintId(long printId) {
		this.printId = printId;
	}

	public final String getPrintName() {
		return printName;
	}

	public final void setPrintName(String printName) {
		this.printName = printName;
	}

	public final String getPrintCode() {
		return printCode;
	}

	public final void setPrintCode(String printCode) {
		this.printCode = printCode;
	}

	public final int getCopies() {
		return copies;
	}

	public final void setCopies(int copies) {
		this.copies = copies;
	}

	public final int getPages() {
		return pages;
	}

	public final void setPages(int pages) {
		this.pages = pages;
	}

	public final int getWidth() {
		return width;
	}

	public final void setWidth(int width) {
		this.width = width;
	}

	public final int getHeight() {
		return height;
	}

	public final void setHeight(int height) {
		this.height = height;
	}

	public final int getMargin() {
		return margin;
	}

	public final void setMargin(int margin) {
		this.margin = margin;
	}

	public final int getOffsetX() {
		return offsetX;
	}

	public final void setOffsetX(int offsetX) {
		this.offsetX = offsetX;
	}

	public final int getOffsetY() {
		return offsetY;
	}

	public final void setOffsetY(int offsetY) {
		this.offsetY = offsetY;
	}

	public final int getSpacing() {
		return spacing;
	}

	public final void setSpacing(int spacing) {
		this.spacing = spacing;
	}

	public final int getLineCount() {
		return lineCount;
	}

	public final void setLineCount(int lineCount) {
		this.lineCount = lineCount;
	}

	public final int getColumns() {
		return columns;
	}

	public final void setColumns(int columns) {
		this.columns = columns;
	}

	public final int getFontSize() {
		return fontSize;
	}

	public final void setFontSize(int fontSize) {
		this.fontSize = fontSize;
	}

	public final int getLineWidth() {
		return lineWidth;
	}

	public final void setLineWidth(int lineWidth) {
		this.lineWidth = lineWidth;
	}

	public final int getMaxLines() {
		return maxLines;
	}

	public final void setMaxLines(int maxLines) {
		this.maxLines = maxLines;
	}

	public final int getPaperType() {
		return paperType;
	}

	public final void setPaperType(int paperType) {
		this.paperType = paperType;
	}

	/**
	 * Returns the stored Vector itself, not a copy, so changes the caller makes show up in this
	 * object and in its toString.
	 */
	public final Vector getEntries() {
		return entries;
	}

	/**
	 * Stores the caller's Vector by reference; null is accepted and makes toString print null in
	 * the entries slot.
	 */
	public final void setEntries(Vector entries) {
		this.entries = entries;
	}

	/**
	 * Appends the message number, the literal name, printId, printName, printCode and then the
	 * entries Vector. The entries print through Vector.toString as bracketed, comma-separated
	 * elements, which can make the line long. The page counts, the page-setup values and the
	 * response id follow. For example, printId 7, name Std, code S1 and entries a and b begin the
	 * line No.<number>|ChequePrintDetail|7|Std|S1|[a, b]|.
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("No.").append(msgNumber);
		sb.append("|ChequePrintDetail");
		sb.append("|").append(printId);
		sb.append("|").append(printName);
		sb.append("|").append(printCode);
		sb.append("|").append(entries);
		sb.append("|").append(copies);
		sb.append("|").append(pages);
		sb.append("|").append(width);
		sb.append("|").append(lineCount);
		sb.append("|").append(height);
		sb.append("|").append(columns);
		sb.append("|").append(margin);
		sb.append("|").append(fontSize);
		sb.append("|").append(offsetX);
		sb.append("|").append(lineWidth);
		sb.append("|").append(offsetY);
		sb.append("|").append(maxLines);
		sb.append("|").append(spacing);
		sb.append("|").append(paperType);
		sb.append("|").append(getResponse_id());
		return sb.toString();
	}

	/**
	 * Returns the same literal that toString places after the message number.
	 */
	@Override
	public String _getMessageName() {
		return "ChequePrintDetail";
	}

	/**
	 * The accessors from here on cover startRow through ratio, and none of those fields appear in
	 * toString, so a logged line cannot show them.
	 */
	public final int getStartRow() {
		return startRow;
	}

	public final void setStartRow(int startRow) {
		this.startRow = startRow;
	}

	public final int getEndRow() {
		return endRow;
	}

	public final void setEndRow(int endRow) {
		this.endRow = endRow;
	}

	public final int getStartCol() {
		return startCol;
	}

	public final void setStartCol(int startCol) {
		this.startCol = startCol;
	}

	public final int getEndCol() {
		return endCol;
	}

	public final void setEndCol(int endCol) {
		this.endCol = endCol;
	}

	public final int getRowCount() {
		return rowCount;
	}

	public final void setRowCount(int rowCount) {
		this.rowCount = rowCount;
	}

	public final int getColCount() {
		return colCount;
	}

	public final void setColCount(int colCount) {
		this.colCount = colCount;
	}

	public final int getPadding() {
		return padding;
	}

	public final void setPadding(int padding) {
		this.padding = padding;
	}

	public final int getGap() {
		return gap;
	}

	public final void setGap(int gap) {
		this.gap = gap;
	}

	public final int getTop() {
		return top;
	}

	public final void setTop(int top) {
		this.top = top;
	}

	public final int getBottom() {
		return bottom;
	}

	public final void setBottom(int bottom) {
		this.bottom = bottom;
	}

	public final int getLeft() {
		return left;
	}

	public final void setLeft(int left) {
		this.left = left;
	}

	public final int getRight() {
		return right;
	}

	public final void setRight(int right) {
		this.right = right;
	}

	public final int getAlign() {
		return align;
	}

	public final void setAlign(int align) {
		this.align = align;
	}

	public final int getValign() {
		return valign;
	}

	public final void setValign(int valign) {
		this.valign = valign;
	}

	public final int getRotation() {
		return rotation;
	}

	public final void setRotation(int rotation) {
		this.rotation = rotation;
	}

	public final int getScale() {
		return scale;
	}

	public final void setScale(int scale) {
		this.scale = scale;
	}

	public final int getFillMode() {
		return fillMode;
	}

	public final void setFillMode(int fillMode) {
		this.fillMode = fillMode;
	}

	public final int getStrokeWidth() {
		return strokeWidth;
	}

	public final void setStrokeWidth(int strokeWidth) {
		this.strokeWidth = strokeWidth;
	}

	public final int getDpi() {
		return dpi;
	}

	public final void setDpi(int dpi) {
		this.dpi = dpi;
	}

	public final double getRatio() {
		return ratio;
	}

	public final void setRatio(double ratio) {
		this.ratio = ratio;
	}
}
