package com.as.client.asui.common;

/**
 * The report table (ReportTable) under the restaurant's name.
 */
public class ItemTable extends ReportTable {
}
