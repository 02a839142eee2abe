package com.as.client.asui.common;

/**
 * The report container (ReportView) under the coordinator's name.
 */
public class ReportContainer extends ReportView {
}
