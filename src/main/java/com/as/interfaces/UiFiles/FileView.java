package com.as.interfaces.UiFiles;

import com.as.common.Message;

/**
 * A module's view of a report (see TableDataProvider).
 */
public interface FileView<M extends Message> extends TableDataProvider<M> {
}
