package com.as.client.asui.common;

/**
 * The report table (ReportTable) under the coordinator's name.
 */
public class TablePanel extends ReportTable {
}
