package com.as.interfaces.UiFiles;

import com.as.common.Message;

/**
 * A report model (see TableDataProvider).
 */
public interface ReportTableModel<M extends Message> extends Pagination<M>, ReportDataSource<M>, TableModelSource<M> {
}
