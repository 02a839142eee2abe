package com.as.interfaces.UiFiles;

import com.as.common.Message;

/**
 * A report model of the hotel's report factory (see TableDataProvider).
 */
public interface Pagination<M extends Message> extends TableDataProvider<M> {
}
