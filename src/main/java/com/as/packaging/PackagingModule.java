/*
 * Packaging module handler, reached through a lazily created shared instance whose construction
 * also builds a helper tied to it. Setting lookups and file views return null, and handleMessage
 * answers false for every message.
 */
package com.as.packaging;

import com.as.client.asui.common.ModuleHandler;
import com.as.common.Message;
import com.as.interfaces.UiFiles.FileView;

import org.openide.awt.Toolbar;

public final class PackagingModule implements ModuleHandler {

	/**
	 * Created on the first getInstance call and returned on every later one.
	 */
	private static PackagingModule instance = null;

    public PackagingModule() {
        new PackagingHelper(this);
    }

    public static PackagingModule getInstance() {
        if (null == instance) {
        	instance = new PackagingModule();
        }
        return instance;
    }

    @Override
    public final Object getSetting(String name, int p_Type) {
        return null;
    }

    @Override
    public final Object getSettingById(Long p_Id, int p_Type) {
        return null;
    }

    @Override
    public final boolean handleMessage(Message p_Module) {
        // A message of another module, or of none, is not taken.
        if (!"PACKAGING".equals(p_Module.getModuleName())) {
            return false;
        }
        if (!p_Module.getModuleName().equals("PACKAGING") && !p_Module.getModuleName().equals("ADC")) {
            return false;
        }
        // A PACKAGING message also ends with false, so no message is reported as handled.
        return false;
    }

    @Override
    public final FileView getFileView(String pDatasourceName, Toolbar aToolbar) {
        return null;
    }

}
