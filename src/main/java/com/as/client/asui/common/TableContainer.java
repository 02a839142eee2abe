package com.as.client.asui.common;

/**
 * The report container (ReportView) under the services' name.
 */
public class TableContainer extends ReportWindow {
}
