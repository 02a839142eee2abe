package com.as.interfaces.UiFiles;

import com.as.common.Message;

/**
 * A report model (see TableDataProvider).
 */
public interface TableModelSource<M extends Message> extends TableDataProvider<M> {
}
