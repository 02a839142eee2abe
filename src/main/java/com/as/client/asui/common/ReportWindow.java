package com.as.client.asui.common;

/**
 * The report container (ReportView) under the institute's name.
 */
public class ReportWindow extends ClinicTablePanel {
}
