package com.as.interfaces.UiFiles;

import com.as.common.Message;

/**
 * A report model (see TableDataProvider) that shows a GroupButtonBar: it takes the clicks on its
 * group and item buttons.
 */
public interface ReportRefreshable<M extends Message> extends TableDataProvider<M> {

    void groupButtonsAction(ButtonActionEvent event);

    void itemButtonsAction(ButtonActionEvent event);
}
