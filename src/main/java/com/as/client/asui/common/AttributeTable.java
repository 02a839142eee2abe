package com.as.client.asui.common;

/**
 * The report table (ReportTable) under the services' name.
 */
public class AttributeTable extends ReportTable {
}
