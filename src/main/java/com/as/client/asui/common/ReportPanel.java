package com.as.client.asui.common;

/**
 * The report container (ReportView) as report windows create it: every container name at once.
 */
public class ReportPanel extends TableContainer {
}
