package com.as.client.asui.common;

import com.as.common.Message;
import com.as.interfaces.UiFiles.FileView;

import org.openide.awt.Toolbar;

/**
 * A module's message handler that also gives its settings and report views.
 */
public interface ModuleHandler extends ModuleMessageHandler<Message> {

    Object getSetting(String name, int type);

    Object getSettingById(Long id, int type);

    FileView getFileView(String dataSourceName, Toolbar toolbar);
}
