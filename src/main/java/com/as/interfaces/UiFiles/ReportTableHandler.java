package com.as.interfaces.UiFiles;

import com.as.common.Message;

/**
 * A report model (see TableDataProvider).
 */
public interface ReportTableHandler<M extends Message> extends Pagination<M> {
}
