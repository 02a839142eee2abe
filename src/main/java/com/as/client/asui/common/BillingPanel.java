package com.as.client.asui.common;

/**
 * The report container (ReportView) under the hotel's name.
 */
public class BillingPanel extends ReportContainer {
}
