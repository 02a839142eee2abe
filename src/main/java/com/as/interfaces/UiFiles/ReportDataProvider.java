package com.as.interfaces.UiFiles;

import com.as.common.Message;

/**
 * A report model of the coordinator (see TableDataProvider).
 */
public interface ReportDataProvider<M extends Message> extends TableDataProvider<M> {
}
