package com.as.interfaces.UiFiles;

import com.as.common.Message;

/**
 * A report model of the clinic (see TableDataProvider).
 */
public interface ClinicTableModel<M extends Message> extends TableDataModel<M> {
}
