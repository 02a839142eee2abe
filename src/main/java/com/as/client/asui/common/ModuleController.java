package com.as.client.asui.common;

import com.as.common.BaseMessage;
import com.as.interfaces.UiFiles.ReportModel;

/**
 * A module's message handler that also builds its report models and gives out its objects.
 */
public interface ModuleController extends ModuleMessageHandler<BaseMessage> {

    Object getObjectById(Long id, int flag);

    ReportModel createReport(String type, ReportPanel panel);

    Object getListener();
}
