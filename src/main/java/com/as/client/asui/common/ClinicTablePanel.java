package com.as.client.asui.common;

/**
 * The report container (ReportView) under the clinic's name.
 */
public class ClinicTablePanel extends BillingPanel {
}
