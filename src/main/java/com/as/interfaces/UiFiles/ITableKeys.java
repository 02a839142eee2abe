package com.as.interfaces.UiFiles;

import com.as.common.Message;

/**
 * A report model of the assets (see TableDataProvider).
 */
public interface ITableKeys<M extends Message> extends TableDataProvider<M> {
}
